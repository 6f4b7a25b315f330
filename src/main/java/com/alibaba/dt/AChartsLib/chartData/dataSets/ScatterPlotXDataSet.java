/*
 * Holds x-axis values for a scatter plot plus a copied list of z values; when z values are given,
 * it overwrites the inherited xMin and xMax with the z range.
 */
package com.alibaba.dt.AChartsLib.chartData.dataSets;

import java.util.ArrayList;
import java.util.List;

public class ScatterPlotXDataSet extends AxisXDataSet {
    public List<Double> zVals = new ArrayList<>();

    public ScatterPlotXDataSet(List xVals, List zValues) {
        super(xVals);
        if(zValues != null&&zValues.size()!=0){
            zVals.addAll(zValues);
        }

        if(zValues!=null&&zValues.size()!=0){
            // Elements must be Double or the cast throws. For z [4.0, 1.5, 9.0], index 0 sets both
            // bounds to 4.0, then the loop gives xMin 1.5 and xMax 9.0.
            for(int i = 0;i<zValues.size();i++){
                if(i==0){
                    xMin = xMax = (Double) zValues.get(i);
                }else{
                    if(xMin>(Double) zValues.get(i)){
                        xMin=(Double) zValues.get(i);
                    }

                    if(xMax<(Double) zValues.get(i)){
                        xMax=(Double) zValues.get(i);
                    }
                }
            }
        }
    }

    public List<Double> getzVals() {
        return zVals;
    }
}
