/*
 * Bundles a list of ExercisePair entries with a type string, planned and result set counts and a
 * color, and makes the bundle Parcelable. The pairs are parcelled with ExercisePair's own
 * writeToParcel and rebuilt through ExercisePair.CREATOR. getTypeEnum turns the stored type string
 * into a TypeEnum for callers that branch on kind.
 */
package com.evberio.fitsw.model.revamped;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.evberio.fitsw.utils.Utils;

import java.util.List;

public class ExerciseGroup implements Parcelable {
    private String type;
    private Integer sets;
    private Integer setsResult;
    private Integer color;
    private List<ExercisePair> exercise_ids;

    public ExerciseGroup(String type, Integer sets, Integer setsResult, Integer color, List<ExercisePair> exercise_ids) {
        this.type = type;
        this.sets = sets;
        this.setsResult = setsResult;
        this.color = color;
        this.exercise_ids = exercise_ids;
    }

    public String getType() {
        return type;
    }

    /**
     * Matches the type string exactly and case-sensitively: "superset" gives SUPERSET, while
     * "Superset" or any other text logs an error and gives OTHER. A null type throws
     * NullPointerException, because a switch on a String dereferences it.
     */
    public TypeEnum getTypeEnum() {
        switch (type) {
            case "cardioSingleton": return TypeEnum.CARDIO_SINGLE;
            case "exerciseSingleton": return TypeEnum.EXERCISE_SINGLE;
            case "superset": return TypeEnum.SUPERSET;
            default:
                Log.e(Utils.TAG, "getTypeEnum: failed to match type");
                return TypeEnum.OTHER;
        }
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getSets() {
        return sets;
    }

    public void setSets(Integer sets) {
        this.sets = sets;
    }

    public Integer getSetsResult() {
        return setsResult;
    }

    public void setSetsResult(Integer setsResult) {
        this.setsResult = setsResult;
    }

    public Integer getColor() {
        return color;
    }

    public void setColor(Integer color) {
        this.color = color;
    }

    public List<ExercisePair> getExercise_ids() {
        return exercise_ids;
    }

    public void setExercise_ids(List<ExercisePair> exercise_ids) {
        this.exercise_ids = exercise_ids;
    }

    @Override
    public String toString() {
        return "ExerciseGroup{" +
                "type='" + type + '\'' +
                ", sets=" + sets +
                ", setsResult=" + setsResult +
                ", color='" + color + '\'' +
                ", exercise_ids=" + exercise_ids +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor below; changing one without the other
     * misreads every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeValue(this.sets);
        dest.writeValue(this.setsResult);
        dest.writeValue(this.color);
        // writeTypedList writes a null list as a marker that createTypedArrayList reads back as
        // null, and a non-null list element by element through each pair's writeToParcel.
        dest.writeTypedList(this.exercise_ids);
    }

    protected ExerciseGroup(Parcel in) {
        this.type = in.readString();
        this.sets = (Integer) in.readValue(Integer.class.getClassLoader());
        this.setsResult = (Integer) in.readValue(Integer.class.getClassLoader());
        this.color = (Integer) in.readValue(Integer.class.getClassLoader());
        // createTypedArrayList builds a new ArrayList using ExercisePair.CREATOR, so ExercisePair
        // must read back exactly what its writeToParcel wrote.
        this.exercise_ids = in.createTypedArrayList(ExercisePair.CREATOR);
    }

    public static final Parcelable.Creator<ExerciseGroup> CREATOR = new Parcelable.Creator<ExerciseGroup>() {
        @Override
        public ExerciseGroup createFromParcel(Parcel source) {
            return new ExerciseGroup(source);
        }

        @Override
        public ExerciseGroup[] newArray(int size) {
            return new ExerciseGroup[size];
        }
    };

    /**
     * OTHER is the fallback getTypeEnum returns for any unrecognized type string.
     */
    public enum TypeEnum {
        EXERCISE_SINGLE,
        CARDIO_SINGLE,
        SUPERSET,
        OTHER
    }
}
