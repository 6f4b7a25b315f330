/*
 * Funnel chart view whose root BlockChartStrategy holds a single FunnelChartStrategy. Drawing is
 * skipped entirely when every data set of the funnel data has no Y values. The funnel config is
 * created on first access.
 */
package com.alibaba.dt.AChartsLib.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.alibaba.dt.AChartsLib.chartData.FunnelChartData;
import com.alibaba.dt.AChartsLib.chartData.dataSets.FunnelDataSet;
import com.alibaba.dt.AChartsLib.chartStrategys.BlockChartStrategy;
import com.alibaba.dt.AChartsLib.chartStrategys.FunnelChartStrategy;
import com.alibaba.dt.AChartsLib.config.FunnelConfig;

/**
 * 漏斗图, 数据为 FunnelChartData
 */
public class FunnelChart extends Chart {

    // 不可有初始化表达式: FunnelDecorator在initialize中已读取配置
    public FunnelConfig mFunnelConfig;

    public FunnelChart(Context context) {
        super(context);
    }

    public FunnelChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FunnelChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initialize(Context context, AttributeSet attrs) {
        // super.initialize creates the config and helpers first; the root strategy is then built
        // with the funnel strategy as its only child.
        super.initialize(context, attrs);
        mChartStrategy = new BlockChartStrategy(this);
        mChartStrategy.addDecorator(new FunnelChartStrategy(this));
    }

    /**
     * 漏斗各数据集都没有数据项时不绘制
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Only FunnelChartData is checked; null or other data types go straight to the normal
        // draw.
        if (mChartData instanceof FunnelChartData) {
            boolean isEmpty = true;
            for (FunnelDataSet dataSet : ((FunnelChartData) mChartData).getDataSets()) {
                // isEmpty stays true only when every set is empty; for example, sets holding 0 and
                // 3 values make it false. With no data sets at all it stays true, so nothing is
                // drawn.
                isEmpty &= dataSet.getYVals().isEmpty();
            }
            if (isEmpty) {
                return;
            }
        }
        super.onDraw(canvas);
    }

    public FunnelConfig getFunnelConfig() {
        // Created on the first call, so a default exists whenever it is asked for, including calls
        // made while initialize runs inside the superclass constructor.
        if (mFunnelConfig == null) {
            mFunnelConfig = new FunnelConfig();
        }
        return mFunnelConfig;
    }

    public void setFunnelConfig(FunnelConfig funnelConfig) {
        // Passing null makes the next getFunnelConfig call create a fresh default.
        this.mFunnelConfig = funnelConfig;
        postInvalidate();
    }
}
