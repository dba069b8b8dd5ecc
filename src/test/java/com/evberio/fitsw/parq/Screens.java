package com.evberio.fitsw.parq;

import static com.evberio.fitsw.TestSession.await;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.base.HomeScreenActivity;

/** The app's screens as the area's tests reach and read them: the home screen's drawer pages, the texts shown. */
final class Screens {
    private Screens() {
    }

    /** Taps the drawer item and returns the page that it shows. */
    static <F extends Fragment> F page(HomeScreenActivity home, long item, Class<F> type) {
        home.triggerDrawerSelection(item);
        await("the drawer page", () -> type.isInstance(home.getSupportFragmentManager().findFragmentById(R.id.fragment_content))
                && home.getSupportFragmentManager().findFragmentById(R.id.fragment_content).getView() != null);
        return type.cast(home.getSupportFragmentManager().findFragmentById(R.id.fragment_content));
    }

    /** Measures and lays out the view as a tall screen does, so that lists make their rows. */
    static <V extends View> V laidOut(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 1080, Math.max(view.getMeasuredHeight(), 1920));
        return view;
    }

    /** The texts shown under the view, one a line. */
    static String text(View view) {
        StringBuilder all = new StringBuilder();
        collect(view, all);
        return all.toString();
    }

    private static void collect(View view, StringBuilder all) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            all.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), all);
            }
        }
    }
}
