package com.evberio.fitsw.model;

/**
 * Reply of sending feedback ("1" = sent).
 */
public class FeedbackData extends GenericWebResponse {
}
