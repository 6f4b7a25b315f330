/*
 * Translates parsed chart option objects into the chart library's config objects (ChartConfig,
 * FunnelConfig, GaugeConfig) and data objects (line, bar, scatter, polar, rose, radar and funnel
 * data). Config parsers copy interaction flags, colors and sizes onto a freshly built config,
 * while data parsers turn each series' point rows into data sets and group them by series type
 * before wrapping them in a chart data container. Several shared conventions run through them: a
 * color string starting with "{" is parsed as a structured ChartColorConfig whose first color
 * doubles as the plain color, and numeric axis indexes are mapped to axis locations by
 * filterXAxisLocation and filterYAxisLocation. Most data parsers return null rather than an empty
 * chart when nothing drawable is found.
 */
package com.alibaba.dt.AChartsLib.options;

import android.graphics.Color;

import com.alibaba.dt.AChartsLib.chartData.BarChartData;
import com.alibaba.dt.AChartsLib.chartData.ChartData;
import com.alibaba.dt.AChartsLib.chartData.CombinedChartData;
import com.alibaba.dt.AChartsLib.chartData.FunnelChartData;
import com.alibaba.dt.AChartsLib.chartData.LineChartData;
import com.alibaba.dt.AChartsLib.chartData.NightingaleRoseChartData;
import com.alibaba.dt.AChartsLib.chartData.PolarChartData;
import com.alibaba.dt.AChartsLib.chartData.RadarChartData;
import com.alibaba.dt.AChartsLib.chartData.ScatterPlotChartData;
import com.alibaba.dt.AChartsLib.chartData.StackLineChartData;
import com.alibaba.dt.AChartsLib.chartData.StackedBarChartData;
import com.alibaba.dt.AChartsLib.chartData.dataSets.AxisXDataSet;
import com.alibaba.dt.AChartsLib.chartData.dataSets.AxisYDataSet;
import com.alibaba.dt.AChartsLib.chartData.dataSets.FunnelDataSet;
import com.alibaba.dt.AChartsLib.chartData.dataSets.NightingaleRoseDataSet;
import com.alibaba.dt.AChartsLib.chartData.dataSets.PolarYDataSet;
import com.alibaba.dt.AChartsLib.chartData.dataSets.RadarXDataSet;
import com.alibaba.dt.AChartsLib.chartData.dataSets.RadarYDataSet;
import com.alibaba.dt.AChartsLib.chartData.dataSets.RectAxisChartDataSet;
import com.alibaba.dt.AChartsLib.chartData.dataSets.ScatterPlotXDataSet;
import com.alibaba.dt.AChartsLib.chartData.dataSets.ScatterPlotYDataSet;
import com.alibaba.dt.AChartsLib.chartData.dataSets.StackedLineDataSet;
import com.alibaba.dt.AChartsLib.chartData.entries.FunnelEntry;
import com.alibaba.dt.AChartsLib.config.ChartColorConfig;
import com.alibaba.dt.AChartsLib.config.ChartConfig;
import com.alibaba.dt.AChartsLib.config.FunnelConfig;
import com.alibaba.dt.AChartsLib.config.GaugeConfig;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.AxisDecorator;
import com.alibaba.dt.AChartsLib.interfaces.ValueFormatter;
import com.alibaba.dt.AChartsLib.options.item.ChartDataSeriesOption;
import com.alibaba.dt.AChartsLib.options.item.FunnelChartDataOption;
import com.alibaba.dt.AChartsLib.options.item.FunnelChartSeriesOption;
import com.alibaba.dt.AChartsLib.options.item.GaugeChartSeriesOption;
import com.alibaba.dt.AChartsLib.options.item.PolarChartDataSeriesOption;
import com.alibaba.dt.AChartsLib.options.item.RadarAxis;
import com.alibaba.dt.AChartsLib.options.item.RadarChartDataSeriesOption;
import com.alibaba.dt.AChartsLib.options.item.RadarIndicatorItem;
import com.alibaba.dt.AChartsLib.options.item.XAxisesOption;
import com.alibaba.dt.AChartsLib.options.item.YAxisesOption;
import com.alibaba.dt.AChartsLib.utils.AChartColorParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no fields; every method is static and builds new objects on each call, so the methods
 * share no state and can be called in any order.
 */
public class OptionTransUtil {

    /**
     * Maps an option's x-axis index to a location: 0 gives BOTTOM, 1 gives TOP, 2 gives
     * BOTTOM_BELOW. Any other value, negative numbers included, falls through to the default
     * branch and gives BOTTOM, so bad indexes never throw.
     */
    public static AxisDecorator.XAxisLocation filterXAxisLocation(int index) {
        AxisDecorator.XAxisLocation location = AxisDecorator.XAxisLocation.BOTTOM;
        switch (index) {
            case 0:
            default:
                location = AxisDecorator.XAxisLocation.BOTTOM;
                break;
            case 1:
                location = AxisDecorator.XAxisLocation.TOP;
                break;
            case 2:
                location = AxisDecorator.XAxisLocation.BOTTOM_BELOW;
                break;
        }
        return location;
    }

    /**
     * Maps a series' y-axis index to a location: 0 gives LEFT, 1 gives RIGHT, 2 gives RIGHT_EXTRA,
     * and every other value, such as 5 or -1, falls back to LEFT.
     */
    public static AxisDecorator.YAxisLocation filterYAxisLocation(int index) {
        AxisDecorator.YAxisLocation location = AxisDecorator.YAxisLocation.LEFT;
        switch (index) {
            case 0:
            default:
                location = AxisDecorator.YAxisLocation.LEFT;
                break;
            case 1:
                location = AxisDecorator.YAxisLocation.RIGHT;
                break;
            case 2:
                location = AxisDecorator.YAxisLocation.RIGHT_EXTRA;
                break;
        }
        return location;
    }

    /**
     * Appends the item to the list stored under typeStr, creating that list on first use, so items
     * sharing a key end up in one group in arrival order. With a LinkedHashMap the groups also
     * come out in the order their first member arrived. A null typeStr is a valid key for HashMap
     * and LinkedHashMap, so series without a key collect into one shared group.
     */
    public static void filterChartDataItemType(Map<String, List<ChartDataSeriesOption>> convertMap, ChartDataSeriesOption item, String typeStr) {
        if (convertMap.get(typeStr) == null) {
            List<ChartDataSeriesOption> modelList = new ArrayList<ChartDataSeriesOption>();
            modelList.add(item);
            convertMap.put(typeStr, modelList);
        } else {
            convertMap.get(typeStr).add(item);
        }
    }

