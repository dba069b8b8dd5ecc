// TEMPORARY PLACEHOLDER (not for main): replace with the real screen.
package com.evberio.fitsw.fragment.diet; public class MaxDietFoodFragment extends androidx.fragment.app.Fragment { public static MaxDietFoodFragment newInstance(com.evberio.fitsw.model.User u) { return new MaxDietFoodFragment(); } }
