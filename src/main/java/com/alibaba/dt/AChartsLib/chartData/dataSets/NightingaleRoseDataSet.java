/*
 * Polar data set for a Nightingale rose chart that gives every value an equal slice of the circle.
 * Its initialize replaces the polar version. It still tracks the range, counting nulls as 0, but
 * builds entries whose angle depends only on how many values there are.
 */
package com.alibaba.dt.AChartsLib.chartData.dataSets;

import com.alibaba.dt.AChartsLib.chartData.entries.PolarChartEntry;

import java.util.List;

public class NightingaleRoseDataSet extends PolarYDataSet {
    public int[] colorArray;
    /**
     * Hides the field of the same name in PolarYDataSet, so the two can hold different values.
     */
    public Float mFullCircleValue=360f;

    public NightingaleRoseDataSet(List<Double> yVals) {
        super(yVals);
    }

    public NightingaleRoseDataSet(List<Double> yVals, Float fullCircleValue) {
        super(yVals);
        this.mFullCircleValue=fullCircleValue;
    }

    /**
     * Runs from the base constructor, before this class's field initializers and constructor body.
     */
    @Override
    public void initialize() {
        float valuesum=0;
        for (int i = 0 ; i < mOriginYVals.size() ; i++){
            Double value=mOriginYVals.get(i)==null?0:(Double) mOriginYVals.get(i);
            valuesum+=value;
            if(yMin==null||yMax==null){
                yMin=value;
                yMax=value;
            }else {
                if (yMin != null && yMin > value)
                    yMin = (Double) mOriginYVals.get(i);
                if (yMax != null && yMax < value)
                    yMax = (Double) mOriginYVals.get(i);
            }
        }
        if(this.mFullCircleValue==null)
            this.mFullCircleValue=valuesum;
        for (int i = 0 ; i < mOriginYVals.size() ; i++){
            Double value=mOriginYVals.get(i)==null?0:(Double) mOriginYVals.get(i);
            // Each slice spans 360 divided by the value count, so 4 values give 90 degrees each
            // whatever their sizes; nulls become entries of value 0.
            float angle=360f/mOriginYVals.size();
            PolarChartEntry<Double> yChartEntry =new PolarChartEntry(i,value,angle);
            myVals.add(yChartEntry);
        }
    }

    /**
     * The colour accessors use this class's own colorArray, which hides the parent's field.
     */
    @Override
    public void setColorArray(int[] colorArray) {
        this.colorArray = colorArray;
    }

    @Override
    public int[] getColorArray() {
        return colorArray;
    }
}
