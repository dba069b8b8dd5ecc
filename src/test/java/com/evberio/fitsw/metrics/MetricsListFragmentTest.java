/*
 * Shows a gym's metrics page and drags the first Body metric onto the second. It then waits until
 * the service's default metric list returns the two in the new order. A freshly shown page must
 * list them in that same order.
 */
package com.evberio.fitsw.metrics;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.fragment.app.MetricsListFragment;
import com.evberio.fitsw.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** J76 for a gym (its drawer's Metrics page): a dragged metric's new place is stored and shown again on reopening. */
@RunWith(RobolectricTestRunner.class)
public class MetricsListFragmentTest {

    @Test
    public void gymReordersItsMetrics() {
        User gym = TestSession.login("gym@fitsw.test", "gym123");
        RecyclerView body = bodyMetrics(TestSession.show(MetricsListFragment.newInstance(gym)));
        assertEquals(List.of("Weight", "Body fat"), Views.texts(body, R.id.tvName));
        Views.drag(body, 0, 1);
        // The quotes in the regex tie each match to an exact JSON string value, so longer names
        // that merely contain Weight or Body fat cannot match.
        TestSession.await("the order stored", () -> TestSession.call(gym, "/api/metrics/api.php", "action", "getClientMetrics",
                "type", "default").toString().matches(".*\"Body fat\".*\"Weight\".*"));
        assertEquals(List.of("Body fat", "Weight"), Views.texts(bodyMetrics(TestSession.show(MetricsListFragment.newInstance(gym))), R.id.tvName));
    }

    private static RecyclerView bodyMetrics(Fragment page) {
        // The parent of the Body fat row is that category's own RecyclerView.
        TestSession.await("the metrics", () -> Views.rowOf(page.requireView(), "Body fat") != null);
        return (RecyclerView) Views.listRow(page.requireView(), "Body fat").getParent();
    }
}
