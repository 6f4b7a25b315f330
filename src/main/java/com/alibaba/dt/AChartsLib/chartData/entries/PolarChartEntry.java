/*
 * Polar-chart point that adds a sweep angle to ChartEntry's index and Double-bounded value; the
 * superclass is used raw, so getValue returns Object.
 */
package com.alibaba.dt.AChartsLib.chartData.entries;

/**
 * Desc: 极坐标系上数据点 包含index 和value还有sweepAngle
 * <p>
 */
public class PolarChartEntry<T extends Double> extends ChartEntry {
    public float mSweepAngle;

    public PolarChartEntry(float index,T value,float sweepAngle) {
        super(index, value);
        mSweepAngle = sweepAngle;
    }

    public float getSweepAngle() {
        return mSweepAngle;
    }
}
