/*
 * Sets up a funnel chart with a single FunnelDecorator on the BlockChartStrategy path, so it is
 * drawn straight to the canvas each frame; unlike the axis strategies it leaves isBlock unchanged.
 */
package com.alibaba.dt.AChartsLib.chartStrategys;

import com.alibaba.dt.AChartsLib.charts.Chart;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.FunnelDecorator;

/**
 * Desc: 漏斗图绘图方法
 * <p>
 */
public class FunnelChartStrategy extends BlockChartStrategy {

    public FunnelChartStrategy(Chart mChart) {
        super(mChart);
    }

    /**
     * 设置内容装饰器
     */
    @Override
    public void init() {
        super.init();
        isResponse2Touch = true;


        addDecorator(new FunnelDecorator(mChart));
    }
}
