/*
 * Holds funnel data sets in its own list, which stores the given list itself. The no-argument base
 * constructor runs, so the inherited x and y lists stay empty and isDataEmpty reports true.
 */
package com.alibaba.dt.AChartsLib.chartData;

import com.alibaba.dt.AChartsLib.chartData.dataSets.FunnelDataSet;

import java.util.ArrayList;
import java.util.List;

public class FunnelChartData extends ChartData{

    public List<FunnelDataSet> dataSets = new ArrayList<>();

    public FunnelChartData(List<FunnelDataSet> arrayList) {
        this.dataSets = arrayList;
    }

    public List<FunnelDataSet> getDataSets(){
        return dataSets;
    }
}
