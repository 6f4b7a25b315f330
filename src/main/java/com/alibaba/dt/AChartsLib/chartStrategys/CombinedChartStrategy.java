/*
 * Sets up a combined chart on the AxisStrategyBase drawing path by adding twelve decorators; their
 * list order is their drawing order.
 */
package com.alibaba.dt.AChartsLib.chartStrategys;

import com.alibaba.dt.AChartsLib.charts.Chart;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.AxisDecorator;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.CombinedDataDecorator;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.FullNodeDecorator;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.GridDecorator;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.SubMarkDecorateor;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.SubViewDecorateor;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.nodeDecorators.HighlightBarDecorator;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.nodeDecorators.HighlightDecorator;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.nodeDecorators.MarkerViewDecorator;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.nodeDecorators.NodeCircleDecorator;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.nodeDecorators.NodeValueDecorator;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.nodeDecorators.SelectValueDecorator;

/**
 * Desc: 组合图绘图方法
 * <p>
 */
public class CombinedChartStrategy extends AxisStrategyBase {



    public CombinedChartStrategy(Chart mChart) {
        super(mChart);
    }

    /**
     * 设置内容装饰器
     */
    @Override
    public void init() {
        // Order matters: axis and grid come first as the background, then the sub-view and
        // combined data layers. Node, value and highlight layers follow, and the marker, selection
        // and sub-mark decorators come last so they draw over the data. As in the other axis
        // strategies, isBlock is cleared and touch response is turned on.
        super.init();
        isBlock = false;
        isResponse2Touch = true;

        addDecorator(new AxisDecorator(mChart));
        addDecorator(new GridDecorator(mChart));

        addDecorator(new SubViewDecorateor(mChart));
        addDecorator(new CombinedDataDecorator(mChart));

        addDecorator(new FullNodeDecorator(mChart));
        addDecorator(new NodeValueDecorator(mChart));

        addDecorator(new HighlightDecorator(mChart));
        addDecorator(new HighlightBarDecorator(mChart));
        addDecorator(new NodeCircleDecorator(mChart));
        addDecorator(new MarkerViewDecorator(mChart));
        addDecorator(new SelectValueDecorator(mChart));
        addDecorator(new SubMarkDecorateor(mChart));
    }

}
