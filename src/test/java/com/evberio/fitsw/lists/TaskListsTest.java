/*
 * A Robolectric test that creates two tasks for Alice and reads them in two places. One is the
 * trainer's task dashboard, where tapping Alice shows her tasks in a child fragment. The other is
 * Alice's own task page, where tapping a task starts TaskDetailsActivity. Rows are read from each
 * ListView's laid-out children as "text1 | text2".
 */
package com.evberio.fitsw.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.activity.base.HomeScreenActivity;
import com.evberio.fitsw.activity.events.task.TaskDetailsActivity;
import com.evberio.fitsw.fragment.task.TaskFragment;
import com.evberio.fitsw.fragment.task.TasksDashboardFragment;
import com.evberio.fitsw.model.ClientOpenCompleteDashboard;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.utils.HomeScreenDrawerManager;
import com.evberio.fitsw.network.repository.EventRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** J62: the tasks, for the client and through the trainer's dashboard; a tap opens the task. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class TaskListsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Only children already laid out are read, and a row without a second line gives just its
     * first text, such as "Alice Client".
     */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text2 = list.getChildAt(i).findViewById(android.R.id.text2);
            rows.add(((TextView) list.getChildAt(i).findViewById(android.R.id.text1)).getText()
                    + (text2 != null ? " | " + text2.getText() : ""));
        }
        return rows;
    }

    @Test
    public void clientAndTrainerSeeTheTasksAndOpenOne() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        EventRepository.getInstance().createTask(trainer, "Drink water", "2026-12-01", "", "", "", TestSession.ALICE, "").blockingGet();
        EventRepository.getInstance().createTask(trainer, "Sleep 8 hours", "2026-12-02", "", "", "", TestSession.ALICE, "").blockingGet();

        HomeScreenActivity dashboard = Lists.home("trainer@fitsw.test", "trainer123", HomeScreenDrawerManager.TASKS,
                TasksDashboardFragment.class);
        ListView clients = dashboard.findViewById(R.id.task_detail);
        Lists.await(dashboard, () -> rows(clients).contains("Alice Client"));
        // The position is found by label, so the tap does not depend on where Alice sits in the
        // client list.
        clients.performItemClick(clients.getChildAt(rows(clients).indexOf("Alice Client")),
                rows(clients).indexOf("Alice Client"), 0);
        TasksDashboardFragment page = (TasksDashboardFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        // The client's tasks appear as a child fragment inside the dashboard page, so the wait
        // looks there until both rows are laid out.
        Lists.await(dashboard, () -> {
            Fragment shown = page.getChildFragmentManager().findFragmentById(R.id.topLayout);
            return shown instanceof TaskFragment && shown.getView() != null
                    && rows(shown.getView().findViewById(R.id.task_detail)).size() == 2;
        });
        ListView aliceTasks = page.getChildFragmentManager().findFragmentById(R.id.topLayout).getView().findViewById(R.id.task_detail);
        // The second line joins the formatted date and the status, as in "Tue, Dec 01, 2026 ·
        // Open".
        assertEquals("Drink water | Tue, Dec 01, 2026 · Open", rows(aliceTasks).get(0));
        // The dashboard takes the first back press while Alice's tasks are shown and returns false
        // for the next one.
        assertTrue(page.onBackPressed());
        assertFalse(page.onBackPressed());

        HomeScreenActivity own = Lists.home("alice@fitsw.test", "alice123", HomeScreenDrawerManager.TASKS, TaskFragment.class);
        ListView tasks = own.findViewById(R.id.task_detail);
        Lists.await(own, () -> rows(tasks).size() == 2);
        assertEquals("Sleep 8 hours | Wed, Dec 02, 2026 · Open", rows(tasks).get(1));
        // The intent carries the tapped task as an "event" extra, whose note is the task's name.
        tasks.performItemClick(tasks.getChildAt(1), 1, 0);
        Intent intent = TestSession.started(TaskDetailsActivity.class);
        assertEquals("Sleep 8 hours", ((ClientOpenCompleteDashboard.OpenCompleteDetails) intent.getParcelableExtra("event")).getNote());
    }
}
