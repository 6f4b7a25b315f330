/*
 * Holds the polar geometry that decorators read (direction, start angle, radii, circle spacing)
 * and draws through an off-screen bitmap. When the chart's graphic buffer is flagged for update,
 * draw repaints the non-node decorators into a bitmap sized to the content block. Otherwise it
 * shows the cached bitmap and redraws only node decorators and touch-responsive ones on the live
 * canvas. resetDecorator frees the bitmap and raises the update flag, so the next draw rebuilds
 * it. Each draw that has chart data saves the viewport block states and restores them at the end.
 */
package com.alibaba.dt.AChartsLib.chartStrategys;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.alibaba.dt.AChartsLib.charts.Chart;
import com.alibaba.dt.AChartsLib.charts.PolarChartBase;
import com.alibaba.dt.AChartsLib.decorators.ChartDecorator;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.BlockDecorator;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.PieDataDecorator;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.PolarLabelDecorator;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.nodeDecorators.NodeDecorator;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.nodeDecorators.PolarNodeDecorator;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.nodeDecorators.PolarNodeSelectDecorator;
import com.alibaba.dt.AChartsLib.utils.ViewportHandler;

public class PolarChartStrategy extends BlockChartStrategy {

    public Direction direction = Direction.CLOCKWISE;
    public float circleBetween = 5;
    /**
     * Both radii stay null until their getter computes a default or a setter assigns a value.
     */
    public Float innerRadius;
    public Float outerRadius;
    public float startAngle = 270f;
    public Bitmap mDrawableBitMap;//图表的bitmap，在局部刷新的时候使用

    public Canvas mBitmapCanvas;//图表的canvas，在局部刷新的时候使用

    public PolarChartStrategy(Chart chart) {
        super(chart);
    }

    public float getCircleBetween() {
        return this.circleBetween;
    }

    public Direction getDirection() {
        return this.direction;
    }

    /**
     * The default is computed on first use and cached. For 400x300 content it is min(200,150)*0.95
     * = 142.5, and it stays fixed until setInnerRadius replaces it.
     */
    public float getInnerRadius() {
        if (this.innerRadius == null) {
            this.innerRadius = Math.min(this.mChart.getContentWidth() / 2.0f, this.mChart.getContentHeight() / 2.0f) * 0.95f;
        }
        return this.innerRadius;
    }

    /**
     * The same lazy default without the 0.95 factor, giving 150 for 400x300 content.
     */
    public float getOuterRadius() {
        if (this.outerRadius == null) {
            this.outerRadius = Math.min(this.mChart.getContentWidth() / 2.0f, this.mChart.getContentHeight() / 2.0f);
        }
        return this.outerRadius;
    }

    public float getStartAngle() {
        return this.startAngle;
    }

    @Override
    public void init() {
        super.init();
        // Touch response is enabled here, and subclasses that clear the decorator list keep it.
        this.isResponse2Touch = true;
        addDecorator(new PieDataDecorator(this.mChart));
        addDecorator(new PolarLabelDecorator(this.mChart));
        addDecorator(new PolarNodeSelectDecorator(this.mChart));
        addDecorator(new PolarNodeDecorator(this.mChart));
    }

    /**
     * //todo 在resetdecorator的时候需要判断是否有动画在运行，以及需要考虑border的问题
     */
    @Override
    public void resetDecorator() {
        super.resetDecorator();
        // Recycling frees the pixel memory, and nulling the field makes draw allocate again. The
        // buffer is flagged so the next draw repaints instead of reusing a discarded image.
        if (mDrawableBitMap != null){
            mDrawableBitMap.recycle();
            mDrawableBitMap = null;
            ((PolarChartBase)mChart).getmChartGraphicBuffer().setIsNeedUpdate(true);
        }
    }

    public void setCircleBetween(float circleBetween) {
        this.circleBetween = circleBetween;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public void setInnerRadius(float innerRadius) {
        this.innerRadius = innerRadius;
    }

    public void setOuterRadius(float outerRadius) {
        this.outerRadius = outerRadius;
    }

    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
    }

