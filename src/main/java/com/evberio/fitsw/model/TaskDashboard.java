package com.evberio.fitsw.model;

/**
 * Reply of the client list read with its tasks (userTaskDetail).
 */
public class TaskDashboard extends GenericWebResponse {
}
