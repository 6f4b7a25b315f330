/*
 * Pairs a y-value series with a z list that sizes the scatter points, taken either from the
 * caller's list or filled with a default radius.
 */
package com.alibaba.dt.AChartsLib.chartData.dataSets;

import java.util.ArrayList;
import java.util.List;

public class ScatterPlotYDataSet extends RectAxisChartDataSet {
    public List<Double> zVals = new ArrayList<>();
    public double maxRadiusSize = 0.5;

    public ScatterPlotYDataSet(List<Double> yValList, List<Double> scatterPlotValList) {
        super(yValList);
        // The caller's list is copied only when the y list is non-empty and the scatter list is
        // non-null; otherwise zVals stays empty.
        if(yValList != null&&yValList.size()!=0&&scatterPlotValList != null){
            zVals.addAll(scatterPlotValList);
        }
    }

    public ScatterPlotYDataSet(List<Double> yValList) {
        super(yValList);
        if(yValList != null&&yValList.size()!=0){

            // Adds one z entry per y value, so y [3.0, null, 5.0] gives z [0.5, null, 0.5].
            // maxRadiusSize is already 0.5 here because field initializers run right after
            // super().
            for(Double dVal: yValList){
                if(dVal==null){
                    zVals.add(null);
                }else{
                    zVals.add(maxRadiusSize);
                }
            }
        }
    }

    public List<Double> getzVals() {
        return zVals;
    }
}
