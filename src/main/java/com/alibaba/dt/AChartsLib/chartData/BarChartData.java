/*
 * Rectangular-axis data for bar charts that adds only a set name, empty by default.
 */
package com.alibaba.dt.AChartsLib.chartData;

import java.util.List;

public class BarChartData extends RectangularAxisChartData {

    public String setName = "";

    public BarChartData(List xVals, List yVals) {
        super(xVals, yVals);
    }

    public BarChartData(List arrayList) {
        super(arrayList);
    }

    public BarChartData() {
    }
}
