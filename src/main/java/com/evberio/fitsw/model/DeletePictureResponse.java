package com.evberio.fitsw.model;

/**
 * Reply of deleting a progress picture or adding a comparison picture.
 */
public class DeletePictureResponse extends GenericWebResponse {
}
