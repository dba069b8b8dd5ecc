/*
 * Groups one exercise's identifier, name, largest set count and two lists of dated records,
 * ExerciseData and ExerciseDataIOS. It travels through Gson and Android parcels. Unlike the record
 * classes, it uses typed Parcel calls: plain strings, a presence byte before the nullable set
 * count, and typed lists that each element class's own CREATOR rebuilds. writeToParcel and the
 * Parcel constructor must keep the same field order, or every later read picks up the wrong bytes.
 */
package com.evberio.fitsw.model.exercise;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExerciseProgressData implements Parcelable
{

    @SerializedName("exerciseID")
    @Expose
    private String exerciseID;
    @SerializedName("exerciseName")
    @Expose
    private String exerciseName;
    /**
     * Boxed Integer so that a missing JSON value can stay null; the parcel code writes a presence
     * byte for exactly this case.
     */
    @SerializedName("maxNumberOfSets")
    @Expose
    private Integer maxNumberOfSets;
    @SerializedName("exerciseData")
    @Expose
    private List<ExerciseData> exerciseData = null;
    @SerializedName("exerciseDataIOS")
    @Expose
    private List<ExerciseDataIOS> exerciseDataIOS = null;
    public final static Parcelable.Creator<ExerciseProgressData> CREATOR = new Creator<ExerciseProgressData>() {


        @Override
        public ExerciseProgressData createFromParcel(Parcel in) {
            return new ExerciseProgressData(in);
        }

        @Override
        public ExerciseProgressData[] newArray(int size) {
            return (new ExerciseProgressData[size]);
        }

    };

    /**
     * There is no no-args constructor, so Gson creates instances without running any constructor.
     * Fields then hold only what the JSON supplies.
     */
    public ExerciseProgressData(String exerciseID, String exerciseName, Integer maxNumberOfSets, List<ExerciseData> exerciseData, List<ExerciseDataIOS> exerciseDataIOS) {
        super();
        this.exerciseID = exerciseID;
        this.exerciseName = exerciseName;
        this.maxNumberOfSets = maxNumberOfSets;
        this.exerciseData = exerciseData;
        this.exerciseDataIOS = exerciseDataIOS;
    }

    /**
     *
     * @return
     * The exerciseID
     */
    public String getExerciseID() {
        return exerciseID;
    }

    /**
     *
     * @param exerciseID
     * The exerciseID
     */
    public void setExerciseID(String exerciseID) {
        this.exerciseID = exerciseID;
    }

    /**
     *
     * @return
     * The exerciseName
     */
    public String getExerciseName() {
        return exerciseName;
    }

    /**
     *
     * @param exerciseName
     * The exerciseName
     */
    public void setExerciseName(String exerciseName) {
        this.exerciseName = exerciseName;
    }

    /**
     *
     * @return
     * The maxNumberOfSets
     */
    public Integer getMaxNumberOfSets() {
        return maxNumberOfSets;
    }

    /**
     *
     * @param maxNumberOfSets
     * The maxNumberOfSets
     */
    public void setMaxNumberOfSets(Integer maxNumberOfSets) {
        this.maxNumberOfSets = maxNumberOfSets;
    }

    /**
     *
     * @return
     * The exerciseData
     */
    public List<ExerciseData> getExerciseData() {
        return exerciseData;
    }

    /**
     *
     * @param exerciseData
     * The exerciseData
     */
    public void setExerciseData(List<ExerciseData> exerciseData) {
        this.exerciseData = exerciseData;
    }

    public List<ExerciseDataIOS> getExerciseDataIOS() {
        return exerciseDataIOS;
    }

    public void setExerciseDataIOS(List<ExerciseDataIOS> exerciseDataIOS) {
        this.exerciseDataIOS = exerciseDataIOS;
    }

    /**
     * Reads id, name, presence byte, optional set count, then the two typed lists, mirroring
     * writeToParcel exactly.
     */
    protected ExerciseProgressData(Parcel in) {
        this.exerciseID = in.readString();
        this.exerciseName = in.readString();
        // a leading 0 byte marks a missing set count
        if (in.readByte() == 0) {
            this.maxNumberOfSets = null;
        } else {
            // Reached only when the flag byte is nonzero. For a count of 5 the parcel holds byte 1
            // then int 5; for null it holds only byte 0 and no int.
            this.maxNumberOfSets = in.readInt();
        }
        // createTypedArrayList calls ExerciseData.CREATOR once per element, so each element is
        // read in ExerciseData's own field order. A list written as null comes back null.
        this.exerciseData = in.createTypedArrayList(ExerciseData.CREATOR);
        this.exerciseDataIOS = in.createTypedArrayList(ExerciseDataIOS.CREATOR);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(exerciseID);
        dest.writeString(exerciseName);
        // writeInt takes a primitive, so unboxing a null Integer would throw NullPointerException;
        // the flag byte avoids that and records which case the reader must expect.
        if (maxNumberOfSets == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(maxNumberOfSets);
        }
        // writeTypedList lets each element write its own fields; this pairs with
        // createTypedArrayList in the Parcel constructor.
        dest.writeTypedList(exerciseData);
        dest.writeTypedList(exerciseDataIOS);
    }

}
