// Stand-in for MPAndroidChart 2.x PieData: one pie data set; the x labels name its slices.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PieData extends ChartData<IPieDataSet> {

    public PieData(List<String> xVals, IPieDataSet dataSet) {
        super(xVals, new ArrayList<>(Collections.singletonList(dataSet)));
    }
}
