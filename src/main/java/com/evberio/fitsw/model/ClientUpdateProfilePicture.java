package com.evberio.fitsw.model;

/**
 * Reply of changing a client's or a trainer's picture.
 */
public class ClientUpdateProfilePicture extends GenericWebResponse {
}
