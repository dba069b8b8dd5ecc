// Stand-in for Google Fit's DataPoint: the values of one data type over a time interval (or at an instant).
package com.google.android.gms.fitness.data;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class DataPoint {
    private final DataType dataType;
    private final Map<Field, Value> values = new LinkedHashMap<>();
    private long startMillis;
    private long endMillis;

    DataPoint(DataType dataType) {
        this.dataType = dataType;
        for (Field field : dataType.getFields()) {
            values.put(field, new Value(field.getFormat()));
        }
    }

    public DataType getDataType() {
        return dataType;
    }

    public Value getValue(Field field) {
        Value value = values.get(field);
        if (value == null) {
            throw new IllegalArgumentException(field + " is not a field of " + dataType);
        }
        return value;
    }

    /** The end of the interval; for an instant, the instant. */
    public long getTimestamp(TimeUnit unit) {
        return unit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    public DataPoint setTimestamp(long timestamp, TimeUnit unit) {
        // Times are kept in milliseconds, so finer units are cut off here, unlike Google Fit,
        // which keeps nanoseconds.
        startMillis = endMillis = unit.toMillis(timestamp);
        return this;
    }

    public DataPoint setTimeInterval(long start, long end, TimeUnit unit) {
        startMillis = unit.toMillis(start);
        endMillis = unit.toMillis(end);
        return this;
    }

    @Override
    public String toString() {
        return "DataPoint{" + dataType.getName() + " " + values + " @" + startMillis + "-" + endMillis + "}";
    }
}
