/*
 * Combines several bar data parts into one stacked bar data object whose Y range spans all
 * non-empty parts in mDataArray. Both constructors fill mDataArray, which getMaxY and getMinY then
 * scan.
 */
package com.alibaba.dt.AChartsLib.chartData;

import java.util.ArrayList;
import java.util.List;

public class StackedBarChartData extends BarChartData{
    /**
     * Parts whose ranges are combined; it is public, so callers can change it after construction.
     */
    public List<BarChartData> mDataArray= new ArrayList<>();

    public List<BarChartData> getDataArray() {
        return mDataArray;
    }

    /**
     * Wraps the given values as a single part.
     */
    public StackedBarChartData(List xVals, List yVals) {
        super(xVals, yVals);
        mDataArray.add(new BarChartData(xVals,yVals));
    }

    /**
     * Takes the largest getMaxXSum over non-empty parts, not their getMaxY; with no non-empty part
     * it returns 0.
     */
    @Override
    public double getMaxY() {
        Double result=null;
        for(BarChartData barChartData:mDataArray){
            if(barChartData.isDataEmpty())continue;
            if(result==null){
                result=barChartData.getMaxXSum();
            }else if(result<barChartData.getMaxXSum()){
                result=barChartData.getMaxXSum();
            }
        }
        return result==null? 0:result;
    }

    /**
     * Takes the smallest getMinY over non-empty parts, or 0 when every part is empty.
     */
    @Override
    public double getMinY() {
        Double result=null;
        for(BarChartData barChartData:mDataArray){
            if(barChartData.isDataEmpty())continue;
            if(result==null){
                result=barChartData.getMinY();
            }else if(result>barChartData.getMinY()){
                result=barChartData.getMinY();
            }
        }
        return result==null? 0:result;
    }

    @Override
    public double getMaxXSum() {
        return super.getMaxXSum();
    }

    /**
     * Null entries in barData are skipped.
     */
    public StackedBarChartData(List<BarChartData> barData){
        super(barData);
        mDataArray= new ArrayList<>();
        for (BarChartData barChartData:barData){
            if (mDataArray==null)
                mDataArray= new ArrayList<>();
            if(barChartData ==null)
                continue;
            mDataArray.add(barChartData);
        }
    }
}
