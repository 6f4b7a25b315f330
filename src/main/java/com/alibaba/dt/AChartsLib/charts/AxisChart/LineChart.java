/*
 * Builds a line chart on the axis base. It uses a BlockChartStrategy with title, legend and
 * line-drawing decorators added in that order, and a LineChartConfig replaces the inherited
 * config.
 */
package com.alibaba.dt.AChartsLib.charts.AxisChart;

import android.content.Context;
import android.util.AttributeSet;

import com.alibaba.dt.AChartsLib.chartStrategys.BlockChartStrategy;
import com.alibaba.dt.AChartsLib.chartStrategys.LineChartStrategy;
import com.alibaba.dt.AChartsLib.config.LineChartConfig;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.BaseLegendDecorator;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.TitleDecorator;

public class LineChart extends BaseAxisChart {


    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initialize(Context context, AttributeSet attrs){
        super.initialize(context, attrs);
        // Discards the strategy from the base so only these three decorators are attached.
        this.mChartStrategy = new BlockChartStrategy(this);
        this.mChartStrategy.addDecorator(new TitleDecorator(this));
        this.mChartStrategy.addDecorator(new BaseLegendDecorator(this));
        this.mChartStrategy.addDecorator(new LineChartStrategy(this));
        // Set after super.initialize so the line-specific config is the one kept.
        this.mChartConfig = new LineChartConfig();
    };
}
