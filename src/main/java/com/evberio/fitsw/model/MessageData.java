package com.evberio.fitsw.model;

/**
 * Reply of the legacy message send.
 */
public class MessageData extends GenericWebResponse {
}
