/*
 * Funnel chart settings on top of the shared chart config. Defaults are a width scale of 0.7, a
 * gap of 2, labels on the right and percentages shown.
 */
package com.alibaba.dt.AChartsLib.config;

public class FunnelConfig extends ChartConfig {
    public float leftOffSet = 0f;
    public float widthScale = 0.7f;
    public String formatStyle = "percent";
    public int decimalScale = 0;
    public float gap = 2f;
    public String labelPosition = "right";
    public boolean showPercentage = true;
    public float labelFontSize = 16f;

    public String borderColor = "#ffffff";
    public float borderWidth = 2f;
    /**
     * Left null here, unlike the other fields, which all have defaults.
     */
    public int[] colors;
    public boolean isReversing = false;
}
