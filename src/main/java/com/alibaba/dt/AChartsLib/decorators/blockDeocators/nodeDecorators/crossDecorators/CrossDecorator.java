/*
 * Draws a crosshair through a scatter-plot point and reports the picked point to a listener.
 * handleTouchEvent ignores non-scatter data and out-of-range touches, refreshes the cached x point
 * values, and finds the nearest data point with calculateSinglePoint. That search stores the
 * point's values and indices in the mLast* fields, then the view is invalidated and
 * OnCrossItemSelectedListener is notified. draw uses the chart's selected index and set in select
 * mode, and otherwise the last touch point, passing through drawFlow to drawOnCross. A pixel point
 * of (0,0) means "no point" throughout, and subclasses read the mLast* fields when they override
 * drawOnCross.
 */
package com.alibaba.dt.AChartsLib.decorators.blockDeocators.nodeDecorators.crossDecorators;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.dt.AChartsLib.chartData.ChartData;
import com.alibaba.dt.AChartsLib.chartData.ScatterPlotChartData;
import com.alibaba.dt.AChartsLib.chartData.dataSets.ScatterPlotXDataSet;
import com.alibaba.dt.AChartsLib.chartData.dataSets.ScatterPlotYDataSet;
import com.alibaba.dt.AChartsLib.chartData.entries.ChartEntry;
import com.alibaba.dt.AChartsLib.charts.AxisChart.BaseAxisChart;
import com.alibaba.dt.AChartsLib.charts.Chart;
import com.alibaba.dt.AChartsLib.decorators.ChartDecorator;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.nodeDecorators.NodeDecorator;
import com.alibaba.dt.AChartsLib.interfaces.OnCrossItemSelectedListener;
import com.alibaba.dt.AChartsLib.utils.MathUtil;

import java.util.List;

public class CrossDecorator extends NodeDecorator {
    public static String TAG = "CrossDecorator";
    public float[] mLastTouchPoint;
    public Double mLastDrawingZVal;
    public Double mLastDrawingXVal;
    public Double mLastDrawingYVal;
    public int mLastDrawingYSetIndex;
    public int mLastDrawingXSetIndex;



    /**
     * Euclidean distance in pixels; e.g. (0,0) to (3,4) gives 5.
     */
    private float calculateShortestDirectPath(float x0, float y0, float x1, float y1) {
        return (float) Math.sqrt(Math.pow((x1 - x0), 2) + Math.pow((y1 - y0), 2));
    }

    private void drawFlow(Canvas canvas, float[] detectPoint) {
        // Null comes from getSelectedPoint when indices are out of range, or from mLastTouchPoint
        // before the first touch.
        if (detectPoint == null) {
            return;
        }
        drawOnCross(canvas, detectPoint);
    }

    @Override
    public float[] calculateSinglePoint(MotionEvent event) {
        super.calculateSinglePoint(event);
        ChartData chartData = mChart.getChartData();
        List<ScatterPlotXDataSet> xDataSets = (List<ScatterPlotXDataSet>) chartData.getXVals();
        List<ScatterPlotYDataSet> yDataSets = (List<ScatterPlotYDataSet>) chartData.getYVals();
        float[] detectPoint = new float[2];
        float touchX = event.getX();
        float touchY = event.getY();
        float[] targetPoint = new float[2];
        // A null minimum means no candidate yet, so the first point within range is always
        // accepted.
        Float minDistance = null;
        for (int i = 0; i < xDataSets.size(); i++) {
            ScatterPlotXDataSet scatterPlotXDataSet = xDataSets.get(i);
            ScatterPlotYDataSet scatterPlotYDataSet = yDataSets.get(i);
            // X set i is paired with y set i, and the pair is skipped when the y set depends on a
            // different x axis.
            if (scatterPlotYDataSet.getAxisXDependence() != scatterPlotXDataSet.getAxisXIndex()) continue;
            List<Double> xVals = scatterPlotXDataSet.getzVals();
            List<ChartEntry> yVals = (List<ChartEntry>) scatterPlotYDataSet.getYVals();
            List<Double> zValList = scatterPlotYDataSet.getzVals();
            Float[] borders = MathUtil.caculateAxisYDataMaxAndMin(mChart, scatterPlotYDataSet.getAxisYIndex());
            for (int j = 0; j < xVals.size(); j++) {
                // Guards against an x list longer than the y list.
                if(j >= yVals.size()) continue;
                if (xVals.get(j) == null || yVals.get(j).getValue() == null) continue;
                detectPoint[0] = xVals.get(j).floatValue();
                detectPoint[1] = ((Double) yVals.get(j).getValue()).floatValue();
                mChart.getTransformUtil().pointValuesToPixel(detectPoint, (float) mChart.getChartData().getMinX(),
                        (float) mChart.getChartData().getMaxX(), borders[0], borders[1]);
                // A cheap box filter runs before the distance check. E.g. a point at (150,40) and
                // a touch at (30,30) differ by 120 px in x and are skipped. If nothing passes,
                // targetPoint stays (0,0) and the mLast* fields keep their old values.
                if (Math.abs(detectPoint[0] - touchX) > 100 || Math.abs(detectPoint[1] - touchY) > 100)
                    continue;

                Float distance = calculateShortestDirectPath(detectPoint[0], detectPoint[1], touchX, touchY);
                // The strict comparison means that, among equally distant points, the first one
                // found wins.
                if (minDistance == null || minDistance > distance) {
                    targetPoint[0] = detectPoint[0];
                    targetPoint[1] = detectPoint[1];
                    mLastDrawingXVal = xVals.get(j);
                    mLastDrawingYVal = (Double) yVals.get(j).getValue();
                    // An empty z list yields a null z value; otherwise the z value at the same
                    // index is reported.
                    if (zValList.size() == 0) {
                        mLastDrawingZVal = null;
                    } else {
                        mLastDrawingZVal = zValList.get(j);
                    }
                    mLastXIndex = j;
                    mLastDrawingYSetIndex = i;
                    minDistance = distance;
                }
            }

        }
        // The returned pixel point is (0,0) when no data point lay within 100 px on both axes.
        return targetPoint;
    }


