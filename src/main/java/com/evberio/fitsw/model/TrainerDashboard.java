package com.evberio.fitsw.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the trainer list (trainerListMobWeb.php, and trainerAddEditDeleteMobWeb.php after a delete): the gym's trainers.
 */
public class TrainerDashboard extends GenericWebResponse {

    @SerializedName("data")
    @Expose
    private List<TrainerDashboard_Detail> data;

    public List<TrainerDashboard_Detail> getData() {
        return data;
    }

    /**
     * One trainer of the list. trainerEmail is the trainer's login e-mail.
     */
    public static class TrainerDashboard_Detail {

        @SerializedName("trainerIDNumber")
        @Expose
        private String trainerIDNumber;
        @SerializedName("trainerDisplayName")
        @Expose
        private String trainerDisplayName;
        @SerializedName("trainerEmail")
        @Expose
        private String trainerEmail;
        @SerializedName("profilePic")
        @Expose
        private String profilePic;

        public String getTrainerIDNumber() {
            return trainerIDNumber;
        }

        public String getTrainerDisplayName() {
            return trainerDisplayName;
        }

        public String getTrainerEmail() {
            return trainerEmail;
        }

        public String getProfilePic() {
            return profilePic;
        }
    }
}
