// Stand-in for Google Fit's DataReadRequest: which data types to read raw or aggregated, over which time range and buckets.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class DataReadRequest {
    private final List<DataType> dataTypes;
    private final List<DataType> aggregatedInputTypes;
    private final List<DataType> aggregatedOutputTypes;
    private final long startMillis;
    private final long endMillis;
    private final long bucketMillis;
    private final int limit;

    private DataReadRequest(Builder builder) {
        dataTypes = Collections.unmodifiableList(new ArrayList<>(builder.dataTypes));
        aggregatedInputTypes = Collections.unmodifiableList(new ArrayList<>(builder.aggregatedInputTypes));
        aggregatedOutputTypes = Collections.unmodifiableList(new ArrayList<>(builder.aggregatedOutputTypes));
        startMillis = builder.startMillis;
        endMillis = builder.endMillis;
        bucketMillis = builder.bucketMillis;
        limit = builder.limit;
    }

    /** The types read as raw points. */
    public List<DataType> getDataTypes() {
        return dataTypes;
    }

    /** The types whose points are aggregated, in the order of getAggregatedOutputTypes. */
    public List<DataType> getAggregatedInputTypes() {
        return aggregatedInputTypes;
    }

    public List<DataType> getAggregatedOutputTypes() {
        return aggregatedOutputTypes;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    /** The length of a bucket, or 0 when the whole range is one bucket. */
    public long getBucketDuration(TimeUnit unit) {
        return unit.convert(bucketMillis, TimeUnit.MILLISECONDS);
    }

    /** The most raw points returned per data type (the latest ones), or 0 for all. */
    public int getLimit() {
        return limit;
    }

    public static class Builder {
        private final List<DataType> dataTypes = new ArrayList<>();
        private final List<DataType> aggregatedInputTypes = new ArrayList<>();
        private final List<DataType> aggregatedOutputTypes = new ArrayList<>();
        private long startMillis;
        private long endMillis;
        private long bucketMillis;
        private int limit;

        public Builder setLimit(int limit) {
            this.limit = limit;
            return this;
        }

        /** Kept for the caller; every point is on this device. */
        public Builder enableServerQueries() {
            return this;
        }

        public Builder read(DataType dataType) {
            dataTypes.add(dataType);
            return this;
        }

        /** Aggregates the points of this type into the same type. */
        public Builder aggregate(DataType dataType) {
            return aggregate(dataType, dataType);
        }

        public Builder aggregate(DataType inputType, DataType outputType) {
            aggregatedInputTypes.add(inputType);
            aggregatedOutputTypes.add(outputType);
            return this;
        }

        public Builder bucketByTime(int duration, TimeUnit unit) {
            bucketMillis = unit.toMillis(duration);
            return this;
        }

        public Builder setTimeRange(long start, long end, TimeUnit unit) {
            startMillis = unit.toMillis(start);
            endMillis = unit.toMillis(end);
            return this;
        }

        public DataReadRequest build() {
            return new DataReadRequest(this);
        }
    }
}
