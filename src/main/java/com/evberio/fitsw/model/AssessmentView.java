/*
 * Gson model of the assessment reply: the success and message status strings plus a list of
 * AssessmentItem. Items are Parcelable, so one can go into a Bundle or Intent, but the reply
 * wrapper cannot. Keys are bound through @SerializedName. @Expose matters only when Gson is built
 * to exclude fields that lack it.
 */
package com.evberio.fitsw.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the assessment list and its edits (assessmentListAddEditDeleteMobWeb.php).
 */
public class AssessmentView {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Gson leaves this null when the reply has no "data" key, so check it before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<AssessmentItem> data;

    /**
     * Gives Gson a constructor to create the instance before it fills the fields.
     */
    public AssessmentView() {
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

    public List<AssessmentItem> getData() {
        return data;
    }

    public void setData(List<AssessmentItem> data) {
        this.data = data;
    }

    /**
     * One assessment of the list; defaultItem marks the default assessments.
     */
    public static class AssessmentItem implements Parcelable {

        /**
         * Ids and defaultItem are held as strings, and Gson also accepts JSON numbers for them.
         */
        @SerializedName("user_id_number")
        @Expose
        private String user_id_number;
        @SerializedName("assessmentID")
        @Expose
        private String assessmentID;
        @SerializedName("assessmentName")
        @Expose
        private String assessmentName;
        @SerializedName("assessmentDesc")
        @Expose
        private String assessmentDesc;
        @SerializedName("defaultItem")
        @Expose
        private String defaultItem;
        /**
         * Android looks up CREATOR by name when unparcelling. newArray serves typed arrays of
         * items.
         */
        public final static Parcelable.Creator<AssessmentItem> CREATOR = new Creator<AssessmentItem>() {

            @Override
            public AssessmentItem createFromParcel(Parcel in) {
                return new AssessmentItem(in);
            }

            @Override
            public AssessmentItem[] newArray(int size) {
                return (new AssessmentItem[size]);
            }

        };

        public AssessmentItem() {
        }

        /**
         * Reads in exactly the order writeToParcel writes. A new field must go in at the same
         * position in both methods, or the values shift into the wrong fields.
         */
        protected AssessmentItem(Parcel in) {
            this.user_id_number = in.readString();
            this.assessmentID = in.readString();
            this.assessmentName = in.readString();
            this.assessmentDesc = in.readString();
            this.defaultItem = in.readString();
        }

        public AssessmentItem(String user_id_number, String assessmentID, String assessmentName, String assessmentDesc, String defaultItem) {
            this.user_id_number = user_id_number;
            this.assessmentID = assessmentID;
            this.assessmentName = assessmentName;
            this.assessmentDesc = assessmentDesc;
            this.defaultItem = defaultItem;
        }

        public String getUser_id_number() {
            return user_id_number;
        }

        public void setUser_id_number(String user_id_number) {
            this.user_id_number = user_id_number;
        }

        public String getAssessmentID() {
            return assessmentID;
        }

        public void setAssessmentID(String assessmentID) {
            this.assessmentID = assessmentID;
        }

        public String getAssessmentName() {
            return assessmentName;
        }

        public void setAssessmentName(String assessmentName) {
            this.assessmentName = assessmentName;
        }

        public String getAssessmentDesc() {
            return assessmentDesc;
        }

        public void setAssessmentDesc(String assessmentDesc) {
            this.assessmentDesc = assessmentDesc;
        }

        public String getDefaultItem() {
            return defaultItem;
        }

        public void setDefaultItem(String defaultItem) {
            this.defaultItem = defaultItem;
        }

        @Override
        public int describeContents() {
            // 0 because the item holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order must match AssessmentItem(Parcel): user_id_number, assessmentID,
            // assessmentName, assessmentDesc, defaultItem.
            dest.writeString(user_id_number);
            dest.writeString(assessmentID);
            dest.writeString(assessmentName);
            dest.writeString(assessmentDesc);
            dest.writeString(defaultItem);
        }
    }
}
