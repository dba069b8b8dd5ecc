/*
 * Asks the resource table of the app that Robolectric builds for the entry names behind ids taken
 * from several androidx libraries' generated R classes. The test fails when a pinned id no longer
 * points at the entry it is named for. It also checks that two R classes give the same number for
 * the same id.
 */
package com.evberio.fitsw;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** res/values/public.xml pins the ids that the first commit's androidx.* R classes carry. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdPinTest {
    @Test
    public void pinnedIdsMatchTheResourceTable() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("view_tree_lifecycle_owner",
                res.getResourceEntryName(androidx.lifecycle.runtime.R.id.view_tree_lifecycle_owner));
        assertEquals("view_tree_saved_state_registry_owner",
                res.getResourceEntryName(androidx.savedstate.ktx.R.id.view_tree_saved_state_registry_owner));
        assertEquals("view_tree_view_model_store_owner",
                res.getResourceEntryName(androidx.lifecycle.viewmodel.ktx.R.id.view_tree_view_model_store_owner));
        // The check is on the numbers themselves: both R classes must carry the identical id for
        // this entry, not only a matching name.
        assertEquals(androidx.lifecycle.viewmodel.savedstate.R.id.view_tree_view_model_store_owner,
                androidx.lifecycle.viewmodel.R.id.view_tree_view_model_store_owner);
    }
}
