/*
 * Builds UpgradeActivity through Robolectric's full lifecycle, checks the offer text, and then
 * clicks the upgrade button. It idles the main looper so that the purchase answer, which
 * BillingStandIn posts with runOnUiThread, arrives before the status text is read. Both checks
 * compare against string resources rather than fixed text.
 */
package com.evberio.fitsw.shell;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.upgrade.UpgradeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J118: the upgrade screen shows the offer, and a purchase answers unpaid, so no plan is granted. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeActivityTest {

    @Test
    public void upgradeShowsTheOfferAndGrantsNoPlan() {
        UpgradeActivity activity = Robolectric.buildActivity(UpgradeActivity.class).setup().get();
        assertEquals(activity.getString(R.string.upgrade_offer),
                ((TextView) activity.findViewById(R.id.tv_upgrade_offer)).getText().toString());

        activity.findViewById(R.id.bt_upgrade).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.upgrade_unavailable),
                ((TextView) activity.findViewById(R.id.tv_upgrade_status)).getText().toString());
    }
}
