/*
 * Sets up a vertical or horizontal bar chart by filling the decorator list; drawing and bitmap
 * caching come from AxisStrategyBase.
 */
package com.alibaba.dt.AChartsLib.chartStrategys;

import com.alibaba.dt.AChartsLib.charts.Chart;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.AxisDecorator;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.BarDataDecorator;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.GridDecorator;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.nodeDecorators.HighlightDecorator;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.nodeDecorators.MarkerViewDecorator;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.nodeDecorators.NodeValueDecorator;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.nodeDecorators.SelectValueDecorator;

/**
 * Desc: 柱状图绘图方法
 * <p>
 */
public class BarChartStrategy extends AxisStrategyBase {
    /**
     * Stored in BlockChartStrategy.mBarChartType, which defaults to VERTICAL.
     */
    public static enum BarChartDirection {VERTICAL, HORIZONTAL}

    public BarChartStrategy(Chart mChart) {
        super(mChart);
    }

    /**
     * 设置内容装饰器
     */
    @Override
    public void init() {
        // The decorators are added after super.init() in the order draw visits them, so axis and
        // grid paint before the bars, and the marker and selection layers come last.
        super.init();
        isBlock = false;
        isResponse2Touch = true;

        addDecorator(new AxisDecorator(mChart));
        addDecorator(new GridDecorator(mChart));
        addDecorator(new BarDataDecorator(mChart));
        addDecorator(new HighlightDecorator(mChart));
        addDecorator(new NodeValueDecorator(mChart));
        addDecorator(new MarkerViewDecorator(mChart));
        addDecorator(new SelectValueDecorator(mChart));
    }
}
