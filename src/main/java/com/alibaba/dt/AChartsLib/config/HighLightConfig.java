/*
 * Highlight line settings with the default colour 0xff666666 and width 10. The line colour config
 * stays null unless set.
 */
package com.alibaba.dt.AChartsLib.config;

/**
 * Description：十字交叉线配置
 */
public class HighLightConfig extends BaseChartConfig {

    public boolean isDash = false;
    public int color = 0xff666666;
    public float width = 10f;
    public int highlightShadowBarColor = 0;
    public int shadowSize = 0;
    /**
     * Boxed Floats, so these two can be set to null, unlike the primitive fields around them.
     */
    public Float shadowOpaque = 0.4f;
    public Float jointShadowSize = 0.01f;
    public int jointSize = 10;

    public ChartColorConfig lineColorConfig;
}
