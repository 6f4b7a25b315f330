/*
 * Base of the config classes, holding one flag, hidden, which defaults to false.
 */
package com.alibaba.dt.AChartsLib.config;

/**
 * Description：基础配置类
 */
public class BaseChartConfig {
    public boolean hidden = false;
}
