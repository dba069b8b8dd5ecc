package com.evberio.fitsw.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the signed-in user's profile read: the same record as at login, with the current
 * edit permissions.
 */
public class ProfileData {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("dataNoArray")
    @Expose
    private User.UserData dataNoArray;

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

    public User.UserData getDataNoArray() {
        return dataNoArray;
    }

    public void setDataNoArray(User.UserData dataNoArray) {
        this.dataNoArray = dataNoArray;
    }
}
