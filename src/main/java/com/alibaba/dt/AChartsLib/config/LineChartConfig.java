package com.alibaba.dt.AChartsLib.config;

/**
 * Description：折线图配置
 */
public class LineChartConfig extends ChartConfig {
}
