/*
 * Shared base for charts drawn on axes. It adds an AxisChartGraphicBuffer whose update flag is
 * raised when new data arrives and lowered after the next draw. It also installs an axis-aware
 * touch listener and routes touch events to it. Subclasses call super.initialize first and then
 * set their own strategy and config.
 */
package com.alibaba.dt.AChartsLib.charts.AxisChart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.alibaba.dt.AChartsLib.buffers.AxisChartGraphicBuffer;
import com.alibaba.dt.AChartsLib.chartData.ChartData;
import com.alibaba.dt.AChartsLib.charts.Chart;
import com.alibaba.dt.AChartsLib.interfaces.BaseAcxisChartTouchListener;

/**
 * @ClassName BaseAxisChart
 * @Description 坐标系图表基类
 */
public class BaseAxisChart extends Chart {

    /**
     * Buffer whose isNeedUpdate flag marks data that has not been drawn yet.
     */
    public AxisChartGraphicBuffer mChartGraphicBuffer;

    public AxisChartGraphicBuffer getmChartGraphicBuffer() { return mChartGraphicBuffer; }

    public BaseAxisChart(Context context) {
        super(context);
    }

    public BaseAxisChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseAxisChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initialize(Context context, AttributeSet attrs){
        super.initialize(context, attrs);
        // Created in initialize, so onDraw and setChartData rely on initialize having run before
        // them.
        mChartGraphicBuffer = new AxisChartGraphicBuffer();
        mChartTouchListener = new BaseAcxisChartTouchListener(this);
    };

    @Override
    public void onDraw(Canvas canvas){
        super.onDraw(canvas);
        // The flag is cleared only after super.onDraw returns. Anything that reads the buffer
        // during that draw still sees it set on the first frame after setChartData.
        if(mChartGraphicBuffer.isNeedUpdate() == true){
            mChartGraphicBuffer.setIsNeedUpdate(false);
        }
    };

    /**
     * Touch handling takes one of three paths: the plain View behaviour when interaction is
     * disabled in the config, false when there is no listener or no data, and otherwise the
     * chart's own listener.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //禁用交互时交给View默认处理
        if (mChartConfig.isUserInteractionDisabled){
            return super.onTouchEvent(event);
        }
        // Returning false here means the chart does not consume the gesture until data has been
        // set.
        if (mChartTouchListener == null || mChartData == null ) {
            return false;
        }

        return mChartTouchListener.onTouch(this, event);
    }

    @Override
    public Chart setChartData(ChartData chartData) {
        super.setChartData(chartData);
        // Marks the buffer dirty after the base stores the data, so the next onDraw treats the new
        // data as unprocessed.
        mChartGraphicBuffer.setIsNeedUpdate(true);
        return this;
    }
}
