/*
 * Records step and weight points on the device as a client, signs in with Google from the
 * dashboard, and checks that the points reach the server and then appear for the trainer. The
 * sign-in screen is built from the intent the dashboard started, and its result is fed back by
 * hand; the upload is then awaited on the server. Server reads go through TestSession.call. The
 * trainer side is checked in the client details screen, opened for the same client id.
 */
package com.evberio.fitsw.settings;

import static com.evberio.fitsw.TestSession.await;
import static com.evberio.fitsw.settings.GoogleOptionsActivityTest.find;
import static com.evberio.fitsw.settings.GoogleOptionsActivityTest.record;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.activity.base.HomeScreenActivity;
import com.evberio.fitsw.activity.upgrade.ClientDetailsActivity;
import com.evberio.fitsw.fragment.dashboard.DashboardFragment;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.user.ExternalUser;
import com.evberio.fitsw.utils.PrefManager;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.gms.auth.api.signin.SignInActivity;
import com.google.android.gms.fitness.data.DataType;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** J109: what the client's device recorded goes to the server when she signs in with Google, and her trainer sees it. */
@RunWith(RobolectricTestRunner.class)
public class GoogleFitImportTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void signingInWithGoogleUploadsTheFitDataThatTheTrainerSees() {
        HomeScreenActivity home = TestSession.logIn("alice@fitsw.test", "alice123");
        await("the dashboard", () -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_content) instanceof DashboardFragment);
        // Points are placed a few seconds before now, each one second long.
        long now = System.currentTimeMillis();
        record(home, DataType.TYPE_STEP_COUNT_DELTA, now - 5000, 900);
        record(home, DataType.TYPE_STEP_COUNT_DELTA, now - 3000, 2100);
        record(home, DataType.TYPE_WEIGHT, now - 2000, 61.5f);

        View dashboard = home.getSupportFragmentManager().findFragmentById(R.id.fragment_content).requireView();
        ((ViewGroup) dashboard.findViewById(R.id.btnGoogleSignIn)).getChildAt(0).performClick();
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, request.intent).setup().get();
        View form = signIn.findViewById(android.R.id.content);
        ((EditText) find(form, EditText.class, null)).setText("alice.runs@gmail.test");
        find(form, TextView.class, "Sign in").performClick();
        // The sign-in screen's result code and intent are passed back to the home screen, as the
        // system would do on return.
        shadowOf(home).receiveResult(request.intent, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());

        User alice = PrefManager.getInstance(app).getUser();
        // The two step points, 900 and 2100, are expected to arrive as a single record of 3000.
        await("the steps uploaded", () -> steps(alice).size() == 1
                && steps(alice).get(0).getAsJsonObject().get("value").getAsInt() == 3000);
        JsonArray weights = TestSession.call(alice, "/api/wearables/api.php", "action", "readHealthData", "client_id", "3",
                "type", "weight").getAsJsonArray("data");
        // Weight was recorded as a float, so it is compared as a double with a tolerance of 0.01.
        assertEquals(61.5, weights.get(0).getAsJsonObject().get("value").getAsDouble(), 0.01);
        // she shares her steps and weight with her trainer
        TestSession.call(alice, "/api/user/api.php", "action", "updateDataPermissions", "all_data", "1", "steps", "1", "weight", "1");

        // Logging in as the trainer switches the session that the screens use from here on.
        TestSession.login("trainer@fitsw.test", "trainer123");
        // The client details screen takes the client from its extras, so the client is built by
        // hand with the same id, 3, that the server calls use.
        ExternalUser client = new ExternalUser();
        client.setUser_id_number("3");
        client.setUser_name("Alice Client");
        client.setUser_id("alice@fitsw.test");
        client.setPhone("");
        ClientDetailsActivity details = Robolectric.buildActivity(ClientDetailsActivity.class, new Intent(app, ClientDetailsActivity.class)
                .putExtra("action", "listner").putExtra("client_id", "3").putExtra("details", client)).setup().get();
        FrameLayout stepChart = details.findViewById(R.id.stepSummaryLayout).findViewById(R.id.graphFrame);
        // The chart frame starts empty and is awaited until it holds one chart; the chart's
        // highest value should be the 3000 uploaded.
        await("the step chart", () -> stepChart.getChildCount() == 1);
        assertEquals(3000, ((LineChart) stepChart.getChildAt(0)).getData().getYMax(), 0.01);
        await("the weight card", () -> details.findViewById(R.id.weightDataLayout).getVisibility() == View.VISIBLE);
    }

    /**
     * Reads the step records stored for client id 3, using the session of the user given.
     */
    private static JsonArray steps(User user) {
        return TestSession.call(user, "/api/wearables/api.php", "action", "readSteps", "client_id", "3").getAsJsonArray("data");
    }
}
