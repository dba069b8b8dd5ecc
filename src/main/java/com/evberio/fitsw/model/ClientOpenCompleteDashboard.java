/*
 * Gson model of one legacy list reply: the status strings, a list of OpenCompleteDetails and one
 * CompletionStats summary. Every value, counts and codes included, is held as a string, so callers
 * parse before comparing numerically. Only the event rows are Parcelable, so a single event can be
 * put into a Bundle or Intent, for example to open an edit screen.
 */
package com.evberio.fitsw.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the legacy event lists (viewEventsWebServices.php and the calls that change an event):
 * the events of one client and kind, with how many are open, done and not met.
 */
public class ClientOpenCompleteDashboard {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Gson leaves this null when the reply carries no "data" key.
     */
    @SerializedName("data")
    @Expose
    private List<OpenCompleteDetails> data;
    /**
     * Null when the reply has no completionStats object, so check it before reading the counts.
     */
    @SerializedName("completionStats")
    @Expose
    private CompletionStats completionStats;

    /**
     * Gives Gson a constructor to create the instance before it fills the fields.
     */
    public ClientOpenCompleteDashboard() {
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

    public List<OpenCompleteDetails> getData() {
        return data;
    }

    public void setData(List<OpenCompleteDetails> data) {
        this.data = data;
    }

    public CompletionStats getCompletionStats() {
        return completionStats;
    }

    public void setCompletionStats(CompletionStats completionStats) {
        this.completionStats = completionStats;
    }

    /**
     * One event of the list. complete is "0" open, "1" done, "2" not met; published "1" shows it to the
     * client. Only one of workout_id, diet_id and taskId is set, after the kind of list.
     */
    public static class OpenCompleteDetails implements Parcelable {

        @SerializedName("clientID")
        @Expose
        private String clientID;
        @SerializedName("clientName")
        @Expose
        private String clientName;
        @SerializedName("workout_id")
        @Expose
        private String workout_id;
        @SerializedName("diet_id")
        @Expose
        private String diet_id;
        @SerializedName("taskId")
        @Expose
        private String taskId;
        @SerializedName("note")
        @Expose
        private String note;
        /**
         * The date and time fields stay unparsed, in whatever format the server sends.
         */
        @SerializedName("shortDate")
        @Expose
        private String shortDate;
        @SerializedName("datePicker")
        @Expose
        private String datePicker;
        @SerializedName("startAndEndTime")
        @Expose
        private String startAndEndTime;
        /**
         * Holds the string codes, while OpenCompleteListnerUpdate.update_task passes the int
         * counterpart. To compare them, use String.valueOf(value) or parse, because "1" never
         * equals the int 1.
         */
        @SerializedName("complete")
        @Expose
        private String complete;
        /**
         * Also a string code. Only "1" is described as shown to the client, so compare with "1"
         * rather than testing for a non-empty value.
         */
        @SerializedName("published")
        @Expose
        private String published;
        @SerializedName("showOnSchedule")
        @Expose
        private String showOnSchedule;
        @SerializedName("thumbnail")
        @Expose
        private String thumbnail;
        @SerializedName("recurring")
        @Expose
        private String recurring;
        /**
         * Android finds CREATOR by name when unparcelling an event, for example from a Bundle.
         */
        public final static Parcelable.Creator<OpenCompleteDetails> CREATOR = new Creator<OpenCompleteDetails>() {

            @Override
            public OpenCompleteDetails createFromParcel(Parcel in) {
                return new OpenCompleteDetails(in);
            }

            @Override
            public OpenCompleteDetails[] newArray(int size) {
                return (new OpenCompleteDetails[size]);
            }

        };

        public OpenCompleteDetails() {
        }

        /**
         * Reads the 14 fields in the same order that writeToParcel writes them. Any field added,
         * removed or moved must change in both places, or every later value lands in the wrong
         * field.
         */
        protected OpenCompleteDetails(Parcel in) {
            this.clientID = in.readString();
            this.clientName = in.readString();
            this.workout_id = in.readString();
            this.diet_id = in.readString();
            this.taskId = in.readString();
            this.note = in.readString();
            this.shortDate = in.readString();
            this.datePicker = in.readString();
            this.startAndEndTime = in.readString();
            this.complete = in.readString();
            this.published = in.readString();
            this.showOnSchedule = in.readString();
            this.thumbnail = in.readString();
            this.recurring = in.readString();
        }

        public String getClientID() {
            return clientID;
        }

        public void setClientID(String clientID) {
            this.clientID = clientID;
        }

        public String getClientName() {
            return clientName;
        }

        public void setClientName(String clientName) {
            this.clientName = clientName;
        }

        public String getWorkout_id() {
            return workout_id;
        }

        public void setWorkout_id(String workout_id) {
            this.workout_id = workout_id;
        }

        public String getDiet_id() {
            return diet_id;
        }

        public void setDiet_id(String diet_id) {
            this.diet_id = diet_id;
        }

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getShortDate() {
            return shortDate;
        }

        public void setShortDate(String shortDate) {
            this.shortDate = shortDate;
        }

        public String getDatePicker() {
            return datePicker;
        }

        public void setDatePicker(String datePicker) {
            this.datePicker = datePicker;
        }

        public String getStartAndEndTime() {
            return startAndEndTime;
        }

        public void setStartAndEndTime(String startAndEndTime) {
            this.startAndEndTime = startAndEndTime;
        }

        public String getComplete() {
            return complete;
        }

        public void setComplete(String complete) {
            this.complete = complete;
        }

        public String getPublished() {
            return published;
        }

        public void setPublished(String published) {
            this.published = published;
        }

        public String getShowOnSchedule() {
            return showOnSchedule;
        }

        public void setShowOnSchedule(String showOnSchedule) {
            this.showOnSchedule = showOnSchedule;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        /**
         * "0" for a single event, else the id of the series it repeats in.
         */
        public String getRecurring() {
            // There is no setter, so recurring only comes from the JSON or from a parcel.
            return recurring;
        }

        @Override
        public int describeContents() {
            // 0 because the event holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order must match OpenCompleteDetails(Parcel), from clientID through recurring.
            dest.writeString(clientID);
            dest.writeString(clientName);
            dest.writeString(workout_id);
            dest.writeString(diet_id);
            dest.writeString(taskId);
            dest.writeString(note);
            dest.writeString(shortDate);
            dest.writeString(datePicker);
            dest.writeString(startAndEndTime);
            dest.writeString(complete);
            dest.writeString(published);
            dest.writeString(showOnSchedule);
            dest.writeString(thumbnail);
            dest.writeString(recurring);
        }
    }

    /**
     * How many of the listed events are open, done and not met, with their shares.
     */
    public static class CompletionStats {

        /**
         * The counts and percentages both come from the server. Nothing here derives one from the
         * other, so the app shows what was sent, and arithmetic needs Integer.parseInt or similar
         * first.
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
         * Gives Gson a constructor to create the summary before it fills the fields. The class is
         * not Parcelable, so it cannot go into a Bundle as it is.
         */
        public CompletionStats() {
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
    }
}
