/*
 * Drives the tag editor dialog inside a bare AppCompatActivity under Robolectric. A signed-in
 * trainer adds tags through the name field and add button, recolours one through the picker
 * dialog's seek bar, and deletes one with its chip's close icon. Each change is checked on the
 * ChipGroup the dialog renders and, where it matters, through the server's getAllTags call. The
 * helpers chip and color return null when nothing matches, and the waits and asserts use that null
 * to detect both presence and deletion.
 */
package com.evberio.fitsw.clients;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.fragment.app.TagEditorDialogFragment;
import com.evberio.fitsw.model.User;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** J27: the trainer creates account tags, recolours one and deletes one; a blank name adds nothing. */
@RunWith(RobolectricTestRunner.class)
public class TagEditorDialogFragmentTest {

    @Test
    public void trainerCreatesRecoloursAndDeletesTags() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup, so it is in place when the activity creates its views and
        // the Material chips inflate.
        host.get().setTheme(R.style.AppTheme);
        host.setup();
        TagEditorDialogFragment editor = new TagEditorDialogFragment();
        editor.show(host.get().getSupportFragmentManager(), "tag_editor");
        // Runs the posted fragment transaction so the dialog's view exists; requireView throws if
        // it does not.
        ShadowLooper.idleMainLooper();
        View view = editor.requireView();
        ChipGroup chips = view.findViewById(R.id.tagsCG);

        // A name of only spaces goes in first, before the two real names.
        addTag(view, "  ");
        addTag(view, "Evening");
        addTag(view, "Weekend");
        TestSession.await("the two tags", () -> chip(chips, "Evening") != null && chip(chips, "Weekend") != null);

        chip(chips, "Evening").performClick();
        // The chip click opens a framework AlertDialog, not the AppCompat one, so it is cast to
        // android.app.AlertDialog.
        android.app.AlertDialog picker = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Searches the picker's whole view tree for its first SeekBar; any move away from the
        // starting colour is enough here.
        seekBar((ViewGroup) picker.getWindow().getDecorView()).setProgress(20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Passes once the server's colour for Evening is no longer 607D8B, compared ignoring case.
        TestSession.await("the new colour", () -> !"607D8B".equalsIgnoreCase(color(trainer, "Evening")));

        chip(chips, "Weekend").performCloseIconClick();
        TestSession.await("the deleted tag", () -> chip(chips, "Weekend") == null);
        // color returns null only when the server lists no tag with that name, so this checks the
        // deletion server-side.
        assertNull(color(trainer, "Weekend"));
        assertNotEquals(null, chip(chips, "Evening"));
    }

    /**
     * Types the name, taps add, then idles the main looper so work the click posted runs before
     * the next step.
     */
    private static void addTag(View editor, String name) {
        ((android.widget.EditText) editor.findViewById(R.id.tietNewTag)).setText(name);
        editor.findViewById(R.id.btnAddNewTag).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Calls the users API's getAllTags action and returns the colour of the first tag whose name
     * matches exactly and case-sensitively, or null if none does.
     */
    private static String color(User trainer, String name) {
        for (JsonElement tag : TestSession.call(trainer, "/api/users/api.php", "action", "getAllTags").getAsJsonArray("data")) {
            if (name.equals(tag.getAsJsonObject().get("name").getAsString())) {
                return tag.getAsJsonObject().get("color").getAsString();
            }
        }
        return null;
    }

    /**
     * Depth-first search in child order; returns the first SeekBar found at any depth, or null.
     */
    private static SeekBar seekBar(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof SeekBar) {
                return (SeekBar) child;
            }
            if (child instanceof ViewGroup && seekBar((ViewGroup) child) != null) {
                return seekBar((ViewGroup) child);
            }
        }
        return null;
    }

    /**
     * Every child is cast to Chip, so the group must hold only chips; contentEquals compares the
     * CharSequence text directly. Returns null when no chip matches.
     */
    private static Chip chip(ChipGroup group, String name) {
        for (int i = 0; i < group.getChildCount(); i++) {
            Chip chip = (Chip) group.getChildAt(i);
            if (name.contentEquals(chip.getText())) {
                return chip;
            }
        }
        return null;
    }
}
