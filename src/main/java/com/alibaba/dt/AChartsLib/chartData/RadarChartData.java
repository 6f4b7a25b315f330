/*
 * Radar data whose x values are RadarXDataSet objects. initXVals keeps them as mXVals, spans mMinX
 * to mMaxX over their own bounds and derives a step from MathUtil for the number of sets.
 * getXMaxVal supplies one maximum per x set for scaling.
 */
package com.alibaba.dt.AChartsLib.chartData;

import com.alibaba.dt.AChartsLib.chartData.dataSets.RadarXDataSet;
import com.alibaba.dt.AChartsLib.chartData.dataSets.RadarYDataSet;
import com.alibaba.dt.AChartsLib.utils.MathUtil;

import java.util.ArrayList;
import java.util.List;

public class RadarChartData<K extends RadarXDataSet,T extends RadarYDataSet> extends PolarChartData{


    public  RadarChartData(List<K> xVals, List<T> yVals)  {
        super(xVals, yVals);
    }

    /**
     *
     *获取X轴的最大值集合，用来设定range，
     * 如果第一个RadarXDataSet的mXMaxVals集合不空，则使用该集合设定X轴的最大值；若为空则使用Y轴最大值为X轴的最大值
     */


    public List<Double> getXMaxVal(){
        List<Double> xMax = new ArrayList<>();
        // Uses the first x set's max list when it is non-empty. Otherwise each x set gets the
        // overall y maximum: 3 sets with a y max of 80 give [80, 80, 80].
        if(getXVals().size() > 0  && ((RadarXDataSet) getXVals().get(0)).getmXMaxVals().size() > 0 ){
            xMax = ((RadarXDataSet) getXVals().get(0)).getmXMaxVals();
            return xMax;
        }else{
            for(int  i =0 ; i < getXVals().size(); i++)
                xMax.add(getMaxY()) ;
            return xMax;
        }
    }


    /**
     * 重写父类的XVal的初始化，主要功能是得到最大最小值，和步进
     */

    @Override
    public boolean initXVals() {
        //父类的初始化，数据不符合规则时直接返回
        if(! super.initXVals()) return false ;
        for(int i = 0; i < mOriginXVals.size();i++ ){
            K dataSet = (K)mOriginXVals.get(i);
            mXVals.add(dataSet);
            // The first set seeds both bounds; later sets only widen them.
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

        // With a single x set there is nothing to step between, so 0 is used.
        if(getXVals().size() > 1){
            // The step is the gap between the first two values MathUtil.calculateStepMinAndMax
            // returns for this range and count.
            float[] xIndexValsArray = MathUtil.calculateStepMinAndMax((float) mMinX, (float) mMaxX, getXVals().size());
            mXIndexStep = xIndexValsArray[1] - xIndexValsArray[0];
        }
        else{
            mXIndexStep = 0.0f;
        }
        return true ;
    }




}
