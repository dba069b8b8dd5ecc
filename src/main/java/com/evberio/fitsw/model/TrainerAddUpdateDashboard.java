package com.evberio.fitsw.model;

/**
 * Reply of reading a trainer of a gym.
 */
public class TrainerAddUpdateDashboard extends GenericWebResponse {
}
