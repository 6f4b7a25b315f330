/*
 * Polar data set for radar charts that adds area fill settings and a legend flag. Its constructors
 * pass straight to PolarYDataSet, so angles and range come from that class.
 */
package com.alibaba.dt.AChartsLib.chartData.dataSets;

import android.graphics.Color;

import java.util.List;

public class RadarYDataSet extends PolarYDataSet{
    //是否填充
    public boolean isLineFillEnabled = false;
    //填充颜色
    public int lineFillColor = Color.BLUE;
    //图例
    public boolean displayLegend =true;

    public RadarYDataSet(List<Double> yVals) {
        super(yVals);
    }

    public RadarYDataSet(List<Double> yVals, int[] colorArray) {
        super(yVals,colorArray);
    }

    /**
     * Uses the given full circle value instead of the sum for each angle.
     */
    public RadarYDataSet(List<Double> yVals, int[] colorArray, float fullCircleValue) {
        super(yVals,colorArray,fullCircleValue);
    }

    /**
     * displayLegend here hides the parent's field, which defaults to false; these accessors use
     * this class's field, which defaults to true.
     */
    public void setDisplayLegend(boolean displayLegend) {
        this.displayLegend = displayLegend;
    }

    public boolean isDisplayLegend() {
        return displayLegend;
    }

    public void setLineFillColor(int lineFillColor) {
        this.lineFillColor = lineFillColor;
    }

    public int getLineFillColor() {
        return lineFillColor;
    }

    public void setLineFillEnabled(boolean lineFillEnabled) {
        isLineFillEnabled = lineFillEnabled;
    }

    public boolean isLineFillEnabled() {
        return isLineFillEnabled;
    }
}
