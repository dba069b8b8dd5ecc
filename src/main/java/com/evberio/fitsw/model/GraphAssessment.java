/*
 * Holds the assessment progress reply as Gson decodes it, one ProgressData per assessment, with no
 * Parcel support.
 */
package com.evberio.fitsw.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the assessment progress read (getProgressData.php): each assessment's values by date.
 */
public class GraphAssessment {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the reply has no "data" key and empty when the array is empty.
     */
    @SerializedName("data")
    @Expose
    private List<ProgressData> data;

    public GraphAssessment() {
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

    public List<ProgressData> getData() {
        return data;
    }

    public void setData(List<ProgressData> data) {
        this.data = data;
    }

    /**
     * One assessment: its values (numbers as text) and, at the same index, their dates.
     */
    public static class ProgressData {

        @SerializedName("assessmentName")
        @Expose
        private String assessmentName;
        /**
         * Paired with date by index: the value at position 2 belongs to the date at position 2.
         * Nothing here checks that the two lists have the same length, so a caller that walks both
         * by index has to stop at the shorter one.
         */
        @SerializedName("progressValue")
        @Expose
        private List<String> progressValue;
        @SerializedName("date")
        @Expose
        private List<String> date;

        public ProgressData() {
        }

        public String getAssessmentName() {
            return assessmentName;
        }

        public void setAssessmentName(String assessmentName) {
            this.assessmentName = assessmentName;
        }

        /**
         * Returns the list itself; each value is text and must be parsed, for example with
         * Float.parseFloat, before it can be plotted.
         */
        public List<String> getProgressValue() {
            return progressValue;
        }

        public void setProgressValue(List<String> progressValue) {
            this.progressValue = progressValue;
        }

        public List<String> getDate() {
            return date;
        }

        public void setDate(List<String> date) {
            this.date = date;
        }
    }
}
