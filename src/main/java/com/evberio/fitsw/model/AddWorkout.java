package com.evberio.fitsw.model;

/**
 * Reply of the legacy workout edits (eventsAddEditDeleteMobWeb.php).
 */
public class AddWorkout extends GenericWebResponse {
}
