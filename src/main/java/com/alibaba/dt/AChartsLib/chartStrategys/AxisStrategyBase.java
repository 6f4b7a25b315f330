/*
 * Draws axis-based charts by running a list of decorators either into an off-screen bitmap or
 * straight onto the view's canvas. draw sizes the bitmap to the plot area and repaints it when the
 * chart's graphic buffer asks for an update. Otherwise it reuses the bitmap and redraws only
 * NodeDecorator instances on top. resetDecorator drops the bitmap and raises that update flag, and
 * both methods require the chart to be a BaseAxisChart because they cast to it.
 */
package com.alibaba.dt.AChartsLib.chartStrategys;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.dt.AChartsLib.charts.AxisChart.BaseAxisChart;
import com.alibaba.dt.AChartsLib.charts.Chart;
import com.alibaba.dt.AChartsLib.decorators.ChartDecorator;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.BlockDecorator;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.nodeDecorators.NodeDecorator;
import com.alibaba.dt.AChartsLib.utils.ViewportHandler;

public class AxisStrategyBase extends BlockChartStrategy {
    public Bitmap mDrawableBitMap;
    public Canvas mBitmapCanvas;
    public AxisStrategyBase(Chart mChart) {
        super(mChart);
    }


    /**
     * Touch events go only to decorators whose isResponse2Touch is true, in list order.
     */
    @Override
    public void handleTouchEvent(View v, MotionEvent event) {

        for (ChartDecorator decorator : mDecoratorList) {
            if(decorator.isResponse2Touch()){
                decorator.handleTouchEvent(v,event);
            }
        }
    }

    @Override
    public void resetDecorator() {
        super.resetDecorator();
        // Recycling frees the pixel memory. Raising the update flag makes the next draw take the
        // repaint branch, so the newly created bitmap is filled before it is reused.
        if(mDrawableBitMap!=null){
            mDrawableBitMap.recycle();
            mDrawableBitMap=null;
            ((BaseAxisChart) mChart).getmChartGraphicBuffer().setIsNeedUpdate(true);
        }
    }

    @Override
    public ChartStrategy draw(Canvas canvas) {

        int newBitMapWidth,newBitMapHeight;

        if(mChart.getChartData() == null){
            return this;
        }

        mChart.getViewportHandler().saveBlockStates();
        ViewportHandler mHandler = mChart.getViewportHandler();


        // Example: content 1080x600 with block starts of left 60, right 20 and bottom 40 gives a
        // 1000x560 bitmap. A zero width or height skips creation.
        newBitMapWidth = (int) (mChart.getContentWidth()-mHandler.getBlockStartLeft()-mHandler.getBlockStartRight());
        newBitMapHeight = (int) (mChart.getContentHeight()-mHandler.getBlockStartBottom());
        // 初始化mDrawableBitMap
        if((mDrawableBitMap==null||((mDrawableBitMap.getWidth() != newBitMapWidth )||(mDrawableBitMap.getHeight() != newBitMapHeight)))&&(newBitMapHeight != 0&&newBitMapWidth != 0)){

            mDrawableBitMap = Bitmap.createBitmap(newBitMapWidth,newBitMapHeight, Bitmap.Config.ARGB_4444);
            mBitmapCanvas = new Canvas(mDrawableBitMap);
        }
        // 如果当前的绘制装饰器没有更新，则绘制上一次的Bitmap

        if(!((BaseAxisChart)mChart).getmChartGraphicBuffer().isNeedUpdate()&& mDrawableBitMap!=null){
            canvas.drawBitmap(mDrawableBitMap,0,0,mDecoratorPainter);
            mDrawingStrategy = this;
            for (ChartDecorator decorator : mDecoratorList) {

                if(decorator instanceof ChartStrategy){
                    mDrawingStrategy = (ChartStrategy) decorator;
                }
                if(decorator instanceof BlockDecorator){
                    calculateViewportBlock((BlockDecorator) decorator);
                }

                if(decorator instanceof NodeDecorator ){
                    decorator.draw(canvas);
                }
            }

        }else{
            // Repaint path: the bitmap is cleared, and after each non-node decorator draws into
            // it, the whole bitmap is copied to the screen canvas. Without a bitmap, every
            // decorator draws directly.
            if(mDrawableBitMap!=null)
                mDrawableBitMap.eraseColor(Color.TRANSPARENT);

            for (ChartDecorator decorator : mDecoratorList) {
                if(decorator instanceof BlockDecorator){
                    calculateViewportBlock((BlockDecorator) decorator);
                }
                if(mDrawableBitMap!=null){
                    if(!(decorator instanceof NodeDecorator )){
                        decorator.draw(mBitmapCanvas);
                        canvas.drawBitmap(mDrawableBitMap,0,0,mDecoratorPainter);
                    }else{
                        decorator.draw(canvas);
                    }
                }else{
                    decorator.draw(canvas);
                }
            }
        }

        // Pairs with saveBlockStates at the start, bracketing the calculateViewportBlock calls
        // made during this frame.
        mChart.getViewportHandler().restoreBlockStates();


        return this;
    }
}
