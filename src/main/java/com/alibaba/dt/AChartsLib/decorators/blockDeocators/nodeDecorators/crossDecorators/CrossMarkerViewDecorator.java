/*
 * Draws a marker view at the picked scatter point in place of crosshair lines. drawOnCross reads
 * the data values at mLastDrawingYSetIndex and mLastXIndex, the indices stored by the parent's
 * nearest-point search, and passes them to the marker. It then measures the marker at its natural
 * size and lays it out at the origin. Finally it translates the canvas so the marker is centred
 * under the point, shifting it by ViewCaculateUtil offsets when it would not fit inside the chart.
 * init creates the marker.
 */
package com.alibaba.dt.AChartsLib.decorators.blockDeocators.nodeDecorators.crossDecorators;

import android.graphics.Canvas;
import android.view.View;

import com.alibaba.dt.AChartsLib.chartData.dataSets.ScatterPlotXDataSet;
import com.alibaba.dt.AChartsLib.chartData.dataSets.ScatterPlotYDataSet;
import com.alibaba.dt.AChartsLib.chartData.entries.ChartEntry;
import com.alibaba.dt.AChartsLib.charts.Chart;
import com.alibaba.dt.AChartsLib.utils.DefaultCrossMarkerView;
import com.alibaba.dt.AChartsLib.utils.ViewCaculateUtil;

public class CrossMarkerViewDecorator extends CrossDecorator {
    public DefaultCrossMarkerView mMarkerView;
    public void drawOnCross(Canvas canvas, float[] point){
        // Nothing is drawn without a marker, a point, or when the marker is hidden in config.
        if(mMarkerView == null || point == null || mChart.getChartConfig().markerViewConfig.hidden) {
            canvas.save();
            canvas.restore();
            return;
        }

        // (0,0) is the parent's "no point found" result.
        if(point[0] == 0 && point[1] == 0) return;

        // The marker gets data values, not pixels, read through the stored indices rather than
        // from the point argument.
        Float xVal = ((Double) ((ScatterPlotXDataSet)mChart.getChartData().getXVals().get(mLastDrawingYSetIndex)).getzVals().get(mLastXIndex)).floatValue();
        Float yVal = ((Double) ((ChartEntry) ((ScatterPlotYDataSet)mChart.getChartData().getYVals().get(mLastDrawingYSetIndex)).getYVals().get(mLastXIndex)).getValue()).floatValue();
        Float[] originPoint = new Float[]{xVal, yVal};
        float[] cutPoint = new float[]{originPoint[0], originPoint[1]};
        mMarkerView.updateMarker(cutPoint, mLastDrawingYSetIndex);
        canvas.save();
        // UNSPECIFIED specs let the view take its own content size; layout at the origin leaves
        // placement to the canvas translation.
        mMarkerView.getMarkerView().measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        mMarkerView.getMarkerView().layout(0, 0, mMarkerView.getMarkerView().getMeasuredWidth(),
                mMarkerView.getMarkerView().getMeasuredHeight());

        if(ViewCaculateUtil.isMarkerViewInSideViewHoriAndVert(mChart, mMarkerView.getMarkerView(), point, false)){
            // Subtracting half the width centres the marker on the point's x, and its top edge
            // sits at the point's y.
            canvas.translate(point[0] - mMarkerView.getMarkerView().getMeasuredWidth()/2, point[1]);
        } else {
            // The offsets pull the marker back inside the chart when it would overflow
            // horizontally or vertically.
            float xoffset = ViewCaculateUtil.caculateMarkerHoriViewOffSet(mChart, mMarkerView.getMarkerView(), point, false);
            float yoffset = ViewCaculateUtil.caculateMarkerVerticalViewOffSet(mChart, mMarkerView.getMarkerView(), point, false);
            canvas.translate(point[0] - mMarkerView.getMarkerView().getMeasuredWidth()/2 - xoffset, point[1] - yoffset );
        }
        mMarkerView.getMarkerView().draw(canvas);
        mMarkerView.updateStyle();
        mMarkerView.getMarkerView().draw(canvas);
        canvas.restore();
    }
    @Override
    public void init() {
        super.init();
        // The marker is created here, so drawOnCross draws nothing before init has run.
        mMarkerView = new DefaultCrossMarkerView(mChart);
    }

    public CrossMarkerViewDecorator(Chart chart) {
        super(chart);
    }
}
