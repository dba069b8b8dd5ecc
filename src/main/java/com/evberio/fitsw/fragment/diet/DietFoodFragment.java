// TEMPORARY PLACEHOLDER (not for main): replace with the real screen.
package com.evberio.fitsw.fragment.diet; public class DietFoodFragment extends androidx.fragment.app.Fragment { public static DietFoodFragment newInstance(com.evberio.fitsw.model.User u) { return new DietFoodFragment(); } }
