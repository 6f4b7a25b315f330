/*
 * Places a popup marker view at the selected point and paints it straight into the chart canvas.
 * On each draw it gives the view the selected values, measures it and lays it out at the origin,
 * turns an anchor point into pixels, and moves the canvas so the view sits centered on the anchor.
 * If the view would overflow the chart, it is shifted back. init installs a DefaultMarkerView,
 * which setMarkerView can replace.
 */
package com.alibaba.dt.AChartsLib.decorators.blockDeocators.nodeDecorators;

import android.graphics.Canvas;
import android.view.View;

import com.alibaba.dt.AChartsLib.chartStrategys.BarChartStrategy;
import com.alibaba.dt.AChartsLib.chartStrategys.BlockChartStrategy;
import com.alibaba.dt.AChartsLib.charts.Chart;
import com.alibaba.dt.AChartsLib.utils.DefaultMarkerView;
import com.alibaba.dt.AChartsLib.utils.MarkerView;
import com.alibaba.dt.AChartsLib.utils.ViewCaculateUtil;

public class MarkerViewDecorator extends NodeDecorator {

    /**
     * Created in init and replaceable through setMarkerView. It is checked for null before every
     * draw.
     */
    public MarkerView mMarkerView;

    public MarkerViewDecorator(Chart chart) {
        super(chart);
    }

    @Override
    public void init() {
        super.init();
        mMarkerView = new DefaultMarkerView(mChart);
    }

    @Override
    public void drawOnNode(Canvas mCanvas, float[] value) {

        if(mMarkerView == null || value == null || mChart.getChartConfig().markerViewConfig.hidden){
            mCanvas.save();
            mCanvas.restore();
            return;
        }

        mCanvas.save();
        float[] anchor = null;

        if(((BlockChartStrategy)mChart.getChartStrategy()).getBarChartOriention() == BarChartStrategy.BarChartDirection.HORIZONTAL){
            // Horizontal charts anchor at category value[1] on minY. Vertical charts anchor at
            // value[0] on maxY, the top of the plot.
            anchor = new float[]{value[1], (float)mChart.getChartData().getMinY()};
        } else{
            anchor = new float[]{value[0], (float)mChart.getChartData().getMaxY()};
        }

        // updateMarker runs before the visibility check, so the marker can hide itself for a given
        // value.
        mMarkerView.updateMarker(value);
        if(mMarkerView.getMarkerView().getVisibility() != View.VISIBLE){
            mCanvas.restore();
            return;
        }

        // UNSPECIFIED specs let the view take its natural size. Layout is at the origin because
        // the canvas translation does the positioning.
        mMarkerView.getMarkerView().measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        mMarkerView.getMarkerView().layout(0, 0, mMarkerView.getMarkerView().getMeasuredWidth(), mMarkerView.getMarkerView().getMeasuredHeight());

        mChart.getTransformUtil().pointValuesToPixel(anchor);

        if(((BlockChartStrategy)mChart.getChartStrategy()).getBarChartOriention() == BarChartStrategy.BarChartDirection.HORIZONTAL){
            mChart.getTransformUtil().pointOrientionChangeAndScale(anchor);

            if(ViewCaculateUtil.isMarkerViewInSideView(mChart, mMarkerView.getMarkerView(), anchor, true)){
                // The view is centered vertically on the anchor. In the vertical branch it is
                // centered horizontally instead: a 200 px wide view at anchor x 500 starts at 400.
                mCanvas.translate(anchor[0], anchor[1] - mMarkerView.getMarkerView().getMeasuredHeight() / 2);
            } else {
                // When the view would fall outside the chart, it is moved back by 1.2 times the
                // computed overflow offset.
                float offSet = ViewCaculateUtil.caculateMarkerHoriViewOffSet(mChart, mMarkerView.getMarkerView(), anchor, true);
                mCanvas.translate(anchor[0], anchor[1] - mMarkerView.getMarkerView().getMeasuredHeight() / 2 - offSet * 1.2f);
            }

        } else{

            if(ViewCaculateUtil.isMarkerViewInSideView(mChart, mMarkerView.getMarkerView(), anchor, false)){
                mCanvas.translate(anchor[0] - mMarkerView.getMarkerView().getMeasuredWidth() / 2, anchor[1]);
            } else {
                float offSet = ViewCaculateUtil.caculateMarkerHoriViewOffSet(mChart, mMarkerView.getMarkerView(), anchor, false);
                mCanvas.translate(anchor[0] - mMarkerView.getMarkerView().getMeasuredWidth() / 2 - offSet * 1.2f, anchor[1]);
            }

        }
        mMarkerView.getMarkerView().draw(mCanvas);
        // The style is updated after drawing, so the change shows on the next draw.
        mMarkerView.updateStyle();
        mCanvas.restore();

    }

    public final void setMarkerView(MarkerView view){
        // A null view is rejected with a RuntimeException. The method is final, so subclasses keep
        // this check.
        if(view == null){
            throw new RuntimeException("the new MarkerView is null, please check");
        }
        mMarkerView = view;
    }

}
