package com.evberio.fitsw.model;

/**
 * Reply of a client's or trainer's picture upload: on success the message holds the new picture's URL.
 */
public class ClientUpdateProfilePicture extends GenericWebResponse {
}
