/*
 * Gson model of the token-refresh reply: each field is filled from the JSON key in its
 * SerializedName, so renaming a Java field keeps the mapping, but changing the annotation value
 * breaks it.
 */
package com.evberio.fitsw.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the access-token refresh: a new access token for the stored refresh token.
 */
public class UserAccessToken {

    /**
     * Kept as text; a key missing from the reply leaves this field null.
     */
    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("newAccessToken")
    @Expose
    private String newAccessToken;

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

    public String getNewAccessToken() {
        return newAccessToken;
    }

    public void setNewAccessToken(String newAccessToken) {
        this.newAccessToken = newAccessToken;
    }
}
