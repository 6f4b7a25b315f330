/*
 * Sets up radar charts on the polar strategy. The constructor switches the direction to
 * counter-clockwise. After the parent init, the decorator list is emptied and refilled with the
 * radar axis, the radar shape and node markers, leaving out the parent's selection decorator.
 */
package com.alibaba.dt.AChartsLib.chartStrategys;

import com.alibaba.dt.AChartsLib.charts.Chart;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.RadarAxisDecorator;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.RadarDecorator;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.nodeDecorators.PolarNodeDecorator;

public class RadarChartStrategy extends PolarChartStrategy {

    public RadarChartStrategy(Chart chart) {
        super(chart);
        // 雷达图的顶点从正上方逆时针排布
        direction = Direction.COUNTER_CLOCKWISE;
    }

    @Override
    public void init() {
        super.init();
        //TODO 因为在init的时候已经添加了一些东西了，所以这里就观点两次再添加回来，不想改基础的逻辑可以这样搞
        mDecoratorList.clear();
        // List order is draw order in the parent's draw, so the axis lies beneath the radar shape.
        addDecorator(new RadarAxisDecorator(this.mChart));
        addDecorator(new RadarDecorator(this.mChart));
        addDecorator(new PolarNodeDecorator(this.mChart));
    }
}