    @Override
    public ChartDecorator draw(Canvas canvas) {
        if (mChart.getChartData() == null) return this;
        // Select mode needs both the selected index and the selected set index; otherwise the last
        // touched point is used.
        if (mChart.isSelectMode() && mChart.getSelectedIndex() != null && mChart.getSelecetedSetIndex() != null) {
            drawFlow(canvas, getSelectedPoint(mChart.getSelectedIndex(), mChart.getSelecetedSetIndex()));
        } else {
            drawFlow(canvas, mLastTouchPoint);
        }
        return this;
    }

    public void drawOnCross(Canvas canvas, float[] detectPoint) {
        // Because && binds tighter than ||, this returns when the point is (0,0) or when
        // highlighting is hidden.
        if (detectPoint[0] == 0 && detectPoint[1] == 0 || mChart.getChartConfig().highLightConfig.hidden) return;
        canvas.save();
        ScatterPlotChartData chartData = (ScatterPlotChartData) mChart.getChartData();
        // The stroke width comes from config on every draw, so it overrides the width of 2 set in
        // init.
        mDecoratorPainter.setStrokeWidth(mChart.getChartConfig().highLightConfig.width);
        if(mChart.getChartConfig().highLightConfig.isDash) {
            // Dash pattern: 10 px on, 4 px off, repeated.
            mDecoratorPainter.setPathEffect(new DashPathEffect(new float[]{10 , 4, 10, 4}, 0));
        } else {
            mDecoratorPainter.setPathEffect(null);
        }
        double minXVal = chartData.getMinX();
        double maxXVal = chartData.getMaxX();
        // Holds two data corners, (minX,minY) and (maxX,maxY), which are converted together so the
        // lines span the plot area.
        float[] borders = new float[]{(float) minXVal, (float) chartData.getMinY(), (float) maxXVal, (float) chartData.getMaxY()};
        mChart.getTransformUtil().pointValuesToPixel(borders);

        Path horizontalLine = new Path();
        horizontalLine.moveTo(borders[0], detectPoint[1]);
        horizontalLine.lineTo(borders[2], detectPoint[1]);

        Path verticalLine = new Path();
        verticalLine.moveTo(detectPoint[0], borders[1]);
        verticalLine.lineTo(detectPoint[0], borders[3]);

        canvas.drawPath(horizontalLine, mDecoratorPainter);
        canvas.drawPath(verticalLine, mDecoratorPainter);
        canvas.restore();
    }

    /**
     * Returns null unless both indices are non-negative and within the sizes of x set 0, of the
     * chosen x set and of the chosen y set.
     */
    public float[] getSelectedPoint(Integer index, Integer setIndex) {
        ChartData chartData = (ScatterPlotChartData) mChart.getChartData();
        float[] point = null;
        if (index > -1 && setIndex > -1
                && index < ((ScatterPlotXDataSet) chartData.getXVals().get(0)).getzVals().size()
                && setIndex < (chartData.getYVals().size()) && index < ((ScatterPlotYDataSet) chartData.getYVals().get(setIndex)).getYVals().size()
                && index < ((ScatterPlotXDataSet) chartData.getXVals().get(setIndex)).getzVals().size()) {
            point = new float[]{((Double) ((ScatterPlotXDataSet) chartData.getXVals().get(setIndex)).getzVals().get(index)).floatValue(),
                    ((Double) ((ChartEntry) ((ScatterPlotYDataSet) chartData.getYVals().get(setIndex)).getYVals().get(index)).getValue()).floatValue()};
            // Uses the one-argument pixel mapping.
            mChart.getTransformUtil().pointValuesToPixel(point);
        }
        return point;
    }

    @Override
    public void handleTouchEvent(View view, MotionEvent event) {
        super.handleTouchEvent(view, event);
        if (!(mChart.getChartData() instanceof ScatterPlotChartData)) return;
        if (isTouchOutOfRange(event)) return;

        /** just update value when xPointsAxis is not stale*/
        if (xPointsAxis == null || !((BaseAxisChart) mChart).getmChartGraphicBuffer().isNeedUpdate()) {
            saveXPointValues();
        }
        mLastTouchPoint = calculateSinglePoint(event);
        // Schedules a redraw so draw picks up the new mLastTouchPoint.
        mChart.postInvalidate();
        // The listener is told only when a point was found, i.e. the result is not (0,0).
        if (mChart.getSelectedListener() != null && (mLastTouchPoint[0] != 0 || mLastTouchPoint[1] != 0)) {
            ((OnCrossItemSelectedListener) mChart.getSelectedListener()).
                    onItemSelected(mLastXIndex, mLastDrawingXVal, mLastDrawingYVal, mLastDrawingZVal);
        }

    }

    /**
     * obtain the basic painter attr for the decrator drawn by the decorator
     */
    @Override
    public void init() {
        super.init();
        mDecoratorPainter.setAntiAlias(true);
        // Default gray two-pixel stroke; drawOnCross replaces the width and path effect from
        // config.
        mDecoratorPainter.setColor(Color.parseColor("#696969"));
        mDecoratorPainter.setStyle(Paint.Style.STROKE);
        mDecoratorPainter.setStrokeWidth(2);
    }

    public CrossDecorator(Chart chart) {
        super(chart);
    }

}
