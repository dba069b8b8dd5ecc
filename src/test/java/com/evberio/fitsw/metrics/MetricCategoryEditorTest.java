/*
 * Opens the default metric list as a trainer, then opens the category editor and works on the
 * editor's chip group. A blank name must leave the chip count unchanged. A unique name must add a
 * chip and also appear in the service's category list, and closing that chip must remove it from
 * both.
 */
package com.evberio.fitsw.metrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.activity.progress.MetricsListActivity;
import com.evberio.fitsw.fragment.app.MetricCategoryEditor;
import com.evberio.fitsw.model.User;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J78: from the metric list the trainer adds a category and deletes it again; a blank name adds nothing. */
@RunWith(RobolectricTestRunner.class)
public class MetricCategoryEditorTest {

    @Test
    public void trainerAddsAndDeletesACategory() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MetricsListActivity.class)
                .putExtra("clientId", "default").putExtra("clientName", "Default Metrics");
        MetricsListActivity metrics = Robolectric.buildActivity(MetricsListActivity.class, intent).setup().get();
        // The editor opens from the view showing its label; settle lets the fragment transaction
        // finish before the editor is looked up by its tag.
        Views.text(metrics.getWindow().getDecorView(), metrics.getString(R.string.category_editor)).performClick();
        TestSession.settle();
        MetricCategoryEditor editor = (MetricCategoryEditor) metrics.getSupportFragmentManager().findFragmentByTag("category_editor");
        View root = editor.requireView();
        ChipGroup chips = root.findViewById(R.id.tagsCG);
        TestSession.await("the categories", () -> Views.has(root, "Performance"));
        // The chip count before the blank add is the baseline for the next assertion.
        int before = chips.getChildCount();

        ((EditText) root.findViewById(R.id.tietNewTag)).setText("   ");
        // A name of only spaces counts as blank, so this click must add no chip.
        root.findViewById(R.id.btnAddNewTag).performClick();
        TestSession.settle();
        // The settle gives any add a chance to run first, so an equal count shows that none did.
        assertEquals(before, chips.getChildCount());

        // The nanosecond suffix keeps the name from matching a category left behind by an earlier
        // run.
        String name = "Strength " + System.nanoTime();
        ((EditText) root.findViewById(R.id.tietNewTag)).setText(name);
        root.findViewById(R.id.btnAddNewTag).performClick();
        TestSession.await("the new category", () -> Views.has(root, name));
        // The new category must be stored by the service, not only shown as a chip.
        assertTrue(TestSession.call(trainer, "/api/metrics/api.php", "action", "getAllCategories").toString().contains(name));

        ((Chip) Views.find(root, v -> v instanceof Chip && name.contentEquals(((Chip) v).getText())).get(0)).performCloseIconClick();
        TestSession.await("the delete", () -> !Views.has(root, name));
        // Closing the chip must also delete the stored category.
        assertFalse(TestSession.call(trainer, "/api/metrics/api.php", "action", "getAllCategories").toString().contains(name));
    }
}
