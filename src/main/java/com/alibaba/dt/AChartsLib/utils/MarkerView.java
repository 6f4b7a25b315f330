/*
 * Base for a chart's marker popup: it holds the chart, its context and a ViewGroup, and styles
 * that view from the chart's marker configuration.
 */
package com.alibaba.dt.AChartsLib.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.ViewGroup;

import com.alibaba.dt.AChartsLib.charts.Chart;

public class MarkerView {

    public Chart mChart;
    public ViewGroup mMarkerView;
    public Context mContext;

    public MarkerView(Chart chart) {
        this.mChart = chart;
        // Set before initView, so an overriding initView can use the context.
        mContext = mChart.getContext();
        initView();
    }

    /**
     * Empty hook run once from the constructor; a subclass can build mMarkerView here.
     */
    public void initView() {

    }

    public void updateMarker(float[] position) {

    }

    public ViewGroup getMarkerView() {
        return mMarkerView;
    }

    public void setMarkerView(ViewGroup markerView) {
        mMarkerView = markerView;
    }

    /**
     * mMarkerView must be set first. The colour string goes through Color.parseColor, which throws
     * on text it cannot parse. The corner radius is applied only when positive, and the border
     * width is truncated to whole pixels.
     */
    public void updateStyle() {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.parseColor(mChart.getChartConfig().markerViewConfig.backgroundColor));
        if (mChart.getChartConfig().markerViewConfig.cornerRadius > 0) {
            gd.setCornerRadius(mChart.getChartConfig().markerViewConfig.cornerRadius);
        }
        gd.setStroke((int) mChart.getChartConfig().markerViewConfig.borderWidth, mChart.getChartConfig().markerViewConfig.borderColor);
        // setBackground exists only from API 16, so older versions use the deprecated setter.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            mMarkerView.setBackgroundDrawable(gd);
        } else {
            mMarkerView.setBackground(gd);
        }
    }

}
