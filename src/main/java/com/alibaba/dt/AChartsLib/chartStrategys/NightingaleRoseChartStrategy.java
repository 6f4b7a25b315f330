/*
 * Sets up the Nightingale rose chart on the polar strategy. After the parent init it empties the
 * decorator list and refills it with the polar axis, rose segments, selection and node decorators.
 * The touch flag set by the parent init is kept, since only the list is cleared.
 */
package com.alibaba.dt.AChartsLib.chartStrategys;

import com.alibaba.dt.AChartsLib.charts.Chart;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.NightingaleRoseDecorator;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.PolarAxisDecorator;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.nodeDecorators.PolarNodeDecorator;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.nodeDecorators.PolarNodeSelectDecorator;

public class NightingaleRoseChartStrategy extends PolarChartStrategy {
    public NightingaleRoseChartStrategy(Chart chart) {
        super(chart);
    }

    @Override
    public void init() {
        super.init();
        //TODO 因为在init的时候已经添加了一些东西了，所以这里就观点两次再添加回来，不想改基础的逻辑可以这样搞
        mDecoratorList.clear();
        // The parent's draw goes through the list in order, so the axis is drawn under the rose
        // segments and the node decorators come last.
        addDecorator(new PolarAxisDecorator(mChart));
        addDecorator(new NightingaleRoseDecorator(mChart));
        addDecorator(new PolarNodeSelectDecorator(mChart));
        addDecorator(new PolarNodeDecorator(mChart));
    }
}
