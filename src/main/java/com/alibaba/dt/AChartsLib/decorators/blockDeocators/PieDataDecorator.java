/*
 * Draws a single-ring pie or donut chart from the first data set only. Every wedge uses the same
 * outer ratio, starts at the polar strategy's start angle and advances by each entry's sweep. draw
 * reads the strategy, the half-sizes and a centred square into fields that drawData and scaleRectF
 * depend on, so drawData must not run before draw. Each wedge gets a fill pass and then an outline
 * pass. A white disc can cut out the centre, and a DST_OUT sweep hides the unrevealed part during
 * the animation.
 */
package com.alibaba.dt.AChartsLib.decorators.blockDeocators;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;

import com.alibaba.dt.AChartsLib.chartData.dataSets.PolarYDataSet;
import com.alibaba.dt.AChartsLib.chartData.entries.PolarChartEntry;
import com.alibaba.dt.AChartsLib.chartStrategys.PolarChartStrategy;
import com.alibaba.dt.AChartsLib.charts.Chart;
import com.alibaba.dt.AChartsLib.charts.PolarChartBase;
import com.alibaba.dt.AChartsLib.decorators.ChartDecorator;
import com.alibaba.dt.AChartsLib.utils.ViewportHandler;

import java.util.Iterator;

public class PieDataDecorator extends BlockDecorator {
    /**
     * 矩形框的属性
     */
    public RectF mDrawRecf = new RectF();

    //宽高半径
    public float mStrokeWidth;
    public float mStartAngle;

    public PolarChartStrategy mPolarStrategy;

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
    //动画绘制空间
    public RectF mAnimaionRecf = new RectF();


    public PieDataDecorator(Chart chart) {
        super(chart);
    }

