package com.alibaba.dt.AChartsLib.interfaces;

/**
 * 图表选中项回调: 选中的下标, 及其x, y, z值(可为null)
 */
public interface OnChartItemSelectedListener {
    void onItemSelected(Integer index, Double x, Double y, Double z);
}
