/*
 * Scatter data whose x range comes from the bounds of each ScatterPlotXDataSet. It applies no
 * half-step offset and none of the base single-position adjustment.
 */
package com.alibaba.dt.AChartsLib.chartData;

import com.alibaba.dt.AChartsLib.chartData.dataSets.ScatterPlotXDataSet;
import com.alibaba.dt.AChartsLib.utils.MathUtil;

import java.util.List;

public class ScatterPlotChartData extends RectangularAxisChartData {

    public ScatterPlotChartData(List xVals, List yVals) {
        super(xVals, yVals);
    }

    @Override
    public double getMaxX() {
        // Returns the stored value directly, so a zero-width range stays zero-width.
        return mMaxX;
    }

    @Override
    public double getMinX() {
        return mMinX;
    }

    @Override
    public double getDataOffsetX() {
        return 0;
    }

    @Override
    public boolean initXVals() {
        if(!super.initXVals())return false;
        // Runs after the base pass has made mXVals the raw list, and replaces the base range
        // (which fixed mMinX at 0) with the bounds over all sets.
        for(int i = 0; i < getXVals().size();i++){
            ScatterPlotXDataSet dataSet = (ScatterPlotXDataSet)getXVals().get(i);
            if(i == 0){
                mMinX = dataSet.getMinX();
                mMaxX = dataSet.getMaxX();
            }
            else{
                if(dataSet.getMinX() < mMinX){
                    mMinX = dataSet.getMinX();
                }
                if(dataSet.getMaxX() > mMaxX){
                    mMaxX = dataSet.getMaxX();
                }
            }
        }
        // The step is the gap between the first two values from MathUtil for this range and set
        // count; a single set gives 0.
        if(getXVals().size() > 1){
            float[] xIndexValsArray = MathUtil.calculateStepMinAndMax((float) mMinX, (float) mMaxX, getXVals().size());
            mXIndexStep = xIndexValsArray[1] - xIndexValsArray[0];
        }
        else{
            mXIndexStep = 0.0f;
        }

        return true;


    }



}
