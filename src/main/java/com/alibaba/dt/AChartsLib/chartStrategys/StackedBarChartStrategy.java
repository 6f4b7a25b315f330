/*
 * Configures a stacked bar chart on the axis strategy base. It turns off the block flag, turns on
 * touch response, and adds decorators for the axis, grid, stacked data, highlight and marker view.
 * These steps follow super.init(), so the base setup runs first.
 */
package com.alibaba.dt.AChartsLib.chartStrategys;

import com.alibaba.dt.AChartsLib.charts.Chart;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.AxisDecorator;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.GridDecorator;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.StackedDataDecorator;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.nodeDecorators.HighlightDecorator;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.nodeDecorators.MarkerViewDecorator;

public class StackedBarChartStrategy extends AxisStrategyBase {
    public StackedBarChartStrategy(Chart chart) {
        super(chart);
    }

    @Override
    public void init() {
        super.init();
        // Assigned after super.init() so these flag values override any that the base init sets.
        this.isBlock = false;
        this.isResponse2Touch = true;
        addDecorator(new AxisDecorator(this.mChart));
        addDecorator(new GridDecorator(this.mChart));
        addDecorator(new StackedDataDecorator(this.mChart));
        addDecorator(new HighlightDecorator(this.mChart));
        addDecorator(new MarkerViewDecorator(this.mChart));
    }
}
