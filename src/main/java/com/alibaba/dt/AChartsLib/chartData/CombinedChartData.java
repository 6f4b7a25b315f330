/*
 * Combines several chart data objects on a shared axis. The parent merging constructor builds the
 * merged x values and y sets, while mDataArray keeps each non-null part. Y extremes are taken
 * across the non-empty parts. The x range and the half-step offset depend on two checks: whether
 * every part is line data, and whether any part's first x set has more than one position.
 * Line-only multi-point data gets no offset; any other mix widens the x range by half a step on
 * each side.
 */
package com.alibaba.dt.AChartsLib.chartData;

import com.alibaba.dt.AChartsLib.chartData.dataSets.AxisXDataSet;

import java.util.ArrayList;
import java.util.List;

public class CombinedChartData  extends RectangularAxisChartData{

    /**
     * The DATA OBJECT - contains all other DataObjects.
     */
    public List<ChartData> mDataArray = new ArrayList<>();


    /**
     * This constructor leaves mDataArray empty, so getMaxY and getMinY return 0.0 and the x
     * getters take the single-position branch.
     */
    public CombinedChartData(List xVals, List yVals) {
        super(xVals,yVals);
    }


    /**
     * 由多组图表数据构造,空的数据组被忽略
     * @param arrayList
     */
    public CombinedChartData(List<ChartData> arrayList){
        super(arrayList);
        for (ChartData data : arrayList){
            if (mDataArray == null) mDataArray = new ArrayList<>();
            if (data != null) mDataArray.add(data);
        }
    }
    public List<ChartData>getDataArray() {
        return mDataArray;
    }

    @Override
    public double getMaxX() {
        // Same single-position range as the base class, checked before any part is looked at.
        if (mMinX == mMaxX)return 0.5;
        // Stays true only while no part's first x set has more than one entry; parts with no x
        // values leave it unchanged.
        boolean isSingleCombinedData = true;
        boolean isAllLineChartData = true;

        for (ChartData data : mDataArray){
            if (!(data instanceof LineChartData)){
                isAllLineChartData = false;
            }
            if (data.getXVals().size() > 0){
                if (((AxisXDataSet)data.getXVals().get(0)).getXVals().size() > 1){
                    isSingleCombinedData = false;
                }
            }
        }

        // The single-position test comes first, so all-line data with one position still gets the
        // offset. With max 4 and step 1, mixed data gives 4.5, while all-line multi-point data
        // gives 4.
        if (isSingleCombinedData){
            return super.getMaxX() + getDataOffsetX();
        }

        if (isAllLineChartData){
            return super.getMaxX();
        }
        return super.getMaxX() + getDataOffsetX();
    }

    @Override
    public double getMinX() {
        // Mirrors getMaxX: a bar and line mix with min 0 and step 1 gives -0.5.
        if (mMinX == mMaxX)return -0.5;
        boolean isSingleCombinedData = true;
        boolean isAllLineChartData = true;

        for (ChartData data : mDataArray){
            if (!(data instanceof LineChartData)){
                isAllLineChartData = false;
            }
            if (data.getXVals().size() > 0){
                if (((AxisXDataSet)data.getXVals().get(0)).getXVals().size() > 1){
                    isSingleCombinedData = false;
                }
            }
        }

        if (isSingleCombinedData){
            return super.getMinX() - getDataOffsetX();
        }

        if (isAllLineChartData){
            return super.getMinX();
        }

        return super.getMinX() - getDataOffsetX();
    }

    @Override
    public double getMaxY() {
        Double max = null;
        for (ChartData data : mDataArray){
            // Empty parts are skipped; if none remain the result is 0.0, and mMaxY is not updated
            // here.
            if (data.isDataEmpty())continue;
            if (max == null){
                max = data.getMaxY();
            } else if (max < data.getMaxY()){
                max = data.getMaxY();
            }
        }

        if(max == null){
            return 0.0 ;
        }
        return max;
    }

    @Override
    public double getMinY() {
        Double min = null;

        // Not clamped here, but each part's own getMinY may clamp to at most 0, as the base class
        // does.
        for (ChartData data : mDataArray){
            if (data.isDataEmpty())continue;
            if (min == null){
                min = data.getMinY();
            } else if (min > data.getMinY()){
                min = data.getMinY();
            }
        }
        if(min == null){
            return 0.0 ;
        }
        return min;
    }

    @Override
    public double getDataOffsetX() {
        boolean isSingleCombinedData = true;
        boolean isAllLineChartData = true;

        for (ChartData data : mDataArray){
            if (!(data instanceof LineChartData)){
                isAllLineChartData = false;
            }
            if (data.getXVals().size() > 0){
                if (((AxisXDataSet)data.getXVals().get(0)).getXVals().size() > 1){
                    isSingleCombinedData = false;
                }
            }
        }

        if (isSingleCombinedData){
            return super.getDataOffsetX();
        }

        if (isAllLineChartData){
            return 0;
        }
        return super.getDataOffsetX();
    }
}