    /**
     * Builds a ChartConfig for rectangular-axis charts by copying interaction flags, highlight,
     * tooltip, grid, legend and up to three x and three y axes. highlight.jointSize and
     * grid.lineWidth are unboxed with intValue, so the option must supply them.
     */
    public static ChartConfig parseRectangularOption(RectangularAxisChartOption chartOption) {
        ChartConfig chartConfig = new ChartConfig();

        chartConfig.isAnimationOn = chartOption.enableDataDecoratorAnimation;
        // The flags are inverse: when gestures may run alongside the parent's, the chart does not
        // intercept the parent's touch events, and vice versa.
        chartConfig.isInterceptParentTouch = !chartOption.enableGestureSimultaneously;
        chartConfig.isUserInteractionDisabled = chartOption.userInteractionDisabled;
        chartConfig.isGestureOnXAxisDirection = chartOption.enableZoomInGestureOnXAxisDirection;
        chartConfig.isGestureOnYAxisDirection = chartOption.enableZoomInGestureOnYAxisDirection;

        chartConfig.highLightConfig.hidden = chartOption.highlight.hidden;
        chartConfig.highLightConfig.isDash = chartOption.highlight.isDashLine;
        if (chartOption.highlight.lineColor != null) {
            // A value starting with "{" is parsed as a structured color config; its first color
            // becomes the plain highlight color, and when parsing yields null or an empty colors
            // array the plain color keeps its default. Any other string goes through
            // colorRGBA2ARGB and then Color.parseColor, which throws IllegalArgumentException for
            // text it cannot read.
            if (chartOption.highlight.lineColor.startsWith("{")) {
                ChartColorConfig highLightColorConfig = AChartColorParser.parseChartColorConfig(chartOption.highlight.lineColor);
                chartConfig.highLightConfig.lineColorConfig = highLightColorConfig;
                if (chartConfig.highLightConfig.lineColorConfig != null && chartConfig.highLightConfig.lineColorConfig.colors != null && chartConfig.highLightConfig.lineColorConfig.colors.length > 0) {
                    chartConfig.highLightConfig.color = chartConfig.highLightConfig.lineColorConfig.colors[0];
                }
            } else {
                chartConfig.highLightConfig.color = Color.parseColor(AChartColorParser.colorRGBA2ARGB(chartOption.highlight.lineColor));
            }
        }
        chartConfig.highLightConfig.width = chartOption.highlight.lineWidth;
        // The optional highlight numbers default to 0 when null, and a missing shadow color
        // defaults to Color.TRANSPARENT.
        chartConfig.highLightConfig.shadowSize = chartOption.highlight.shadowSize != null ? chartOption.highlight.shadowSize.intValue() : 0;
        chartConfig.highLightConfig.highlightShadowBarColor = chartOption.highlight.shadowColor != null ? Color.parseColor(AChartColorParser.colorRGBA2ARGB(chartOption.highlight.shadowColor)) : Color.TRANSPARENT;
        chartConfig.highLightConfig.shadowOpaque = chartOption.highlight.shadowOpaque != null ? chartOption.highlight.shadowOpaque.floatValue() : 0;
        chartConfig.highLightConfig.jointShadowSize = chartOption.highlight.jointShadowSize != null ? chartOption.highlight.jointShadowSize.floatValue() : 0;
        // Integer halving drops any remainder: a jointSize of 9 gives 4, the same as 8.
        chartConfig.highLightConfig.jointSize = chartOption.highlight.jointSize.intValue() / 2;

        chartConfig.markerViewConfig.hidden = chartOption.tooltip.hidden;
        // The tooltip background is stored as the converted color string, while the border color
        // below is parsed into an int.
        chartConfig.markerViewConfig.backgroundColor = AChartColorParser.colorRGBA2ARGB(chartOption.tooltip.backgroundColor);
        chartConfig.markerViewConfig.isShowDatasetValue = chartOption.tooltip.displayDatasetValues;
        chartConfig.markerViewConfig.isShowXAxisValue = chartOption.tooltip.displayXAxisValue;
        chartConfig.markerViewConfig.cornerRadius = chartOption.tooltip.cornerRadius;
        chartConfig.markerViewConfig.decimalScale = chartOption.tooltip.decimalScale;
        chartConfig.markerViewConfig.formatDecimalScale = chartOption.tooltip.formatDecimalScale;
        chartConfig.markerViewConfig.commonFormat = chartOption.tooltip.commonFormat;
        if (chartOption.tooltip.textColor != null) {
            chartConfig.markerViewConfig.titleColor = AChartColorParser.colorRGBA2ARGB(chartOption.tooltip.textColor);
        }
        // Has to run after commonFormat and formatDecimalScale are copied just above, because it
        // reads them from markerViewConfig; moving it earlier would build the formatter from
        // whatever values the config started with.
        chartConfig.markerViewConfig.valueFormatter = new ValueFormatter(chartConfig.markerViewConfig.commonFormat, chartConfig.markerViewConfig.formatDecimalScale);
        chartConfig.markerViewConfig.borderWidth = chartOption.tooltip.borderWidth;
        // A missing tooltip border color falls back to Color.LTGRAY, the same fallback the grid
        // line color uses.
        chartConfig.markerViewConfig.borderColor = chartOption.tooltip.borderColor != null ? Color.parseColor(AChartColorParser.colorRGBA2ARGB(chartOption.tooltip.borderColor)) : Color.LTGRAY;

        chartConfig.isShowLegend = chartOption.legends.hidden;

        chartConfig.mGridConfig.hidden = chartOption.grid.hidden;
        chartConfig.mGridConfig.isXGridShow = chartOption.grid.enableHorizontalLine;
        chartConfig.mGridConfig.isYGridShow = chartOption.grid.enableVerticalLine;
        // A hidden grid overrides both direction flags: hidden true with enableHorizontalLine true
        // still leaves isXGridShow false.
        if (chartConfig.mGridConfig.hidden) {
            chartConfig.mGridConfig.isXGridShow = false;
            chartConfig.mGridConfig.isYGridShow = false;
        }
        chartConfig.mGridConfig.lineColor = chartOption.grid.lineColor != null ? Color.parseColor(AChartColorParser.colorRGBA2ARGB(chartOption.grid.lineColor)) : Color.LTGRAY;
        chartConfig.mGridConfig.lineWidth = chartOption.grid.lineWidth.intValue();

        chartConfig.isShowLegend = !chartOption.legends.hidden;

        if (chartOption.xAxises != null) {
            // Copies at most the first three x axes (indexes 0 to 2); a fourth option and later
            // ones are ignored. chartConfig.xAxis must already hold an entry for each index
            // copied, since get(i) is used without adding.
            for (int i = 0; i < chartOption.xAxises.size() && i <= 2; i++) {
                chartConfig.xAxis.get(i).hidden = chartOption.xAxises.get(i).hidden;
                chartConfig.xAxis.get(i).axisLineColor = AChartColorParser.colorRGBA2ARGB(chartOption.xAxises.get(i).axisLineColor);
                chartConfig.xAxis.get(i).axisLineWidth = chartOption.xAxises.get(i).axisLineWidth;
                chartConfig.xAxis.get(i).labelTextColor = AChartColorParser.colorRGBA2ARGB(chartOption.xAxises.get(i).labelTextColor);
                chartConfig.xAxis.get(i).labelFont = chartOption.xAxises.get(i).labelFont;
                chartConfig.xAxis.get(i).labelBias = chartOption.xAxises.get(i).labelBias;
                chartConfig.xAxis.get(i).displayLabel = chartOption.xAxises.get(i).displayLabel;
            }
        }

        if (chartOption.yAxises != null) {
            for (int j = 0; j < chartOption.yAxises.size() && j <= 2; j++) {
                // The decimal scale defaults to 2 when unset, but the axis formatter is replaced
                // only when commonFormat is present; otherwise the axis keeps the formatter it
                // already had and the scale is unused.
                int formatDecimalScale = chartOption.yAxises.get(j).formatDecimalScale != null ? chartOption.yAxises.get(j).formatDecimalScale.intValue() : 2;
                if (chartOption.yAxises.get(j).commonFormat != null) {
                    String commonFormat = chartOption.yAxises.get(j).commonFormat;
                    chartConfig.yAxis.get(j).setValueFormatter(new ValueFormatter(commonFormat, formatDecimalScale));
                }
                chartConfig.yAxis.get(j).hidden = chartOption.yAxises.get(j).hidden;
                chartConfig.yAxis.get(j).axisLineColor = AChartColorParser.colorRGBA2ARGB(chartOption.yAxises.get(j).axisLineColor);
                chartConfig.yAxis.get(j).axisLineWidth = chartOption.yAxises.get(j).axisLineWidth;
                chartConfig.yAxis.get(j).labelTextColor = AChartColorParser.colorRGBA2ARGB(chartOption.yAxises.get(j).labelTextColor);
                chartConfig.yAxis.get(j).labelFont = chartOption.yAxises.get(j).labelFont;
                chartConfig.yAxis.get(j).labelBias = chartOption.yAxises.get(j).labelBias;
                chartConfig.yAxis.get(j).isForcedStartAtZero = chartOption.yAxises.get(j).isForcedStartAtZero;
                chartConfig.yAxis.get(j).displayLabel = chartOption.yAxises.get(j).displayLabel;
            }
        }


        return chartConfig;
    }

