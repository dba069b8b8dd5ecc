/*
 * Tests the trainer's one-to-one chat screen: sending from the input, reading the thread through
 * the API, refreshing on a simulated push, and sending pictures picked from a gallery. It also
 * holds helpers that the package's other tests reuse. chat and pictures read a thread through the
 * API, and shown forces a fixed-size layout of a RecyclerView and gathers its texts. sendPictures
 * and pickPicture drive the attachment flow. Anything that inspects list children calls shown
 * first, because without a window the list has no laid-out rows.
 */
package com.evberio.fitsw.messages;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.activity.message.MessagesActivity;
import com.evberio.fitsw.application.FitswApplication;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.viewmodel.app.MessengerViewModel;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.stfalcon.chatkit.messages.MessageInput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** J87: the trainer chats with one client; what one account sends, the other reads, and a push refreshes the chat; sent pictures stay in the sender's chat. */
@RunWith(RobolectricTestRunner.class)
public class MessagesActivityTest {

    @Test
    public void trainerAndClientReadEachOthersMessages() {
        User alice = TestSession.login("alice@fitsw.test", "alice123");
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        MessagesActivity activity = chatWithAlice(trainer);

        MessageInput input = activity.findViewById(R.id.input);
        input.getInputEditText().setText("Leg day tomorrow at 9");
        input.getButton().performClick();
        TestSession.await("Alice reads the trainer's message", () -> chat(alice).contains("left Tara Trainer: Leg day tomorrow at 9"));

        // The client's reply goes through the API directly, so the open screen learns of it only
        // from the push built next.
        TestSession.call(alice, "/api/messaging/api.php", "action", "sendToRecipients", "message", "See you there");
        // A data-only RemoteMessage of type chat_message, handed to the application, stands in for
        // an incoming push and should make the chat reload.
        FitswApplication.get(activity).newRemoteMessage(new RemoteMessage.Builder("fitsw").addData("type", "chat_message").build());
        RecyclerView list = activity.findViewById(R.id.messagesList);
        TestSession.await("the reply in the chat", () -> shown(list).contains("See you there"));
        // The trainer's earlier message must still be listed after the reload.
        assertTrue(shown(list).contains("Leg day tomorrow at 9"));
    }

    @Test
    public void trainerSendsAnImageAloneToTheClient() throws IOException {
        User alice = TestSession.login("alice@fitsw.test", "alice123");
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        MessagesActivity activity = chatWithAlice(trainer);

        MessageInput input = activity.findViewById(R.id.input);
        sendPictures(activity, input, activity.findViewById(R.id.messagesList), new ViewModelProvider(activity).get(MessengerViewModel.class),
                () -> pictures(alice));
    }

    /** Sends two pictures alone; each reaches the other side and stays in the sender's chat once its next page request is answered. */
    static void sendPictures(Activity screen, MessageInput input, RecyclerView list, MessengerViewModel chat,
                             Supplier<List<String>> received) throws IOException {
        // Two rounds are run. n is copied into sent because lambdas need an effectively final
        // value.
        for (int n = 1; n <= 2; n++) {
            int sent = n;
            pickPicture(screen, input);
            // Send starts disabled when the text is empty, so waiting for it to be enabled proves
            // the picked picture alone enables it.
            TestSession.await("Send enabled by the picture alone", input.getButton()::isEnabled);
            input.getButton().performClick();
            // The count must reach exactly n, so the second round catches a missing or a repeated
            // picture.
            TestSession.await("the other side gets picture " + n, () -> received.get().size() == sent);
            // the list asks for its next page as soon as the picture shows in it
            TestSession.await("the picture kept", () -> sentPictures(list) == sent && chat.getLoadingData().getValue() == 0);
        }
    }

    /** The pictures that the list shows as sent by its reader. */
    private static int sentPictures(RecyclerView list) {
        // Called for its layout pass so the children and their view types are current; the
        // returned texts are not needed.
        shown(list);
        int pictures = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only attached children are checked, each adding 1 when its view type is -132.
            pictures += list.getChildViewHolder(list.getChildAt(i)).getItemViewType() == -132 ? 1 : 0;
        }
        return pictures;
    }

    /** Taps the attachment button, chooses Gallery and picks a new picture there. */
    static void pickPicture(Activity screen, MessageInput input) throws IOException {
        // The permission is granted before the tap so that any check the flow makes finds it held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the attachment button comes first in the input row
        input.getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // The started intent is kept so the result can be delivered back against that same
        // request.
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        // A fresh temporary 64x48 PNG is written each call, so every round picks a different file.
        File picture = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the gallery request with RESULT_OK and the file's Uri as data.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    /** The senders of the pictures in Alice's thread, as the given account reads it. */
    static List<String> pictures(User reader) {
        List<String> senders = new ArrayList<>();
        // Reads the first 40 rows of the thread for client id "3". Only image rows whose url is
        // not JSON null are counted, and each adds its sender.
        JsonObject reply = TestSession.call(reader, "/api/messaging/api.php", "action", "getChat", "client_id", "3", "limit", "40", "offset", "0");
        for (JsonElement row : reply.getAsJsonArray("data")) {
            JsonObject m = row.getAsJsonObject();
            if ("image".equals(m.get("type").getAsString()) && !m.get("url").isJsonNull()) {
                senders.add(m.get("sender").getAsString());
            }
        }
        return senders;
    }

    /** The thread as the given account reads it: "align sender: message" per row. */
    static List<String> chat(User user) {
        List<String> rows = new ArrayList<>();
        // No client_id is sent, so the thread is the one the server returns for the calling
        // account. Only the first 40 rows are read.
        JsonObject reply = TestSession.call(user, "/api/messaging/api.php", "action", "getChat", "limit", "40", "offset", "0");
        for (JsonElement row : reply.getAsJsonArray("data")) {
            JsonObject m = row.getAsJsonObject();
            rows.add(m.get("align").getAsString() + " " + m.get("sender").getAsString() + ": " + m.get("message").getAsString());
        }
        return rows;
    }

    static List<String> shown(RecyclerView list) {
        // Measures at exactly 1080 by 20000 pixels and lays out at that size so the list binds
        // rows without a window. Idling then runs posted updates before the texts are collected.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        ShadowLooper.idleMainLooper();
        List<String> texts = new ArrayList<>();
        collect(list, texts);
        return texts;
    }

    /**
     * Depth-first collection of every TextView's text, including subclasses, in child order. It
     * does not descend into a TextView.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The trainer's chat with Alice. */
    private static MessagesActivity chatWithAlice(User trainer) {
        // The extras name the trainer, client id "3" and the client's display name, which the chat
        // screen takes as its thread.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessagesActivity.class)
                .putExtra("user_detail", trainer).putExtra("client_id", "3").putExtra("client_name", "Alice Client");
        return Robolectric.buildActivity(MessagesActivity.class, intent).setup().get();
    }
}
