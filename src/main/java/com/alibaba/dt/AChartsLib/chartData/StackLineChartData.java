/*
 * Turns a list of line data sets into stacked lines. Each set is replaced by one whose values are
 * running totals of itself and every set before it. The superclass constructor fills the inherited
 * mDataSets, and this constructor then walks that list once, carrying the previous cumulative
 * values forward. When the walk ends, the list contents are swapped for the new sets. The first
 * set keeps its raw values, each later set adds its values point by point to the previous total,
 * and the display attributes of each input set are copied onto its replacement.
 */
package com.alibaba.dt.AChartsLib.chartData;

import com.alibaba.dt.AChartsLib.chartData.dataSets.StackedLineDataSet;

import java.util.ArrayList;
import java.util.List;

public class StackLineChartData<T extends StackedLineDataSet> extends LineChartData{

    /**
     * Every element of dataSets must be a StackedLineDataSet, as each is cast to that type. Worked
     * example: inputs [1,2], [3,null] and [5,5,5] become [1,2], [4,2] and [9,7,5].
     */
    public StackLineChartData(List xVals, List<T> dataSets) {
        super(xVals,dataSets);
        // With no data sets there is nothing to stack, so the inherited list is left as the
        // superclass set it.
        if (mDataSets==null)
            return;
        List<T> dataList=new ArrayList<>();
        List<Double> lastValues=new ArrayList<>();
        for(int index=0;index<mDataSets.size();index++){
            StackedLineDataSet chartDataSet=(StackedLineDataSet) mDataSets.get(index);
            List<Double> curValues=chartDataSet.getOriginYVals();
            // Values stay as given here, nulls included; a null is read as 0 only when a later set
            // adds to it.
            if(index==0){//第一组，直接拷贝一份
                StackedLineDataSet newChartDataSet=new StackedLineDataSet(curValues);
                // Only the attributes set below are carried over; any other field of the input set
                // is not copied to the replacement. getShadowColor resolves an unset shadow to the
                // data colour, so the replacement gets that resolved colour.
                newChartDataSet.setDataColor(chartDataSet.getDataSetColor());
                newChartDataSet.setAxisXDependence(chartDataSet.getAxisXDependence());
                newChartDataSet.isDash=chartDataSet.isDash;
                newChartDataSet.setSetName(chartDataSet.getSetName());
                newChartDataSet.setShadowColor(chartDataSet.getShadowColor());
                newChartDataSet.setStrokeWidth(chartDataSet.getStrokeWidth());

                newChartDataSet.displayLegend=chartDataSet.displayLegend;
                newChartDataSet.displayLabels=chartDataSet.displayLabels;
                newChartDataSet.displayArchors=chartDataSet.displayArchors;
                newChartDataSet.displayLabelsColor=chartDataSet.displayLabelsColor;

                newChartDataSet.isShadow=chartDataSet.isShadow;
                newChartDataSet.displaySelectedLabel=chartDataSet.displaySelectedLabel;
                newChartDataSet.displaySelectedLabelTextFont=chartDataSet.displaySelectedLabelTextFont;
                newChartDataSet.displaySelectLabelTextColor=chartDataSet.displaySelectLabelTextColor;
                newChartDataSet.displaySelectLabelOffset=chartDataSet.displaySelectLabelOffset;

                if(chartDataSet.getChartColorConfig()!=null){
                    newChartDataSet.setChartColorConfig(chartDataSet.getChartColorConfig());
                }

                dataList.add((T) newChartDataSet);
                // lastValues holds the running total that the next set adds to.
                lastValues=curValues;
            }else {
                List<Double> newValues=new ArrayList<>();
                for(int valueIndex=0;valueIndex<curValues.size();valueIndex++){
                    // A null current value counts as 0, so a gap still yields the previous total
                    // at that point.
                    double lastValue=0,curValue=curValues.get(valueIndex)==null?0:curValues.get(valueIndex);
                    // Points beyond the length of the previous total, or null there, add to 0; in
                    // the example the third set's index 2 has no earlier total and stays 5. The
                    // result always has the current set's length, so a shorter set also shortens
                    // the base that the next set adds to.
                    if(valueIndex<lastValues.size()&&lastValues.get(valueIndex)!=null){
                        lastValue=lastValues.get(valueIndex);
                    }
                    double newValue= lastValue+curValue;
                    newValues.add(newValue);
                }
                StackedLineDataSet newChartDataSet=new StackedLineDataSet(newValues);
                newChartDataSet.setDataColor(chartDataSet.getDataSetColor());
                newChartDataSet.setAxisXDependence(chartDataSet.getAxisXDependence());
                newChartDataSet.isDash=chartDataSet.isDash;
                newChartDataSet.setSetName(chartDataSet.getSetName());
                newChartDataSet.setShadowColor(chartDataSet.getShadowColor());
                newChartDataSet.setStrokeWidth(chartDataSet.getStrokeWidth());

                newChartDataSet.displayLegend=chartDataSet.displayLegend;
                newChartDataSet.displayLabels=chartDataSet.displayLabels;
                newChartDataSet.displayArchors=chartDataSet.displayArchors;
                newChartDataSet.displayLabelsColor=chartDataSet.displayLabelsColor;

                newChartDataSet.isShadow=chartDataSet.isShadow;
                newChartDataSet.displaySelectedLabel=chartDataSet.displaySelectedLabel;
                newChartDataSet.displaySelectedLabelTextFont=chartDataSet.displaySelectedLabelTextFont;
                newChartDataSet.displaySelectLabelTextColor=chartDataSet.displaySelectLabelTextColor;
                newChartDataSet.displaySelectLabelOffset=chartDataSet.displaySelectLabelOffset;

                if(chartDataSet.getChartColorConfig()!=null){
                    newChartDataSet.setChartColorConfig(chartDataSet.getChartColorConfig());
                }

                dataList.add((T) newChartDataSet);
                // The new cumulative list, not the raw values, becomes the base for the next set.
                lastValues=newValues;
            }
        }
        // Clearing and refilling replaces the contents of the same list object the superclass
        // holds.
        mDataSets.clear();
        mDataSets.addAll(dataList);
    }
}
