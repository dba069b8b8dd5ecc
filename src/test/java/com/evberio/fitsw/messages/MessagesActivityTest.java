package com.evberio.fitsw.messages;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.activity.message.MessagesActivity;
import com.evberio.fitsw.application.FitswApplication;
import com.evberio.fitsw.model.User;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.stfalcon.chatkit.messages.MessageInput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** J87: the trainer chats with one client; what one account sends, the other reads, and a push refreshes the chat. */
@RunWith(RobolectricTestRunner.class)
public class MessagesActivityTest {

    @Test
    public void trainerAndClientReadEachOthersMessages() {
        User alice = TestSession.login("alice@fitsw.test", "alice123");
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessagesActivity.class)
                .putExtra("user_detail", trainer).putExtra("client_id", "3").putExtra("client_name", "Alice Client");
        MessagesActivity activity = Robolectric.buildActivity(MessagesActivity.class, intent).setup().get();

        MessageInput input = activity.findViewById(R.id.input);
        input.getInputEditText().setText("Leg day tomorrow at 9");
        input.getButton().performClick();
        TestSession.await("Alice reads the trainer's message", () -> chat(alice).contains("left Tara Trainer: Leg day tomorrow at 9"));

        TestSession.call(alice, "/api/messaging/api.php", "action", "sendToRecipients", "message", "See you there");
        FitswApplication.get(activity).newRemoteMessage(new RemoteMessage.Builder("fitsw").addData("type", "chat_message").build());
        RecyclerView list = activity.findViewById(R.id.messagesList);
        TestSession.await("the reply in the chat", () -> shown(list).contains("See you there"));
        assertTrue(shown(list).contains("Leg day tomorrow at 9"));
    }

    /** The thread as the given account reads it: "align sender: message" per row. */
    static List<String> chat(User user) {
        List<String> rows = new ArrayList<>();
        JsonObject reply = TestSession.call(user, "/api/messaging/api.php", "action", "getChat", "limit", "40", "offset", "0");
        for (JsonElement row : reply.getAsJsonArray("data")) {
            JsonObject m = row.getAsJsonObject();
            rows.add(m.get("align").getAsString() + " " + m.get("sender").getAsString() + ": " + m.get("message").getAsString());
        }
        return rows;
    }

    static List<String> shown(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        ShadowLooper.idleMainLooper();
        List<String> texts = new ArrayList<>();
        collect(list, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
