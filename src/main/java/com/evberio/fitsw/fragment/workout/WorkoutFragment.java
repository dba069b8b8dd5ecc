// TEMPORARY PLACEHOLDER (not for main): replace with the real screen.
package com.evberio.fitsw.fragment.workout; public class WorkoutFragment extends androidx.fragment.app.Fragment { public static WorkoutFragment newInstance(com.evberio.fitsw.model.User u) { return new WorkoutFragment(); } }
