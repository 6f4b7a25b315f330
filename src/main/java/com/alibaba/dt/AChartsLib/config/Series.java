/*
 * Settings for one data series: colour, value label options, peak flag, line type, and the index
 * of its Y axis, which is 0 by default.
 */
package com.alibaba.dt.AChartsLib.config;

/**
 * Description：各个数据系列的配置
 */

public class Series{
    public String setColor;
    public boolean valueLabel = false;
    public int valuePosition = 0;
    public boolean showPeak = false;
    public String valueColor;
    public String dataSetType ="";//折线图每条线的类型
    public int yAxisIndex = 0;


}
