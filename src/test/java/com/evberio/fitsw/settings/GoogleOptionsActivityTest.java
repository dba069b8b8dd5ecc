/*
 * Links a Google account through the options screen and checks the linked state, the unlink, and
 * the health data screen built from points recorded on the device. linked drives the real sign-in
 * screen and feeds its result back. record writes one point to the Fit history through the last
 * signed-in account. find walks a view tree for a control by type and text, and the other settings
 * tests reuse both record and find.
 */
package com.evberio.fitsw.settings;

import static com.evberio.fitsw.TestSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.activity.account.GoogleOptionsActivity;
import com.evberio.fitsw.activity.healthdata.HealthDataActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.SignInActivity;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.TimeUnit;

/** J106: a client links and unlinks a Google account; J107: the client's Fit data, as recorded, in the health data cards. */
@RunWith(RobolectricTestRunner.class)
public class GoogleOptionsActivityTest {

    @Test
    public void googleAccountIsLinkedShownAndUnlinked() {
        TestSession.login("alice@fitsw.test", "alice123");
        // Once the account is linked, its email is shown and the link button is hidden.
        GoogleOptionsActivity options = linked("alice.runs@gmail.test");
        assertEquals("alice.runs@gmail.test", ((TextView) options.findViewById(R.id.tvUserEmail)).getText().toString());
        assertEquals(View.GONE, options.findViewById(R.id.btnLink).getVisibility());

        // Unlinking is expected to take effect at once: the link button returns, the account block
        // is hidden, and no account stays signed in.
        options.findViewById(R.id.btnUnlinkAccount).performClick();
        assertEquals(View.VISIBLE, options.findViewById(R.id.btnLink).getVisibility());
        assertEquals(View.GONE, options.findViewById(R.id.userInfoGroup).getVisibility());
        assertNull(GoogleSignIn.getLastSignedInAccount(options));
    }

    @Test
    public void healthDataShowsWhatTheDeviceRecorded() {
        TestSession.login("alice@fitsw.test", "alice123");
        GoogleOptionsActivity options = linked("alice.runs@gmail.test");
        long now = System.currentTimeMillis();
        // Two step points, 1200 and 800, are expected to show as today's total of 2000.
        record(options, DataType.TYPE_STEP_COUNT_DELTA, now - 3000, 1200);
        record(options, DataType.TYPE_STEP_COUNT_DELTA, now - 2000, 800);
        // Of the two heart rate points, the later one, 72.8, is expected to show, as 72; the
        // earlier one, 64.5, is a minute older.
        record(options, DataType.TYPE_HEART_RATE_BPM, now - 60_000, 64.5f);
        record(options, DataType.TYPE_HEART_RATE_BPM, now - 1000, 72.8f);

        options.findViewById(R.id.btnViewHealthData).performClick();
        // The tap only records the started intent, so the test checks the intent's target class
        // and then builds the health data screen from it.
        Intent next = shadowOf(options).getNextStartedActivity();
        assertEquals(HealthDataActivity.class.getName(), next.getComponent().getClassName());
        HealthDataActivity health = Robolectric.buildActivity(HealthDataActivity.class, next).setup().get();
        TextView steps = health.findViewById(R.id.stepSummaryLayout).findViewById(R.id.tvCount);
        await("today's steps", () -> "2000".equals(steps.getText().toString()));
        assertEquals("72", ((TextView) health.findViewById(R.id.tvHeartRateCount)).getText().toString());
        assertEquals(View.VISIBLE, health.findViewById(R.id.cardHeartRate).getVisibility());
        // No body fat point was recorded, and that card is expected to stay hidden.
        assertEquals(View.GONE, health.findViewById(R.id.cardBodyFatPercent).getVisibility());
    }

    /** Opens the Google options and links the account through the sign-in screen, as a person does. */
    private static GoogleOptionsActivity linked(String email) {
        // The options screen is built fresh, so the caller must log in before calling linked.
        GoogleOptionsActivity options = Robolectric.buildActivity(GoogleOptionsActivity.class).setup().get();
        // the sign-in button takes the tap on the button inside it
        ((ViewGroup) options.findViewById(R.id.btnLink)).getChildAt(0).performClick();
        // The sign-in request is taken from the recorded intents and run in its own activity,
        // where the email field is filled and the button tapped.
        ShadowActivity.IntentForResult request = shadowOf(options).getNextStartedActivityForResult();
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, request.intent).setup().get();
        View form = signIn.findViewById(android.R.id.content);
        ((EditText) find(form, EditText.class, null)).setText(email);
        find(form, TextView.class, "Sign in").performClick();
        // Feeding the sign-in result back into the options screen is what completes the link.
        shadowOf(options).receiveResult(request.intent, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
        return options;
    }

    /** One point as a phone records it, for a second ending at the given time. */
    static void record(Activity activity, DataType type, long end, Number value) {
        // The point spans one second ending at end, in milliseconds, and uses the type's first
        // field.
        DataSet set = DataSet.create(type);
        DataPoint point = set.createDataPoint().setTimeInterval(end - 1000, end, TimeUnit.MILLISECONDS);
        Field field = type.getFields().get(0);
        // An Integer value is written with setInt and any other number with setFloat, so callers
        // pass steps as ints and weights or heart rates as floats.
        if (value instanceof Integer) {
            point.getValue(field).setInt(value.intValue());
        } else {
            point.getValue(field).setFloat(value.floatValue());
        }
        set.add(point);
        // The data is inserted under the last signed-in account of the given activity.
        Fitness.getHistoryClient(activity, GoogleSignIn.getLastSignedInAccount(activity)).insertData(set);
    }

    /** The first view under the given one of the type, showing the text (any text when null). */
    public static View find(View view, Class<? extends View> type, String text) {
        // Depth-first search that checks each view before its children and returns the first
        // match. When text is given, the type must be TextView or a subclass, because the view is
        // cast to read its text, and the text must match exactly.
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when nothing in the tree matches.
        return null;
    }
}
