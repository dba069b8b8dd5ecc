/*
 * Gson model of the reply to adding or changing a client. clientUserIDNumber carries the client's
 * id as a string, and userData nests a TrainerCode object read from its own JSON object. The model
 * is not Parcelable, so it cannot travel in a Bundle as it is.
 */
package com.evberio.fitsw.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of adding or changing a client: the client's id, and the trainer code that its picture is
 * filed under.
 */
public class ClientUpdateAddGoals {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("clientUserIDNumber")
    @Expose
    private String clientUserIDNumber;
    /**
     * Maps the nested "userData" object. It is null if the reply leaves that object out, so check
     * getUserData() before calling getTrainercode().
     */
    @SerializedName("userData")
    @Expose
    private TrainerCode userData;

    public ClientUpdateAddGoals() {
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

    public String getClientUserIDNumber() {
        return clientUserIDNumber;
    }

    public void setClientUserIDNumber(String clientUserIDNumber) {
        this.clientUserIDNumber = clientUserIDNumber;
    }

    public TrainerCode getUserData() {
        return userData;
    }

    public void setUserData(TrainerCode userData) {
        this.userData = userData;
    }

    /**
     * Reads the single "trainercode" key of the nested userData object, and no other key of it.
     */
    public static class TrainerCode {

        @SerializedName("trainercode")
        @Expose
        private String trainercode;

        public TrainerCode() {
        }

        public String getTrainercode() {
            return trainercode;
        }

        public void setTrainercode(String trainercode) {
            this.trainercode = trainercode;
        }
    }
}
