/*
 * Holds the client-list reply as Gson decodes it: a status, a message, the clients and a userData
 * object with the asking user's own record. Each client is a ListDashboard_Detail that can travel
 * through a Parcel, while the outer reply and DashboardUserData have no Parcel support and stay in
 * memory. Every client field is text except onlinePARQExists, a nullable Integer, which is why the
 * Parcel code writes and reads that one field differently from the others.
 */
package com.evberio.fitsw.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the client list (clientListMobWeb.php): the clients, and for a client user its trainer's
 * picture.
 */
public class ListDashboard {

    /**
     * Status kept as the server's text; null when the key is missing.
     */
    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the reply has no "data" key and empty when there are no clients.
     */
    @SerializedName("data")
    @Expose
    private List<ListDashboard_Detail> data;
    /**
     * A single JSON object, not an array; null when the reply has no "userData" key.
     */
    @SerializedName("userData")
    @Expose
    private DashboardUserData userData;

    public ListDashboard() {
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

    public List<ListDashboard_Detail> getData() {
        return data;
    }

    public void setData(List<ListDashboard_Detail> data) {
        this.data = data;
    }

    public DashboardUserData getUserData() {
        return userData;
    }

    public void setUserData(DashboardUserData userData) {
        this.userData = userData;
    }

    /**
     * One client of the list. clientUserID is the login e-mail; open, complete and notMet count the
     * client's events, with their shares in the *Percent fields.
     */
    public static class ListDashboard_Detail implements Parcelable {

        @SerializedName("clientIDNumber")
        @Expose
        private String clientIDNumber;
        @SerializedName("clientDisplayName")
        @Expose
        private String clientDisplayName;
        @SerializedName("clientUserID")
        @Expose
        private String clientUserID;
        @SerializedName("clientProfilePic")
        @Expose
        private String clientProfilePic;
        @SerializedName("clientTrainerIDNumber")
        @Expose
        private String clientTrainerIDNumber;
        @SerializedName("clientsTrainerName")
        @Expose
        private String clientsTrainerName;
        /**
         * clientPhone and phoneNumber are two separate keys. Both are decoded and parcelled, and
         * nothing here merges them or picks one over the other.
         */
        @SerializedName("clientPhone")
        @Expose
        private String clientPhone;
        @SerializedName("phoneNumber")
        @Expose
        private String phoneNumber;
        @SerializedName("dateOfBirth")
        @Expose
        private String dateOfBirth;
        @SerializedName("goals")
        @Expose
        private String goals;
        @SerializedName("likes")
        @Expose
        private String likes;
        @SerializedName("dislikes")
        @Expose
        private String dislikes;
        @SerializedName("injuries")
        @Expose
        private String injuries;
        @SerializedName("par_q")
        @Expose
        private String par_q;
        @SerializedName("contract")
        @Expose
        private String contract;
        /**
         * A boxed Integer, so a missing key stays null instead of becoming 0.
         */
        @SerializedName("onlinePARQExists")
        @Expose
        private Integer onlinePARQExists;
        @SerializedName("clientSignUpDate")
        @Expose
        private String clientSignUpDate;
        @SerializedName("clientLastLoginDate")
        @Expose
        private String clientLastLoginDate;
        /**
         * The counts and their shares are all kept as the server's text. To use them as numbers a
         * caller has to parse them, for example with Integer.parseInt(getOpen()), which throws on
         * null or non-numeric text.
         */
        @SerializedName("open")
        @Expose
        private String open;
        @SerializedName("complete")
        @Expose
        private String complete;
        @SerializedName("notMet")
        @Expose
        private String notMet;
        @SerializedName("openPercent")
        @Expose
        private String openPercent;
        @SerializedName("completePercent")
        @Expose
        private String completePercent;
        @SerializedName("notMetPercent")
        @Expose
        private String notMetPercent;
        /**
         * Android finds this public static field by the name CREATOR when it rebuilds a client
         * from a Parcel, for example from an Intent extra.
         */
        public final static Parcelable.Creator<ListDashboard_Detail> CREATOR = new Creator<ListDashboard_Detail>() {

            @Override
            public ListDashboard_Detail createFromParcel(Parcel in) {
                return new ListDashboard_Detail(in);
            }

            @Override
            public ListDashboard_Detail[] newArray(int size) {
                // Gives the Parcel a typed array of the requested size, filled with nulls.
                return (new ListDashboard_Detail[size]);
            }

        };

        public ListDashboard_Detail() {
        }

        /**
         * Reads 24 values in exactly the order writeToParcel writes them: 15 strings, then the
         * Integer at position 16, then 8 more strings. Parcel values carry no names, so one
         * swapped or missing line would shift every field after it.
         */
        protected ListDashboard_Detail(Parcel in) {
            this.clientIDNumber = in.readString();
            this.clientDisplayName = in.readString();
            this.clientUserID = in.readString();
            this.clientProfilePic = in.readString();
            this.clientTrainerIDNumber = in.readString();
            this.clientsTrainerName = in.readString();
            this.clientPhone = in.readString();
            this.phoneNumber = in.readString();
            this.dateOfBirth = in.readString();
            this.goals = in.readString();
            this.likes = in.readString();
            this.dislikes = in.readString();
            this.injuries = in.readString();
            this.par_q = in.readString();
            this.contract = in.readString();
            // readValue first reads the type tag that writeValue wrote before the number, so a
            // null written on the other side comes back as null. The cast relies on writeToParcel
            // having written an Integer or null at this position.
            this.onlinePARQExists = (Integer) in.readValue(ListDashboard_Detail.class.getClassLoader());
            this.clientSignUpDate = in.readString();
            this.clientLastLoginDate = in.readString();
            this.open = in.readString();
            this.complete = in.readString();
            this.notMet = in.readString();
            this.openPercent = in.readString();
            this.completePercent = in.readString();
            this.notMetPercent = in.readString();
        }

        public String getClientIDNumber() {
            return clientIDNumber;
        }

        public void setClientIDNumber(String clientIDNumber) {
            this.clientIDNumber = clientIDNumber;
        }

        public String getClientDisplayName() {
            return clientDisplayName;
        }

        public void setClientDisplayName(String clientDisplayName) {
            this.clientDisplayName = clientDisplayName;
        }

        public String getClientUserID() {
            return clientUserID;
        }

        public void setClientUserID(String clientUserID) {
            this.clientUserID = clientUserID;
        }

        public String getClientProfilePic() {
            return clientProfilePic;
        }

        /**
         * A second getter that reads the same clientProfilePic field as getClientProfilePic.
         */
        public String getProfilePic() {
            return clientProfilePic;
        }

        public void setClientProfilePic(String clientProfilePic) {
            this.clientProfilePic = clientProfilePic;
        }

        public String getClientTrainerIDNumber() {
            return clientTrainerIDNumber;
        }

        public void setClientTrainerIDNumber(String clientTrainerIDNumber) {
            this.clientTrainerIDNumber = clientTrainerIDNumber;
        }

        public String getClientsTrainerName() {
            return clientsTrainerName;
        }

        public void setClientsTrainerName(String clientsTrainerName) {
            this.clientsTrainerName = clientsTrainerName;
        }

        public String getClientPhone() {
            return clientPhone;
        }

        public void setClientPhone(String clientPhone) {
            this.clientPhone = clientPhone;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getDateOfBirth() {
            return dateOfBirth;
        }

        public void setDateOfBirth(String dateOfBirth) {
            this.dateOfBirth = dateOfBirth;
        }

        public String getGoals() {
            return goals;
        }

        public void setGoals(String goals) {
            this.goals = goals;
        }

        public String getLikes() {
            return likes;
        }

        public void setLikes(String likes) {
            this.likes = likes;
        }

        public String getDislikes() {
            return dislikes;
        }

        public void setDislikes(String dislikes) {
            this.dislikes = dislikes;
        }

        public String getInjuries() {
            return injuries;
        }

        public void setInjuries(String injuries) {
            this.injuries = injuries;
        }

        public String getPar_q() {
            return par_q;
        }

        public void setPar_q(String par_q) {
            this.par_q = par_q;
        }

        public String getContract() {
            return contract;
        }

        public void setContract(String contract) {
            this.contract = contract;
        }

        /**
         * Returns null when the key was missing, so comparing the result directly with an int, as
         * in getOnlinePARQExists() == 1, unboxes it and throws NullPointerException.
         */
        public Integer getOnlinePARQExists() {
            return onlinePARQExists;
        }

        public void setOnlinePARQExists(Integer onlinePARQExists) {
            this.onlinePARQExists = onlinePARQExists;
        }

        public String getClientSignUpDate() {
            return clientSignUpDate;
        }

        public void setClientSignUpDate(String clientSignUpDate) {
            this.clientSignUpDate = clientSignUpDate;
        }

        public String getClientLastLoginDate() {
            return clientLastLoginDate;
        }

        public void setClientLastLoginDate(String clientLastLoginDate) {
            this.clientLastLoginDate = clientLastLoginDate;
        }

        public String getOpen() {
            return open;
        }

        public void setOpen(String open) {
            this.open = open;
        }

        public String getComplete() {
            return complete;
        }

        public void setComplete(String complete) {
            this.complete = complete;
        }

        public String getNotMet() {
            return notMet;
        }

        public void setNotMet(String notMet) {
            this.notMet = notMet;
        }

        public String getOpenPercent() {
            return openPercent;
        }

        public void setOpenPercent(String openPercent) {
            this.openPercent = openPercent;
        }

        public String getCompletePercent() {
            return completePercent;
        }

        public void setCompletePercent(String completePercent) {
            this.completePercent = completePercent;
        }

        public String getNotMetPercent() {
            return notMetPercent;
        }

        public void setNotMetPercent(String notMetPercent) {
            this.notMetPercent = notMetPercent;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the fields in the same order the Parcel constructor reads them; a new field has
         * to be added to both methods at the same position. flags is not used.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(clientIDNumber);
            dest.writeString(clientDisplayName);
            dest.writeString(clientUserID);
            dest.writeString(clientProfilePic);
            dest.writeString(clientTrainerIDNumber);
            dest.writeString(clientsTrainerName);
            dest.writeString(clientPhone);
            dest.writeString(phoneNumber);
            dest.writeString(dateOfBirth);
            dest.writeString(goals);
            dest.writeString(likes);
            dest.writeString(dislikes);
            dest.writeString(injuries);
            dest.writeString(par_q);
            dest.writeString(contract);
            // Uses writeValue rather than writeInt so that a null Integer can be written; it must
            // stay paired with the readValue call at the same position in the constructor.
            dest.writeValue(onlinePARQExists);
            dest.writeString(clientSignUpDate);
            dest.writeString(clientLastLoginDate);
            dest.writeString(open);
            dest.writeString(complete);
            dest.writeString(notMet);
            dest.writeString(openPercent);
            dest.writeString(completePercent);
            dest.writeString(notMetPercent);
        }
    }

    /**
     * The asking user's own record: for a client, the trainer's picture.
     */
    public static class DashboardUserData {

        /**
         * Null when the reply's userData has no "trainerProfilePic" key.
         */
        @SerializedName("trainerProfilePic")
        @Expose
        private String trainerProfilePic;

        public DashboardUserData() {
        }

        /**
         * Returns the picture text exactly as decoded, with no check or transformation here.
         */
        public String getTrainerProfilePic() {
            return trainerProfilePic;
        }

        public void setTrainerProfilePic(String trainerProfilePic) {
            this.trainerProfilePic = trainerProfilePic;
        }
    }
}
