/*
 * Stateless Parcelable: writeToParcel writes nothing and the Parcel constructor reads nothing. It
 * can be passed through a Bundle and comes back as a fresh, empty instance.
 */
package com.evberio.fitsw.model.exercise;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user part of an exercise progress reply (ExerciseProgressGraphAssessment.userData); the app
 * reads none of its values.
 */
public class ExerciseUserData implements Parcelable {

    public final static Parcelable.Creator<ExerciseUserData> CREATOR = new Creator<ExerciseUserData>() {

        @Override
        public ExerciseUserData createFromParcel(Parcel in) {
            return new ExerciseUserData(in);
        }

        @Override
        public ExerciseUserData[] newArray(int size) {
            return (new ExerciseUserData[size]);
        }

    };

    public ExerciseUserData() {
    }

    /**
     * Reads nothing; it must mirror writeToParcel if fields are ever added.
     */
    protected ExerciseUserData(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
