package com.evberio.fitsw.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of clientAddEditDeleteMobWeb.php (add, edit, password): the client's id and the trainer code of their trainer.
 */
public class ClientUpdateAddGoals extends GenericWebResponse {

    @SerializedName("clientUserIDNumber")
    @Expose
    private String clientUserIDNumber;
    @SerializedName("userData")
    @Expose
    private UserData userData;

    public String getClientUserIDNumber() {
        return clientUserIDNumber;
    }

    public UserData getUserData() {
        return userData;
    }

    public static class UserData {

        @SerializedName("trainercode")
        @Expose
        private String trainercode;

        public String getTrainercode() {
            return trainercode;
        }
    }
}
