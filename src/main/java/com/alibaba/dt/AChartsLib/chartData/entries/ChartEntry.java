/*
 * Generic data point holding a float x position (index) and a value of any type, both public
 * fields set by the constructor.
 */
package com.alibaba.dt.AChartsLib.chartData.entries;

/**
 * Desc: 坐标系上数据点 包含x轴坐标（Index）和y轴坐标（Value）
 * <p>
 */
public class ChartEntry<T> {
    public float index = 0;
    public T value;

    public ChartEntry(float index, T value) {
        this.index = index;
        this.value = value;
    }

    public float getIndex() {
        return index;
    }

    public T getValue() {
        return value;
    }
}
