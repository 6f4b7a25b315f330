/*
 * Pie/ring chart view whose root BlockChartStrategy holds a title, a legend and a
 * PolarChartStrategy, ordered by priority. It also owns an AxisChartGraphicBuffer update flag.
 * setChartData raises the flag, and each onDraw clears it only after the strategy has drawn, so
 * the strategy sees the flag set during the first draw after new data.
 */
package com.alibaba.dt.AChartsLib.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.alibaba.dt.AChartsLib.buffers.AxisChartGraphicBuffer;
import com.alibaba.dt.AChartsLib.chartData.ChartData;
import com.alibaba.dt.AChartsLib.chartStrategys.BlockChartStrategy;
import com.alibaba.dt.AChartsLib.chartStrategys.PolarChartStrategy;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.BaseLegendDecorator;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.TitleDecorator;

/**
 * @ClassName PolarChartBase
 * @Description 极坐标图表基类, 本身为饼图/环形图
 */
public class PolarChartBase extends Chart {

    public PolarChartStrategy mPolarChartStrategy;
    public AxisChartGraphicBuffer mChartGraphicBuffer;

    public PolarChartBase(Context context) {
        super(context);
    }

    public PolarChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PolarChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initialize(Context context, AttributeSet attrs) {
        super.initialize(context, attrs);
        mChartGraphicBuffer = new AxisChartGraphicBuffer();
        mChartStrategy = new BlockChartStrategy(this);
        mChartStrategy.addDecorator(new TitleDecorator(this));
        mChartStrategy.addDecorator(new BaseLegendDecorator(this));
        // Kept in a field so that NightingaleRoseChart can remove this exact instance from the
        // list and put its own strategy in its place.
        mPolarChartStrategy = new PolarChartStrategy(this);
        mChartStrategy.addDecorator(mPolarChartStrategy);
    }

    public PolarChartStrategy getPolarChartStrategy() {
        return mPolarChartStrategy;
    }

    public AxisChartGraphicBuffer getmChartGraphicBuffer() {
        return mChartGraphicBuffer;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Cleared after super.onDraw has run the strategy, never before it.
        if (mChartGraphicBuffer.isNeedUpdate()) {
            mChartGraphicBuffer.setIsNeedUpdate(false);
        }
    }

    @Override
    public Chart setChartData(ChartData chartData) {
        super.setChartData(chartData);
        // Set after super has reset the decorators and posted a redraw. When this is called on the
        // UI thread, that redraw runs after the method returns and so sees the flag set.
        mChartGraphicBuffer.setIsNeedUpdate(true);
        return this;
    }
}
