package com.evberio.fitsw.model;

/**
 * Reply of reading the client's own trainer.
 */
public class MyTrainerData extends GenericWebResponse {
}