    /**
     * Copies only the three interaction flags; tooltip, grid and legend settings stay at the
     * defaults of a new ChartConfig.
     */
    public static ChartConfig parseRadarChartConfig(RadarChartOption chartOption) {
        ChartConfig chartConfig = new ChartConfig();
        chartConfig.isAnimationOn = chartOption.enableDataDecoratorAnimation;
        chartConfig.isInterceptParentTouch = !chartOption.enableGestureSimultaneously;
        chartConfig.isUserInteractionDisabled = chartOption.userInteractionDisabled;
        return chartConfig;
    }

    /**
     * Builds a ChartConfig for pie and rose charts with the same interaction, tooltip and grid
     * handling as the rectangular parser, minus highlight and axes. The tooltip here copies no
     * commonFormat or text color and builds no valueFormatter, and it adds the pie indicator flag.
     */
    public static ChartConfig parsePolarOption(PolarAxisChartOption chartOption) {
        ChartConfig chartConfig = new ChartConfig();

        chartConfig.isAnimationOn = chartOption.enableDataDecoratorAnimation;
        chartConfig.isInterceptParentTouch = !chartOption.enableGestureSimultaneously;
        chartConfig.isUserInteractionDisabled = chartOption.userInteractionDisabled;

        chartConfig.markerViewConfig.hidden = chartOption.tooltip.hidden;
        chartConfig.markerViewConfig.backgroundColor = AChartColorParser.colorRGBA2ARGB(chartOption.tooltip.backgroundColor);
        chartConfig.markerViewConfig.isShowDatasetValue = chartOption.tooltip.displayDatasetValues;
        chartConfig.markerViewConfig.isShowXAxisValue = chartOption.tooltip.displayXAxisValue;
        chartConfig.markerViewConfig.cornerRadius = chartOption.tooltip.cornerRadius;
        chartConfig.markerViewConfig.decimalScale = chartOption.tooltip.decimalScale;
        chartConfig.markerViewConfig.formatDecimalScale = chartOption.tooltip.formatDecimalScale;
        chartConfig.markerViewConfig.borderWidth = chartOption.tooltip.borderWidth;
        chartConfig.markerViewConfig.borderColor = chartOption.tooltip.borderColor != null ? Color.parseColor(AChartColorParser.colorRGBA2ARGB(chartOption.tooltip.borderColor)) : Color.LTGRAY;

        chartConfig.mGridConfig.hidden = chartOption.grid.hidden;
        chartConfig.mGridConfig.isXGridShow = chartOption.grid.enableHorizontalLine;
        chartConfig.mGridConfig.isYGridShow = chartOption.grid.enableVerticalLine;
        if (chartConfig.mGridConfig.hidden) {
            chartConfig.mGridConfig.isXGridShow = false;
            chartConfig.mGridConfig.isYGridShow = false;
        }
        chartConfig.mGridConfig.lineColor = chartOption.grid.lineColor != null ? Color.parseColor(AChartColorParser.colorRGBA2ARGB(chartOption.grid.lineColor)) : Color.LTGRAY;
        chartConfig.mGridConfig.lineWidth = chartOption.grid.lineWidth.intValue();
        chartConfig.isShowLegend = !chartOption.legends.hidden;
        chartConfig.pieIndicatorHide = chartOption.pieIndicator.hidden;

        return chartConfig;
    }

