package com.evberio.fitsw.model;

/**
 * Reply of adding the pre-created exercises or foods to an empty library.
 */
public class PrecreatedData extends GenericWebResponse {
}
