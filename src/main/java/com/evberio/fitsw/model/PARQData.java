package com.evberio.fitsw.model;

/**
 * Reply of the PAR-Q reads and edits.
 */
public class PARQData extends GenericWebResponse {
}
