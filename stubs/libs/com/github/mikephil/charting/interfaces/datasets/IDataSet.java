// Stand-in for MPAndroidChart 2.x IDataSet: the common type of the data sets (all of them extend DataSet here).
package com.github.mikephil.charting.interfaces.datasets;

public interface IDataSet {
}
