package com.evberio.fitsw.exlib;

import static com.evberio.fitsw.TestSession.await;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.activity.base.HomeScreenActivity;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The library tests' helpers: a drawer page opened from the home screen after a log-in, the rows a list shows, the snackbar. */
final class Library {

    private Library() {
    }

    /** Logs in through the login form, opens the home screen that it starts and picks the drawer item. */
    static ActivityController<HomeScreenActivity> home(String email, String password, long drawerItem, Class<? extends Fragment> page) {
        ActivityController<HomeScreenActivity> home = TestSession.logInHome(email, password);
        home.get().triggerDrawerSelection(drawerItem);
        await("the drawer page", () -> page.isInstance(page(home)));
        return home;
    }

    static Fragment page(ActivityController<HomeScreenActivity> home) {
        return home.get().getSupportFragmentManager().findFragmentById(R.id.fragment_content);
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
        ShadowLooper.idleMainLooper();
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }
}
