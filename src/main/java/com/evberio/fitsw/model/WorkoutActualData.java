package com.evberio.fitsw.model;

/**
 * Reply of saving the actual results of a workout.
 */
public class WorkoutActualData extends GenericWebResponse {
}
