/*
 * Base strategy that draws every decorator directly onto the given canvas on each frame, with no
 * bitmap cache, and holds flags plus the bar direction. AxisStrategyBase overrides draw without
 * calling this version.
 */
package com.alibaba.dt.AChartsLib.chartStrategys;

import android.graphics.Canvas;

import com.alibaba.dt.AChartsLib.charts.Chart;
import com.alibaba.dt.AChartsLib.decorators.ChartDecorator;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.BlockDecorator;
import com.alibaba.dt.AChartsLib.utils.ViewportHandler;

/**
 * Desc: 区块图不利用bitmap绘制的基类
 * <p>
 */
public class BlockChartStrategy extends ChartStrategy{
    public boolean isCubic = false;
    public boolean isNeedShadow = false;
    public BarChartStrategy.BarChartDirection mBarChartType = BarChartStrategy.BarChartDirection.VERTICAL;

    public BlockChartStrategy(Chart mChart) {
        super(mChart);
    }

    public BarChartStrategy.BarChartDirection getBarChartOriention() {
        return mBarChartType;
    }

    public void setBarChartOriention(BarChartStrategy.BarChartDirection barChartType) {
        this.mBarChartType = barChartType;
    }


    @Override
    public ChartStrategy draw(Canvas canvas) {

        // With no chart data nothing is drawn, including the base ChartStrategy drawing.
        if(mChart.getChartData() == null){
            return this;
        }

        super.draw(canvas);

        ViewportHandler mHandler = mChart.getViewportHandler();
        mHandler.saveBlockStates();// 保存块装饰器状态中的相关参数
        // 调用装饰器中的方法
        for (ChartDecorator decorator : mDecoratorList) {
            // Each block decorator's viewport is computed just before it draws, between the save
            // and the restore of the handler's block state.
            if(decorator instanceof BlockDecorator){
                calculateViewportBlock((BlockDecorator) decorator);
            }

            decorator.draw(canvas);
        }
        mHandler.restoreBlockStates();


        return this;
    }
}
