package com.alibaba.dt.AChartsLib.interfaces;

/**
 * 图表选中项回调: 选中的下标, 及其x, y, z值(可为null; 散点图为最近点的x, y与气泡大小)
 */
public interface OnCrossItemSelectedListener {
    void onItemSelected(Integer index, Double x, Double y, Double z);
}
