/*
 * Holds a gym's trainers as the list call returns them: the reply's status and message, then one
 * TrainerDashboard_Detail per trainer under "data". Gson fills the list in the reply's order and
 * creates each entry with its no-argument constructor. A reply without "data" leaves the list null
 * rather than empty, so code that walks it checks for null first; an empty JSON array gives an
 * empty list.
 */
package com.evberio.fitsw.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the trainer list of a gym (trainerListMobWeb.php).
 */
public class TrainerDashboard {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<TrainerDashboard_Detail> data;

    public TrainerDashboard() {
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

    public List<TrainerDashboard_Detail> getData() {
        return data;
    }

    /**
     * Replaces the whole list; the given list is kept, not copied, so later changes to it show
     * here.
     */
    public void setData(List<TrainerDashboard_Detail> data) {
        this.data = data;
    }

    /**
     * One trainer entry; each of the four values is text exactly as the reply sends it, and a
     * missing key leaves its field null.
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

        public TrainerDashboard_Detail() {
        }

        public String getTrainerIDNumber() {
            return trainerIDNumber;
        }

        public void setTrainerIDNumber(String trainerIDNumber) {
            this.trainerIDNumber = trainerIDNumber;
        }

        public String getTrainerDisplayName() {
            return trainerDisplayName;
        }

        public void setTrainerDisplayName(String trainerDisplayName) {
            this.trainerDisplayName = trainerDisplayName;
        }

        public String getTrainerEmail() {
            return trainerEmail;
        }

        public void setTrainerEmail(String trainerEmail) {
            this.trainerEmail = trainerEmail;
        }

        public String getProfilePic() {
            return profilePic;
        }

        public void setProfilePic(String profilePic) {
            this.profilePic = profilePic;
        }
    }
}