    /**
     * Produces either a single-pie PolarChartData or a NightingaleRoseChartData with one data set
     * per rose series, labelled by the categories of the first x axis that has any. Returns null
     * when there are no x axes, no categories, or neither a pie nor a rose series; a pie series
     * always wins over rose series.
     */
    public static ChartData parsePolarChartData(PolarAxisChartOption chartOption) {

        List<String> x = new ArrayList<>();
        if (chartOption.xAxises != null && chartOption.xAxises.size() > 0) {
            // Stops at the first axis that contributes categories: axes with categories [],
            // ["a","b"], ["c"] give x = ["a","b"].
            for (XAxisesOption xAxisesOption : chartOption.xAxises) {
                if (xAxisesOption.xCategories != null && xAxisesOption.xCategories.size() > 0) {
                    x.addAll(xAxisesOption.xCategories);
                }
                if (x.size() > 0) {
                    break;
                }
            }
            if (x.size() == 0) {
                return null;
            } else {
                Map<String, List<PolarChartDataSeriesOption>> seriesTypeMap = new HashMap();
                seriesTypeMap.put("pie", new ArrayList<PolarChartDataSeriesOption>());
                seriesTypeMap.put("rose", new ArrayList<PolarChartDataSeriesOption>());
                // Series are scanned in order, skipping nulls and other types. The scan stops at
                // the first pie, so later series are never examined, and any rose series collected
                // before it go unused because the pie branch is taken.
                for (PolarChartDataSeriesOption seriesOption : chartOption.series) {
                    if (seriesOption == null) {
                        continue;
                    }
                    if ("pie".equals(seriesOption.type)) {
                        seriesTypeMap.get("pie").add(seriesOption);
                        break;
                    } else if ("rose".equals(seriesOption.type)) {
                        seriesTypeMap.get("rose").add(seriesOption);
                    }
                }

                if (seriesTypeMap.get("pie").size() > 0) {
                    PolarChartDataSeriesOption pieOption = seriesTypeMap.get("pie").get(0);
                    // The pie's values come from its first points row only; later rows are
                    // ignored, and points must hold at least one row.
                    PolarYDataSet polarYDataSet = new PolarYDataSet(pieOption.points.get(0));
                    polarYDataSet.displayLegend = pieOption.displayLegend;
                    polarYDataSet.setSetName(pieOption.name);
                    // Colors are replaced only for a non-empty list; parsePolarColorArray re-reads
                    // them from chartOption.series at the position indexOf reports for this
                    // series.
                    if (pieOption.colors != null && pieOption.colors.size() > 0) {
                        polarYDataSet.setColorArray(parsePolarColorArray(chartOption, chartOption.series.indexOf(pieOption)));
                    }
                    if (pieOption.innerRatio != null) {
                        polarYDataSet.setInnerRatio(pieOption.innerRatio);
                    }
                    if (pieOption.outterRatio != null) {
                        polarYDataSet.setOuterRatio(pieOption.outterRatio);
                    }
                    if (pieOption.indicators != null) {
                        polarYDataSet.setIndicators(pieOption.indicators);
                    }
                    List<PolarYDataSet> polarYDataSetList = new ArrayList<>();
                    polarYDataSetList.add(polarYDataSet);
                    // lineWidth is unboxed with intValue, so a pie series must supply it.
                    polarYDataSet.setLineWidth(pieOption.lineWidth.intValue());

                    return new PolarChartData(x, polarYDataSetList);
                } else if (seriesTypeMap.get("rose").size() > 0) {
                    List<NightingaleRoseDataSet> dataSets = new ArrayList<>();
                    // Each rose series becomes one data set built from its first points row, kept
                    // in series order.
                    for (PolarChartDataSeriesOption seriesOption : seriesTypeMap.get("rose")) {
                        // indexOf gives this series' position in chartOption.series; that index
                        // supplies both the set name and the color lookup in parsePolarColorArray.
                        int index = chartOption.series.indexOf(seriesOption);
                        NightingaleRoseDataSet set = new NightingaleRoseDataSet(seriesOption.points.get(0));
                        set.displayLegend = seriesOption.displayLegend;
                        set.setSetName(chartOption.series.get(index).name);
                        if (seriesOption.innerRatio != null) {
                            set.setInnerRatio(seriesOption.innerRatio);
                        }
                        if (seriesOption.outterRatio != null) {
                            set.setOuterRatio(seriesOption.outterRatio);
                        }
                        if (seriesOption.colors != null && seriesOption.colors.size() > 0) {
                            set.setColorArray(parsePolarColorArray(chartOption, index));
                        }
                        set.setLineWidth(seriesOption.lineWidth.intValue());
                        dataSets.add(set);
                    }

                    return new NightingaleRoseChartData(x, dataSets);
                }
            }
        }

        return null;
    }

    /**
     * Converts the colors list of the series at index into an int array, passing each string
     * straight to Color.parseColor with no RGBA conversion, so entries must already be in a form
     * parseColor accepts, such as #RRGGBB or #AARRGGBB. A bad entry makes parseColor throw.
     */
    public static int[] parsePolarColorArray(PolarAxisChartOption chartOption, int index) {
        List<Integer> colorArray = new ArrayList<>();
        for (String c : chartOption.series.get(index).colors) {
            colorArray.add(Color.parseColor(c));
        }

        // Unboxes the parsed colors into a primitive array in list order: two color strings give
        // an array of length 2 with the first string's value at index 0.
        int[] colors = new int[colorArray.size()];
        for (int i = 0; i < colorArray.size(); i++) {
            colors[i] = colorArray.get(i);
        }
        return colors;
    }


