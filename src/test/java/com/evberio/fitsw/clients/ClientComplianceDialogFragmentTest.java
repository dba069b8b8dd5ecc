/*
 * Builds a client by hand, with compliance data in four event-type slots. It shows the compliance
 * dialog in a themed activity, with an observer that records the event type and client name of
 * each chart tap. The test checks the title and that only two charts are drawn. Clicking the first
 * view inside each chart then gives the two types in chart order.
 */
package com.evberio.fitsw.clients;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evberio.fitsw.R;
import com.evberio.fitsw.fragment.events.ClientComplianceDialogFragment;
import com.evberio.fitsw.model.revamped.Compliance;
import com.evberio.fitsw.model.revamped.UserComplianceData;
import com.evberio.fitsw.model.revamped.user.ExternalUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** J33: a client's compliance dialog charts each event type that has events, and a chart tap names its type. */
@RunWith(RobolectricTestRunner.class)
public class ClientComplianceDialogFragmentTest {

    @Test
    public void chartsOnlyTheEventTypesWithEventsAndReportsTheTappedOne() {
        ExternalUser alice = new ExternalUser();
        alice.setUser_name("Alice Client");
        // Of the four Compliance slots, the first and fourth hold counts, the second holds only
        // zeros and the third is null. Exactly two charts come out, so an all-zero or null slot
        // gives none. The first chart reports "workout" and the second "simplified_nutrition".
        alice.setCompliance(new UserComplianceData("3", "2", "1", "0",
                new Compliance(2, null, 3, null, null, null),
                new Compliance(0, 0, 0, null, null, null),
                null,
                new Compliance(null, 1, null, null, null, null)));
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup, so the activity's views inflate with the app theme that
        // the dialog's views need.
        host.get().setTheme(R.style.AppTheme);
        host.setup();

        ClientComplianceDialogFragment dialog = ClientComplianceDialogFragment.newInstance(alice);
        List<String> tapped = new ArrayList<>();
        dialog.registerObserver((eventType, client) -> tapped.add(eventType + " " + client.getUser_name()));
        dialog.show(host.get().getSupportFragmentManager(), "compliance");
        // Runs the pending fragment transaction, so the dialog's view exists before requireView is
        // called.
        ShadowLooper.idleMainLooper();

        TextView title = dialog.requireView().findViewById(R.id.tvTitle);
        assertEquals(host.get().getString(R.string.compliance_for_blank, "Alice Client"), title.getText().toString());
        ViewGroup charts = dialog.requireView().findViewById(R.id.graphFlex);
        // Two children, one for each slot that has counts; a chart for the zero or null slot would
        // make this 3 or 4.
        assertEquals(2, charts.getChildCount());
        ((ViewGroup) charts.getChildAt(0)).getChildAt(0).performClick();
        ((ViewGroup) charts.getChildAt(1)).getChildAt(0).performClick();
        // Taps come back in chart order, each with the client the dialog was built for.
        assertEquals(List.of("workout Alice Client", "simplified_nutrition Alice Client"), tapped);
    }
}
