/*
 * Holds an exercise list reply: a success flag string and a list of exercise records, each mapped
 * from JSON by Gson through its @SerializedName keys and able to pass between Android components
 * as a Parcel. The outer list and the nested record both write their fields into a Parcel in a
 * fixed order and read them back in that same order in their Parcel constructors. Android rebuilds
 * either type through its CREATOR. The record also carries a group colour string that has no JSON
 * annotation and is not parcelled.
 */
package com.evberio.fitsw.model.exercise;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ExercisesList implements Parcelable {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("data")
    @Expose
    private List<ExerciseDetail> data = null;

    /**
     * No-argument constructor, which Gson can use to create the object before setting its fields
     * by reflection.
     */
    public ExercisesList() {}

    /**
     * Reads success and then data in exactly the order writeToParcel writes them; reordering
     * either side misreads the stream. readList fills the fresh list in place, using the record's
     * class loader so each ExerciseDetail is rebuilt through its CREATOR.
     */
    protected ExercisesList(Parcel in) {
        success = in.readString();
        data = new ArrayList<ExerciseDetail>();
        in.readList(data, ExerciseDetail.class.getClassLoader());
    }

    /**
     * Entry point Android calls to rebuild an ExercisesList from a Parcel; newArray only allocates
     * an empty array of the requested size.
     */
    public static final Creator<ExercisesList> CREATOR = new Creator<ExercisesList>() {
        @Override
        public ExercisesList createFromParcel(Parcel in) {
            return new ExercisesList(in);
        }

        @Override
        public ExercisesList[] newArray(int size) {
            return new ExercisesList[size];
        }
    };

    /**
     * Stores the caller's list object itself, so later changes the caller makes to that list show
     * through getData.
     */
    public ExercisesList(String success, List<ExerciseDetail> data, String msg) {
        super();
        this.success = success;
        this.data = data;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public List<ExerciseDetail> getData() {
        return data;
    }

    public void setData(List<ExerciseDetail> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(success);
        parcel.writeList(data);
    }

    /**
     * One exercise record; every JSON field is kept as a string except equipmentIDs, which is a
     * list of strings.
     */
    public static class ExerciseDetail implements Parcelable {

        @SerializedName("exerciseID")
        @Expose
        private String exerciseID;
        @SerializedName("exerciseName")
        @Expose
        private String exerciseName;
        @SerializedName("routineType")
        @Expose
        private String routineType;
        @SerializedName("link")
        @Expose
        private String link;
        @SerializedName("imageLink")
        @Expose
        private String imageLink;
        @SerializedName("muscleGroup")
        @Expose
        private String muscleGroup;
        @SerializedName("muscleID")
        @Expose
        private String muscleID;
        @SerializedName("defaultItem")
        @Expose
        private String defaultItem;
        @SerializedName("exerciseLevel")
        @Expose
        private String exerciseLevel;
        @SerializedName("exerciseLevelID")
        @Expose
        private String exerciseLevelID;
        @SerializedName("equipment")
        @Expose
        private String equipment;
        @SerializedName("equipmentIDs")
        @Expose
        private List<String> equipmentIDs = null;

        @SerializedName("exerciseNotes")
        @Expose
        private String exerciseNotes = "";

        private String group_color = "";

        public ExerciseDetail() {

        }

        /**
         * Reads the eleven strings, then the equipment id list into a new list, then the notes, in
         * the same order writeToParcel writes them; any change to one side must be mirrored on the
         * other.
         */
        protected ExerciseDetail(Parcel in) {
            exerciseID = in.readString();
            exerciseName = in.readString();
            routineType = in.readString();
            link = in.readString();
            imageLink = in.readString();
            muscleGroup = in.readString();
            muscleID = in.readString();
            defaultItem = in.readString();
            exerciseLevel = in.readString();
            exerciseLevelID = in.readString();
            equipment = in.readString();
            equipmentIDs = new ArrayList<String>();
            in.readList(equipmentIDs, ExercisesList.class.getClassLoader());
            exerciseNotes = in.readString();
        }

        public static final Creator<ExerciseDetail> CREATOR = new Creator<ExerciseDetail>() {
            @Override
            public ExerciseDetail createFromParcel(Parcel in) {
                return new ExerciseDetail(in);
            }

            @Override
            public ExerciseDetail[] newArray(int size) {
                return new ExerciseDetail[size];
            }
        };

        /**
         * Stores each argument as given, including nulls and the caller's list object; group_color
         * keeps its empty default.
         */
        public ExerciseDetail(String exerciseID, String exerciseName, String routineType, String link, String imageLink, String muscleGroup, String muscleID, String defaultItem, String exerciseLevel, String exerciseLevelID, String equipment, List<String> equipmentIDs, String exerciseNotes) {
            super();
            this.exerciseID = exerciseID;
            this.exerciseName = exerciseName;
            this.routineType = routineType;
            this.link = link;
            this.imageLink = imageLink;
            this.muscleGroup = muscleGroup;
            this.muscleID = muscleID;
            this.defaultItem = defaultItem;
            this.exerciseLevel = exerciseLevel;
            this.exerciseLevelID = exerciseLevelID;
            this.equipment = equipment;
            this.equipmentIDs = equipmentIDs;
            this.exerciseNotes = exerciseNotes;
        }


        public String getGroup_color() {
            return group_color;
        }

        public void setGroup_color(String group_color) {
            this.group_color = group_color;
        }

        /**
         * Returns the stored value as is, which may be null; getExercisesNotes below is the
         * variant that never returns null.
         */
        public String getExerciseNotes() {
            return exerciseNotes;
        }

        public void setExerciseNotes(String exerciseNotes) {
            this.exerciseNotes = exerciseNotes;
        }

        public String getExerciseID() {
            return exerciseID;
        }

        public void setExerciseID(String exerciseID) {
            this.exerciseID = exerciseID;
        }

        public String getExerciseName() {
            return exerciseName;
        }

        public void setExerciseName(String exerciseName) {
            this.exerciseName = exerciseName;
        }

        public String getRoutineType() {
            return routineType;
        }

        public void setRoutineType(String routineType) {
            this.routineType = routineType;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getImageLink() {
            return imageLink;
        }

        public void setImageLink(String imageLink) {
            this.imageLink = imageLink;
        }

        public String getMuscleGroup() {
            return muscleGroup;
        }

        public void setMuscleGroup(String muscleGroup) {
            this.muscleGroup = muscleGroup;
        }

        public String getMuscleID() {
            return muscleID;
        }

        public void setMuscleID(String muscleID) {
            this.muscleID = muscleID;
        }

        public String getDefaultItem() {
            return defaultItem;
        }

        public void setDefaultItem(String defaultItem) {
            this.defaultItem = defaultItem;
        }

        public List<String> getEquipmentIDs() {
            return equipmentIDs;
        }

        public void setEquipmentIDs(List<String> equipmentIDs) {
            this.equipmentIDs = equipmentIDs;
        }

        public String getEquipment() {
            return equipment;
        }

        public void setEquipment(String equipment) {
            this.equipment = equipment;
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

        /**
         * Replaces a null value with an empty string and stores it, so after this call
         * getExerciseNotes also returns empty rather than null.
         */
        public String getExercisesNotes() {
            if (exerciseNotes == null) {
                exerciseNotes = "";
            }
            return this.exerciseNotes;
        }

        /**
         * Maps null to an empty string before storing, unlike setExerciseNotes, which stores null
         * as given.
         */
        public void setExercisesNotes(String exerciseNotes) {
            if (exerciseNotes == null) {
                exerciseNotes = "";
            }
            this.exerciseNotes = exerciseNotes;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(exerciseID);
            parcel.writeString(exerciseName);
            parcel.writeString(routineType);
            parcel.writeString(link);
            parcel.writeString(imageLink);
            parcel.writeString(muscleGroup);
            parcel.writeString(muscleID);
            parcel.writeString(defaultItem);
            parcel.writeString(exerciseLevel);
            parcel.writeString(exerciseLevelID);
            parcel.writeString(equipment);
            parcel.writeList(equipmentIDs);
            parcel.writeString(exerciseNotes);
        }
    }

}
