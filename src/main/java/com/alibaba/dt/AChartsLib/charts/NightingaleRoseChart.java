/*
 * Rose chart that keeps PolarChartBase's title and legend and replaces only the polar strategy
 * with a NightingaleRoseChartStrategy. Both mPolarChartStrategy and roseChartStrategy refer to the
 * new instance.
 */
package com.alibaba.dt.AChartsLib.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.alibaba.dt.AChartsLib.chartStrategys.NightingaleRoseChartStrategy;

/**
 * 南丁格尔玫瑰图, 数据为 NightingaleRoseChartData
 */
public class NightingaleRoseChart extends PolarChartBase {

    public NightingaleRoseChartStrategy roseChartStrategy;

    public NightingaleRoseChart(Context context) {
        super(context);
    }

    public NightingaleRoseChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NightingaleRoseChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initialize(Context context, AttributeSet attrs){
        super.initialize(context, attrs);
        // 只把饼图的策略换成玫瑰图的, 标题和图例保留
        mChartStrategy.mDecoratorList.remove(mPolarChartStrategy);
        // Base-class code that uses mPolarChartStrategy now works with the rose strategy.
        // roseChartStrategy has no field initializer, so the value set here during the superclass
        // constructor survives, and addDecorator re-sorts the new strategy into place by priority.
        mPolarChartStrategy = roseChartStrategy = new NightingaleRoseChartStrategy(this);
        mChartStrategy.addDecorator(roseChartStrategy);
    };
}
