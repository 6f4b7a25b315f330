/*
 * Draws a stacked rose chart in which each data set is a ring layer of wedges, and each wedge's
 * radius grows with the stacked value left at its index. draw measures the block area's half-sizes
 * and fits the largest centred square into mDrawRecf, then hands off to drawData. drawData and
 * scaleRectF read radiusX, radiusY and mDrawRecf, so they must run after that setup. Each layer
 * restarts at 270 degrees, which is the top of the circle, and advances by each entry's sweep. A
 * translucent overlay can mark the selected wedge of the last layer, and a DST_OUT sweep erases
 * the not-yet-revealed part while the animation runs.
 */
package com.alibaba.dt.AChartsLib.decorators.blockDeocators;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;

import com.alibaba.dt.AChartsLib.chartData.NightingaleRoseChartData;
import com.alibaba.dt.AChartsLib.chartData.dataSets.NightingaleRoseDataSet;
import com.alibaba.dt.AChartsLib.chartData.entries.PolarChartEntry;
import com.alibaba.dt.AChartsLib.charts.Chart;
import com.alibaba.dt.AChartsLib.decorators.ChartDecorator;
import com.alibaba.dt.AChartsLib.utils.ViewportHandler;

import java.util.ArrayList;
import java.util.List;

public class NightingaleRoseDecorator extends BlockDecorator {


    public NightingaleRoseDecorator(Chart chart) {
        super(chart);
    }

    public RectF mDrawRecf = new RectF();
    public float mStrokeWidth;
    public float mStartAngle = 270;

    public float radiusX;
    public float radiusY;
    //扇形的大小
    public Float innerRadius;
    public Float outerRadius;
    //饼图中心点坐标（不为圆中心点，两中心点在不通宽高比情况下不一致）
    public float centerX;
    public float centerY;
    //dst_out动画的xfermode
    public final Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
    public float circleBetween = 5;
    //起始角度
    public float startAngle = 270;
    @Override
    public ChartDecorator draw(Canvas canvas) {
        canvas.save();
        // The painter gets half the ring thickness from the cached radii; mStrokeWidth itself is
        // overwritten below with the square's half-side.
        mStrokeWidth = getOuterRadius() - getInnerRadius();
        mDecoratorPainter.setStrokeWidth(mStrokeWidth / 2f);
        ViewportHandler viewportHandler = mChart.getViewportHandler();
        float contentWidth = mChart.getContentWidth() - viewportHandler.getBlockStartLeft() - viewportHandler.getBlockStartRight();
        float contentHeight = mChart.getContentHeight() - viewportHandler.getBlockStartTop() - viewportHandler.getBlockStartBottom();
        radiusX = contentWidth /2;
        radiusY = contentHeight/2;
        float centerCircleRadius = Math.min(radiusX, radiusY);
        centerX = radiusX;
        centerY = radiusY;
        mStrokeWidth = centerCircleRadius;

        mDrawRecf.left = viewportHandler.getBlockStartLeft();
        mDrawRecf.top = viewportHandler.getBlockStartTop();
        mDrawRecf.right = mChart.getContentWidth() - viewportHandler.getBlockStartRight();
        mDrawRecf.bottom = mChart.getContentHeight() - viewportHandler.getBlockStartBottom();

        // Shrinks the longer axis equally on both sides so mDrawRecf becomes a centred square;
        // e.g. a 400 by 300 area gives radiusX 200 and radiusY 150, and left and right each move
        // in by 50, leaving a 300 by 300 square.
        if(radiusX>radiusY){
            mDrawRecf.left += radiusX-radiusY;
            mDrawRecf.right -= radiusX-radiusY;
        }else if(radiusX<radiusY){
            mDrawRecf.top += radiusY-radiusX;
            mDrawRecf.bottom -= radiusY-radiusX;
        }
        // With no area left after the margins, nothing is drawn, but the canvas is still restored
        // to balance the save above.
        if(mDrawRecf.left >= mDrawRecf.right || mDrawRecf.top >= mDrawRecf.bottom){
            canvas.restore();
            return this;
        }

        drawData(canvas);
        canvas.restore();
        return this;
    }


    @Override
    public void init() {
        super.init();
        isResponse2Touch = false;
        mDecoratorPainter.setAntiAlias(true);
        mDecoratorPainter.setStyle(Paint.Style.FILL);
    }

