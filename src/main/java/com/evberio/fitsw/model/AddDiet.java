package com.evberio.fitsw.model;

/**
 * Reply of the legacy nutrition and food edits (add, delete, reorder).
 */
public class AddDiet extends GenericWebResponse {
}
