/*
 * Top-level response wrapper holding a success string, a list of ExerciseProgressData and an
 * ExerciseUserData. Gson fills it from JSON and Android passes it as a Parcelable. Its parcel
 * format is positional: success, then the data list, then the user data, and the protected
 * constructor reads them back in that order. The data list goes through Parcel's generic list
 * encoding, unlike ExerciseProgressData, which writes its own lists as typed lists.
 */
package com.evberio.fitsw.model.exercise;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExerciseProgressGraphAssessment implements Parcelable
{

    /**
     * success is a String, not a boolean, so callers compare its text rather than testing it
     * directly.
     */
    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("data")
    @Expose
    private List<ExerciseProgressData> data = null;
    @SerializedName("userData")
    @Expose
    private ExerciseUserData userData;
    public final static Parcelable.Creator<ExerciseProgressGraphAssessment> CREATOR = new Creator<ExerciseProgressGraphAssessment>() {


        @Override
        public ExerciseProgressGraphAssessment createFromParcel(Parcel in) {
            return new ExerciseProgressGraphAssessment(in);
        }

        @Override
        public ExerciseProgressGraphAssessment[] newArray(int size) {
            return (new ExerciseProgressGraphAssessment[size]);
        }

    };

    /**
     * No args constructor for use in serialization
     *
     */
    public ExerciseProgressGraphAssessment() {
    }

    /**
     * Stores the given list and user data by reference, so later changes through the caller's
     * references show up here.
     */
    public ExerciseProgressGraphAssessment(String success, List<ExerciseProgressData> data, ExerciseUserData userData) {
        super();
        this.success = success;
        this.data = data;
        this.userData = userData;
    }

    /**
     *
     * @return
     * The success
     */
    public String getSuccess() {
        return success;
    }

    /**
     *
     * @param success
     * The success
     */
    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     *
     * @return
     * The data
     */
    public List<ExerciseProgressData> getData() {
        return data;
    }

    /**
     *
     * @param data
     * The data
     */
    public void setData(List<ExerciseProgressData> data) {
        this.data = data;
    }

    /**
     *
     * @return
     * The userData
     */
    public ExerciseUserData getUserData() {
        return userData;
    }

    /**
     *
     * @param userData
     * The userData
     */
    public void setUserData(ExerciseUserData userData) {
        this.userData = userData;
    }

    /**
     * Reads success, the data list and the user data in the order writeToParcel writes them. The
     * class loader passed to each read is used to resolve element classes. Unchecked is suppressed
     * because readArrayList returns a raw list assigned to a typed field.
     */
    @SuppressWarnings("unchecked")
    protected ExerciseProgressGraphAssessment(Parcel in) {
        this.success = ((String) in.readValue((String.class.getClassLoader())));
        this.data = in.readArrayList((com.evberio.fitsw.model.exercise.ExerciseData.class.getClassLoader()));
        // readValue returns whatever object the parcel holds and the cast enforces the type; a
        // null written at the matching writeValue reads back as null.
        this.userData = ((ExerciseUserData) in.readValue((com.evberio.fitsw.model.exercise.ExerciseUserData.class.getClassLoader())));
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(success);
        // Written with writeList, so each ExerciseProgressData element is stored with its type tag
        // through Parcel's generic value path.
        dest.writeList(data);
        dest.writeValue(userData);
    }

}
