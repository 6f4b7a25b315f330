/*
 * Draws one line of title text at a fixed position and reserves height for it in the chart's
 * layout whenever the title is not empty.
 */
package com.alibaba.dt.AChartsLib.decorators.blockDeocators;

import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.dt.AChartsLib.charts.Chart;
import com.alibaba.dt.AChartsLib.decorators.ChartDecorator;
import com.alibaba.dt.AChartsLib.utils.DpToPixelUtil;

public class TitleDecorator extends BlockDecorator {

    public String mTitleText;
    public float density;
    public float defaultTitleHeight;

    public TitleDecorator(Chart chart) {
        super(chart);
    }
    public TitleDecorator(Chart chart, Float x, Float y){
        super(chart , x , y);
    }
    public TitleDecorator(Chart chart, Float x, Float y , int priority){
        super(chart , x , y , priority);
    }


    @Override
    public void init() {
        this.isResponse2Touch = true;
        // This height stays in dp and is multiplied by density when used, while the start position
        // and text size are converted to pixels here.
        this.defaultTitleHeight = 10; // dp
        this.density = DpToPixelUtil.getScreenDisplayMetrics(mChart.getContext()).density;
        mStartX = 30*density;
        mStartY = 30*density;
        mTitleText = "";
        mDecoratorPainter.setTextSize(20*density);
        mDecoratorPainter.setColor(Color.BLACK);
        mDecoratorPainter.setAntiAlias(true);
    }

    public String getTitleText(){
        return mTitleText;
    }

    @Override
    public ChartDecorator draw(Canvas canvas) {
        // An empty title zeroes the block size, so no room is reserved and nothing is drawn.
        if(mTitleText.isEmpty()){
            setBlockSize(0,0,0,0);
            return this;
        }
        preDrawDataSolution();
        canvas.drawText(mTitleText,mStartX,mStartY,mDecoratorPainter);
        return this;
    }

    @Override
    public void preDrawDataSolution(){
        // isBlock is true only while calculateTouchViewportBlock runs, so the title counts as a
        // block just for that layout pass.
        isBlock = true;
        setBlockSize(0,defaultTitleHeight*density,0,0);
        mChart.getChartStrategy().getStrategyDrawing().calculateTouchViewportBlock(this);
        isBlock = false;
    }

    @Override
    public void handleTouchEvent(View v, MotionEvent event) {
        preDrawDataSolution();
    }

    public void setTitleText(String title){
        this.mTitleText = title;
        // postInvalidate schedules a redraw and can be called off the UI thread, so the new text
        // and the room it needs take effect on the next draw.
        mChart.postInvalidate();
    }
}
