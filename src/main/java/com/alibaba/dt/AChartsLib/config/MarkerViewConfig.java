/*
 * Marker view settings: a formatter, flags for showing dataset and X axis values, colours as hex
 * strings, and a decimal scale of 2 by default.
 */
package com.alibaba.dt.AChartsLib.config;

import com.alibaba.dt.AChartsLib.interfaces.ValueFormatter;

/**
 * Description：指示器配置
 */

public class MarkerViewConfig extends BaseChartConfig {

    public ValueFormatter valueFormatter;
    public boolean isShowDatasetValue = true;
    public boolean isShowXAxisValue = true;
    public String backgroundColor = "#ffffff";
    public String titleColor = "#666666";
    public float cornerRadius;
    /**
     * An int colour, unlike the string colours above, and 0 unless set.
     */
    public int borderColor;
    public float borderWidth;
    public String commonFormat;
    public int decimalScale = 2;
    public int formatDecimalScale;

}
