package com.evberio.fitsw.model.revamped;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Map;

/**
 * A workout event. Its routine lists groups of exercise ids; each id is looked up in exerciseMap
 * or cardioMap by the type of its ExercisePair.
 */
public class Workout extends UserEvent {

    private String workout_id;
    private List<ExerciseGroup> routine;
    private Map<String, Exercise> exerciseMap;
    private Map<String, Exercise> cardioMap;
    public final static Parcelable.Creator<Workout> CREATOR = new Creator<Workout>() {

        @Override
        public Workout createFromParcel(Parcel in) {
            return new Workout(in);
        }

        @Override
        public Workout[] newArray(int size) {
            return (new Workout[size]);
        }

    };

    public Workout() {
    }

    protected Workout(Parcel in) {
        super(in);
        this.workout_id = in.readString();
        this.routine = in.createTypedArrayList(ExerciseGroup.CREATOR);
        this.exerciseMap = (Map<String, Exercise>) in.readValue(Workout.class.getClassLoader());
        this.cardioMap = (Map<String, Exercise>) in.readValue(Workout.class.getClassLoader());
    }

    /**
     * @param type "exercise" or "cardio", as in ExercisePair.getType()
     * @return the map that holds exercises of that type, null for any other type
     */
    public Map<String, Exercise> getMap(String type) {
        if ("exercise".equals(type)) return exerciseMap;
        if ("cardio".equals(type)) return cardioMap;
        return null;
    }

    public String getWorkout_id() {
        return workout_id;
    }

    public void setWorkout_id(String workout_id) {
        this.workout_id = workout_id;
    }

    public List<ExerciseGroup> getRoutine() {
        return routine;
    }

    public void setRoutine(List<ExerciseGroup> routine) {
        this.routine = routine;
    }

    public Map<String, Exercise> getExerciseMap() {
        return exerciseMap;
    }

    public void setExerciseMap(Map<String, Exercise> exerciseMap) {
        this.exerciseMap = exerciseMap;
    }

    public Map<String, Exercise> getCardioMap() {
        return cardioMap;
    }

    public void setCardioMap(Map<String, Exercise> cardioMap) {
        this.cardioMap = cardioMap;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(workout_id);
        dest.writeTypedList(routine);
        dest.writeValue(exerciseMap);
        dest.writeValue(cardioMap);
    }
}
