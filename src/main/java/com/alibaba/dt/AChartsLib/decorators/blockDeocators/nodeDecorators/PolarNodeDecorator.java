/*
 * Handles touches and shows a marker on circular charts. A touch inside the circle becomes an
 * angle measured clockwise from twelve o'clock. That angle picks a slice by summing sweep angles,
 * or the nearest vertex when the chart runs counter-clockwise. handleTouchEvent stores the chosen
 * index in touchIndex and the raw touch pixel in mLastTouchPoint, then requests a redraw. draw
 * measures the marker view and paints it at that pixel, shifting it back when it would not fit.
 * getOuterRadius computes the circle's centre and radius and caches them; init must run before the
 * first draw, since it creates the marker view.
 */
package com.alibaba.dt.AChartsLib.decorators.blockDeocators.nodeDecorators;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.dt.AChartsLib.chartData.dataSets.AxisYDataSet;
import com.alibaba.dt.AChartsLib.chartData.entries.PolarChartEntry;
import com.alibaba.dt.AChartsLib.chartStrategys.PolarChartStrategy;
import com.alibaba.dt.AChartsLib.charts.Chart;
import com.alibaba.dt.AChartsLib.config.ChartConfig;
import com.alibaba.dt.AChartsLib.decorators.ChartDecorator;
import com.alibaba.dt.AChartsLib.utils.DefaultPolarMarkerView;
import com.alibaba.dt.AChartsLib.utils.MarkerView;
import com.alibaba.dt.AChartsLib.utils.ViewCaculateUtil;
import com.alibaba.dt.AChartsLib.utils.ViewportHandler;

import java.util.Iterator;

public class PolarNodeDecorator extends NodeDecorator {

    // 显示最后的记录的位置
    public float[] mLastTouchPoint = new float[2];
    /**
     * Holds the selected index and 0. Both stay null until the first in-range touch, and
     * drawOnNode draws nothing until then.
     */
    public Float[] touchIndex = new Float[2];
    /**
     * This field and mLastTouchPoint above hide NodeDecorator's fields of the same name, so
     * methods inherited from NodeDecorator keep using their own copies.
     */
    public int mLastXIndex = 0;
    public MarkerView mMarkerView;
    /**
     * These stay null until getOuterRadius first runs.
     */
    public Float radius = null;
    public Float centerX = null;
    public Float centerY = null;

    public PolarNodeDecorator(Chart chart) {
        super(chart);
    }

    @Override
    public void handleTouchEvent(View view, MotionEvent event) {
        //手势初始化为未滑动
        mChart.setSelectMode(false);

        // 如果当前触摸合法
        if (!isTouchPointOutOfRange(event)) {
            // Only touches inside the circle change the selection; other touches leave the
            // previous marker in place.
            ChartConfig chartConfig = mChart.getChartConfig();
            if (chartConfig.isInterceptParentTouch) {
                mChart.requestDisallowInterceptTouchEvent(true);
            } else {
                mChart.requestDisallowInterceptTouchEvent(false);
            }
            float[] point = calculateSinglePoint(event);
            touchIndex[0] = point[0];
            touchIndex[1] = point[1];
            // The raw pixel is kept so the marker can be placed where the finger is.
            mLastTouchPoint[0] = event.getX();
            mLastTouchPoint[1] = event.getY();
            mChart.postInvalidate();
        }
    }

    @Override
    public float[] calculateSinglePoint(MotionEvent event) {
        // Called for its side effect of refreshing centerX and centerY before they are read.
        getOuterRadius();
        //触点、圆心偏移坐标
        float offsetX = event.getX() - centerX;
        // y is flipped so that up is positive, making cosRatio positive above the centre.
        float offsetY = centerY - event.getY();
        double pointRadius = Math.sqrt(offsetX*offsetX + offsetY*offsetY);
        double sinRatio = offsetX/pointRadius;
        double cosRatio = offsetY/pointRadius;
        //角度
        double crossAngle = Math.toDegrees(Math.asin(sinRatio));
        // 角度增量，从圆心正上方开始顺时针
        if (sinRatio > 0) {
            // 第一象限
            if (!(cosRatio > 0)) {
                // asin gives -90 to 90 degrees, and these branches map it to 0 to 360 clockwise. A
                // touch right of centre gives sin 1 and cos 0, so 180 - 90 = 90. Straight below
                // gives sin 0 and cos -1, so 180. Left of centre gives sin -1 and cos 0, so 360 -
                // 90 = 270.
                crossAngle = 180-crossAngle;
            }
        } else {
            // cosRatio > 0 第四象限
            if (cosRatio < 0) {
                // 第三象限
                crossAngle = 180 + (-crossAngle);
            } else {
                // Upper-left quarter: a negative angle such as -30 becomes 330.
                crossAngle = 360+crossAngle;
            }
        }

        float angleSum =0;
        int index = 0;
        int selectIndex = 0;

        // Only the first data set is read; the index guard breaks out on the second.
        for (Iterator iterator = mChart.getChartData().getYVals().iterator(); iterator.hasNext();) {
            AxisYDataSet dataSet = (AxisYDataSet) iterator.next();
            if (index > 0) {
                break;
            }
            for (int i = 0; i < dataSet.getYVals().size(); i++) {
                PolarChartEntry entry = (PolarChartEntry) dataSet.getYVals().get(i);
                angleSum =angleSum+ entry.getSweepAngle();
                // Selects the first entry whose running sum of sweep angles passes the touch
                // angle. Sweeps 90, 90 and 180 with an angle of 200 give sums 90, 180 and 360, so
                // index 2 is selected. If no sum passes, selectIndex ends at the entry count.
                if (angleSum > crossAngle) {
                    selectIndex = i;
                    break;
                }
                selectIndex += 1;
            }
            index += 1;
        }
        // 逆时针排布(雷达图)时各顶点等分圆周, 取离触点最近的顶点
        if (((PolarChartStrategy) mChart.getChartStrategy().getStrategyDrawing()).getDirection() == PolarChartStrategy.Direction.COUNTER_CLOCKWISE) {
            int count = ((AxisYDataSet) mChart.getChartData().getYVals().get(0)).getYVals().size();
            // Example: with 4 vertices, an angle of 100 gives round(260 × 4 / 360) = round(2.89) =
            // 3. The modulo maps an angle of 0, which yields 4, back to vertex 0.
            selectIndex = Math.round((float) (360 - crossAngle) * count / 360) % count;
        }

        // The chosen index becomes the chart's selection, and the returned pair is what
        // handleTouchEvent copies into touchIndex.
        mChart.setSelectedIndex(selectIndex);
        float[] pos = new float[2];
        pos[0] = selectIndex;
        pos[1] = 0;
        return pos;

    }