    /**
     * Returns null when the option has no x axes or no y axes. Otherwise it builds an AxisXDataSet
     * per x axis that has categories and splits the series by type. Any scatter series produces a
     * ScatterPlotChartData; otherwise line, grouped bar and stacked-line data are combined into
     * one CombinedChartData, or null when none is produced.
     */
    public static ChartData parseRectangularChartData(RectangularAxisChartOption rectangularAxisChartOption) {

        List<XAxisesOption> xAxisesOptions = rectangularAxisChartOption.xAxises;
        if (xAxisesOptions == null || xAxisesOptions.size() == 0) {
            return null;
        }
        List<YAxisesOption> yAxisesOptions = rectangularAxisChartOption.yAxises;
        if (yAxisesOptions == null || yAxisesOptions.size() == 0) {
            return null;
        }
        List<List<String>> xVals = new ArrayList<>();
        List<AxisXDataSet> axisXDataSets = new ArrayList<>();
        // An axis without categories is skipped, but i still counts it, so location comes from the
        // axis's original position: axes A, empty, C put A at 0 % 2 = 0 (BOTTOM) and C at 2 % 2 =
        // 0 (BOTTOM). Since i % 2 is only 0 or 1, only BOTTOM and TOP are assigned here.
        for (int i = 0; i < rectangularAxisChartOption.xAxises.size(); i++) {
            XAxisesOption xAxis = rectangularAxisChartOption.xAxises.get(i);
            List<String> list = new ArrayList<String>();
            if (xAxis.xCategories == null || xAxis.xCategories.size() == 0) {
                continue;
            }
            list.addAll(xAxis.xCategories);
            xVals.add(list);
            AxisXDataSet xAxisDataSet = new AxisXDataSet(xAxis.xCategories);
            xAxisDataSet.setAxisXIndex(filterXAxisLocation(i % 2));
            axisXDataSets.add(xAxisDataSet);
        }


        // Buckets for the five known types are created up front, so looking up any of them never
        // returns null; series whose type is null or empty are skipped below.
        Map<String, List<ChartDataSeriesOption>> seriesDistributeMap = new HashMap();
        String[] types = {"line", "bar", "scatter", "stackline", "stackbar"};
        for (String type : types) {
            seriesDistributeMap.put(type, new ArrayList<ChartDataSeriesOption>());
        }

        for (ChartDataSeriesOption option : rectangularAxisChartOption.series) {
            if (option == null) {
                continue;
            }
            if (option.type == null || "".equals(option.type)) {
                continue;
            }
            seriesDistributeMap.get(option.type).add(option);
        }

        // The presence of even one scatter series selects the scatter branch, and line, bar and
        // stacked series in the same option are then not turned into data.
        if (seriesDistributeMap.get("scatter").size() == 0) {
            /*line bar*/
            Map<String, List<ChartDataSeriesOption>> stackLineMap = new LinkedHashMap();
            Map<String, List<ChartDataSeriesOption>> stackBarMap = new LinkedHashMap();
            List<ChartData> dataList = new ArrayList<>();
            List lineDataSets = new ArrayList<>();

            // Each line series becomes one RectAxisChartDataSet, and all of them share a single
            // LineChartData built over every x-axis data set.
            for (ChartDataSeriesOption option : seriesDistributeMap.get("line")) {
                RectAxisChartDataSet rectAxisChartDataSet = new RectAxisChartDataSet(getYVals(option));
                rectAxisChartDataSet.setSetName(option.name);
                rectAxisChartDataSet.isCubic = option.isCubicEnabled;
                rectAxisChartDataSet.isDash = option.isDashLine;
                rectAxisChartDataSet.displayLegend = option.displayLegend;
                rectAxisChartDataSet.displayJoint = option.displayJoint;
                rectAxisChartDataSet.displayLabels = option.displayLabels;
                // Only the label color has a fallback, a fixed literal color. Label font size,
                // anchor sizes, anchor inner color and the selected-label font and color are read
                // with no null fallback, so each series must supply them.
                rectAxisChartDataSet.displayLabelsColor = option.displayLabelsColor != null ? Color.parseColor(AChartColorParser.colorRGBA2ARGB(option.displayLabelsColor)) : Color.parseColor("#fffffffe");
                rectAxisChartDataSet.displayLabelsTextFont = option.displayLabelsTextFont.intValue();
                rectAxisChartDataSet.displayArchors = option.displayArchors;
                // Anchor sizes are halved with integer division: archorSize 10 gives 5 and 7 gives
                // 3.
                rectAxisChartDataSet.archorSize = option.archorSize.intValue() / 2;
                rectAxisChartDataSet.archorInnerSize = option.archorInnerSize.intValue() / 2;
                rectAxisChartDataSet.archorInnerColor = Color.parseColor(AChartColorParser.colorRGBA2ARGB(option.archorInnerColor));
                // A "{" joint color uses the first color of its parsed config, any other string is
                // converted and parsed, and a null joint color leaves the data set's default in
                // place.
                if (option.jointColor != null) {
                    if (option.jointColor.startsWith("{")) {
                        ChartColorConfig jointColorConfig = AChartColorParser.parseChartColorConfig(option.jointColor);
                        if (jointColorConfig != null && jointColorConfig.colors != null && jointColorConfig.colors.length > 0) {

                            rectAxisChartDataSet.jointColor = jointColorConfig.colors[0];
                        }
                    } else {
                        rectAxisChartDataSet.jointColor = Color.parseColor(AChartColorParser.colorRGBA2ARGB(option.jointColor));
                    }
                }
                if (option.lineWidth != null) {
                    rectAxisChartDataSet.setStrokeWidth(option.lineWidth);
                }
                if (option.color != null) {
                    if (option.color.startsWith("{")) {
                        rectAxisChartDataSet.setChartColorConfig(AChartColorParser.parseChartColorConfig(option.color));
                        if (rectAxisChartDataSet.getChartColorConfig() != null && rectAxisChartDataSet.getChartColorConfig().colors != null && rectAxisChartDataSet.getChartColorConfig().colors.length > 0) {
                            rectAxisChartDataSet.setDataColor(rectAxisChartDataSet.getChartColorConfig().colors[0]);
                        }
                    } else {
                        rectAxisChartDataSet.setDataColor(Color.parseColor(AChartColorParser.colorRGBA2ARGB(option.color)));
                    }
                }

                // The fill color follows the same two forms but feeds the shadow config and shadow
                // color; isShadow is set separately below, so a fill color can be present while
                // fill stays disabled.
                if (option.lineFillColor != null) {
                    if (option.lineFillColor.startsWith("{")) {
                        rectAxisChartDataSet.setShadowConfig(AChartColorParser.parseChartColorConfig(option.lineFillColor));
                        if (rectAxisChartDataSet.getShadowConfig() != null && rectAxisChartDataSet.getShadowConfig().colors != null && rectAxisChartDataSet.getShadowConfig().colors.length > 0) {
                            rectAxisChartDataSet.setShadowColor(rectAxisChartDataSet.getShadowConfig().colors[0]);
                        }
                    } else {
                        rectAxisChartDataSet.setShadowColor(Color.parseColor(AChartColorParser.colorRGBA2ARGB(option.lineFillColor)));
                    }
                }
                rectAxisChartDataSet.isShadow = option.isLineFillEnabled;
                rectAxisChartDataSet.displaySelectedLabel = option.displaySelectedLabel;
                rectAxisChartDataSet.displaySelectedLabelTextFont = option.displaySelectLabelTextFont.intValue();
                rectAxisChartDataSet.displaySelectLabelTextColor = Color.parseColor(AChartColorParser.colorRGBA2ARGB(option.displaySelectLabelTextColor));
                rectAxisChartDataSet.displaySelectLabelOffset = option.displaySelectLabelOffset;
                // Series axis indexes pass through the location mappers, so an out-of-range
                // xAxisIndex lands on BOTTOM and an out-of-range yAxisIndex on LEFT.
                rectAxisChartDataSet.setAxisXDependence(filterXAxisLocation(option.xAxisIndex));
                rectAxisChartDataSet.setAxisYIndex(filterYAxisLocation(option.yAxisIndex));

                lineDataSets.add(rectAxisChartDataSet);
            }
            if (lineDataSets.size() > 0) {
                LineChartData lineChartData = new LineChartData(axisXDataSets, lineDataSets);
                dataList.add(lineChartData);
            }

            // Stacked-bar series are grouped by stackName before any plain bar is added, so stack
            // groups come first in map order. Series with the same stackName share one group, and
            // series with a null stackName share another.
            for (ChartDataSeriesOption item : seriesDistributeMap.get("stackbar")) {
                filterChartDataItemType(stackBarMap, item, item.stackName);
            }
            int i = 0;
            // Each plain bar gets its own key "special_bar_group_" + i, making it a group of one:
            // two bar series give keys special_bar_group_0 and special_bar_group_1 and so two
            // single-member groups.
            for (ChartDataSeriesOption item : seriesDistributeMap.get("bar")) {
                filterChartDataItemType(stackBarMap, item, "special_bar_group_" + i);
                i++;
            }

            List<BarChartData> barChartDataList = new ArrayList<>();
            // Each group becomes one BarChartData, and all groups together go into a single
            // StackedBarChartData that is added after the line data.
            for (List<ChartDataSeriesOption> optionList : stackBarMap.values()) {
                List barDataSets = new ArrayList<>();
                for (ChartDataSeriesOption option : optionList) {
                    RectAxisChartDataSet rectAxisChartDataSet = new RectAxisChartDataSet(getYVals(option));
                    rectAxisChartDataSet.setSetName(option.name);
                    rectAxisChartDataSet.isCubic = option.isCubicEnabled;
                    rectAxisChartDataSet.isDash = option.isDashLine;
                    rectAxisChartDataSet.displayLegend = option.displayLegend;
                    rectAxisChartDataSet.displayJoint = option.displayJoint;
                    rectAxisChartDataSet.displayLabels = option.displayLabels;
                    rectAxisChartDataSet.displayLabelsColor = option.displayLabelsColor != null ? Color.parseColor(AChartColorParser.colorRGBA2ARGB(option.displayLabelsColor)) : Color.parseColor("#fffffffe");
                    rectAxisChartDataSet.displayLabelsTextFont = option.displayLabelsTextFont.intValue();
                    rectAxisChartDataSet.displayArchors = option.displayArchors;
                    rectAxisChartDataSet.archorSize = option.archorSize.intValue() / 2;
                    rectAxisChartDataSet.archorInnerSize = option.archorInnerSize.intValue() / 2;
                    rectAxisChartDataSet.archorInnerColor = Color.parseColor(AChartColorParser.colorRGBA2ARGB(option.archorInnerColor));
                    // Bar gap and corner radius are applied only when given, otherwise the data
                    // set keeps its own defaults. Bar data sets do not read jointColor, lineWidth
                    // or lineFillColor, though isShadow is still copied.
                    if (option.barGroupGapSize != null) {
                        rectAxisChartDataSet.barGroupGapSize = option.barGroupGapSize;
                    }
                    if (option.barRadius != null) {
                        rectAxisChartDataSet.barRadius = option.barRadius;
                    }
                    if (option.color != null) {
                        if (option.color.startsWith("{")) {
                            rectAxisChartDataSet.setChartColorConfig(AChartColorParser.parseChartColorConfig(option.color));
                            if (rectAxisChartDataSet.getChartColorConfig() != null && rectAxisChartDataSet.getChartColorConfig().colors != null && rectAxisChartDataSet.getChartColorConfig().colors.length > 0) {
                                rectAxisChartDataSet.setDataColor(rectAxisChartDataSet.getChartColorConfig().colors[0]);
                            }
                        } else {
                            rectAxisChartDataSet.setDataColor(Color.parseColor(AChartColorParser.colorRGBA2ARGB(option.color)));
                        }
                    }

                    rectAxisChartDataSet.isShadow = option.isLineFillEnabled;
                    rectAxisChartDataSet.displaySelectedLabel = option.displaySelectedLabel;
                    rectAxisChartDataSet.displaySelectedLabelTextFont = option.displaySelectLabelTextFont.intValue();
                    rectAxisChartDataSet.displaySelectLabelTextColor = Color.parseColor(AChartColorParser.colorRGBA2ARGB(option.displaySelectLabelTextColor));
                    rectAxisChartDataSet.displaySelectLabelOffset = option.displaySelectLabelOffset;
                    rectAxisChartDataSet.setAxisXDependence(filterXAxisLocation(option.xAxisIndex));
                    rectAxisChartDataSet.setAxisYIndex(filterYAxisLocation(option.yAxisIndex));

                    barDataSets.add(rectAxisChartDataSet);
                }
                barChartDataList.add(new BarChartData(axisXDataSets, barDataSets));
            }

            if (barChartDataList.size() > 0) {
                StackedBarChartData stackedBarChartData = new StackedBarChartData(barChartDataList);
                dataList.add(stackedBarChartData);
            }

            // Stacked-line series are grouped by stackName in first-seen order; each group becomes
            // its own StackLineChartData added after the stacked bars.
            for (ChartDataSeriesOption item : seriesDistributeMap.get("stackline")) {
                filterChartDataItemType(stackLineMap, item, item.stackName);
            }

            for (List<ChartDataSeriesOption> optionList : stackLineMap.values()) {
                List stackLineDataSets = new ArrayList<>();
                for (ChartDataSeriesOption option : optionList) {
                    StackedLineDataSet stackedLineDataSet = new StackedLineDataSet(getYVals(option));
                    stackedLineDataSet.setSetName(option.name);
                    stackedLineDataSet.isCubic = option.isCubicEnabled;
                    stackedLineDataSet.isDash = option.isDashLine;
                    stackedLineDataSet.displayLegend = option.displayLegend;
                    stackedLineDataSet.displayJoint = option.displayJoint;
                    stackedLineDataSet.displayLabels = option.displayLabels;
                    stackedLineDataSet.displayLabelsColor = option.displayLabelsColor != null ? Color.parseColor(AChartColorParser.colorRGBA2ARGB(option.displayLabelsColor)) : Color.parseColor("#fffffffe");
                    stackedLineDataSet.displayLabelsTextFont = option.displayLabelsTextFont.intValue();
                    stackedLineDataSet.displayArchors = option.displayArchors;
                    stackedLineDataSet.archorSize = option.archorSize.intValue() / 2;
                    stackedLineDataSet.archorInnerSize = option.archorInnerSize.intValue() / 2;
                    stackedLineDataSet.archorInnerColor = Color.parseColor(AChartColorParser.colorRGBA2ARGB(option.archorInnerColor));
                    if (option.lineWidth != null) {
                        stackedLineDataSet.setStrokeWidth(option.lineWidth);
                    }
                    if (option.color != null) {
                        if (option.color.startsWith("{")) {
                            stackedLineDataSet.setChartColorConfig(AChartColorParser.parseChartColorConfig(option.color));
                            if (stackedLineDataSet.getChartColorConfig() != null && stackedLineDataSet.getChartColorConfig().colors != null && stackedLineDataSet.getChartColorConfig().colors.length > 0) {
                                stackedLineDataSet.setDataColor(stackedLineDataSet.getChartColorConfig().colors[0]);
                            }
                        } else {
                            stackedLineDataSet.setDataColor(Color.parseColor(AChartColorParser.colorRGBA2ARGB(option.color)));
                        }
                    }

                    // Unlike plain lines, a stacked line's fill color is always treated as a plain
                    // color string and is not checked for the "{" form.
                    if (option.lineFillColor != null) {
                        stackedLineDataSet.setShadowColor(Color.parseColor(AChartColorParser.colorRGBA2ARGB(option.lineFillColor)));
                    }
                    stackedLineDataSet.isShadow = option.isLineFillEnabled;
                    stackedLineDataSet.displaySelectedLabel = option.displaySelectedLabel;
                    stackedLineDataSet.displaySelectedLabelTextFont = option.displaySelectLabelTextFont.intValue();
                    stackedLineDataSet.displaySelectLabelTextColor = Color.parseColor(AChartColorParser.colorRGBA2ARGB(option.displaySelectLabelTextColor));
                    stackedLineDataSet.displaySelectLabelOffset = option.displaySelectLabelOffset;
                    stackedLineDataSet.setAxisXDependence(filterXAxisLocation(option.xAxisIndex));
                    stackedLineDataSet.setAxisYIndex(filterYAxisLocation(option.yAxisIndex));
                    stackLineDataSets.add(stackedLineDataSet);
                }
                if (stackLineDataSets.size() > 0) {
                    StackLineChartData stackLineChartData = new StackLineChartData(axisXDataSets, stackLineDataSets);
                    dataList.add(stackLineChartData);
                }
            }

            // The combined chart holds, in order, the line data, the stacked-bar data and one
            // entry per stacked-line group. Null is returned when no series produced any of these.
            if (dataList.size() > 0) {
                CombinedChartData combinedChartData = new CombinedChartData(dataList);
                return combinedChartData;
            } else {
                return null;
            }
        } else {
            /*scatter*/
            List scatterXDataSetList = new ArrayList<>();
            List scatterPlotYDataSetList = new ArrayList<>();
            // Each scatter series reads row 0 of points as x values and row 1 as y values, and
            // passes row 2, when present, as the second argument; rows after index 2 are ignored.
            // For points [[1.0,2.0],[3.0,4.0]] the x labels are ["1.0","2.0"], the y values are
            // [3.0,4.0] and the second argument is null.
            for (ChartDataSeriesOption option : seriesDistributeMap.get("scatter")) {
                List<String> scatterX = new ArrayList<>();
                // X labels are the decimal strings of the row 0 values, built only when the series
                // has at least two rows.
                if (option.points.size() > 1) {
                    for (Double val : option.points.get(0)) {
                        scatterX.add(String.valueOf(val));
                    }
                }
                // Whenever there are at least two rows, scatterX has exactly as many labels as row
                // 0, so the size test holds. Series with zero or one row add neither an x set nor
                // a y set, which keeps the two lists aligned index by index.
                if (option.points.size() >= 2 && option.points.get(0).size() <= scatterX.size()) {
                    ScatterPlotXDataSet scatterPlotXDataSet = new ScatterPlotXDataSet(scatterX, option.points.get(0));
                    scatterXDataSetList.add(scatterPlotXDataSet);

                    AxisYDataSet scatterPlotYDataSet = null;
                    if (option.points.size() == 2) {
                        scatterPlotYDataSet = new ScatterPlotYDataSet(option.points.get(1), null);
                    } else {
                        scatterPlotYDataSet = new ScatterPlotYDataSet(option.points.get(1), option.points.get(2));
                    }
                    scatterPlotYDataSet.setSetName(option.name);
                    scatterPlotYDataSet.displayLegend = option.displayLegend;
                    if (option.color != null) {
                        if (option.color.startsWith("{")) {
                            scatterPlotYDataSet.setChartColorConfig(AChartColorParser.parseChartColorConfig(option.color));
                            if (scatterPlotYDataSet.getChartColorConfig() != null && scatterPlotYDataSet.getChartColorConfig().colors != null && scatterPlotYDataSet.getChartColorConfig().colors.length > 0) {
                                scatterPlotYDataSet.setDataColor(scatterPlotYDataSet.getChartColorConfig().colors[0]);
                            }
                        } else {
                            scatterPlotYDataSet.setDataColor(Color.parseColor(AChartColorParser.colorRGBA2ARGB(option.color)));
                        }
                    }
                    scatterPlotYDataSetList.add(scatterPlotYDataSet);
                }
            }

            // Null when no scatter series had at least two point rows.
            if (scatterXDataSetList.size() == 0) {
                return null;
            }

            ScatterPlotChartData scatterPlotChartData = new ScatterPlotChartData(scatterXDataSetList, scatterPlotYDataSetList);

            return scatterPlotChartData;
        }
    }

