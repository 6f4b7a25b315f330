/*
 * Holds the X values of a chart together with an indexed entry per value and, for text categories,
 * an index range. The constructor stores the given list and builds the entries at once, so xVals
 * must not be null.
 */
package com.alibaba.dt.AChartsLib.chartData.dataSets;

import com.alibaba.dt.AChartsLib.chartData.entries.ChartEntry;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.AxisDecorator;

import java.util.ArrayList;
import java.util.List;

public class AxisXDataSet<T> {
    /**
     * X axis this set belongs to; bottom unless given.
     */
    public AxisDecorator.XAxisLocation AxisXIndex= AxisDecorator.XAxisLocation.BOTTOM;
    public List<T> mOriginXVals;
    public List<ChartEntry<T>> mXVals;
    public float mXIndexStep;
    /**
     * xMin and xMax are set only when some value is a String, to 0 and to size minus one;
     * otherwise they stay 0.
     */
    public double xMax;
    public double xMin;

    public AxisXDataSet(List xVals){
        this.mOriginXVals=new ArrayList<>();
        this.mXVals=new ArrayList<>();
        this.mOriginXVals=xVals;
        initialize();
    }
    public AxisXDataSet(List xVals, AxisDecorator.XAxisLocation axisXIndex){
        this(xVals);
        this.AxisXIndex = axisXIndex;
    }

    public AxisDecorator.XAxisLocation getAxisXIndex() {
        return AxisXIndex;
    }

    public double getMaxX(){
        return xMax;
    }
    public double getMinX(){
        return xMin;
    }

    public List<T> getOriginXVals() {
        return mOriginXVals;
    }

    public List<ChartEntry<T>> getXVals() {
        return mXVals;
    }

    /**
     * Pairs each value with its position; for ["Mon","Tue","Wed"] the entries get indexes 0 to 2
     * and the range becomes 0 to 2. Calling it again appends a second set of entries.
     */
    public void initialize(){
        for (int i=0;i<mOriginXVals.size();i++){
            Object xVal=mOriginXVals.get(i);
            ChartEntry<T> xChartEntry =new ChartEntry(i,mOriginXVals.get(i));
            mXVals.add(xChartEntry);
            if(xVal instanceof String) {
                xMax = mOriginXVals.size()-1;
                xMin = 0;
            }
        }
    }

    public void setAxisXIndex(AxisDecorator.XAxisLocation axisXIndex) {
        this.AxisXIndex = axisXIndex;
    }
}
