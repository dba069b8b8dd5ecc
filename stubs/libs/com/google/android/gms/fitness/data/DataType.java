// Stand-in for Google Fit's DataType: what a data point records (its fields) and the read scope that covers it.
package com.google.android.gms.fitness.data;

import com.google.android.gms.common.api.Scope;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class DataType {
    private static final Scope ACTIVITY_READ = new Scope("https://www.googleapis.com/auth/fitness.activity.read");
    private static final Scope BODY_READ = new Scope("https://www.googleapis.com/auth/fitness.body.read");

    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta", ACTIVITY_READ, Field.FIELD_STEPS);
    /** Steps summed over a bucket are again step deltas. */
    public static final DataType AGGREGATE_STEP_COUNT_DELTA = TYPE_STEP_COUNT_DELTA;
    public static final DataType TYPE_CALORIES_EXPENDED = new DataType("com.google.calories.expended", ACTIVITY_READ, Field.FIELD_CALORIES);
    /** Calories summed over a bucket are again calories expended. */
    public static final DataType AGGREGATE_CALORIES_EXPENDED = TYPE_CALORIES_EXPENDED;
    /** A span of time spent in one activity (DetectedActivity codes). */
    public static final DataType TYPE_ACTIVITY_SEGMENT = new DataType("com.google.activity.segment", ACTIVITY_READ, Field.FIELD_ACTIVITY);
    /** Per activity in a bucket: its code, the time spent in it and the number of segments. */
    public static final DataType AGGREGATE_ACTIVITY_SUMMARY = new DataType("com.google.activity.summary", ACTIVITY_READ,
            Field.FIELD_ACTIVITY, Field.FIELD_DURATION, Field.FIELD_NUM_SEGMENTS);
    public static final DataType TYPE_HEIGHT = new DataType("com.google.height", BODY_READ, Field.FIELD_HEIGHT);
    public static final DataType AGGREGATE_HEIGHT_SUMMARY = new DataType("com.google.height.summary", BODY_READ, Field.FIELD_HEIGHT);
    public static final DataType TYPE_WEIGHT = new DataType("com.google.weight", BODY_READ, Field.FIELD_WEIGHT);
    public static final DataType TYPE_BODY_FAT_PERCENTAGE = new DataType("com.google.body.fat.percentage", BODY_READ, Field.FIELD_PERCENTAGE);
    public static final DataType TYPE_HEART_RATE_BPM = new DataType("com.google.heart_rate.bpm", BODY_READ, Field.FIELD_BPM);

    private final String name;
    private final Scope readScope;
    private final List<Field> fields;

    private DataType(String name, Scope readScope, Field... fields) {
        this.name = name;
        this.readScope = readScope;
        this.fields = Collections.unmodifiableList(Arrays.asList(fields));
    }

    public String getName() {
        return name;
    }

    public List<Field> getFields() {
        return fields;
    }

    /** The OAuth scope that lets an account read this type. */
    public Scope getReadScope() {
        return readScope;
    }

    @Override
    public String toString() {
        return "DataType{" + name + fields + "}";
    }
}
