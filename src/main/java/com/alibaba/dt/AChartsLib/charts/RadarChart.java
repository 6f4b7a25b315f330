/*
 * Builds a radar chart on the polar base, with a BlockChartStrategy whose single decorator is a
 * RadarChartStrategy. That strategy is also kept in a public field so callers can reach it
 * directly.
 */
package com.alibaba.dt.AChartsLib.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.alibaba.dt.AChartsLib.chartStrategys.BlockChartStrategy;
import com.alibaba.dt.AChartsLib.chartStrategys.RadarChartStrategy;

public class RadarChart extends PolarChartBase {

    /**
     * The same instance that was added to mChartStrategy, assigned in initialize.
     */
    public RadarChartStrategy radarChartStrategy;

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initialize(Context context, AttributeSet attrs){
        super.initialize(context, attrs);
        // Replaces the base strategy before the radar decorator is attached.
        mChartStrategy = new BlockChartStrategy(this);
        radarChartStrategy = new RadarChartStrategy(this);
        mChartStrategy.addDecorator(radarChartStrategy);
    };
}
