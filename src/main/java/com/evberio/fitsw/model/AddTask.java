package com.evberio.fitsw.model;

/**
 * Reply of deleting a legacy task.
 */
public class AddTask extends GenericWebResponse {
}
