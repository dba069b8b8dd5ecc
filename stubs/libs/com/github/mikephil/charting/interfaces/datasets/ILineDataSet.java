// Stand-in for MPAndroidChart 2.x ILineDataSet: the type that LineData holds.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet extends IDataSet {
}
