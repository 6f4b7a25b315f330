/*
 * Builds a chart that combines series types. A BlockChartStrategy holds a legend decorator and a
 * CombinedChartStrategy, with no title decorator. A CombindedChartConfig replaces the base config.
 * Bar direction can be changed through the block strategy, and setting data behaves exactly as in
 * BaseAxisChart.
 */
package com.alibaba.dt.AChartsLib.charts.AxisChart;

import android.content.Context;
import android.util.AttributeSet;

import com.alibaba.dt.AChartsLib.chartData.ChartData;
import com.alibaba.dt.AChartsLib.chartStrategys.BarChartStrategy;
import com.alibaba.dt.AChartsLib.chartStrategys.BlockChartStrategy;
import com.alibaba.dt.AChartsLib.chartStrategys.CombinedChartStrategy;
import com.alibaba.dt.AChartsLib.charts.Chart;
import com.alibaba.dt.AChartsLib.config.CombindedChartConfig;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.BaseLegendDecorator;

public class CombinedChart extends BaseAxisChart {

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initialize(Context context, AttributeSet attrs){
        super.initialize(context, attrs);
        // Overrides the strategy from the base. The legend is added before the combined strategy.
        this.mChartStrategy = new BlockChartStrategy(this);
        this.mChartStrategy.addDecorator(new BaseLegendDecorator(this));
        this.mChartStrategy.addDecorator(new CombinedChartStrategy(this));
        // Assigned after super.initialize, so this config type wins over anything the base set up.
        this.mChartConfig = new CombindedChartConfig();
    };

    /**
     * Relies on initialize having stored a BlockChartStrategy. Any other strategy type makes the
     * cast fail.
     */
    public void setBarOriention(BarChartStrategy.BarChartDirection direction){
        ((BlockChartStrategy)this.mChartStrategy).setBarChartOriention(direction);
    }

    /**
     * Only delegates, so the buffer is still marked for update by BaseAxisChart.setChartData.
     */
    @Override
    public Chart setChartData(ChartData chartData){
        return super.setChartData(chartData);
    }
}
