/*
 * Walks a gym account through the trainer form and then the trainer list. The form in
 * TrainerDetailsActivity is submitted three times: without a name, with an e-mail already in use,
 * and finally with valid fields, after which the new trainer must be able to log in. The list
 * fragment is then shown for the gym, and the new trainer is removed by a long press and a
 * confirmation while an existing trainer stays. Rows are found by the text of their name view
 * after a forced layout, because a RecyclerView has no child rows until it is laid out.
 */
package com.evberio.fitsw.clients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.activity.upgrade.TrainerDetailsActivity;
import com.evberio.fitsw.fragment.app.TrainerListFragment;
import com.evberio.fitsw.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** J22: the gym's home page lists its trainers; the gym adds one (name required, a taken e-mail refused) and deletes one. */
@RunWith(RobolectricTestRunner.class)
public class TrainerListFragmentTest {

    @Test
    public void gymAddsAndDeletesATrainer() {
        User gym = TestSession.login("gym@fitsw.test", "gym123");

        ActivityController<TrainerDetailsActivity> form = Robolectric.buildActivity(TrainerDetailsActivity.class).setup();
        TrainerDetailsActivity activity = form.get();
        // The phone view is hidden while the form describes a trainer with no account yet.
        assertFalse("no call buttons for a trainer not yet added", activity.findViewById(R.id.client_phone).isShown());
        type(activity, R.id.et_email_update, "nina@fitsw.test");
        type(activity, R.id.et_password_update, "nina123");
        // The top-right message view acts as the save button on this form.
        activity.getTvTopRightMessage().performClick();
        EditText name = activity.findViewById(R.id.et_display_name_update);
        // getError returns a CharSequence; String.valueOf turns it into a String, giving "null"
        // when no error is set, so the comparison with the string resource fails cleanly.
        assertEquals(activity.getString(R.string.invalid_name), String.valueOf(name.getError()));

        type(activity, R.id.et_display_name_update, "Nina Trainer");
        type(activity, R.id.et_email_update, "trainer@fitsw.test");
        activity.getTvTopRightMessage().performClick();
        // The refusal comes back from the server, so the wait searches the whole window for a
        // TextView with exactly that text.
        TestSession.await("the refusal of a taken e-mail", () -> shows(activity.getWindow().getDecorView(),
                "That email address is not available."));

        type(activity, R.id.et_email_update, "nina@fitsw.test");
        activity.getTvTopRightMessage().performClick();
        // A successful save finishes the screen with RESULT_OK, checked next through the
        // activity's shadow.
        TestSession.await("the saved trainer", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(activity).getResultCode());
        // Confirms that the server now accepts the new e-mail and password together.
        assertTrue(TestSession.canLogIn("nina@fitsw.test", "nina123"));

        TrainerListFragment fragment = TestSession.show(TrainerListFragment.newInstance(gym));
        RecyclerView list = fragment.requireView().findViewById(R.id.recycler);
        TestSession.await("the trainer list", () -> rowNamed(list, "Nina Trainer") != null);
        // Tara Trainer is already in the gym's list before this test adds anyone.
        assertNotNull(rowNamed(list, "Tara Trainer"));

        // A long press on the row's client_box opens a confirmation dialog; its positive button
        // confirms the removal.
        rowNamed(list, "Nina Trainer").findViewById(R.id.client_box).performLongClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSession.await("the trainer's removal", () -> rowNamed(list, "Nina Trainer") == null);
        assertTrue(rowNamed(list, "Tara Trainer") != null);
    }

    /**
     * Depth-first search of the view tree; true at the first TextView whose text equals the given
     * text exactly.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Measures the list at exactly 1080 by 4000 pixels and lays it out, then idles the looper so
     * posted updates are bound. Only rows placed within that height become children, and null is
     * returned when none matches.
     */
    private static View rowNamed(RecyclerView list, String name) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.contentEquals(((TextView) row.findViewById(R.id.name)).getText())) {
                return row;
            }
        }
        return null;
    }
}
