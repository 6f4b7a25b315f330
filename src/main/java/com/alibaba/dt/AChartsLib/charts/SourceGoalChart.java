/*
 * Draws a fan of curved lines from one point at the vertical middle of one edge to evenly spaced
 * points on the opposite edge. Each stroke width is scaled by its data value. setData supplies the
 * values and the line count, setOption sets the direction, colour and maximum width, and
 * onSizeChanged fixes the shared start height. One Path is rebuilt and reset for every line.
 */
package com.alibaba.dt.AChartsLib.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.alibaba.dt.AChartsLib.options.SourceGoalChartOption;

import java.util.ArrayList;
import java.util.List;

public class SourceGoalChart extends View {

    /**
     * 是否从左到右
     */
    public boolean isLeftToRight = false;
    /**
     * 线条个数
     */
    public int lineSize;
    /**
     * 画笔
     */
    public Paint mLinePaint;

    /**
     * Reused for each line and reset after that line is drawn.
     */
    public Path path;

    /**
     * 起始Y
     */
    public float startY;

    /**
     * 起始X
     */
    public float startX;

    /**
     * 终点X
     */
    public float endX;

    /**
     * 线条的颜色
     */
    public String lineColor = "#fef3e9";


    /**
     * Stroke width in pixels for a data value of 1. A value of 0.5 draws 10 with the default.
     */
    public float maxWidth = 20;

    public List<Number> mData = new ArrayList<>();


    public SourceGoalChart(Context context) {
        this(context, null);
    }

    public SourceGoalChart(Context context,@Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SourceGoalChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }


    private void init() {
        mLinePaint = new Paint();
        mLinePaint.setColor(Color.parseColor(lineColor));
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setAntiAlias(true);
        this.path = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Lines are drawn before super.onDraw.
        drawLine(canvas);
        super.onDraw(canvas);
    }

    private void drawLine(Canvas canvas) {

        // Nothing is drawn until setData has stored a non-empty list.
        if ( lineSize == 0 ){
            return;
        }

        // Recomputed on every draw so a direction change from setOption applies without a resize.
        this.startX = this.isLeftToRight ? 0 : getWidth();
        this.endX = this.isLeftToRight ? getWidth() : 0;

        // Splits the height into lineSize equal bands. For a height of 300 and 3 lines, space is
        // 100 and the lines end at 50, 150 and 250.
        double space = (double) getHeight() / lineSize;


        for (int i = 0; i < lineSize; i++) {
            //Y1
            float endY= (float) ((i+0.5)*space);
            path.moveTo(this.startX, this.startY);
            // The control point's y simplifies to endY, so each curve arrives at its end point
            // travelling horizontally.
            path.quadTo((this.startX + this.endX) / 2, (float) ((this.startY + endY) * 0.5 + (endY - this.startY) * 0.5), this.endX, endY);
            mLinePaint.setStrokeWidth((float) (this.maxWidth * mData.get(i).doubleValue()));
            canvas.drawPath(this.path, mLinePaint);
            path.reset();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.startX =  this.isLeftToRight ? 0 : getWidth();
        this.endX = this.isLeftToRight ? getWidth() : 0;
        // Half the height using integer division, so a height of 301 gives 150. This start point
        // is shared by every line.
        this.startY = this.getHeight() / 2;
        super.onSizeChanged(w, h, oldw, oldh);
    }



    /**
     * Rejects a null or empty list, or one whose first element is null, and keeps the previous
     * data in that case. The list itself is stored rather than copied, but lineSize is fixed at
     * this call.
     */
    public void setData(List<Number> data) {
        if (data == null || data.size() == 0 || data.get(0) == null) {
            return;
        }
        mData = data;
        this.lineSize = data.size();
        invalidate();
    }

    /**
     * A position of "left" draws left to right, and any other value draws right to left. An empty
     * colour or a zero or null width keeps the current value. Color.parseColor throws
     * IllegalArgumentException for a colour string it cannot read.
     */
    public void setOption(SourceGoalChartOption option) {

        this.isLeftToRight = "left".equals(option.position);

        if (option.lineColor != null && !"".equals(option.lineColor)) {
            this.lineColor = option.lineColor;
            mLinePaint.setColor(Color.parseColor(this.lineColor));
        }

        if (option.maxWidth != null && option.maxWidth != 0) {
            this.maxWidth = option.maxWidth;
        }
        invalidate();

    }


}
