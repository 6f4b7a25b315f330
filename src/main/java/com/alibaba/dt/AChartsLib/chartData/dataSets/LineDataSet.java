/*
 * Axis data set for line charts that draws joints by default.
 */
package com.alibaba.dt.AChartsLib.chartData.dataSets;

import java.util.List;

public class LineDataSet extends RectAxisChartDataSet{
    /**
     * Hides the parent's displayJoint field, which defaults to false; code reading through an
     * AxisYDataSet reference still sees that field.
     */
    public boolean displayJoint = true;

    public LineDataSet(List<Double> yVals) {
        super(yVals);
    }
}