    public void drawData(Canvas canvas) {


        NightingaleRoseChartData chartData = (NightingaleRoseChartData)mChart.getChartData();
        // A copy of the stacked totals is used because the inner loop overwrites them layer by
        // layer.
        List<Double> upList = new ArrayList<>();
        upList.addAll(chartData.getStackDataList());

        //获取选中索引
        int selectedIndex = mChart.getSelectedIndex() == null ? 0 : mChart.getSelectedIndex();
        NightingaleRoseDataSet lastDataSet = null;
        int dataIndex = 0;
        for (Object dataSet : mChart.getChartData().getYVals()) {
            NightingaleRoseDataSet roseDataSet = (NightingaleRoseDataSet) dataSet;
            float inner = roseDataSet.getInnerRatio();
            float outer  = roseDataSet.getOuterRatio();
            int[] colors = roseDataSet.getColorArray();
            mStartAngle = 270;
            scaleRectF(mDrawRecf, outer);
            int entryIndex = 0;
            for(Object entry : roseDataSet.getYVals()) {
                // The first layer subtracts nothing; each later layer subtracts the previous data
                // set's value at the same index, so later layers draw smaller wedges over earlier
                // ones. This needs every earlier data set to have an entry at each index the next
                // one uses.
                Double previousValue = dataIndex == 0 ? 0.0 : ( (Double)((PolarChartEntry)lastDataSet.getYVals().get(entryIndex)).getValue()) ;
                PolarChartEntry polarChartEntry = (PolarChartEntry) entry;
                Double currentHeight = upList.get(entryIndex) - previousValue;
                upList.set(entryIndex,currentHeight );
                //绘制边界范围,按y的权重顺序逐个填充
                if(colors != null){
                    // Colours cycle by entry index, not by layer; without a colour array the chart
                    // palette is indexed modulo seven.
                    mDecoratorPainter.setColor(colors[entryIndex%colors.length]);
                }else{
                    mDecoratorPainter.setColor(mChart.getChartPalette().colorArray[entryIndex%7]);
                }
                mDecoratorPainter.setStyle(Paint.Style.FILL);
                // The remaining stack value maps linearly between the inner and outer ratios; e.g.
                // inner 0.2, outer 1, maxY 100 and a value of 50 give 0.2 + 50 * 0.8 / 100 = 0.6
                // of the square's half-side.
                canvas.drawArc(scaleRectF(mDrawRecf,inner+upList.get(entryIndex)*(outer-inner)/chartData.getMaxY()), mStartAngle, polarChartEntry.getSweepAngle(), true, mDecoratorPainter);
                //绘制选中蒙层
                if(mChart.getSelectedIndex() != null && selectedIndex == entryIndex && dataIndex == mChart.getChartData().getYVals().size()-1){
                    if(!mChart.getChartConfig().markerViewConfig.hidden){
                        mDecoratorPainter.setColor(Color.parseColor("#FFFFFF"));
                        mDecoratorPainter.setAlpha(120);
                        canvas.drawArc(mDrawRecf, mStartAngle, polarChartEntry.getSweepAngle(), true, mDecoratorPainter);
                    }
                }
                //绘制弧形线
                mDecoratorPainter.setStrokeWidth(roseDataSet.getLineWidth());
                mDecoratorPainter.setAlpha(255);
                mDecoratorPainter.setColor(roseDataSet.getDataSetColor());
                mDecoratorPainter.setStyle(Paint.Style.STROKE);
                canvas.drawArc(scaleRectF(mDrawRecf,inner+upList.get(entryIndex)*(outer-inner)/chartData.getMaxY()), mStartAngle, polarChartEntry.getSweepAngle(), true, mDecoratorPainter);
                entryIndex++;
                double totalAngle = mStartAngle+ polarChartEntry.getSweepAngle();
                // The next wedge starts where this one ended; Math.abs turns a negative running
                // angle positive.
                mStartAngle = (float) Math.abs(totalAngle);
            }
            // A positive inner ratio paints a white disc over the centre, turning the layer into a
            // ring.
            if(inner>0) {
                //内部圆绘制
                mDecoratorPainter.setColor(Color.WHITE);
                mDecoratorPainter.setStyle(Paint.Style.FILL);
                canvas.drawArc(scaleRectF(mDrawRecf, inner), 270, 360, true, mDecoratorPainter);
            }
            dataIndex++;
            lastDataSet = roseDataSet;

        }

        if(mChart.getChartConfig().isAnimationOn) {
            // The factor reaches 1 at the end, so the sweep stays negative while animating and
            // erases counter-clockwise from the top. For example, factor 0.25 gives -270 degrees
            // erased, leaving a 90-degree slice visible; factor 1 erases nothing.
            float sweepAngle = 360f * (mChart.getChartAnimator().getAnimationFactor() - 1);
            mDecoratorPainter.setColor(0xff454926);
            mDecoratorPainter.setStyle(Paint.Style.FILL);
            mDecoratorPainter.setXfermode(xfermode);
            canvas.drawArc(mDrawRecf, 270, sweepAngle, true, mDecoratorPainter);
            // reset removes the DST_OUT mode so later draws are not erased; only anti-aliasing is
            // restored here, while style and stroke width are set again by the drawing loop.
            mDecoratorPainter.reset();
            mDecoratorPainter.setAntiAlias(true);
        }
    }

    /**
     * 返回饼图内圆的半径
     *
     * @return
     */
    public float getInnerRadius() {
        // Computed once as 95% of half the smaller content side (e.g. 142.5 for 400 by 300) and
        // kept even if the size later changes.
        if (innerRadius == null) {
            innerRadius = Math.min(mChart.getContentWidth() / 2.0f,
                    mChart.getContentHeight() / 2.0f) * 0.95f;
        }
        return innerRadius;
    }

    /**
     * 返回饼图饼图的半径
     *
     * @return
     */
    public float getOuterRadius() {
        if (outerRadius == null) {
            outerRadius = Math.min(mChart.getContentWidth() / 2.0f,
                    mChart.getContentHeight() / 2.0f);
        }
        return outerRadius;
    }
    public RectF scaleRectF(RectF rectF,double ratio){
        // Returns a new rectangle inset on every side by (1 - ratio) times the square's half-side,
        // leaving the argument unchanged. For example, ratio 0.5 with a half-side of 150 insets
        // each side by 75; ratio 1 gives an equal copy, and ratio 0 collapses it to the centre
        // point.
        RectF newRectF = new RectF(rectF);
        float radius =  Math.min(this.radiusX,this.radiusY);
        newRectF.left +=(1-ratio)*radius;
        newRectF.right -=(1-ratio)*radius;
        newRectF.top +=(1-ratio)*radius;
        newRectF.bottom -=(1-ratio)*radius;
        return newRectF;
    }

    @Override
    public void resetDecorator() {
        super.resetDecorator();
        // Puts the start angle back at the top for the next drawing pass.
        mStartAngle = 270;
    }

}
