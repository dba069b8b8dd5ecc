package com.evberio.fitsw.model;

/**
 * Reply of adding, changing, deleting or moving a PAR-Q question.
 */
public class Question extends GenericWebResponse {
}
