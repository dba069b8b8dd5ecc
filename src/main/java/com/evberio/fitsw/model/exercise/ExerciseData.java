/*
 * Holds one dated record of an exercise's planned and performed weights, reps and sets. Gson fills
 * it from the JSON keys named in the @SerializedName annotations, and Android components pass it
 * between each other as a Parcelable. Each weight and reps measure is kept twice, as a list of
 * strings and as a single string field. Nothing in the class derives one form from the other, so
 * whoever fills it must keep them consistent. writeToParcel and the Parcel constructor must list
 * the fields in exactly the same order, because a parcel stores values by position with no names.
 */
package com.evberio.fitsw.model.exercise;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExerciseData implements Parcelable
{

    @SerializedName("shortDate")
    @Expose
    private String shortDate;
    @SerializedName("longDate")
    @Expose
    private String longDate;
    @SerializedName("googleChartsFormatDate")
    @Expose
    private String googleChartsFormatDate;
    /**
     * List fields start null, and a JSON response without the key leaves them null, so callers
     * must null-check before iterating.
     */
    @SerializedName("expectedWeight")
    @Expose
    private List<String> expectedWeight = null;
    @SerializedName("expectedReps")
    @Expose
    private List<String> expectedReps = null;
    @SerializedName("actualWeight")
    @Expose
    private List<String> actualWeight = null;
    @SerializedName("actualReps")
    @Expose
    private List<String> actualReps = null;
    @SerializedName("expectedWeightString")
    @Expose
    private String expectedWeightString;
    @SerializedName("expectedRepsString")
    @Expose
    private String expectedRepsString;
    @SerializedName("actualWeightString")
    @Expose
    private String actualWeightString;
    @SerializedName("actualRepsString")
    @Expose
    private String actualRepsString;
    /**
     * Set counts are kept as strings, so any arithmetic on them needs the caller to parse them
     * first.
     */
    @Expose
    @SerializedName("expectedSets")
    private String expectedSets;
    @Expose
    @SerializedName("actualSets")
    private String actualSets;
    /**
     * Written with writeList, so each ExerciseSetArray element goes through Parcel's generic value
     * encoding rather than a typed CREATOR.
     */
    @Expose
    @SerializedName("setArray")
    private List<ExerciseSetArray> setArray = null;


    /**
     * Android rebuilds instances by looking up this public static final field by name, so it must
     * keep that name and type.
     */
    public final static Parcelable.Creator<ExerciseData> CREATOR = new Creator<ExerciseData>() {


        @Override
        public ExerciseData createFromParcel(Parcel in) {
            return new ExerciseData(in);
        }

        @Override
        public ExerciseData[] newArray(int size) {
            // Returns an array whose slots are all null; Parcel uses it when reading arrays of
            // this type.
            return (new ExerciseData[size]);
        }

    };

    /**
     * No args constructor for use in serialization
     *
     */
    public ExerciseData() {
    }


    /**
     * Stores the given lists by reference without copying, so later changes to a caller's list
     * show up in this object.
     */
    public ExerciseData(String shortDate, String longDate, String googleChartsFormatDate, List<String> expectedWeight, List<String> expectedReps, List<String> actualWeight, List<String> actualReps, String expectedWeightString, String expectedRepsString, String actualWeightString, String actualRepsString, String expectedSets, String actualSets, List<ExerciseSetArray> setArray) {
        super();
        this.shortDate = shortDate;
        this.longDate = longDate;
        this.googleChartsFormatDate = googleChartsFormatDate;
        this.expectedWeight = expectedWeight;
        this.expectedReps = expectedReps;
        this.actualWeight = actualWeight;
        this.actualReps = actualReps;
        this.expectedWeightString = expectedWeightString;
        this.expectedRepsString = expectedRepsString;
        this.actualWeightString = actualWeightString;
        this.actualRepsString = actualRepsString;
        this.expectedSets = expectedSets;
        this.actualSets = actualSets;
        this.setArray = setArray;
    }



    /**
     *
     * @return
     * The shortDate
     */
    public String getShortDate() {
        return shortDate;
    }

    /**
     *
     * @param shortDate
     * The shortDate
     */
    public void setShortDate(String shortDate) {
        this.shortDate = shortDate;
    }

    /**
     *
     * @return
     * The longDate
     */
    public String getLongDate() {
        return longDate;
    }

    /**
     *
     * @param longDate
     * The longDate
     */
    public void setLongDate(String longDate) {
        this.longDate = longDate;
    }

    /**
     *
     * @return
     * The googleChartsFormatDate
     */
    public String getGoogleChartsFormatDate() {
        return googleChartsFormatDate;
    }

    /**
     *
     * @param googleChartsFormatDate
     * The googleChartsFormatDate
     */
    public void setGoogleChartsFormatDate(String googleChartsFormatDate) {
        this.googleChartsFormatDate = googleChartsFormatDate;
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
     * The expectedWeightString
     */
    public String getExpectedWeightString() {
        return expectedWeightString;
    }

    /**
     *
     * @param expectedWeightString
     * The expectedWeightString
     */
    public void setExpectedWeightString(String expectedWeightString) {
        this.expectedWeightString = expectedWeightString;
    }

    /**
     *
     * @return
     * The expectedRepsString
     */
    public String getExpectedRepsString() {
        return expectedRepsString;
    }

    /**
     *
     * @param expectedRepsString
     * The expectedRepsString
     */
    public void setExpectedRepsString(String expectedRepsString) {
        this.expectedRepsString = expectedRepsString;
    }

    /**
     *
     * @return
     * The actualWeightString
     */
    public String getActualWeightString() {
        return actualWeightString;
    }

    /**
     *
     * @param actualWeightString
     * The actualWeightString
     */
    public void setActualWeightString(String actualWeightString) {
        this.actualWeightString = actualWeightString;
    }

    /**
     *
     * @return
     * The actualRepsString
     */
    public String getActualRepsString() {
        return actualRepsString;
    }

    /**
     *
     * @param actualRepsString
     * The actualRepsString
     */
    public void setActualRepsString(String actualRepsString) {
        this.actualRepsString = actualRepsString;
    }

    public String getExpectedSets() {
        return expectedSets;
    }

    public void setExpectedSets(String expectedSets) {
        this.expectedSets = expectedSets;
    }

    public String getActualSets() {
        return actualSets;
    }

    public void setActualSets(String actualSets) {
        this.actualSets = actualSets;
    }

    /**
     * Reads in the same order writeToParcel writes: three date strings, four lists, four summary
     * strings, two set counts, then setArray. Adding, removing or reordering a field on only one
     * side shifts every later read, giving wrong values or a ClassCastException. The unchecked
     * warning is suppressed because readArrayList returns a raw ArrayList that is assigned to a
     * typed List without checking its elements.
     */
    @SuppressWarnings("unchecked")
    protected ExerciseData(Parcel in) {
        // readValue returns null when writeValue was given null, so missing strings survive the
        // round trip as null.
        this.shortDate = ((String) in.readValue((String.class.getClassLoader())));
        this.longDate = ((String) in.readValue((String.class.getClassLoader())));
        this.googleChartsFormatDate = ((String) in.readValue((String.class.getClassLoader())));
        // readArrayList returns null for a list written as null, so an absent list stays null
        // rather than becoming empty.
        this.expectedWeight = in.readArrayList((java.lang.String.class.getClassLoader()));
        this.expectedReps = in.readArrayList((java.lang.String.class.getClassLoader()));
        this.actualWeight = in.readArrayList((java.lang.String.class.getClassLoader()));
        this.actualReps = in.readArrayList((java.lang.String.class.getClassLoader()));
        this.expectedWeightString = ((String) in.readValue((String.class.getClassLoader())));
        this.expectedRepsString = ((String) in.readValue((String.class.getClassLoader())));
        this.actualWeightString = ((String) in.readValue((String.class.getClassLoader())));
        this.actualRepsString = ((String) in.readValue((String.class.getClassLoader())));
        this.expectedSets = ((String) in.readValue((String.class.getClassLoader())));
        this.actualSets = ((String) in.readValue((String.class.getClassLoader())));
        this.setArray = in.readArrayList((com.evberio.fitsw.model.exercise.ExerciseSetArray.class.getClassLoader()));
    }


    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type before the data, which is what lets null
        // strings be written here and read back by readValue.
        dest.writeValue(shortDate);
        dest.writeValue(longDate);
        dest.writeValue(googleChartsFormatDate);
        // writeList accepts a null list, and the matching readArrayList returns null for it.
        dest.writeList(expectedWeight);
        dest.writeList(expectedReps);
        dest.writeList(actualWeight);
        dest.writeList(actualReps);
        dest.writeValue(expectedWeightString);
        dest.writeValue(expectedRepsString);
        dest.writeValue(actualWeightString);
        dest.writeValue(actualRepsString);
        dest.writeValue(expectedSets);
        dest.writeValue(actualSets);
        // setArray goes last, matching the final read in the Parcel constructor.
        dest.writeList(setArray);
    }

}