    @Override
    public ChartStrategy draw(Canvas canvas) {
        if (this.mChart.getChartData() == null) {
            return this;
        }

        this.mChart.getViewportHandler().saveBlockStates();

        //初始化bitmap，以及缓冲器是否需要更新
        ViewportHandler viewportHandler = this.mChart.getViewportHandler();
        // Width removes the left and right block insets, but height removes only the bottom one.
        // For example, 400x300 content with left 20, right 10 and bottom 30 gives a 370x270
        // bitmap.
        int width = (int)(this.mChart.getContentWidth() - viewportHandler.getBlockStartLeft() - viewportHandler.getBlockStartRight());
        int height = (int)(this.mChart.getContentHeight() - viewportHandler.getBlockStartBottom());
        // The bitmap is reallocated only when it is missing or its size has changed, and never
        // when a side is zero, because Bitmap.createBitmap rejects zero sizes. ARGB_4444 uses half
        // the memory of ARGB_8888, with lower colour depth.
        if ((this.mDrawableBitMap == null || this.mDrawableBitMap.getWidth() != width
                || this.mDrawableBitMap.getHeight() != height) && (width != 0 && height != 0)){
            mDrawableBitMap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            this.mBitmapCanvas = new Canvas(mDrawableBitMap);
        }

        //如果需要更新，那么绘制到bitmap上，进行展示
        if (((PolarChartBase)mChart).getmChartGraphicBuffer().isNeedUpdate() || mDrawableBitMap == null){
            //清空bitmap
            if (mDrawableBitMap != null)mDrawableBitMap.eraseColor(Color.TRANSPARENT);
            //绘图
            for (ChartDecorator decorator:mDecoratorList){
                // Block decorators prepare their data and get their viewport block before drawing.
                // The cached path below does the same.
                if (decorator instanceof BlockDecorator){
                    ((BlockDecorator) decorator).preDrawDataSolution();
                    calculateViewportBlock((BlockDecorator) decorator);
                }
                if (mDrawableBitMap != null){
                    // Node decorators skip the bitmap so they stay live above the cached
                    // background.
                    if (decorator instanceof NodeDecorator){
                        decorator.draw(canvas);//在背景层之上，所以直接绘制到canvas
                    }else {
                        // The bitmap is blitted after each non-node layer, so the canvas always
                        // holds the image built up so far.
                        decorator.draw(mBitmapCanvas);
                        //直接进行展示
                        canvas.drawBitmap(mDrawableBitMap, 0f, 0f, mDecoratorPainter);
                    }
                }else {
                    decorator.draw(canvas);
                }
            }
        }else {
            // Cached path: nothing is redrawn into the bitmap, and it is only shown.
            if (mDrawableBitMap != null){
                canvas.drawBitmap(mDrawableBitMap, 0f, 0f, mDecoratorPainter);
            }
            // Ends as the last decorator in the list that is itself a ChartStrategy, or this
            // strategy if there is none.
            mDrawingStrategy = this;
            for (ChartDecorator decorator:mDecoratorList){
                if (decorator instanceof ChartStrategy){
                    mDrawingStrategy = (ChartStrategy) decorator;
                }
                if (decorator instanceof BlockDecorator){
                    ((BlockDecorator) decorator).preDrawDataSolution();
                    calculateViewportBlock((BlockDecorator) decorator);
                }
                // Other decorators are skipped because their output is already in the bitmap.
                if (decorator instanceof NodeDecorator || decorator.isResponse2Touch()){
                    decorator.draw(canvas);
                }
            }
        }
        // Pairs with the save above. The early return for missing data happens before the save, so
        // nothing is left to restore on that path.
        this.mChart.getViewportHandler().restoreBlockStates();
        return this;
    }

    public enum Direction {
        CLOCKWISE,
        COUNTER_CLOCKWISE
    }
}
