/*
 * Holds one exercise entry: identifying fields, planned values such as sets, rest, time, weights,
 * reps, resistance, distance and incline, each paired with a matching Result field, plus demo,
 * preview and youtube_id strings. The full constructor fills every field but the thumbnail, and
 * getters and setters read and replace fields directly. The Parcelable methods let Android copy an
 * instance: writeToParcel lays the fields out in a fixed sequence and the protected Parcel
 * constructor, reached through CREATOR, reads them back in that same sequence. The thumbnail takes
 * part in neither the constructor, parcelling nor toString, so it is set only through
 * setThumbnail.
 */
package com.evberio.fitsw.model.revamped;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Exercise implements Parcelable {
    private String type;
    private String name;

    private String exercise_id;
    /**
     * Counts and orders are boxed Integers, so each may be null; unboxing a null one into an int
     * throws NullPointerException.
     */
    private Integer complete;
    private Integer sets;
    private Integer setsResult;

    private Integer routine_order;
    private Integer exercise_db_id;
    private Integer superset;
    private String demo_link;
    private String preview_src;
    private String notes;
    private String notesResult;
    private String rest;
    private String restResult;
    private String time;
    private String timeResult;
    /**
     * The four lists hold boxed Numbers, so one list can mix Integer and Double elements.
     */
    private List<Number> weights;
    private List<Number> weightsResult;
    private List<Number> reps;
    private List<Number> repsResult;
    private String resistance;
    private String resistanceResult;
    private String distance;
    private String distanceResult;
    private String incline;
    private String inclineResult;

    private String youtube_id;
    private String thumbnail;

    /**
     * Takes 28 values in the same order as the fields are declared, with thumbnail left out; it
     * stays null until setThumbnail is called. No argument is checked, so any may be null.
     */
    public Exercise(String type, String name, String exercise_id, Integer complete, Integer sets, Integer setsResult,
                    Integer routine_order, Integer exercise_db_id, Integer superset, String demo_link, String preview_src,
                    String notes, String notesResult, String rest, String restResult, String time, String timeResult,
                    List<Number> weights, List<Number> weightsResult, List<Number> reps, List<Number> repsResult,
                    String resistance, String resistanceResult, String distance, String distanceResult,
                    String incline, String inclineResult, String youtube_id) {
        this.type = type;
        this.name = name;
        this.exercise_id = exercise_id;
        this.complete = complete;
        this.sets = sets;
        this.setsResult = setsResult;
        this.routine_order = routine_order;
        this.exercise_db_id = exercise_db_id;
        this.superset = superset;
        this.demo_link = demo_link;
        this.preview_src = preview_src;
        this.notes = notes;
        this.notesResult = notesResult;
        this.rest = rest;
        this.restResult = restResult;
        this.time = time;
        this.timeResult = timeResult;
        // List arguments are stored by reference, so later changes the caller makes to these lists
        // show up in this exercise, and getWeights and the other list getters hand out that same
        // list.
        this.weights = weights;
        this.weightsResult = weightsResult;
        this.reps = reps;
        this.repsResult = repsResult;
        this.resistance = resistance;
        this.resistanceResult = resistanceResult;
        this.distance = distance;
        this.distanceResult = distanceResult;
        this.incline = incline;
        this.inclineResult = inclineResult;
        this.youtube_id = youtube_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getYoutube_id() {
        return youtube_id;
    }

    public void setYoutube_id(String youtube_id) {
        this.youtube_id = youtube_id;
    }

    public String getExercise_id() {
        return exercise_id;
    }

    public void setExercise_id(String exercise_id) {
        this.exercise_id = exercise_id;
    }

    public Integer getComplete() {
        return complete;
    }

    public void setComplete(Integer complete) {
        this.complete = complete;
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

    public Integer getRoutine_order() {
        return routine_order;
    }

    public void setRoutine_order(Integer routine_order) {
        this.routine_order = routine_order;
    }

    public Integer getExercise_db_id() {
        return exercise_db_id;
    }

    public void setExercise_db_id(Integer exercise_db_id) {
        this.exercise_db_id = exercise_db_id;
    }

    public Integer getSuperset() {
        return superset;
    }

    public void setSuperset(Integer superset) {
        this.superset = superset;
    }

    public String getDemo_link() {
        return demo_link;
    }

    public void setDemo_link(String demo_link) {
        this.demo_link = demo_link;
    }

    public String getPreview_src() {
        return preview_src;
    }

    public void setPreview_src(String preview_src) {
        this.preview_src = preview_src;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getNotesResult() {
        return notesResult;
    }

    public void setNotesResult(String notesResult) {
        this.notesResult = notesResult;
    }

    public String getRest() {
        return rest;
    }

    public void setRest(String rest) {
        this.rest = rest;
    }

    public String getRestResult() {
        return restResult;
    }

    public void setRestResult(String restResult) {
        this.restResult = restResult;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTimeResult() {
        return timeResult;
    }

    public void setTimeResult(String timeResult) {
        this.timeResult = timeResult;
    }

    public List<Number> getWeights() {
        return weights;
    }

    public void setWeights(List<Number> weights) {
        this.weights = weights;
    }

    public List<Number> getWeightsResult() {
        return weightsResult;
    }

    public void setWeightsResult(List<Number> weightsResult) {
        this.weightsResult = weightsResult;
    }

    public List<Number> getReps() {
        return reps;
    }

    public void setReps(List<Number> reps) {
        this.reps = reps;
    }

    public List<Number> getRepsResult() {
        return repsResult;
    }

    public void setRepsResult(List<Number> repsResult) {
        this.repsResult = repsResult;
    }

    public String getResistance() {
        return resistance;
    }

    public void setResistance(String resistance) {
        this.resistance = resistance;
    }

    public String getResistanceResult() {
        return resistanceResult;
    }

    public void setResistanceResult(String resistanceResult) {
        this.resistanceResult = resistanceResult;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDistanceResult() {
        return distanceResult;
    }

    public void setDistanceResult(String distanceResult) {
        this.distanceResult = distanceResult;
    }

    public String getIncline() {
        return incline;
    }

    public void setIncline(String incline) {
        this.incline = incline;
    }

    public String getInclineResult() {
        return inclineResult;
    }

    public void setInclineResult(String inclineResult) {
        this.inclineResult = inclineResult;
    }


    /**
     * Prints every field except youtube_id and thumbnail; lists print through their own toString,
     * such as [10, 12.5].
     */
    @Override
    public String toString() {
        return "Exercise{" +
                "type='" + type + '\'' +
                ", name='" + name + '\'' +
                ", exercise_id='" + exercise_id + '\'' +
                ", complete=" + complete +
                ", sets=" + sets +
                ", setsResult=" + setsResult +
                ", routine_order=" + routine_order +
                ", exercise_db_id=" + exercise_db_id +
                ", superset=" + superset +
                ", demo_link='" + demo_link + '\'' +
                ", preview_src='" + preview_src + '\'' +
                ", notes='" + notes + '\'' +
                ", notesResult='" + notesResult + '\'' +
                ", rest='" + rest + '\'' +
                ", restResult='" + restResult + '\'' +
                ", time='" + time + '\'' +
                ", timeResult='" + timeResult + '\'' +
                ", weights=" + weights +
                ", weightsResult=" + weightsResult +
                ", reps=" + reps +
                ", repsResult=" + repsResult +
                ", resistance='" + resistance + '\'' +
                ", resistanceResult='" + resistanceResult + '\'' +
                ", distance='" + distance + '\'' +
                ", distanceResult='" + distanceResult + '\'' +
                ", incline='" + incline + '\'' +
                ", inclineResult='" + inclineResult + '\'' +
                '}';
    }

    /**
     * Zero tells Android the flattened form holds no file descriptors, which matches the fields
     * here: strings, numbers and lists of numbers.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write sequence here is the wire format: the Parcel constructor below reads the same
     * fields in the same order, so adding, removing or reordering one field on only one side
     * shifts every later read onto the wrong value. thumbnail is not written and comes back null;
     * flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.name);
        dest.writeString(this.exercise_id);
        // writeValue tags the value with its type, so a null Integer is written as null and read
        // back as null rather than as zero.
        dest.writeValue(this.complete);
        dest.writeValue(this.sets);
        dest.writeValue(this.setsResult);
        dest.writeValue(this.routine_order);
        dest.writeValue(this.exercise_db_id);
        dest.writeValue(this.superset);
        dest.writeString(this.demo_link);
        dest.writeString(this.preview_src);
        dest.writeString(this.notes);
        dest.writeString(this.notesResult);
        dest.writeString(this.rest);
        dest.writeString(this.restResult);
        dest.writeString(this.time);
        dest.writeString(this.timeResult);
        // writeList writes each element with writeValue, so an Integer 10 comes back as an Integer
        // and a Double 12.5 as a Double.
        dest.writeList(this.weights);
        dest.writeList(this.weightsResult);
        dest.writeList(this.reps);
        dest.writeList(this.repsResult);
        dest.writeString(this.resistance);
        dest.writeString(this.resistanceResult);
        dest.writeString(this.distance);
        dest.writeString(this.distanceResult);
        dest.writeString(this.incline);
        dest.writeString(this.inclineResult);
        dest.writeString(this.youtube_id);
    }

    /**
     * Rebuilds an exercise by reading fields in exactly the order writeToParcel wrote them;
     * reached through CREATOR.
     */
    protected Exercise(Parcel in) {
        this.type = in.readString();
        this.name = in.readString();
        this.exercise_id = in.readString();
        // The cast is needed because readValue returns Object; Integer's class loader is enough
        // since the value is a boxed platform type.
        this.complete = (Integer) in.readValue(Integer.class.getClassLoader());
        this.sets = (Integer) in.readValue(Integer.class.getClassLoader());
        this.setsResult = (Integer) in.readValue(Integer.class.getClassLoader());
        this.routine_order = (Integer) in.readValue(Integer.class.getClassLoader());
        this.exercise_db_id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.superset = (Integer) in.readValue(Integer.class.getClassLoader());
        this.demo_link = in.readString();
        this.preview_src = in.readString();
        this.notes = in.readString();
        this.notesResult = in.readString();
        this.rest = in.readString();
        this.restResult = in.readString();
        this.time = in.readString();
        this.timeResult = in.readString();
        // Each list is created here before readList fills it, so after this constructor the four
        // list fields are not null: a list that was null when written reads back as an empty
        // ArrayList.
        this.weights = new ArrayList<Number>();
        in.readList(this.weights, Number.class.getClassLoader());
        this.weightsResult = new ArrayList<Number>();
        in.readList(this.weightsResult, Number.class.getClassLoader());
        this.reps = new ArrayList<Number>();
        in.readList(this.reps, Number.class.getClassLoader());
        this.repsResult = new ArrayList<Number>();
        in.readList(this.repsResult, Number.class.getClassLoader());
        this.resistance = in.readString();
        this.resistanceResult = in.readString();
        this.distance = in.readString();
        this.distanceResult = in.readString();
        this.incline = in.readString();
        this.inclineResult = in.readString();
        this.youtube_id = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances, for example
     * when an Exercise is read from an Intent extra or Bundle.
     */
    public static final Creator<Exercise> CREATOR = new Creator<Exercise>() {
        @Override
        public Exercise createFromParcel(Parcel source) {
            // Delegates to the protected Parcel constructor, so the read order lives in one place.
            return new Exercise(source);
        }

        @Override
        public Exercise[] newArray(int size) {
            // Returns an array of the given size with every slot null, for the framework to fill
            // when unparcelling arrays.
            return new Exercise[size];
        }
    };

    public String getThumbnail() {
        return thumbnail;
    }

    /**
     * Setting the thumbnail has no effect on a parcelled copy, since writeToParcel skips this
     * field.
     */
    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
