/*
 * Line data set for stacked line charts that only passes the y values on to LineDataSet.
 */
package com.alibaba.dt.AChartsLib.chartData.dataSets;

import java.util.List;

public class StackedLineDataSet extends LineDataSet {
    public StackedLineDataSet(List<Double> yValList) {
        super(yValList);
    }
}
