/*
 * Adds no fields and uses the line chart settings unchanged under another type.
 */
package com.alibaba.dt.AChartsLib.config;

public class CombindedChartConfig extends LineChartConfig {
}
