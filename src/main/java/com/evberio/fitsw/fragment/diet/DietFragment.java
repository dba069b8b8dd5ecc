package com.evberio.fitsw.fragment.diet;

import com.evberio.fitsw.fragment.workout.WorkoutFragment;
import com.evberio.fitsw.model.User;

/**
 * Drawer › Events › Nutrition for a client: the client's own open, complete and not-met nutrition.
 */
public class DietFragment extends WorkoutFragment {

    public static DietFragment newInstance(User user) {
        return withUser(new DietFragment(), user);
    }

    @Override
    protected String getEventKind() {
        return "nutrition";
    }
}
