/*
 * Gauge settings with defaults: an arc from -225 to 45 degrees, a 270-degree sweep, over the value
 * range 0 to 100. It also sets splitNumber 10, axisNumber 5 and three arc colours built from ARGB
 * ints.
 */
package com.alibaba.dt.AChartsLib.config;

import android.graphics.Color;

/**
 * @classDescription: 仪表盘设置
 **/
public class GaugeConfig {
    public static final int DEFAULT_CIRCLE_COLOR  = Color.argb(255,69,189,38);
    public float centerOffsetX;
    public float centerOffsetY;
    public double radiusFactor = 0.8;
    public float circleWidth = 15;
    public float axisLength = 19;
    public float splitLength = 20;
    public float axisWidth = 1.5f;
    public float splitWidth = 2.5f;
    public float startAngle = -225;
    public float endAngle = 45;
    public double min = 0;
    public double max = 100;
    public int splitNumber = 10;
    public int axisNumber = 5;
    public int[] colors = new int[]{
            DEFAULT_CIRCLE_COLOR,
            Color.argb(255,33,135,201),
            Color.argb(255,252,137,37),
     };
    /**
     * Empty by default, so no positions are given for the three colours unless a caller sets them.
     */
    public double[] colorPositions = new double[0];
    public int splitColor = Color.LTGRAY;
    public int axisColor = Color.BLACK;
    public boolean isSplitColorAuto= false;
    public boolean isAxisColorAuto = true;
    public float labelFontSize = 12;
    public float labelOffset = 7;
    public String title = "";
    public float titleFontSize = 15;
    public float titleOffsetX = 0f;
    public float titleOffsetY = 0.3f;
    public float valueFontSize = 18;
    /**
     * Fields initialise in order, so this takes min's default of 0 when the object is built, boxed
     * as a Double. Changing min later does not change value.
     */
    public Number value = min;
}
