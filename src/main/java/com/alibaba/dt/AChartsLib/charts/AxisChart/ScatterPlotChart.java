/*
 * Builds a scatter chart on the axis base. A BlockChartStrategy holds a legend decorator and a
 * ScatterChartStragy, and the config is the same CombindedChartConfig type that the combined chart
 * uses.
 */
package com.alibaba.dt.AChartsLib.charts.AxisChart;

import android.content.Context;
import android.util.AttributeSet;

import com.alibaba.dt.AChartsLib.chartStrategys.BlockChartStrategy;
import com.alibaba.dt.AChartsLib.chartStrategys.ScatterChartStragy;
import com.alibaba.dt.AChartsLib.config.CombindedChartConfig;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.BaseLegendDecorator;

public class ScatterPlotChart extends BaseAxisChart {

    public ScatterPlotChart(Context context) {
        super(context);
    }

    public ScatterPlotChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScatterPlotChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initialize(Context context, AttributeSet attrs){
        super.initialize(context, attrs);
        // The legend is added before the scatter strategy, and no title decorator is attached.
        this.mChartStrategy = new BlockChartStrategy(this);
        this.mChartStrategy.addDecorator(new BaseLegendDecorator(this));
        this.mChartStrategy.addDecorator(new ScatterChartStragy(this));
        // Replaces the base config after super.initialize has run.
        this.mChartConfig = new CombindedChartConfig();
    };
}
