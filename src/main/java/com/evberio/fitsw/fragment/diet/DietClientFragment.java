// TEMPORARY PLACEHOLDER (not for main): replace with the real screen.
package com.evberio.fitsw.fragment.diet; public class DietClientFragment extends androidx.fragment.app.Fragment { public static DietClientFragment newInstance(com.evberio.fitsw.model.User u) { return new DietClientFragment(); } }
