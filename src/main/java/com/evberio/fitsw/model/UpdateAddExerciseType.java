/*
 * Holds the reply of saving an exercise and lets it travel between Android components as a
 * Parcelable. Gson fills it from JSON by key, while writeToParcel and the Parcel constructors turn
 * it into a flat sequence and back; the outer object writes success, then message, then the nested
 * detail. The read order in each Parcel constructor must match its writeToParcel exactly, field
 * for field, because Parcel values carry no names, so a new field is added at the same place in
 * both.
 */
package com.evberio.fitsw.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of adding or changing an exercise of the library: the exercise as saved.
 */
public class UpdateAddExerciseType implements Parcelable {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private UpdateAddExerciseDetail data;
    /**
     * Android finds this public static CREATOR by name to rebuild an object from a parcel;
     * newArray only makes an empty array of the given size.
     */
    public final static Parcelable.Creator<UpdateAddExerciseType> CREATOR = new Creator<UpdateAddExerciseType>() {

        @Override
        public UpdateAddExerciseType createFromParcel(Parcel in) {
            return new UpdateAddExerciseType(in);
        }

        @Override
        public UpdateAddExerciseType[] newArray(int size) {
            return (new UpdateAddExerciseType[size]);
        }

    };

    public UpdateAddExerciseType() {
    }

    /**
     * Reads in write order; readString gives back null for a string written as null, so absent
     * reply fields survive the trip.
     */
    protected UpdateAddExerciseType(Parcel in) {
        this.success = in.readString();
        this.message = in.readString();
        // Needs the detail class's loader to resolve the class name that writeParcelable stored; a
        // null detail written there reads back as null.
        this.data = in.readParcelable(UpdateAddExerciseDetail.class.getClassLoader());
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

    public UpdateAddExerciseDetail getData() {
        return data;
    }

    public void setData(UpdateAddExerciseDetail data) {
        this.data = data;
    }

    /**
     * Zero because nothing here holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(success);
        dest.writeString(message);
        // writeParcelable first writes the detail's class name and then its fields, which is why
        // the read side uses readParcelable and not the detail's CREATOR directly.
        dest.writeParcelable(data, flags);
    }

    /**
     * The exercise as saved: its database id under "item_db_id" and its descriptive fields, all as
     * text; exerciseLevel and exerciseLevelID are separate values, and both travel in the parcel.
     */
    public static class UpdateAddExerciseDetail implements Parcelable {

        @SerializedName("item_db_id")
        @Expose
        private String item_db_id;
        @SerializedName("muscleGroup")
        @Expose
        private String muscleGroup;
        @SerializedName("exerciseLevel")
        @Expose
        private String exerciseLevel;
        @SerializedName("exerciseLevelID")
        @Expose
        private String exerciseLevelID;
        @SerializedName("equipment")
        @Expose
        private String equipment;
        @SerializedName("exerciseNotes")
        @Expose
        private String exerciseNotes;
        public final static Parcelable.Creator<UpdateAddExerciseDetail> CREATOR = new Creator<UpdateAddExerciseDetail>() {

            @Override
            public UpdateAddExerciseDetail createFromParcel(Parcel in) {
                return new UpdateAddExerciseDetail(in);
            }

            @Override
            public UpdateAddExerciseDetail[] newArray(int size) {
                return (new UpdateAddExerciseDetail[size]);
            }

        };

        public UpdateAddExerciseDetail() {
        }

        /**
         * Reads the six strings in the order writeToParcel writes them: item_db_id, muscleGroup,
         * exerciseLevel, exerciseLevelID, equipment, exerciseNotes.
         */
        protected UpdateAddExerciseDetail(Parcel in) {
            this.item_db_id = in.readString();
            this.muscleGroup = in.readString();
            this.exerciseLevel = in.readString();
            this.exerciseLevelID = in.readString();
            this.equipment = in.readString();
            this.exerciseNotes = in.readString();
        }

        public String getItem_db_id() {
            return item_db_id;
        }

        public void setItem_db_id(String item_db_id) {
            this.item_db_id = item_db_id;
        }

        public String getMuscleGroup() {
            return muscleGroup;
        }

        public void setMuscleGroup(String muscleGroup) {
            this.muscleGroup = muscleGroup;
        }

        public String getExerciseLevel() {
            return exerciseLevel;
        }

        public void setExerciseLevel(String exerciseLevel) {
            this.exerciseLevel = exerciseLevel;
        }

        public String getExerciseLevelID() {
            return exerciseLevelID;
        }

        public void setExerciseLevelID(String exerciseLevelID) {
            this.exerciseLevelID = exerciseLevelID;
        }

        public String getEquipment() {
            return equipment;
        }

        public void setEquipment(String equipment) {
            this.equipment = equipment;
        }

        public String getExerciseNotes() {
            return exerciseNotes;
        }

        public void setExerciseNotes(String exerciseNotes) {
            this.exerciseNotes = exerciseNotes;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(item_db_id);
            dest.writeString(muscleGroup);
            dest.writeString(exerciseLevel);
            dest.writeString(exerciseLevelID);
            dest.writeString(equipment);
            dest.writeString(exerciseNotes);
        }
    }
}
