package com.evberio.fitsw.fragment.diet;

import com.evberio.fitsw.model.User;

/**
 * The food library of the MAX challenge build: the same list, whose rows also show the fruit and
 * vegetable servings.
 */
public class MaxDietFoodFragment extends DietFoodFragment {

    public static MaxDietFoodFragment newInstance(User user) {
        return withUser(new MaxDietFoodFragment(), user);
    }

    @Override
    protected boolean showsServings() {
        return true;
    }
}
