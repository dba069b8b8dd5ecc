// TEMPORARY PLACEHOLDER (not for main): replace with the real screen.
package com.evberio.fitsw.fragment.diet; public class DietFragment extends androidx.fragment.app.Fragment { public static DietFragment newInstance(com.evberio.fitsw.model.User u) { return new DietFragment(); } }
