package com.alibaba.dt.AChartsLib.interfaces;

/**
 * 散点图选中最近点的回调
 */
public interface OnCrossItemSelectedListener extends OnChartItemSelectedListener {
}