    @Override
    public boolean isTouchPointOutOfRange(MotionEvent event) {
        if (event == null) return true;
        // Until centerX and centerY are set, every non-null touch counts as inside. After that,
        // the distance is compared with a freshly computed radius.
        if (centerX != null && centerY != null) {
            float x = event.getX();
            float y = event.getY();
            double range = Math.sqrt(Math.pow((x - centerX), 2) + Math.pow((y - centerY), 2));

            if (range > getOuterRadius()) {
                return true;
            }
        }
        return false;
    }

    public float getOuterRadius() {
        // 与饼图绘制一致: 圆心和半径取自扣除标题、图例后的区域
        ViewportHandler handler = mChart.getViewportHandler();
        // Example: content 600 × 400 with offsets left 20, right 20, top 50 and bottom 30 gives
        // half sizes 280 and 160, centre (300, 210) and radius 160.
        float halfWidth = (mChart.getContentWidth() - handler.getBlockStartLeft() - handler.getBlockStartRight()) / 2f;
        float halfHeight = (mChart.getContentHeight() - handler.getBlockStartTop() - handler.getBlockStartBottom()) / 2f;
        centerX = handler.getBlockStartLeft() + halfWidth;
        centerY = handler.getBlockStartTop() + halfHeight;
        radius = Math.min(halfWidth, halfHeight);
        return radius;
    }

    @Override
    public ChartDecorator draw(Canvas canvas) {

        if (mChart.getChartData() == null) return this;

        drawOnNode(canvas, mLastXIndex);

        return this;
    }

    public void drawOnNode(Canvas canvas, int index) {
        if (touchIndex[0] == null || touchIndex[1] == null) {
            return;
        }
        canvas.save();
        // When the marker is hidden, the state saved above is restored before returning.
        if (mChart.getChartConfig().markerViewConfig.hidden) {
            canvas.restore();
            return;
        }
        mMarkerView.updateMarker(new float[]{touchIndex[0], touchIndex[1]});
        // An unspecified measure lets the marker view take its natural size. Laying it out at the
        // origin fixes that size before it is drawn on the translated canvas.
        mMarkerView.getMarkerView().measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        mMarkerView.getMarkerView().layout(0, 0, mMarkerView.getMarkerView().getMeasuredWidth(), mMarkerView.getMarkerView().getMeasuredHeight());
        // 是否在画布内，scrollview里面layout显示不完全，但是同样也会显示
        if (ViewCaculateUtil.isPieMarkerViewInSideView(mChart, mMarkerView.getMarkerView(), mLastTouchPoint)) {
            canvas.translate(mLastTouchPoint[0], mLastTouchPoint[1]);
        } else {
            float markerWidthOffset = ViewCaculateUtil.caculatePieMarkerViewHoriOffSet(mChart, mMarkerView.getMarkerView(), mLastTouchPoint);
            markerWidthOffset = markerWidthOffset < 0 ? 0 : markerWidthOffset;
            // 解决marker大于view的纵向自动调整，尽量保证在view内
            float markerHeightOffset = ViewCaculateUtil.caculatePieMarkerViewVerticalOffSet(mChart, mMarkerView.getMarkerView(), mLastTouchPoint);
            markerHeightOffset = markerHeightOffset < 0 ? 0 : markerHeightOffset;
            canvas.translate(mLastTouchPoint[0] - markerWidthOffset, mLastTouchPoint[1] - markerHeightOffset);
        }

        mMarkerView.getMarkerView().draw(canvas);
        mMarkerView.updateStyle();

        canvas.restore();
    }

    @Override
    public void init() {
        super.init();
        isResponse2Touch = true;
        // mMarkerView is only assigned here, so drawOnNode depends on init having run.
        mMarkerView = new DefaultPolarMarkerView(mChart);
        mDecoratorPainter.setAntiAlias(true);
        mDecoratorPainter.setStyle(Paint.Style.FILL_AND_STROKE);
    }

}
