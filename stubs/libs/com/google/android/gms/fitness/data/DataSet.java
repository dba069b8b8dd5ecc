// Stand-in for Google Fit's DataSet: data points of one data type.
package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DataSet {
    private final DataType dataType;
    private final List<DataPoint> dataPoints = new ArrayList<>();

    private DataSet(DataType dataType) {
        this.dataType = dataType;
    }

    public static DataSet create(DataType dataType) {
        return new DataSet(dataType);
    }

    public DataType getDataType() {
        return dataType;
    }

    /** A new point of this set's type; it joins the set through add. */
    public DataPoint createDataPoint() {
        return new DataPoint(dataType);
    }

    public void add(DataPoint dataPoint) {
        if (dataPoint.getDataType() != dataType) {
            throw new IllegalArgumentException(dataPoint + " is not of " + dataType);
        }
        dataPoints.add(dataPoint);
    }

    public List<DataPoint> getDataPoints() {
        return Collections.unmodifiableList(dataPoints);
    }

    @Override
    public String toString() {
        return "DataSet{" + dataType.getName() + " " + dataPoints + "}";
    }
}
