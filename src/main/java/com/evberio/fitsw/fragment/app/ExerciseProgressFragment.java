// TEMPORARY PLACEHOLDER (not for main): replace with the real screen.
package com.evberio.fitsw.fragment.app; public class ExerciseProgressFragment extends androidx.fragment.app.Fragment { public static ExerciseProgressFragment newInstance(com.evberio.fitsw.model.User u) { return new ExerciseProgressFragment(); } }
