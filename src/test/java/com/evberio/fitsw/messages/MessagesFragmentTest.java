/*
 * Runs the client's side of the chat starting from the home screen. The client logs in through the
 * UI, and the test waits for the dashboard fragment and taps the trainer picture, which swaps in
 * the messages fragment. The first test checks that a trainer broadcast is shown and that the
 * client's answer reaches the trainer through the API. The second test reuses
 * MessagesActivityTest.sendPictures with this fragment's list and view model, and counts pictures
 * in the trainer's view of thread "3".
 */
package com.evberio.fitsw.messages;

import static com.evberio.fitsw.TestSession.await;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.activity.base.HomeScreenActivity;
import com.evberio.fitsw.fragment.dashboard.DashboardFragment;
import com.evberio.fitsw.fragment.messages.MessagesFragment;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.viewmodel.app.MessengerViewModel;
import com.google.gson.JsonElement;
import com.stfalcon.chatkit.messages.MessageInput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/** J86: a client opens the chat from the home screen, reads the trainer's message and answers, also with two pictures alone; the trainer gets them and they stay in her chat. */
@RunWith(RobolectricTestRunner.class)
public class MessagesFragmentTest {

    @Test
    public void clientAndTrainerReadEachOthersMessages() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        // The broadcast is sent before the client logs in, so it is already in the thread when the
        // chat opens.
        TestSession.call(trainer, "/api/messaging/api.php", "action", "sendToAll", "message", "Rest day on Sunday");
        HomeScreenActivity home = TestSession.logIn("alice@fitsw.test", "alice123");
        // A one-element array lets each await lambda store the fragment it found. When the type
        // check passes, chat[0] holds that fragment.
        Fragment[] chat = new Fragment[1];
        await(() -> (chat[0] = home.getSupportFragmentManager().findFragmentById(R.id.fragment_content)) instanceof DashboardFragment);
        // the trainer's picture on the home screen opens the chat
        chat[0].requireView().findViewById(R.id.ivTrainerChat).performClick();
        // After the tap, the same container must hold a MessagesFragment instead of the dashboard.
        await(() -> (chat[0] = home.getSupportFragmentManager().findFragmentById(R.id.fragment_content)) instanceof MessagesFragment);
        RecyclerView list = chat[0].requireView().findViewById(R.id.messagesList);
        await("the trainer's message", () -> MessagesActivityTest.shown(list).contains("Rest day on Sunday"));

        MessageInput input = chat[0].requireView().findViewById(R.id.input);
        input.getInputEditText().setText("Thanks, see you Monday");
        input.getButton().performClick();
        await("the trainer reads the answer", () -> {
            // Scans the first 40 rows of the trainer's view of thread "3" for the exact text,
            // polled until a row matches.
            for (JsonElement row : TestSession.call(trainer, "/api/messaging/api.php", "action", "getChat", "client_id", "3",
                    "limit", "40", "offset", "0").getAsJsonArray("data")) {
                if ("Thanks, see you Monday".equals(row.getAsJsonObject().get("message").getAsString())) {
                    return true;
                }
            }
            return false;
        });
        // The answer must also appear in the client's own list.
        await("the answer in the chat", () -> MessagesActivityTest.shown(list).contains("Thanks, see you Monday"));
    }

    @Test
    public void clientSendsAnImageAloneToTheTrainer() throws IOException {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        HomeScreenActivity home = TestSession.logIn("alice@fitsw.test", "alice123");
        Fragment[] chat = new Fragment[1];
        await(() -> (chat[0] = home.getSupportFragmentManager().findFragmentById(R.id.fragment_content)) instanceof DashboardFragment);
        chat[0].requireView().findViewById(R.id.ivTrainerChat).performClick();
        await(() -> (chat[0] = home.getSupportFragmentManager().findFragmentById(R.id.fragment_content)) instanceof MessagesFragment);

        MessageInput input = chat[0].requireView().findViewById(R.id.input);
        // The host activity receives the gallery result, while the view model is fetched with the
        // fragment as its owner.
        MessagesActivityTest.sendPictures(home, input, chat[0].requireView().findViewById(R.id.messagesList),
                new ViewModelProvider(chat[0]).get(MessengerViewModel.class), () -> MessagesActivityTest.pictures(trainer));
    }
}