    @Override
    public ChartDecorator draw(Canvas canvas) {
        canvas.save();
        //设置左右坐标间矩形框
        ViewportHandler viewportHandler = mChart.getViewportHandler();
        mAnimaionRecf.left = viewportHandler.getBlockStartLeft();
        mAnimaionRecf.top = viewportHandler.getBlockStartTop();
        mAnimaionRecf.right = mChart.getContentWidth() - viewportHandler.getBlockStartRight();
        mAnimaionRecf.bottom = mChart.getContentHeight() - viewportHandler.getBlockStartBottom();
        // The cast requires the chart to be a PolarChartBase; the strategy is read on every draw
        // and supplies the start angle used in drawData.
        mPolarStrategy = ((PolarChartBase) mChart).getPolarChartStrategy();
        mStrokeWidth = getOuterRadius() - getInnerRadius();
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

        // Cuts the longer axis equally on both sides so the pie stays round; e.g. 300 by 500 gives
        // radiusX 150 and radiusY 250, and top and bottom each move in by 100.
        if(radiusX>radiusY){
            mDrawRecf.left += radiusX-radiusY;
            mDrawRecf.right -= radiusX-radiusY;
        }else if(radiusX<radiusY){
            mDrawRecf.top += radiusY-radiusX;
            mDrawRecf.bottom -= radiusY-radiusX;
        }
        // If the margins leave no area, drawing is skipped and the canvas saved above is restored.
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
        mStartAngle = mPolarStrategy.getStartAngle();
        mChart.getChartData().getXVals();
        //获取选中索引
        int selectedIndex = mChart.getSelectedIndex() == null ? -1 : mChart.getSelectedIndex();
        // only the first data set is drawn
        Iterator iterator = mChart.getChartData().getYVals().iterator();
        // With no data sets, the wedges are skipped and only the animation step can run.
        if (iterator.hasNext()) {
            PolarYDataSet pieDataSet = (PolarYDataSet) iterator.next();
            int[] colors = pieDataSet.getColorArray();
            int itemIndex = 0;
            float inner = pieDataSet.getInnerRatio();
            float outer  = pieDataSet.getOuterRatio();

            for(Object entry : pieDataSet.getYVals()) {
                PolarChartEntry polarChartEntry = (PolarChartEntry) entry;
                //绘制边界范围,按y的权重顺序逐个填充
                if(colors != null){
                    // The counter itself is wrapped rather than the array index, so counting
                    // restarts from the wrapped value; e.g. with three colours the fourth entry
                    // sets itemIndex to 0 and the fifth uses 1.
                    if(itemIndex>=colors.length){
                        itemIndex = itemIndex%colors.length;
                    }
                    mDecoratorPainter.setColor(colors[itemIndex]);
                }else{
                    // Without a colour array the counter is never wrapped, and the palette is
                    // indexed modulo seven.
                    mDecoratorPainter.setColor(mChart.getChartPalette().colorArray[itemIndex%7]);
                }
                mDecoratorPainter.setStyle(Paint.Style.FILL);
                // Every wedge uses the same outer ratio, so slices differ only by sweep angle; the
                // fill and the outline use the same inset square.
                canvas.drawArc(scaleRectF(mDrawRecf,outer), mStartAngle, polarChartEntry.getSweepAngle(), true, mDecoratorPainter);
                //绘制边框
                mDecoratorPainter.setStrokeWidth(pieDataSet.getLineWidth());
                // Alpha is set to full opacity before the outline colour replaces the fill colour.
                mDecoratorPainter.setAlpha(255);
                mDecoratorPainter.setColor(pieDataSet.getDataSetColor());
                mDecoratorPainter.setStyle(Paint.Style.STROKE);
                canvas.drawArc(scaleRectF(mDrawRecf,outer), mStartAngle, polarChartEntry.getSweepAngle(), true, mDecoratorPainter);
                itemIndex++;
                double totalAngle = mStartAngle+ polarChartEntry.getSweepAngle();
                // The angle keeps accumulating within one pass; the next drawData call starts
                // again from the strategy's value.
                mStartAngle = (float) totalAngle;
            }
            // A positive inner ratio paints a white disc of that ratio over the centre, making a
            // donut.
            if(inner>0){
                mDecoratorPainter.setColor(Color.WHITE);
                mDecoratorPainter.setStyle(Paint.Style.FILL);
                canvas.drawArc(scaleRectF(mDrawRecf,inner), 270, 360, true, mDecoratorPainter);
            }
        }


        if(mChart.getChartConfig().isAnimationOn) {
            // The sweep is negative until the factor reaches 1, erasing counter-clockwise from the
            // top; e.g. factor 0.5 gives -180 degrees, hiding the left half of the square.
            float sweepAngle = 360f * (mChart.getChartAnimator().getAnimationFactor() - 1);
            mDecoratorPainter.setColor(0xff454926);
            mDecoratorPainter.setStyle(Paint.Style.FILL);
            mDecoratorPainter.setXfermode(xfermode);
            canvas.drawArc(mDrawRecf, 270, sweepAngle, true, mDecoratorPainter);
            // reset removes the DST_OUT mode so later draws are not erased; only anti-aliasing is
            // restored here.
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
        // Computed once as 95% of half the smaller content side and not recomputed afterwards.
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
        // Half the smaller content side, cached on first use; e.g. 150 for a 400 by 300 content
        // area.
        if (outerRadius == null) {
            outerRadius = Math.min(mChart.getContentWidth() / 2.0f,
                    mChart.getContentHeight() / 2.0f);
        }
        return outerRadius;
    }

    public RectF scaleRectF(RectF rectF,float ratio){
        // Returns an inset copy: each side moves in by (1 - ratio) times the half-side of the
        // square from the latest draw.
        RectF newRectF = new RectF(rectF);
        float radius =  Math.min(this.radiusX,this.radiusY);
        newRectF.left +=(1-ratio)*radius;
        newRectF.right -=(1-ratio)*radius;
        newRectF.top +=(1-ratio)*radius;
        newRectF.bottom -=(1-ratio)*radius;
        return newRectF;
    }
}
