/*
 * Settings for one funnel series: its entries, colours, number formatting and layout. No fields
 * carry JSON annotations, so keys are the field names exactly as spelled, such as leftOffSet.
 */
package com.alibaba.dt.AChartsLib.options.item;

import java.util.List;

/**
 * Layout fields start with defaults such as widthScale 0.7, gap 2 and labelPosition right, while
 * data and colors stay null until set.
 */
public class FunnelChartSeriesOption {

    /**
     * 数据列表
     */
    public List<FunnelChartDataOption> data;

    /**
     * 颜色列表
     */
    public List<String> colors;

    /**
     * 数值精度
     */
    public int decimalScale;

    /**
     * 格式化样式
     */
    public String formatStyle;

    /**
     * 距离左边界偏移量(0-1)，默认0
     */
    public float leftOffSet = 0.0f;

    /**
     * 宽度比例 (0-1)，默认0.7
     */
    public float widthScale = 0.7f;

    /**
     * 图形间隔
     */
    public float gap = 2.0f;

    /**
     * 标签位置，默认右边 right
     */
    public String labelPosition = "right";

    /**
     * 是否展示百分比
     */
    public boolean showPercentage = true;

    /**
     * 标签字体大小，默认 14
     */
    public float labelFontSize = 14.0f;

    /**
     * 边框颜色,默认为"#33ffffff"
     */
    public String borderColor = "#33ffffff";

    /**
     * 边框宽度,默认为2
     */
    public float borderWidth = 2.0f;

    /**
     * 图形是否“倒过来”
     */
    public boolean isReversing = false;
}
