/*
 * Holds the newest-message reply as Gson decodes it; the message arrives as a single JSON object
 * under "dataNoArray" rather than inside an array.
 */
package com.evberio.fitsw.model;

import com.evberio.fitsw.model.revamped.ChatData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the newest-message read: the newest message, whose newMessageFlag counts the unread
 * ones.
 */
public class LastMessageData {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * A single object, not a list; null when the reply has no "dataNoArray" key, so callers must
     * check it before reading the message.
     */
    @SerializedName("dataNoArray")
    @Expose
    private ChatData dataNoArray;

    public LastMessageData() {
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ChatData getDataNoArray() {
        return dataNoArray;
    }

    public void setDataNoArray(ChatData dataNoArray) {
        this.dataNoArray = dataNoArray;
    }
}
