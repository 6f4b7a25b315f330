/*
 * Rectangular-axis data for line charts with no behavior of its own; CombinedChartData checks for
 * this type when deciding the x offset.
 */
package com.alibaba.dt.AChartsLib.chartData;

import java.util.List;

public class LineChartData extends RectangularAxisChartData {

    public LineChartData(List xVals, List yVals) {
        super(xVals, yVals);
    }

}
