/*
 * Y axis settings: the shared axis fields plus a zero-start flag, off by default.
 */
package com.alibaba.dt.AChartsLib.config.axis;

/**
 * Description：Y轴配置
 */
public class YAxisConfig extends AxisConfig {

    public boolean isForcedStartAtZero = false;
}
