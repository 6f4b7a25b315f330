/*
 * Sets up a line chart on the AxisStrategyBase path, where decorators that are not NodeDecorator
 * instances are cached in a bitmap and node decorators redraw over it each frame.
 */
package com.alibaba.dt.AChartsLib.chartStrategys;

import com.alibaba.dt.AChartsLib.charts.Chart;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.AxisDecorator;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.GridDecorator;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.LineDataDecorator;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.nodeDecorators.HighlightDecorator;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.nodeDecorators.MarkerViewDecorator;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.nodeDecorators.NodeCircleDecorator;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.nodeDecorators.NodeValueDecorator;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.nodeDecorators.SelectValueDecorator;

/**
 * Desc: 线性图绘图策略
 * <p>
 */
public class LineChartStrategy extends AxisStrategyBase {

    public LineChartStrategy(Chart mChart) {
        super(mChart);
    }

    @Override
    public void init() {
        // After super.init(), isBlock is cleared and touch response is enabled; the eight
        // decorators are then added in drawing order, background layers first and overlays last.
        super.init();
        isBlock = false;
        isResponse2Touch = true;
        addDecorator(new AxisDecorator(mChart)); // 坐标轴装饰器
        addDecorator(new GridDecorator(mChart)); // 网格装饰器
        addDecorator(new LineDataDecorator(mChart)); // 线形图装饰器
        addDecorator(new HighlightDecorator(mChart)); // 高亮选中点装饰器
        addDecorator(new NodeCircleDecorator(mChart)); // 数据节点圆点装饰器
        addDecorator(new NodeValueDecorator(mChart)); // 数据节点表格中心点装饰器
        addDecorator(new MarkerViewDecorator(mChart)); // 提示色块装饰器
        addDecorator(new SelectValueDecorator(mChart)); // 重点数据节点装饰器
    }

}
