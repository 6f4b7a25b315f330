/*
 * Fills the marker popup for a chart touch point with the touched series' name and the raw x and y
 * values. It reuses the inflated view and item list from DefaultMarkerView and rebuilds the rows
 * on each call.
 */
package com.alibaba.dt.AChartsLib.utils;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.dt.AChartsLib.chartData.dataSets.AxisYDataSet;
import com.alibaba.dt.AChartsLib.chartData.dataSets.ScatterPlotYDataSet;
import com.alibaba.dt.AChartsLib.charts.Chart;
import com.alibaba.dt.dchartlib.R;

import java.util.List;

/**
 * Class controls the display of cross marker view.
 *
 */
public class DefaultCrossMarkerView extends DefaultMarkerView {

    public DefaultCrossMarkerView(Chart chart) {
        super(chart);
    }

    /**
     * position indexes the chart's y data sets, which must be ScatterPlotYDataSet instances for
     * the cast below; xyValues holds x at 0 and y at 1.
     */
    public void updateMarker(float[] xyValues, int position) {
        mMarkerItemList.clear();
        // With series values turned off, returns after clearing the items and before touching any
        // views.
        if (!mChart.getChartConfig().markerViewConfig.isShowDatasetValue) {
            return;
        }

        LinearLayout markerView = (LinearLayout) mMarkerView.findViewById(R.id.marker_view_container);


        Drawable drawableBg = mMarkerView.getBackground();
        if (drawableBg != null) {
            // MULTIPLY tints the existing background with the configured color instead of
            // replacing the drawable.
            drawableBg.setColorFilter(Color.parseColor(mChart.getChartConfig().markerViewConfig.backgroundColor), PorterDuff.Mode.MULTIPLY);
            mMarkerView.setBackgroundDrawable(drawableBg);
        }
        mMarkerItemList.clear();
        markerView.removeAllViews();
        List<AxisYDataSet> yDataSets = mChart.getChartData().getYVals();
        // An out-of-range position drops the title row but still shows the values.
        if (position < yDataSets.size()) {

            String markerTextColor = mChart.getChartConfig().markerViewConfig.titleColor;
            String titleStr = ((ScatterPlotYDataSet) yDataSets.get(position)).getSetName();
            TextView titleTV = new TextView(mContext);
            titleTV.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            titleTV.setTextSize(10);
            titleTV.setTextColor(Color.parseColor(markerTextColor));
            titleTV.setText(titleStr);
            markerView.addView(titleTV);
            mMarkerItemList.add(titleTV);
        }

        // The value row is added to the layout but not to mMarkerItemList.
        TextView valueTV = new TextView(mContext);
        valueTV.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        valueTV.setTextSize(10);
        valueTV.setText("x: " + xyValues[0] + "\ny:" + xyValues[1]);
        markerView.addView(valueTV);
    }
}
