/*
 * Drives the help center page under Robolectric as a signed-in client. Its three link rows must
 * each start a view intent for a fixed web address. The feedback dialog must close and toast when
 * it holds real text, and stay open with a refusal when the text is blank. The first test reaches
 * the page through the home screen's drawer, and the second shows the fragment directly. Results
 * that appear after a click are polled with await rather than asserted straight away.
 */
package com.evberio.fitsw.parq;

import static com.evberio.fitsw.TestSession.await;
import static com.evberio.fitsw.TestSession.logIn;
import static com.evberio.fitsw.TestSession.login;
import static com.evberio.fitsw.TestSession.show;
import static com.evberio.fitsw.parq.Screens.page;
import static com.evberio.fitsw.parq.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.evberio.fitsw.R;
import com.evberio.fitsw.fragment.app.HelpCenterFragment;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.utils.HomeScreenDrawerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J111: the help center's links and feedback. */
@RunWith(RobolectricTestRunner.class)
public class HelpCenterTest {

    @Test
    public void clientOpensTheHelpLinksAndSendsFeedback() {
        HelpCenterFragment help = page(logIn("alice@fitsw.test", "alice123"), HomeScreenDrawerManager.HELP_CENTER,
                HelpCenterFragment.class);
        // Waits until the view model has loaded its link list, so the row clicks below act on
        // loaded links.
        await("the links", () -> help.getViewModel().getLinks().getValue() != null);
        help.requireView().findViewById(R.id.tvHelpCenter).performClick();
        // Each click is checked right after it, so opened pops the intent started by this row and
        // not one left by an earlier row.
        assertEquals("https://help.trainerapp.example/", opened(help).getDataString());
        help.requireView().findViewById(R.id.tvFAQ).performClick();
        assertEquals("https://www.trainerapp.example/faq/", opened(help).getDataString());
        help.requireView().findViewById(R.id.tvTermsOfService).performClick();
        assertEquals("https://www.trainerapp.example/terms/", opened(help).getDataString());

        help.requireView().findViewById(R.id.tvFeedbackLink).performClick();
        // getLatestDialog returns the dialog shown most recently, which here is the one the
        // feedback row just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_feedback)).setText("Great app.\nMore recipes, please.");
        dialog.findViewById(R.id.done_feedback).performClick();
        // The dialog must already be closed right after the click, without waiting. The toast is
        // awaited separately below.
        assertFalse(dialog.isShowing());
        String sent = help.getString(R.string.feedback_sent);
        // The expected toast comes from the app's own string resource, so the check follows
        // whatever wording that resource holds.
        await("the feedback sent", () -> sent.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void emptyFeedbackIsRefusedAndTheDialogStays() {
        User bob = login("bob@fitsw.test", "bob123");
        // Shown straight from newInstance rather than through the drawer, because this test never
        // touches the link rows.
        HelpCenterFragment help = show(HelpCenterFragment.newInstance(bob));
        help.requireView().findViewById(R.id.tvFeedbackLink).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_feedback)).setText(" \n ");
        dialog.findViewById(R.id.done_feedback).performClick();
        String refusal = help.getString(R.string.enter_valid_feedback);
        // Searches every visible text in the activity window's decor view, not only the fragment's
        // view. A whitespace-only entry must count as empty and produce this message.
        await("the refusal", () -> text(help.requireActivity().getWindow().getDecorView()).contains(refusal));
        // The dialog must remain open after a refusal, so the client can correct the text.
        assertTrue(dialog.isShowing());
    }

    /**
     * Pops the next activity started from the fragment's host activity and requires it to be a
     * view intent. If nothing was started, intent is null and the action check throws.
     */
    private static Intent opened(HelpCenterFragment help) {
        Intent intent = Shadows.shadowOf(help.requireActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent;
    }
}
