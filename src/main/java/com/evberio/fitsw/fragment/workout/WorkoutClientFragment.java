// TEMPORARY PLACEHOLDER (not for main): replace with the real screen.
package com.evberio.fitsw.fragment.workout; public class WorkoutClientFragment extends androidx.fragment.app.Fragment { public static WorkoutClientFragment newInstance(com.evberio.fitsw.model.User u) { return new WorkoutClientFragment(); } }
