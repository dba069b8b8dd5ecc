package com.evberio.fitsw.exlib;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.exercise.ExercisesList;
import com.evberio.fitsw.network.NetworkService;
import com.evberio.fitsw.utils.PrefManager;

import java.util.TimeZone;
import java.util.function.BooleanSupplier;

/** The library tests' session: a login stored as the app stores it, waits on the main looper, and the rows a list shows. */
final class Library {

    private Library() {
    }

    static User login(Context context, String email, String password) {
        User user = NetworkService.Factory.create("user")
                .userLogin(email, password, "", "1", "android", "1", TimeZone.getDefault().getID())
                .blockingFirst();
        PrefManager.getInstance(context).saveUser(user);
        return user;
    }

    /** Runs the main looper until the condition holds (the replies of background calls arrive on it). */
    static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Lays the list out (no frames are drawn here) and returns the shown row whose text view holds the text. */
    static View row(RecyclerView list, int textId, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(textId);
            if (label != null && text.contentEquals(label.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static String snackbar(Activity activity) {
        idle();
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** The library as the stand-in holds it for the user. */
    static ExercisesList.ExerciseDetail exercise(User user, String name) {
        ExercisesList list = NetworkService.Factory.create("account")
                .exerciseListDetail(user.getDataNoArray().getEmail(), user.getDataNoArray().getAccessToken(),
                        "list", "exercise", "1", "android")
                .blockingFirst();
        for (ExercisesList.ExerciseDetail exercise : list.getData()) {
            if (name.equals(exercise.getExerciseName())) {
                return exercise;
            }
        }
        return null;
    }
}
