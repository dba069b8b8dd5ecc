package com.evberio.fitsw.model;

/**
 * Reply of adding an exercise or a cardio exercise to a legacy workout.
 */
public class AddExercise extends GenericWebResponse {
}
