/*
 * Holds weight and reps series for an exercise as six string lists, two of which are date lists
 * next to the weight and reps values. Gson fills it from JSON and Android passes it as a
 * Parcelable. Nothing ties the list lengths together, so code that pairs values with dates by
 * index must compare sizes itself. The parcel format is positional: writeToParcel writes the six
 * lists in one fixed order and the Parcel constructor reads them back in that same order.
 */
package com.evberio.fitsw.model.exercise;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExerciseDataIOS implements Parcelable
{
    /**
     * Every list starts null and stays null when its JSON key is absent, so readers must
     * null-check each one separately.
     */
    @SerializedName("expectedWeight")
    @Expose
    private List<String> expectedWeight = null;
    @Expose
    @SerializedName("actualWeight")
    private List<String> actualWeight = null;
    @Expose
    @SerializedName("weightDates")
    private List<String> weightDates = null;
    @Expose
    @SerializedName("expectedReps")
    private List<String> expectedReps = null;
    @SerializedName("actualReps")
    @Expose
    private List<String> actualReps = null;
    @Expose
    @SerializedName("repsDates")
    private List<String> repsDates = null;

    /**
     * Android looks up this field by name to rebuild instances; createFromParcel defers to the
     * protected Parcel constructor.
     */
    public final static Parcelable.Creator<ExerciseDataIOS> CREATOR = new Creator<ExerciseDataIOS>() {


        @Override
        public ExerciseDataIOS createFromParcel(Parcel in) {
            return new ExerciseDataIOS(in);
        }

        @Override
        public ExerciseDataIOS[] newArray(int size) {
            return (new ExerciseDataIOS[size]);
        }

    };

    /**
     * No args constructor for use in serialization
     *
     */
    public ExerciseDataIOS() {
    }

    /**
     * Parameter order matches both the field order and the parcel order, so a wrong argument
     * position silently swaps series without a type error, since all six are List<String>.
     */
    public ExerciseDataIOS(List<String> expectedWeight, List<String> actualWeight, List<String> weightDates, List<String> expectedReps, List<String> actualReps, List<String> repsDates) {
        super();
        this.expectedWeight = expectedWeight;
        this.actualWeight = actualWeight;
        this.weightDates = weightDates;
        this.expectedReps = expectedReps;
        this.actualReps = actualReps;
        this.repsDates = repsDates;
    }

    /**
     *
     * @return
     * The expectedWeight
     */
    public List<String> getExpectedWeight() {
        return expectedWeight;
    }

    /**
     *
     * @param expectedWeight
     * The expectedWeight
     */
    public void setExpectedWeight(List<String> expectedWeight) {
        this.expectedWeight = expectedWeight;
    }

    /**
     *
     * @return
     * The actualWeight
     */
    public List<String> getActualWeight() {
        return actualWeight;
    }

    /**
     *
     * @param actualWeight
     * The actualWeight
     */
    public void setActualWeight(List<String> actualWeight) {
        this.actualWeight = actualWeight;
    }

    /**
     *
     * @return
     * The weightDates
     */
    public List<String> getWeightDates() {
        return weightDates;
    }

    /**
     *
     * @param weightDates
     * The weightDates
     */
    public void setWeightDates(List<String> weightDates) {
        this.weightDates = weightDates;
    }

    /**
     *
     * @return
     * The expectedReps
     */
    public List<String> getExpectedReps() {
        return expectedReps;
    }

    /**
     *
     * @param expectedReps
     * The expectedReps
     */
    public void setExpectedReps(List<String> expectedReps) {
        this.expectedReps = expectedReps;
    }

    /**
     *
     * @return
     * The actualReps
     */
    public List<String> getActualReps() {
        return actualReps;
    }

    /**
     *
     * @param actualReps
     * The actualReps
     */
    public void setActualReps(List<String> actualReps) {
        this.actualReps = actualReps;
    }

    /**
     *
     * @return
     * The repsDates
     */
    public List<String> getRepsDates() {
        return repsDates;
    }

    /**
     *
     * @param repsDates
     * The repsDates
     */
    public void setRepsDates(List<String> repsDates) {
        this.repsDates = repsDates;
    }

    /**
     * Reads the lists in the order writeToParcel writes them: expected weight, actual weight,
     * weight dates, expected reps, actual reps, reps dates. Any change on one side must be made on
     * the other. The unchecked warning is suppressed because the raw ArrayList results are
     * assigned to List<String> without checking their elements.
     */
    @SuppressWarnings("unchecked")
    protected ExerciseDataIOS(Parcel in) {
        this.expectedWeight = in.readArrayList((java.lang.String.class.getClassLoader()));
        this.actualWeight = in.readArrayList((java.lang.String.class.getClassLoader()));
        this.weightDates = in.readArrayList((java.lang.String.class.getClassLoader()));
        this.expectedReps = in.readArrayList((java.lang.String.class.getClassLoader()));
        this.actualReps = in.readArrayList((java.lang.String.class.getClassLoader()));
        this.repsDates = in.readArrayList((java.lang.String.class.getClassLoader()));
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as an empty marker and read back as null, so null and empty lists
        // stay distinct across a parcel.
        dest.writeList(expectedWeight);
        dest.writeList(actualWeight);
        dest.writeList(weightDates);
        dest.writeList(expectedReps);
        dest.writeList(actualReps);
        dest.writeList(repsDates);
    }

}
