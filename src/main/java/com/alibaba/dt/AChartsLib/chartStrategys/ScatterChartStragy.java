/*
 * Configures a scatter chart on the axis strategy base. It enables touch response and then adds
 * decorators for the axis, grid, scatter points, crosshair and crosshair marker view. All of this
 * runs after super.init(), so the base setup is done first.
 */
package com.alibaba.dt.AChartsLib.chartStrategys;

import com.alibaba.dt.AChartsLib.charts.Chart;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.AxisDecorator;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.GridDecorator;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.ScatterPlotDecorator;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.nodeDecorators.crossDecorators.CrossDecorator;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.nodeDecorators.crossDecorators.CrossMarkerViewDecorator;

public class ScatterChartStragy extends AxisStrategyBase {
    public ScatterChartStragy(Chart chart) {
        super(chart);
    }

    @Override
    public void init() {
        super.init();
        // Set after super.init() so it overrides any value the base assigns.
        this.isResponse2Touch = true;
        addDecorator(new AxisDecorator(this.mChart));
        addDecorator(new GridDecorator(this.mChart));
        addDecorator(new ScatterPlotDecorator(this.mChart));
        addDecorator(new CrossDecorator(this.mChart));
        addDecorator(new CrossMarkerViewDecorator(this.mChart));
    }
}