    /**
     * Builds one RadarXDataSet from the indicator names and maxima and one RadarYDataSet per
     * series. The radar axis, its indicators and the series list must be non-null, since each is
     * iterated without checks.
     */
    public static ChartData parseRadarChartData(RadarChartOption radarChartOption) {
        RadarAxis radarOption = radarChartOption.radar;
        List<RadarChartDataSeriesOption> series = radarChartOption.series;

        List<String> xString = new ArrayList<>();
        List<Double> maxVal = new ArrayList<>();
        for (RadarIndicatorItem indicatorItem : radarOption.indicators) {
            xString.add(indicatorItem.name);
            maxVal.add(indicatorItem.max);
        }

        RadarXDataSet xDataSet = new RadarXDataSet(xString, maxVal);
        List<RadarXDataSet> xDataSetList = new ArrayList<>();
        xDataSetList.add(xDataSet);

        List yDataSetList = new ArrayList<>();
        for (RadarChartDataSeriesOption seriesOption : series) {
            // All point rows of a series are flattened in order into one value list: rows
            // [[1,2],[3]] give [1,2,3].
            List<Double> values = new ArrayList<>();
            for (List<Double> list : seriesOption.points) {
                for (Double val : list) {
                    values.add(val);
                }
            }
            RadarYDataSet yDataSet = new RadarYDataSet(values);
            yDataSet.setSetName(seriesOption.name);
            if (seriesOption.color != null) {
                if (seriesOption.color != null) {
                    if (seriesOption.color.startsWith("{")) {
                        yDataSet.setChartColorConfig(AChartColorParser.parseChartColorConfig(seriesOption.color));
                        if (yDataSet.getChartColorConfig() != null && yDataSet.getChartColorConfig().colors != null && yDataSet.getChartColorConfig().colors.length > 0) {
                            yDataSet.setDataColor(yDataSet.getChartColorConfig().colors[0]);
                        }
                    } else {
                        yDataSet.setDataColor(Color.parseColor(AChartColorParser.colorRGBA2ARGB(seriesOption.color)));
                    }
                }
            }

            // The radar fill color is treated only as a plain color string, not as a "{" config.
            if (seriesOption.lineFillColor != null) {
                yDataSet.setLineFillColor(Color.parseColor(AChartColorParser.colorRGBA2ARGB(seriesOption.lineFillColor)));
            }

            yDataSet.setDisplayLegend(seriesOption.displayLegend);
            // outterRatio is passed as given and lineWidth is unboxed, so lineWidth must be
            // present for every series.
            yDataSet.setOuterRatio(seriesOption.outterRatio);
            yDataSet.setLineWidth(seriesOption.lineWidth.intValue());

            yDataSetList.add(yDataSet);
        }

        RadarChartData radarChartData = new RadarChartData(xDataSetList, yDataSetList);

        return radarChartData;
    }

