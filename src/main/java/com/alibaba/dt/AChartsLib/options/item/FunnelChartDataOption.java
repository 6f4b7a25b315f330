/*
 * Single funnel entry holding its text, value, precision, format style and subtitle; with no JSON
 * annotations, keys match the field names.
 */
package com.alibaba.dt.AChartsLib.options.item;

public class FunnelChartDataOption {
    /**
     * 显示文本
     */
    public String name;

    /**
     * 显示百分比值
     */
    public Number value;

    /**
     * 数值精度
     */
    public int decimalScale;

    /**
     * 格式化样式
     */
    public String formatStyle;

    /**
     * 类目和值的提示语
     */
    public String subtitle;
}
