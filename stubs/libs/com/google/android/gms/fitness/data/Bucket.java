// Stand-in for Google Fit's Bucket: the aggregated data sets of one time slice of a read.
package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class Bucket {
    private final long startMillis;
    private final long endMillis;
    private final List<DataSet> dataSets;

    public Bucket(long startMillis, long endMillis, List<DataSet> dataSets) {
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.dataSets = new ArrayList<>(dataSets);
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public List<DataSet> getDataSets() {
        return Collections.unmodifiableList(dataSets);
    }

    /** The data set of this type, or null when the read did not aggregate it. */
    public DataSet getDataSet(DataType dataType) {
        for (DataSet dataSet : dataSets) {
            if (dataSet.getDataType() == dataType) {
                return dataSet;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "Bucket{" + startMillis + "-" + endMillis + " " + dataSets + "}";
    }
}
