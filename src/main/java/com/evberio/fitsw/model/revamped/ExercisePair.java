/*
 * Parcelable pair of an exercise id and its type string, parcelled as two strings in the same
 * order both ways. getTypeEnum turns the string into an enum.
 */
package com.evberio.fitsw.model.revamped;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One exercise of a routine group: its id in the workout and the map it is in ("exercise" or
 * "cardio").
 */
public class ExercisePair implements Parcelable {

    private String id;
    /**
     * Raw type text; getTypeEnum reads it.
     */
    private String type;
    public final static Parcelable.Creator<ExercisePair> CREATOR = new Creator<ExercisePair>() {

        @Override
        public ExercisePair createFromParcel(Parcel in) {
            return new ExercisePair(in);
        }

        @Override
        public ExercisePair[] newArray(int size) {
            return (new ExercisePair[size]);
        }

    };

    public ExercisePair() {
    }

    protected ExercisePair(Parcel in) {
        this.id = in.readString();
        this.type = in.readString();
    }

    /**
     * Exact, case-sensitive match: "exercise" gives EXERCISE and "cardio" gives CARDIO. Anything
     * else, such as "Cardio" or a null type, gives null, so callers must handle null.
     */
    public TypeEnum getTypeEnum() {
        if ("exercise".equals(type)) return TypeEnum.EXERCISE;
        if ("cardio".equals(type)) return TypeEnum.CARDIO;
        return null;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id first, then type, to match the Parcel constructor.
        dest.writeString(id);
        dest.writeString(type);
    }

    public enum TypeEnum {
        EXERCISE, CARDIO
    }
}
