package com.evberio.fitsw.model;

/**
 * Reply of adding a progress picture.
 */
public class OnNewPictureAddedResponse extends GenericWebResponse {
}
