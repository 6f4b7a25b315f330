/*
 * Touch listener for axis charts that sends each gesture down one of two paths. While two fingers
 * are down, it rebuilds the chart's zoom/pan matrix; otherwise it forwards the event to the
 * chart's root strategy. A pointer-down stores the starting finger distance, midpoint and matrix,
 * and every later two-finger move is computed from that snapshot, so rounding does not build up
 * across moves. Once a pinch has started, the rest of the gesture up to UP or CANCEL is consumed
 * without reaching the strategy.
 */
package com.alibaba.dt.AChartsLib.interfaces;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.dt.AChartsLib.charts.AxisChart.BaseAxisChart;
import com.alibaba.dt.AChartsLib.config.ChartConfig;

/**
 * 坐标系图表触摸监听: 单指点击/滑动交给绘图策略(高亮、标记), 双指缩放与拖动按配置的轴方向改变缩放平移矩阵
 */
public class BaseAcxisChartTouchListener implements View.OnTouchListener {
    public BaseAxisChart mChart;
    // 双指手势起点
    public float mStartDistX;
    public float mStartDistY;
    public float mStartMidX;
    public float mStartMidY;
    public Matrix mSavedMatrix = new Matrix();
    public boolean isMultiTouch = false;

    public BaseAcxisChartTouchListener(BaseAxisChart chart) {
        this.mChart = chart;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ChartConfig config = mChart.getChartConfig();
        // Asks parent views, such as a scrolling container, not to intercept, so they cannot take
        // over a drag inside the chart.
        if (config.isInterceptParentTouch) {
            mChart.requestDisallowInterceptTouchEvent(true);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only pointers 0 and 1 are used; a third finger going down re-takes the snapshot
                // from those two.
                if (event.getPointerCount() >= 2) {
                    isMultiTouch = true;
                    // Distances are floored at 1 so the division in zoomAndDrag can never be by
                    // zero; for example, fingers on one vertical line give dx 0, stored as 1.
                    mStartDistX = Math.max(1f, Math.abs(event.getX(0) - event.getX(1)));
                    mStartDistY = Math.max(1f, Math.abs(event.getY(0) - event.getY(1)));
                    mStartMidX = (event.getX(0) + event.getX(1)) / 2f;
                    mStartMidY = (event.getY(0) + event.getY(1)) / 2f;
                    // Copies the matrix values, so later changes to the chart's matrix do not
                    // alter the snapshot.
                    mSavedMatrix.set(mChart.getScaleAndTransMatrix());
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (isMultiTouch && event.getPointerCount() >= 2) {
                    zoomAndDrag(event, config);
                    return true;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // isMultiTouch stays true after one finger lifts, so the moves of the remaining
                // finger are swallowed until ACTION_UP or ACTION_CANCEL.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isMultiTouch) {
                    isMultiTouch = false;
                    return true;
                }
                break;
            default:
                break;
        }
        // Reached for ACTION_DOWN, single-finger moves and the UP or CANCEL of a gesture that had
        // no pinch.
        if (!isMultiTouch && mChart.getChartStrategy() != null) {
            mChart.getChartStrategy().handleTouchEvent(v, event);
        }
        return true;
    }

    /**
     * 按允许的方向缩放并平移
     */
    public void zoomAndDrag(MotionEvent event, ChartConfig config) {
        // An axis that is not enabled keeps scale 1 and shift 0. Example with X enabled: start
        // distance 100 and midpoint 200, now distance 150 and midpoint 220, gives scaleX 1.5 about
        // x=200 followed by a shift of 20.
        float scaleX = 1f, scaleY = 1f, transX = 0f, transY = 0f;
        float midX = (event.getX(0) + event.getX(1)) / 2f;
        float midY = (event.getY(0) + event.getY(1)) / 2f;
        if (config.isGestureOnXAxisDirection) {
            scaleX = Math.max(1f, Math.abs(event.getX(0) - event.getX(1))) / mStartDistX;
            transX = midX - mStartMidX;
        }
        if (config.isGestureOnYAxisDirection) {
            scaleY = Math.max(1f, Math.abs(event.getY(0) - event.getY(1))) / mStartDistY;
            transY = midY - mStartMidY;
        }
        // Rebuilt from the snapshot each time: first scale about the start midpoint, then
        // translate by how far the midpoint has moved.
        Matrix matrix = new Matrix(mSavedMatrix);
        matrix.postScale(scaleX, scaleY, mStartMidX, mStartMidY);
        matrix.postTranslate(transX, transY);
        float[] values = new float[9];
        matrix.getValues(values);
        // Reads the total scale; for example, a saved scale of 2 pinched by 1.5 gives 3.
        mChart.setCurrentScaleX(values[Matrix.MSCALE_X]);
        mChart.setCurrentScaleY(values[Matrix.MSCALE_Y]);
        mChart.setScaleAndTransMatrix(matrix);
        // Marks the buffer for update so that the next draw reflects the new matrix.
        mChart.getmChartGraphicBuffer().setIsNeedUpdate(true);
        mChart.postInvalidate();
    }
}
