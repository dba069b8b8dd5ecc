package com.evberio.fitsw.clients;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.evberio.fitsw.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Shows a fragment in a plain app-themed activity (the home pages' own host, HomeScreenActivity, is the shell's). */
final class Hosts {
    private Hosts() {
    }

    static <F extends Fragment> F show(F fragment) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        controller.setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        return fragment;
    }
}
