// Stand-in for Google Fit's Field: a named value of a data type, stored as an int or a float.
package com.google.android.gms.fitness.data;

/**
 * Unlike Google Fit's Field, this stub has no getName, so the name shows only through toString.
 */
public final class Field {
    public static final int FORMAT_INT32 = 1;
    public static final int FORMAT_FLOAT = 2;

    public static final Field FIELD_ACTIVITY = new Field("activity", FORMAT_INT32);
    public static final Field FIELD_BPM = new Field("bpm", FORMAT_FLOAT);
    public static final Field FIELD_CALORIES = new Field("calories", FORMAT_FLOAT);
    /** Milliseconds. */
    public static final Field FIELD_DURATION = new Field("duration", FORMAT_INT32);
    /** Metres. */
    public static final Field FIELD_HEIGHT = new Field("height", FORMAT_FLOAT);
    public static final Field FIELD_NUM_SEGMENTS = new Field("num_segments", FORMAT_INT32);
    public static final Field FIELD_PERCENTAGE = new Field("percentage", FORMAT_FLOAT);
    public static final Field FIELD_STEPS = new Field("steps", FORMAT_INT32);
    /** Kilograms. */
    public static final Field FIELD_WEIGHT = new Field("weight", FORMAT_FLOAT);

    private final String name;
    private final int format;

    private Field(String name, int format) {
        this.name = name;
        this.format = format;
    }

    public int getFormat() {
        return format;
    }

    @Override
    public String toString() {
        return name + "(" + (format == FORMAT_INT32 ? "i" : "f") + ")";
    }
}