    /**
     * Reads only the first series. A null option or null series list returns a FunnelConfig with
     * its defaults, while a non-null series list must hold at least one entry for get(0).
     */
    public static FunnelConfig parseFunnelChartOption(FunnelChartOption chartOption) {

        FunnelConfig funnelConfig = new FunnelConfig();
        if (chartOption != null && chartOption.series != null) {
            FunnelChartSeriesOption funnelChartSeriesOption = chartOption.series.get(0);
            funnelConfig.borderColor = funnelChartSeriesOption.borderColor;
            funnelConfig.borderWidth = funnelChartSeriesOption.borderWidth;
            funnelConfig.decimalScale = funnelChartSeriesOption.decimalScale;
            // Any value other than exactly "percentage", null included, becomes "Number".
            funnelConfig.formatStyle = !"percentage".equals(funnelChartSeriesOption.formatStyle) ? "Number" : "percentage";
            funnelConfig.gap = funnelChartSeriesOption.gap;
            funnelConfig.isReversing = funnelChartSeriesOption.isReversing;
            funnelConfig.labelFontSize = funnelChartSeriesOption.labelFontSize;
            funnelConfig.labelPosition = funnelChartSeriesOption.labelPosition;
            funnelConfig.leftOffSet = funnelChartSeriesOption.leftOffSet;
            funnelConfig.widthScale = funnelChartSeriesOption.widthScale;
            funnelConfig.showPercentage = funnelChartSeriesOption.showPercentage;
            // Funnel colors are parsed straight with Color.parseColor, with no RGBA conversion,
            // into an array of the same length and order as the list.
            funnelConfig.colors = new int[funnelChartSeriesOption.colors.size()];
            for (int index = 0; index < funnelConfig.colors.length; index++) {
                funnelConfig.colors[index] = Color.parseColor(funnelChartSeriesOption.colors.get(index));
            }
        }

        return funnelConfig;
    }

