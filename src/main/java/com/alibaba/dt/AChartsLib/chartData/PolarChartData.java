/*
 * Polar data whose initXVals turns string labels into entries indexed 0 to n-1 and sets the x
 * range to that span. Other x value types are left for subclasses to map.
 */
package com.alibaba.dt.AChartsLib.chartData;

import com.alibaba.dt.AChartsLib.chartData.entries.ChartEntry;

import java.util.List;

public class PolarChartData extends ChartData {

    public PolarChartData(List xVals, List yVals) {
        super(xVals, yVals);
    }

    @Override
    public boolean initXVals() {

        if(!super.initXVals())return false;

        // Requires a non-empty raw list and checks only the first value. ["A","B","C"] gives
        // entries 0 to 2 with mMinX 0 and mMaxX 2; non-string input leaves mXVals untouched here.
        if(mOriginXVals.get(0) instanceof String){
            for (int i = 0 ; i < mOriginXVals.size();i ++){
                ChartEntry entry = new  ChartEntry<>(i,mOriginXVals.get(i));
                mXVals.add(entry);
            }
            mMaxX = mOriginXVals.size() - 1;
            mMinX = 0;


        }

        return true;
    }




}
