/*
 * X data set for radar charts that adds an optional per-axis maximum list, a label font size and a
 * colour to the category values.
 */
package com.alibaba.dt.AChartsLib.chartData.dataSets;

import java.util.ArrayList;
import java.util.List;

public class RadarXDataSet extends AxisXDataSet{
    /**
     * These default to empty lists; the two-list constructor points both at the same given list,
     * so a change made through one shows in the other.
     */
    public List<Double> mOriginXMaxVals=new ArrayList<Double>();
    public List<Double> mXMaxVals=new ArrayList<Double>();
    public float fontSize = 12f;
    /**
     * 0 unless set.
     */
    public int color;

    public RadarXDataSet(List xVals) {
        super(xVals);
    }

    public List<Double> getmXMaxVals() {
        return mXMaxVals;
    }

    public RadarXDataSet(List xVals, List<Double> xMax) {
        super(xVals);
        this.mOriginXMaxVals=xMax;
        this.mXMaxVals=mOriginXMaxVals;
    }

    public float getFontSize() {
        return fontSize;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
