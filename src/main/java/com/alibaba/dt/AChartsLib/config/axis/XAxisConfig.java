package com.alibaba.dt.AChartsLib.config.axis;

/**
 * Description：x坐标轴配置
 */
public class XAxisConfig extends AxisConfig {
}
