/*
 * Parcelable with no state: writeToParcel writes nothing and the parcel constructor reads nothing,
 * so the two stay in step. Any field added later must be written and read in the same order in
 * both.
 */
package com.evberio.fitsw.model.exercise;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One set of an exercise result (ExerciseData.setArray); the app reads none of its values.
 */
public class ExerciseSetArray implements Parcelable {

    /**
     * Android needs this to rebuild the class from a parcel.
     */
    public final static Parcelable.Creator<ExerciseSetArray> CREATOR = new Creator<ExerciseSetArray>() {

        @Override
        public ExerciseSetArray createFromParcel(Parcel in) {
            return new ExerciseSetArray(in);
        }

        @Override
        public ExerciseSetArray[] newArray(int size) {
            return (new ExerciseSetArray[size]);
        }

    };

    public ExerciseSetArray() {
    }

    protected ExerciseSetArray(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
