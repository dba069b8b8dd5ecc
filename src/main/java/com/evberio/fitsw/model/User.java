/*
 * Keeps the signed-in user's login reply and lets it be passed between Android components as a
 * Parcelable. User holds the reply's status text, the newSignUp marker and one UserData record,
 * while UserData holds the account's identity, its tokens, its account kind and the per-area edit
 * flags. Gson fills both from JSON by key, and writeToParcel and the Parcel constructors flatten
 * and rebuild them in a fixed order that both sides must share. isUserAClient decides the account
 * kind from the trainer and gym flags alone.
 */
package com.evberio.fitsw.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user as the login reply gives it: the reply's status and the user's record. The
 * record may arrive under "data" or "dataNoArray" (see UserTypeAdapter); it is kept in data.
 */
public class User implements Parcelable {

    /**
     * success is stored as text, so any test of it is a string comparison rather than a boolean
     * one.
     */
    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * newSignUp is kept as the reply's text, and nothing here interprets it.
     */
    @SerializedName("newSignUp")
    @Expose
    private String newSignUp;
    /**
     * No field here is annotated "dataNoArray", so plain Gson parsing fills this field only from
     * "data".
     */
    @SerializedName("data")
    @Expose
    private UserData data;
    /**
     * Android looks up this public static CREATOR by name to rebuild a User from a parcel.
     */
    public final static Parcelable.Creator<User> CREATOR = new Creator<User>() {

        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return (new User[size]);
        }

    };

    /**
     * Gson uses this constructor; every field starts null until the reply's keys set it.
     */
    public User() {
    }

    /**
     * Reads the three strings in write order and then the presence byte; reading the record
     * without that byte would misalign every later read.
     */
    protected User(Parcel in) {
        this.success = in.readString();
        this.message = in.readString();
        this.newSignUp = in.readString();
        // a leading 0 byte marks a missing record
        this.data = in.readByte() == 0 ? null : UserData.CREATOR.createFromParcel(in);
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

    public String getNewSignUp() {
        return newSignUp;
    }

    public void setNewSignUp(String newSignUp) {
        this.newSignUp = newSignUp;
    }

    /**
     * Returns data, the object last given to setData or filled by parsing; it is null when the
     * reply had no record.
     */
    public UserData getDataNoArray() {
        return data;
    }

    /**
     * Keeps the given record itself, not a copy; passing null makes the parcel write the 0 marker.
     */
    public void setData(UserData data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(success);
        dest.writeString(message);
        dest.writeString(newSignUp);
        // The record is written straight through its own writeToParcel with no class name, so the
        // reading side must call UserData.CREATOR itself; byte 1 is followed by the record's 21
        // strings, or a lone byte 0 is written when there is no record.
        if (data == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            data.writeToParcel(dest, flags);
        }
    }

    /**
     * The user's own record. trainer and gym are "1" for a trainer or a gym account; an account
     * that is neither is a client. The *_edit flags are "0" where a client may not edit that kind.
     */
    public static class UserData implements Parcelable {

        @SerializedName("email")
        @Expose
        private String email;
        @SerializedName("password")
        @Expose
        private String password;
        /**
         * accessToken and refreshToken are held as plain fields and travel in the parcel with the
         * rest of the record.
         */
        @SerializedName("accessToken")
        @Expose
        private String accessToken;
        @SerializedName("refreshToken")
        @Expose
        private String refreshToken;
        @SerializedName("trainer")
        @Expose
        private String trainer;
        @SerializedName("gym")
        @Expose
        private String gym;
        @SerializedName("userIdNumber")
        @Expose
        private String userIdNumber;
        @SerializedName("user_name")
        @Expose
        private String user_name;
        @SerializedName("profilePic")
        @Expose
        private String profilePic;
        @SerializedName("trainerProfilePic")
        @Expose
        private String trainerProfilePic;
        @SerializedName("newMessageFlag")
        @Expose
        private String newMessageFlag;
        @SerializedName("notificationEmail")
        @Expose
        private String notificationEmail;
        @SerializedName("contact_email")
        @Expose
        private String contact_email;
        @SerializedName("phone")
        @Expose
        private String phone;
        /**
         * Each edit flag is kept as the reply's text and is not read by any method here; the
         * getters return it unchanged.
         */
        @SerializedName("workout_edit")
        @Expose
        private String workout_edit;
        @SerializedName("diet_edit")
        @Expose
        private String diet_edit;
        @SerializedName("task_edit")
        @Expose
        private String task_edit;
        @SerializedName("assessment_edit")
        @Expose
        private String assessment_edit;
        @SerializedName("assessmentlist_edit")
        @Expose
        private String assessmentlist_edit;
        @SerializedName("food_edit")
        @Expose
        private String food_edit;
        @SerializedName("exercise_edit")
        @Expose
        private String exercise_edit;
        /**
         * Also called directly by User's Parcel constructor, so it must keep reading exactly what
         * UserData.writeToParcel writes.
         */
        public final static Parcelable.Creator<UserData> CREATOR = new Creator<UserData>() {

            @Override
            public UserData createFromParcel(Parcel in) {
                return new UserData(in);
            }

            // newArray only allocates an empty array of the given size, for Android's array
            // reading.
            @Override
            public UserData[] newArray(int size) {
                return (new UserData[size]);
            }

        };

        public UserData() {
        }

        /**
         * Reads the 21 strings in the same order writeToParcel writes them; a missing or swapped
         * line would put each later value into the wrong field without any error. For example,
         * swapping trainer and gym would turn a gym account into a trainer one.
         */
        protected UserData(Parcel in) {
            this.email = in.readString();
            this.password = in.readString();
            this.accessToken = in.readString();
            this.refreshToken = in.readString();
            this.trainer = in.readString();
            this.gym = in.readString();
            this.userIdNumber = in.readString();
            this.user_name = in.readString();
            this.profilePic = in.readString();
            this.trainerProfilePic = in.readString();
            this.newMessageFlag = in.readString();
            this.notificationEmail = in.readString();
            this.contact_email = in.readString();
            this.phone = in.readString();
            this.workout_edit = in.readString();
            this.diet_edit = in.readString();
            this.task_edit = in.readString();
            this.assessment_edit = in.readString();
            this.assessmentlist_edit = in.readString();
            this.food_edit = in.readString();
            this.exercise_edit = in.readString();
        }

        /**
         * Worked cases: trainer "1" gives false, and gym "1" gives false. Both null gives true,
         * because calling equals on the literal never dereferences the field. trainer "0" with gym
         * "0" gives true, and any text other than exactly "1", such as "true" or " 1", counts as
         * not set.
         */
        public boolean isUserAClient() {
            return !"1".equals(trainer) && !"1".equals(gym);
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public void setRefreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
        }

        public String getTrainer() {
            return trainer;
        }

        public void setTrainer(String trainer) {
            this.trainer = trainer;
        }

        public String getGym() {
            return gym;
        }

        public void setGym(String gym) {
            this.gym = gym;
        }

        public String getUserIdNumber() {
            return userIdNumber;
        }

        public void setUserIdNumber(String userIdNumber) {
            this.userIdNumber = userIdNumber;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getProfilePic() {
            return profilePic;
        }

        public void setProfilePic(String profilePic) {
            this.profilePic = profilePic;
        }

        public String getTrainerProfilePic() {
            return trainerProfilePic;
        }

        public void setTrainerProfilePic(String trainerProfilePic) {
            this.trainerProfilePic = trainerProfilePic;
        }

        public String getNewMessageFlag() {
            return newMessageFlag;
        }

        public void setNewMessageFlag(String newMessageFlag) {
            this.newMessageFlag = newMessageFlag;
        }

        public String getNotificationEmail() {
            return notificationEmail;
        }

        public void setNotificationEmail(String notificationEmail) {
            this.notificationEmail = notificationEmail;
        }

        public String getContact_email() {
            return contact_email;
        }

        public void setContact_email(String contact_email) {
            this.contact_email = contact_email;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getWorkout_edit() {
            return workout_edit;
        }

        public void setWorkout_edit(String workout_edit) {
            this.workout_edit = workout_edit;
        }

        public String getDiet_edit() {
            return diet_edit;
        }

        public void setDiet_edit(String diet_edit) {
            this.diet_edit = diet_edit;
        }

        public String getTask_edit() {
            return task_edit;
        }

        public void setTask_edit(String task_edit) {
            this.task_edit = task_edit;
        }

        public String getAssessment_edit() {
            return assessment_edit;
        }

        public void setAssessment_edit(String assessment_edit) {
            this.assessment_edit = assessment_edit;
        }

        public String getAssessmentlist_edit() {
            return assessmentlist_edit;
        }

        public void setAssessmentlist_edit(String assessmentlist_edit) {
            this.assessmentlist_edit = assessmentlist_edit;
        }

        public String getFood_edit() {
            return food_edit;
        }

        public void setFood_edit(String food_edit) {
            this.food_edit = food_edit;
        }

        public String getExercise_edit() {
            return exercise_edit;
        }

        public void setExercise_edit(String exercise_edit) {
            this.exercise_edit = exercise_edit;
        }

        /**
         * Zero because neither class holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the fields in declaration order, which the Parcel constructor mirrors; a new
         * field must go at the same position in both, relative to the other 21.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(email);
            dest.writeString(password);
            dest.writeString(accessToken);
            dest.writeString(refreshToken);
            dest.writeString(trainer);
            dest.writeString(gym);
            dest.writeString(userIdNumber);
            dest.writeString(user_name);
            dest.writeString(profilePic);
            dest.writeString(trainerProfilePic);
            dest.writeString(newMessageFlag);
            dest.writeString(notificationEmail);
            dest.writeString(contact_email);
            dest.writeString(phone);
            dest.writeString(workout_edit);
            dest.writeString(diet_edit);
            dest.writeString(task_edit);
            dest.writeString(assessment_edit);
            dest.writeString(assessmentlist_edit);
            dest.writeString(food_edit);
            dest.writeString(exercise_edit);
        }
    }
}
