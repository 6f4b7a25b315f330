/*
 * Axis data set for bar charts, adding nothing to its parent.
 */
package com.alibaba.dt.AChartsLib.chartData.dataSets;

import java.util.List;

public class BarDataSet extends RectAxisChartDataSet {

    public BarDataSet(List<Double> yVals) {
        super(yVals);
    }
}
