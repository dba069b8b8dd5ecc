package com.evberio.fitsw.model;

/**
 * Reply of a trainer's details (trainerListMobWeb.php with trainerID): only its status is read.
 */
public class TrainerAddUpdateDashboard extends GenericWebResponse {
}
