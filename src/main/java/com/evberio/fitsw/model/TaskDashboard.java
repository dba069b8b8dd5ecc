package com.evberio.fitsw.model;

/**
 * Reply of the client list asked for task data (clientListMobWeb.php with additionalData): only its status is read.
 */
public class TaskDashboard extends GenericWebResponse {
}
