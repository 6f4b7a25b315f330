/*
 * Rebuilds the polar chart popup on every call, with one text row per y series at the touched
 * index. When the chart has a single series and is not radar data, each row is labeled with that
 * index's x value instead of the series name.
 */
package com.alibaba.dt.AChartsLib.utils;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.dt.AChartsLib.chartData.RadarChartData;
import com.alibaba.dt.AChartsLib.chartData.dataSets.AxisYDataSet;
import com.alibaba.dt.AChartsLib.chartData.entries.ChartEntry;
import com.alibaba.dt.AChartsLib.chartData.entries.PolarChartEntry;
import com.alibaba.dt.AChartsLib.charts.Chart;
import com.alibaba.dt.dchartlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Class controls the display of polar chart marker view.
 *
 */
public class DefaultPolarMarkerView extends MarkerView {
    /**
     * Rows from the last update; cleared and refilled on each call.
     */
    public List<TextView> mMarkerItemList = new ArrayList<>();

    public DefaultPolarMarkerView(Chart chart){
        super(chart);
    }

    public int mTextColor;
    /**
     * Must run before updateMarker, which looks up the container inside this layout.
     */
    public void initView () {
        mMarkerView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.default_marker_view_layout, null);
        mTextColor = mContext.getResources().getColor(R.color.marker_text_white);
    }


    public void updateMarker (float[] xyValues) {

        LinearLayout markerView = (LinearLayout) mMarkerView.findViewById(R.id.marker_view_container);
        List<AxisYDataSet> yDataSets = mChart.getChartData().getYVals();
        List xDataSets = mChart.getChartData().getXVals();
        // The first value, truncated, is the entry index shared by every series.
        int position = (int) xyValues[0];
        mMarkerItemList.clear();
        markerView.removeAllViews();
        String dimension = "";

        // dimension stays empty unless all three conditions hold, and an empty dimension selects
        // series names as labels below.
        if (yDataSets.size() == 1 && !(mChart.getChartData() instanceof RadarChartData) && position < xDataSets.size()) {
            dimension = (String) ((ChartEntry) xDataSets.get(position)).getValue();
        }


        for (AxisYDataSet yDataSet : yDataSets) {
            TextView tipText = new TextView(mContext);
            tipText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tipText.setTextSize(10);
            markerView.addView(tipText);


            // Stops at the first series shorter than position and empties mMarkerItemList; rows
            // already added to the layout remain.
            if (position > yDataSet.getYVals().size()) {
                mMarkerItemList.clear();
                break;
            }

            // A position equal to the series length passes the check above, so it shows "-" here,
            // e.g. position 3 with 3 entries.
            if (xyValues[0] >= yDataSet.getYVals().size()) {
                tipText.setText(yDataSet.getSetName() + ": -");
                mMarkerItemList.add(tipText);
                continue;
            }
          if ("".equals(dimension)) {
              tipText.setText(yDataSet.getSetName() + ":" + ((PolarChartEntry) yDataSet.getYVals().get(position)).getValue());
          } else {

              tipText.setText(dimension + ":" + ((PolarChartEntry) yDataSet.getYVals().get(position)).getValue());
          }
            mMarkerItemList.add(tipText);
        }
    }

}
