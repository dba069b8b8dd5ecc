package com.evberio.fitsw.model;

/**
 * Reply of submitting an assessment value.
 */
public class EnterAssessment extends GenericWebResponse {
}
