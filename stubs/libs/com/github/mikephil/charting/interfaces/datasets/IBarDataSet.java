// Stand-in for MPAndroidChart 2.x IBarDataSet: the type that BarData holds.
package com.github.mikephil.charting.interfaces.datasets;

public interface IBarDataSet extends IDataSet {
}