    /**
     * Turns the first series' data items into one FunnelEntry each, indexed from 0 in list order,
     * and wraps them in a single FunnelDataSet. Returns null when the series list is null or
     * empty.
     */
    public static ChartData parseFunnelChartData(FunnelChartOption chartOption) {
        List<FunnelChartSeriesOption> series = chartOption.series;
        if (series == null || series.size() == 0) {
            return null;
        }

        List<FunnelChartDataOption> dataOptions = series.get(0).data;
        List entryList = new ArrayList<>();
        for (int i = 0; i < dataOptions.size(); i++) {
            // Each entry carries a map with keys "name", "subtitle" and "value"; the value is
            // unboxed to a double, so every data item needs a non-null value.
            Map<Object, Object> extendData = new HashMap<>();
            extendData.put("name", dataOptions.get(i).name);
            extendData.put("subtitle", dataOptions.get(i).subtitle);
            extendData.put("value", dataOptions.get(i).value.doubleValue());
            FunnelEntry entry = new FunnelEntry(i, extendData);
            entryList.add(entry);
        }
        FunnelDataSet funnelDataSet = new FunnelDataSet(entryList);
        List<FunnelDataSet> funnelDataSetList = new ArrayList<>();
        funnelDataSetList.add(funnelDataSet);
        return new FunnelChartData(funnelDataSetList);
    }

    /**
     * Copies the first series' gauge settings onto a new GaugeConfig; a null option or null series
     * list returns the defaults unchanged.
     */
    public static GaugeConfig parseGaugeChartOption(GaugeChartOption chartOption) {

        GaugeConfig gaugeConfig = new GaugeConfig();

        if (chartOption != null && chartOption.series != null) {
            GaugeChartSeriesOption seriesOption = chartOption.series.get(0);

            gaugeConfig.radiusFactor = seriesOption.radiusFactor;
            // The axis and split colors go straight to Color.parseColor with no RGBA conversion,
            // so they must already be in a form it accepts.
            gaugeConfig.axisColor = Color.parseColor(seriesOption.axisColor);
            gaugeConfig.axisLength = seriesOption.axisLength;
            gaugeConfig.axisNumber = seriesOption.axisNumber;
            gaugeConfig.axisWidth = seriesOption.axisWidth;
            gaugeConfig.circleWidth = seriesOption.circleWidth;
            gaugeConfig.splitColor = Color.parseColor(seriesOption.splitColor);
            gaugeConfig.splitLength = seriesOption.splitLength;
            gaugeConfig.splitNumber = seriesOption.splitNumber;
            gaugeConfig.splitWidth = seriesOption.splitWidth;
            gaugeConfig.startAngle = seriesOption.startAngle;
            gaugeConfig.endAngle = seriesOption.endAngle;
            gaugeConfig.max = seriesOption.max;
            gaugeConfig.min = seriesOption.min;
            gaugeConfig.centerOffsetX = seriesOption.centerOffsetX;
            gaugeConfig.centerOffsetY = seriesOption.centerOffsetY;
            gaugeConfig.isAxisColorAuto = seriesOption.isAxisColorAuto;
            gaugeConfig.isSplitColorAuto = seriesOption.isSplitColorAuto;
            gaugeConfig.labelFontSize = seriesOption.labelFontSize;
            gaugeConfig.titleFontSize = seriesOption.titleFontSize;
            gaugeConfig.valueFontSize = seriesOption.valueFontSize;
            gaugeConfig.labelOffset = seriesOption.labelOffset;
            gaugeConfig.title = seriesOption.title;
            // The gauge shows the first entry of value, or min when the list is empty: value []
            // with min 0 gives 0.0, and value [42.0, 7.0] gives 42.0.
            gaugeConfig.value = seriesOption.value.size() > 0 ? seriesOption.value.get(0) : Double.valueOf(seriesOption.min);

            gaugeConfig.colors = new int[seriesOption.colors.size()];
            for (int i = 0; i < gaugeConfig.colors.length; i++) {
                gaugeConfig.colors[i] = Color.parseColor(seriesOption.colors.get(i));
            }
            // Colors and color positions are copied independently, so their lengths are not
            // checked against each other.
            gaugeConfig.colorPositions = new double[seriesOption.colorPositions.size()];
            for (int i = 0; i < gaugeConfig.colorPositions.length; i++) {
                gaugeConfig.colorPositions[i] = seriesOption.colorPositions.get(i);
            }

        }

        return gaugeConfig;
    }

    /**
     * Returns the first points row as the series' y values, or null when points is null or empty;
     * the rectangular parser passes that result straight into the data set constructors.
     */
    public static List<Double> getYVals(ChartDataSeriesOption option) {
        if (option.points == null || option.points.size() == 0) {
            return null;
        }
        return option.points.get(0);
    }

    /**
     * Returns the categories of the x axis at dimIndex, or null when dimIndex is at or past the
     * end; the categories list itself may also be null.
     */
    public static List<String> getXVals(List<XAxisesOption> xAxis, int dimIndex) {
        if (dimIndex >= xAxis.size()) {
            return null;
        }
        return xAxis.get(dimIndex).xCategories;
    }
}
