// Stand-in for MPAndroidChart 2.x LineData: x labels and line data sets.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LineData extends ChartData<ILineDataSet> {

    public LineData(List<String> xVals, List<ILineDataSet> dataSets) {
        super(xVals, dataSets);
    }

    public LineData(List<String> xVals, ILineDataSet dataSet) {
        super(xVals, new ArrayList<>(Collections.singletonList(dataSet)));
    }
}
