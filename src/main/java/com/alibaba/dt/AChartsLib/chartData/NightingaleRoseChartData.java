/*
 * Polar data for rose charts. It sums the entry values of all y sets at each position into
 * stackDataList. It then reports the smallest and largest of those sums as the y range, in place
 * of the per-set extremes of the base class.
 */
package com.alibaba.dt.AChartsLib.chartData;

import com.alibaba.dt.AChartsLib.chartData.dataSets.AxisYDataSet;
import com.alibaba.dt.AChartsLib.chartData.dataSets.NightingaleRoseDataSet;
import com.alibaba.dt.AChartsLib.chartData.entries.ChartEntry;

import java.util.ArrayList;
import java.util.List;

public class NightingaleRoseChartData<T extends NightingaleRoseDataSet> extends PolarChartData{

    /**
     * 堆积数据集合
     */

    public List<Double> stackDataList = new ArrayList<>();
    /**
     * 指定堆积数类型时的minY
     */

    public Double mStackMinY = null;

    /**
     * 指定堆积数类型时的maxY
     */

    public Double mStackMaxY = null;

    /**
     * Runs after super returns, once stackDataList has been initialized; building it from
     * initXVals would find the list still null.
     */
    public NightingaleRoseChartData(List xVals, List<T> yVals) {
        super(xVals, yVals);
        if(!isDataCheckedThough()){

            return ;
        };
        initRoseStackList(yVals);

    }

    /**
     *初始化stack数列
     */

    public void initRoseStackList(List<T> yVals){

        // The longest non-null set fixes how many positions are summed; shorter sets add nothing
        // past their end.
        AxisYDataSet longestSet = null;
        for(T dataset : yVals){
            if (dataset == null)continue;
            if (longestSet == null || dataset.getYVals().size() > longestSet.getYVals().size()){
                longestSet = dataset;
            }
        }

        for (int j = 0; j < longestSet.getYVals().size(); j++) {

            // Null entries and null values count as 0: sets [2,3] and [5] give stacks [7,3], so
            // the min is 3 and the max is 7.
            Double  sum = 0.0;
            for(T set : yVals){
                if(set == null || j >= set.getYVals().size())
                    continue ;

                if(set.getYVals().get(j) == null || ((ChartEntry) set.getYVals().get(j)).getValue() == null){
                    sum += 0.0;
                }
                else {
                    sum +=  (Double) ((ChartEntry) set.getYVals().get(j)).getValue() ;
                }
            }
            stackDataList.add(sum);
        }

        for (Double dataItem: stackDataList){
            // The first sum seeds both bounds; later sums only widen them.
            if(mStackMinY == null || mStackMaxY == null){
                mStackMinY = dataItem;
                mStackMaxY = dataItem;
            }
            else{
                if(mStackMaxY < dataItem){
                    mStackMaxY = dataItem;
                }
                if(mStackMinY > dataItem){
                    mStackMinY = dataItem ;
                }
            }
        }
    }

    /**
     *获取stack数列
     */
    public List<Double> getStackDataList(){
        return stackDataList;
    }





    @Override
    public double getMaxY() {
        // Returns the largest stack sum, not a per-set maximum; requires at least one sum to have
        // been built, since the Double is unboxed.
        return mStackMaxY;
    }


    @Override
    public double getMinY() {
        return mStackMinY;
    }
}
