package com.evberio.fitsw.fragment.diet;

import android.os.Bundle;

import com.evberio.fitsw.fragment.workout.WorkoutClientFragment;
import com.evberio.fitsw.model.User;

/**
 * Drawer › Events › Nutrition for a trainer: the clients to choose, as for workouts; a tap opens
 * that choice's nutrition lists.
 */
public class DietClientFragment extends WorkoutClientFragment {

    public static DietClientFragment newInstance(User user) {
        DietClientFragment fragment = new DietClientFragment();
        Bundle args = new Bundle();
        args.putParcelable("user", user);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getEventKind() {
        return "nutrition";
    }
}
