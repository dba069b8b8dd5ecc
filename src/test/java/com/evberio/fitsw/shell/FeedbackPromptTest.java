/*
 * Runs the feedback prompt end to end under Robolectric. A logged-in client registers interactions
 * until ReviewsUtil reports the threshold, then the flow is launched in a bare FragmentActivity.
 * The test taps the negative button, types an improvement note and submits it, checking the submit
 * label, the sent toast and that the completion callback ran once. A second launch must complete
 * with no prompt, raising the count to two.
 */
package com.evberio.fitsw.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.utils.ReviewsUtil;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * J20: after enough saved events the feedback prompt shows; "could be better" asks how to improve, and the text is
 * sent to the server. A negative answer turns the prompt off.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackPromptTest {

    @Test
    public void promptAsksAfterFifteenInteractionsAndSendsTheFeedback() {
        Context app = RuntimeEnvironment.getApplication();
        TestSession.login("alice@fitsw.test", "alice123");
        // With i running from 1 to 14, fourteen calls must return false and the fifteenth, below,
        // true; changing the bound moves which call is asserted.
        for (int i = 1; i < 15; i++) {
            assertFalse(ReviewsUtil.registerInteraction());
        }
        assertTrue(ReviewsUtil.registerInteraction());

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AtomicInteger completed = new AtomicInteger();
        // The counter records each run of the completion callback; it is the only sign in this
        // test that the flow has ended.
        ReviewsUtil.launchFeedbackFlow(activity.getSupportFragmentManager(), completed::incrementAndGet);
        // The dialog fragment is added asynchronously, so the tag lookup is polled before
        // requireView can be called.
        TestSession.await(() -> activity.getSupportFragmentManager().findFragmentByTag("feedback_prompt") != null);
        View dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("feedback_prompt"))
                .requireView();

        // The negative answer must reveal the text field and relabel the positive button, which
        // the next two lines check.
        dialog.findViewById(R.id.btnNegative).performClick();
        TestSession.await(() -> dialog.findViewById(R.id.etFeedback).getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.submit), ((TextView) dialog.findViewById(R.id.btnPositive)).getText().toString());
        ((TextView) dialog.findViewById(R.id.etFeedback)).setText("More stretching\nplease");
        dialog.findViewById(R.id.btnPositive).performClick();

        // The toast text is the only evidence here that the typed note was sent.
        TestSession.await(() -> app.getString(R.string.feedback_sent).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, completed.get());

        // declined once: the next launch completes at once without a prompt
        ReviewsUtil.launchFeedbackFlow(activity.getSupportFragmentManager(), completed::incrementAndGet);
        // No wait comes before this assertion, so the second launch must call the callback
        // synchronously.
        assertEquals(2, completed.get());
    }
}
