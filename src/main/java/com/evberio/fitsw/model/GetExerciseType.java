/*
 * Carries the exercise form's choice lists as Gson decodes them and moves them between Android
 * components through a Parcel. The outer object writes its two strings and then its two lists, and
 * each list element is written by Details_Exercise itself; the Parcel constructors read everything
 * back in that same order. Every entry carries all six ID and name fields, and those the reply
 * leaves out stay null and travel through the Parcel as null.
 */
package com.evberio.fitsw.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the exercise form's choices: the muscle groups (data) and the levels (dataLevel). The form
 * hands it to the equipment picker, so it is Parcelable.
 */
public class GetExerciseType implements Parcelable {

    /**
     * Status kept as the server's text; null when the key is missing.
     */
    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<Details_Exercise> data;
    /**
     * Uses the same element type as data, so an entry's own fields are all that set a level apart
     * from a muscle group.
     */
    @SerializedName("dataLevel")
    @Expose
    private List<Details_Exercise> dataLevel;
    /**
     * Android finds this public static field by the name CREATOR to rebuild the object from an
     * Intent extra or a Bundle.
     */
    public final static Parcelable.Creator<GetExerciseType> CREATOR = new Creator<GetExerciseType>() {

        @Override
        public GetExerciseType createFromParcel(Parcel in) {
            return new GetExerciseType(in);
        }

        @Override
        public GetExerciseType[] newArray(int size) {
            return (new GetExerciseType[size]);
        }

    };

    public GetExerciseType() {
    }

    /**
     * Reads the status and the message, then rebuilds each list with Details_Exercise.CREATOR. The
     * order must match writeToParcel, and a list that was written as null comes back as null
     * rather than as an empty list.
     */
    protected GetExerciseType(Parcel in) {
        this.success = in.readString();
        this.message = in.readString();
        this.data = in.createTypedArrayList(Details_Exercise.CREATOR);
        this.dataLevel = in.createTypedArrayList(Details_Exercise.CREATOR);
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

    /**
     * Returns the list itself, not a copy, so a caller's changes show in this object.
     */
    public List<Details_Exercise> getData() {
        return data;
    }

    public void setData(List<Details_Exercise> data) {
        this.data = data;
    }

    public List<Details_Exercise> getDataLevel() {
        return dataLevel;
    }

    public void setDataLevel(List<Details_Exercise> dataLevel) {
        this.dataLevel = dataLevel;
    }

    /**
     * 0 tells Android the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(success);
        dest.writeString(message);
        // writeTypedList writes the size and then each element through that element's own
        // writeToParcel, so Details_Exercise has to stay Parcelable for this to work.
        dest.writeTypedList(data);
        dest.writeTypedList(dataLevel);
    }

    /**
     * A muscle group, a level or a piece of equipment, after the list it is in.
     */
    public static class Details_Exercise implements Parcelable {

        @SerializedName("muscleID")
        @Expose
        private String muscleID;
        @SerializedName("muscleGroup")
        @Expose
        private String muscleGroup;
        @SerializedName("exerciseLevelID")
        @Expose
        private String exerciseLevelID;
        @SerializedName("exerciseLevel")
        @Expose
        private String exerciseLevel;
        @SerializedName("equipmentID")
        @Expose
        private String equipmentID;
        @SerializedName("equipmentItem")
        @Expose
        private String equipmentItem;
        /**
         * CREATOR that the outer Parcel constructor passes to createTypedArrayList to rebuild each
         * entry.
         */
        public final static Parcelable.Creator<Details_Exercise> CREATOR = new Creator<Details_Exercise>() {

            @Override
            public Details_Exercise createFromParcel(Parcel in) {
                return new Details_Exercise(in);
            }

            @Override
            public Details_Exercise[] newArray(int size) {
                return (new Details_Exercise[size]);
            }

        };

        public Details_Exercise() {
        }

        /**
         * Reads six strings in the order writeToParcel writes them. For example, a level entry
         * written with only exerciseLevelID and exerciseLevel set reads back with its muscle and
         * equipment fields null.
         */
        protected Details_Exercise(Parcel in) {
            this.muscleID = in.readString();
            this.muscleGroup = in.readString();
            this.exerciseLevelID = in.readString();
            this.exerciseLevel = in.readString();
            this.equipmentID = in.readString();
            this.equipmentItem = in.readString();
        }

        public String getMuscleID() {
            return muscleID;
        }

        public void setMuscleID(String muscleID) {
            this.muscleID = muscleID;
        }

        public String getMuscleGroup() {
            return muscleGroup;
        }

        public void setMuscleGroup(String muscleGroup) {
            this.muscleGroup = muscleGroup;
        }

        public String getExerciseLevelID() {
            return exerciseLevelID;
        }

        public void setExerciseLevelID(String exerciseLevelID) {
            this.exerciseLevelID = exerciseLevelID;
        }

        public String getExerciseLevel() {
            return exerciseLevel;
        }

        public void setExerciseLevel(String exerciseLevel) {
            this.exerciseLevel = exerciseLevel;
        }

        public String getEquipmentID() {
            return equipmentID;
        }

        public void setEquipmentID(String equipmentID) {
            this.equipmentID = equipmentID;
        }

        public String getEquipmentItem() {
            return equipmentItem;
        }

        public void setEquipmentItem(String equipmentItem) {
            this.equipmentItem = equipmentItem;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Keeps the same field order as the Parcel constructor, so a field added here has to be
         * read there at the same position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(muscleID);
            dest.writeString(muscleGroup);
            dest.writeString(exerciseLevelID);
            dest.writeString(exerciseLevel);
            dest.writeString(equipmentID);
            dest.writeString(equipmentItem);
        }
    }
}
