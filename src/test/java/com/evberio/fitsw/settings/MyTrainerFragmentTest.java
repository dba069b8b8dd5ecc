/*
 * Hosts the trainer details fragment in a bare activity and checks both cases. A client with a
 * trainer sees the trainer's name and email. An account with no trainer sees a message instead,
 * with the details block hidden.
 */
package com.evberio.fitsw.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.fragment.app.MyTrainerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J116: a client reads the trainer's details; an account without a trainer is told so. */
@RunWith(RobolectricTestRunner.class)
public class MyTrainerFragmentTest {

    private static AppCompatActivity open() {
        // commitNow attaches the fragment at once, so its views can be looked up as soon as open
        // returns; the fragment is given a null argument.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, MyTrainerFragment.newInstance(null)).commitNow();
        return activity;
    }

    /**
     * Depth-first search of a view tree for a TextView whose text equals the given text exactly;
     * it returns true on the first match.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void clientSeesTheTrainersDetails() {
        TestSession.login("alice@fitsw.test", "alice123");
        AppCompatActivity activity = open();
        TextView name = activity.findViewById(R.id.tv_trainer_name);
        // The fragment fills in the name after loading it, so the name is awaited before the email
        // is checked.
        TestSession.await(() -> "Tara Trainer".equals(name.getText().toString()));
        assertEquals("trainer@fitsw.test", ((TextView) activity.findViewById(R.id.tv_email)).getText().toString());
    }

    @Test
    public void accountWithoutATrainerIsToldSo() {
        TestSession.login("gym@fitsw.test", "gym123");
        AppCompatActivity activity = open();
        // The message is searched for in the whole window rather than in one known view.
        TestSession.await(() -> shows(activity.getWindow().getDecorView(), "You do not have a trainer yet."));
        assertEquals(View.GONE, activity.findViewById(R.id.trainer_info).getVisibility());
        // isShown is also false when a parent is hidden, so this checks that the email heading is
        // not on screen at all.
        assertFalse("no trainer's e-mail heading", activity.findViewById(R.id.tv_email_title).isShown());
    }
}
