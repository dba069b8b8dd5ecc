package com.evberio.fitsw.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the exercise form's choices: the muscle groups (data) and the levels (dataLevel).
 */
public class GetExerciseType {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<Details_Exercise> data;
    @SerializedName("dataLevel")
    @Expose
    private List<Details_Exercise> dataLevel;

    public GetExerciseType() {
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
     * A muscle group, a level or a piece of equipment, after the list it is in.
     */
    public static class Details_Exercise {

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

        public Details_Exercise() {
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
    }
}
