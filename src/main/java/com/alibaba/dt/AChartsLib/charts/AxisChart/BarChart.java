/*
 * Builds a bar chart by giving the axis-chart base a BlockChartStrategy that holds three
 * decorators: a title, a legend and the bar-drawing strategy. The only public addition is a way to
 * change the bar direction on that strategy.
 */
package com.alibaba.dt.AChartsLib.charts.AxisChart;

import android.content.Context;
import android.util.AttributeSet;

import com.alibaba.dt.AChartsLib.chartStrategys.BarChartStrategy;
import com.alibaba.dt.AChartsLib.chartStrategys.BlockChartStrategy;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.BaseLegendDecorator;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.TitleDecorator;

public class BarChart extends BaseAxisChart {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initialize(Context context, AttributeSet attrs){
        super.initialize(context, attrs);
        // Replaces whatever strategy the base installed, then adds the title, legend and bar
        // strategy in that order.
        this.mChartStrategy = new BlockChartStrategy(this);
        this.mChartStrategy.addDecorator(new TitleDecorator(this));
        this.mChartStrategy.addDecorator(new BaseLegendDecorator(this));
        this.mChartStrategy.addDecorator(new BarChartStrategy(this));
    };

    /**
     * The cast works because initialize installs a BlockChartStrategy. If a subclass puts a
     * different strategy in mChartStrategy, this call throws ClassCastException.
     */
    public void setBarOriention(BarChartStrategy.BarChartDirection direction){
        ((BlockChartStrategy)this.mChartStrategy).setBarChartOriention(direction);
    }


}
