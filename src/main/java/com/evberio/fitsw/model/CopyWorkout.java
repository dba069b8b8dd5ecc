package com.evberio.fitsw.model;

/**
 * Reply of copying a workout to other clients.
 */
public class CopyWorkout extends GenericWebResponse {
}
