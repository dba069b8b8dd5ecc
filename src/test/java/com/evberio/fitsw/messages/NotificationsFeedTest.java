/*
 * Builds the notifications feed without its fragment. The client creates a completed event through
 * the events API, and the trainer's view model loads the notifications and the reaction options. A
 * NotificationsFeedAdapter holding just that notification is then bound into a RecyclerView on a
 * bare activity. Tapping the reactions area opens a dialog, and choosing "strong" routes through
 * the listener to reactToEvent. The test then polls the feed until that notification carries one
 * reaction with id "2" and count 1.
 */
package com.evberio.fitsw.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.adapter.NotificationsFeedAdapter;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.notifications.Notification;
import com.evberio.fitsw.model.notifications.NotificationReaction;
import com.evberio.fitsw.model.notifications.ReactionOption;
import com.evberio.fitsw.viewmodel.app.NotificationsFeedViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.List;

/**
 * J90: the feed shows a client's completed event and the trainer reacts to it; joined as NotificationsFeedFragment joins
 * its view model and adapter (the fragment itself comes into the build with the shell's HomeScreenActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsFeedTest {

    @Test
    public void trainerReactsToACompletedEvent() {
        User alice = TestSession.login("alice@fitsw.test", "alice123");
        // Created as the client for today with complete set to 1, so it shows in the feed as a
        // completed event.
        TestSession.call(alice, "/api/events/api.php", "action", "createEvent", "client_id", "3", "title", "Hill sprints",
                "date", LocalDate.now().toString(), "complete", "1");
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        // A plain AppCompatActivity only hosts the view model and the list.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NotificationsFeedViewModel viewModel = new ViewModelProvider(host).get(NotificationsFeedViewModel.class);
        LiveData<List<Notification>> feed = viewModel.getNotifications(trainer);
        LiveData<List<ReactionOption>> options = viewModel.getReactionOptions(trainer);
        // Both LiveData values must be non-null before the feed can be searched and the adapter
        // built.
        TestSession.await("the feed", () -> feed.getValue() != null && options.getValue() != null);
        Notification sprint = find(feed.getValue(), "Alice Client completed Hill sprints");
        assertEquals("event_completed", sprint.getType());

        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        host.setContentView(list);
        // Only onReactionChosen forwards to the view model; the other callbacks do nothing because
        // the test never triggers them.
        list.setAdapter(new NotificationsFeedAdapter(List.of(sprint), new NotificationsFeedAdapter.NotificationsFeedListener() {
            @Override
            public void onReactionChosen(Notification notification, String id) {
                viewModel.reactToEvent(trainer, notification.getNotification_id(), id, notification.getType());
            }

            @Override
            public void onViewEventClicked(String eventType, String eventId, String clientId) {
            }

            @Override
            public void onViewPictureClicked(String picId, String clientId) {
            }

            @Override
            public void onViewClassClicked(String classId) {
            }
        }, options.getValue()));
        // Lays the list out so child 0 exists.
        MessagesActivityTest.shown(list);
        list.getChildAt(0).findViewById(R.id.reactionsLL).performClick();
        Dialog reactions = ShadowDialog.getLatestDialog();
        // Searches the reaction dialog's view tree for the option labelled "strong".
        click(reactions.getWindow().getDecorView(), "strong");

        TestSession.await("the reaction counted", () -> {
            // The notification is looked up again on each poll because the feed may hold a new
            // list after the reaction.
            List<NotificationReaction> counts = find(feed.getValue(), "Alice Client completed Hill sprints").getReactions();
            return counts != null && counts.size() == 1 && "2".equals(counts.get(0).getId()) && counts.get(0).getCount() == 1;
        });
    }

    /**
     * Returns the first notification whose content matches exactly. Otherwise it fails the test
     * and lists the whole feed.
     */
    private static Notification find(List<Notification> feed, String content) {
        for (Notification n : feed) {
            if (content.equals(n.getContent())) {
                return n;
            }
        }
        throw new AssertionError("no notification " + content + " in " + feed);
    }

    /** Clicks the reaction whose name reads the given text. */
    private static void click(View view, String name) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            TextView label = group.findViewById(R.id.tvReactionCount);
            // findViewById searches the whole subtree, but the group is clicked only when the
            // label is its direct child, so the click lands on the option holding the label rather
            // than on an outer container. Siblings are still searched after a click below them.
            if (label != null && name.contentEquals(label.getText()) && label.getParent() == group) {
                group.performClick();
                return;
            }
            for (int i = 0; i < group.getChildCount(); i++) {
                click(group.getChildAt(i), name);
            }
        }
    }
}
