// Stand-in for MPAndroidChart 2.x IPieDataSet: the type that PieData holds.
package com.github.mikephil.charting.interfaces.datasets;

public interface IPieDataSet extends IDataSet {
}
