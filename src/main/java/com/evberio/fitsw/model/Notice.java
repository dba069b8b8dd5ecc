package com.evberio.fitsw.model;

/**
 * Reply of adding, changing or deleting a PAR-Q notice.
 */
public class Notice extends GenericWebResponse {
}
