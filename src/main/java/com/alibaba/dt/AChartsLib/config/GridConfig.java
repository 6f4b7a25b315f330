/*
 * Grid line settings: X and Y grid lines both shown by default, light grey, width 1, plus the
 * inherited hidden flag.
 */
package com.alibaba.dt.AChartsLib.config;

import android.graphics.Color;

/**
 * Description：轴上网格线配置
 */

public class GridConfig extends BaseChartConfig {
    public boolean isXGridShow = true;
    public boolean isYGridShow = true;
    public int lineColor = Color.LTGRAY;
    public int lineWidth =1;


}
