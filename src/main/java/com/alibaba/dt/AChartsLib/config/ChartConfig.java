/*
 * Holds the settings of a whole chart: axes, series, grid, marker, highlight and display flags.
 * The no-argument constructor puts three default configs in each axis list. The copy constructor
 * takes only the axis and series lists from another config and leaves every other field at its
 * default.
 */
package com.alibaba.dt.AChartsLib.config;

import com.alibaba.dt.AChartsLib.config.axis.XAxisConfig;
import com.alibaba.dt.AChartsLib.config.axis.YAxisConfig;

import java.util.ArrayList;
import java.util.List;

public class ChartConfig {
    public int chartStyle;
    public List<XAxisConfig> xAxis = new ArrayList<>();
    public List<YAxisConfig> yAxis = new ArrayList<>();
    public List<Series> series = new ArrayList<>();
    public GridConfig mGridConfig = new GridConfig();
    public String title;
    public boolean isInterceptParentTouch = false;
    public boolean isUserInteractionDisabled = false;
    public MarkerViewConfig markerViewConfig = new MarkerViewConfig();
    public HighLightConfig highLightConfig = new HighLightConfig();
    public boolean isAnimationOn = false;
    public boolean isGestureOnXAxisDirection = false;
    public boolean isGestureOnYAxisDirection = false;
    public float innerRadiusPercent = 0f;
    public float outterRatioPercent = 1f;
    public boolean isShowLegend = true;
    public boolean isCubic = false;
    public boolean isLineShadow = false;
    public boolean isLineStacked = false;
    public boolean isSubView = false;
    public boolean pieIndicatorHide = false;

    /**
     * Adds three entries to each axis list, so indexes 0 to 2 of xAxis and yAxis exist right after
     * construction.
     */
    public ChartConfig() {
        for (int i = 0; i < 3; i++) {
            xAxis.add(new XAxisConfig());

        }
        for (int i = 0; i < 3; i++) {
            yAxis.add(new YAxisConfig());
        }
    }

    /**
     * Copies the list contents, not the axis or series objects, so both configs share the same
     * entries and a change to one shows in the other. The clear calls run on lists that are still
     * empty here. A null argument throws a NullPointerException.
     */
    public ChartConfig(ChartConfig subViewConfig) {
        xAxis.clear();
        xAxis.addAll(subViewConfig.xAxis);
        yAxis.clear();
        yAxis.addAll(subViewConfig.yAxis);
        series.clear();
        series.addAll(subViewConfig.series);
    }
}
