// Stand-in for Google Fit's DataReadResponse: the raw data sets and the buckets of a read.
package com.google.android.gms.fitness.result;

import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;

import java.util.Collections;
import java.util.List;

public final class DataReadResponse {
    private final List<DataSet> dataSets;
    private final List<Bucket> buckets;

    public DataReadResponse(List<DataSet> dataSets, List<Bucket> buckets) {
        this.dataSets = Collections.unmodifiableList(dataSets);
        this.buckets = Collections.unmodifiableList(buckets);
    }

    public List<DataSet> getDataSets() {
        return dataSets;
    }

    public List<Bucket> getBuckets() {
        return buckets;
    }

    /** The raw points of this type; an empty set when there are none. */
    public DataSet getDataSet(DataType dataType) {
        for (DataSet dataSet : dataSets) {
            if (dataSet.getDataType() == dataType) {
                return dataSet;
            }
        }
        return DataSet.create(dataType);
    }

    @Override
    public String toString() {
        return "DataReadResponse{" + dataSets + " " + buckets + "}";
    }
}
