/*
 * Draws a translucent rectangle over the x range from the chart's start index to its end index and
 * across its full y range, but only when the chart is configured as a sub view. In every other
 * chart, drawing is left to BlockDecorator.
 */
package com.alibaba.dt.AChartsLib.decorators.blockDeocators;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.alibaba.dt.AChartsLib.charts.Chart;
import com.alibaba.dt.AChartsLib.decorators.ChartDecorator;

public class SubMarkDecorateor extends BlockDecorator {
    public int mStartIndex = 0;
    public int mEndIndex = 0;

    public SubMarkDecorateor(Chart chart) {
        super(chart);
        mDecoratorPainter.setAntiAlias(true);
        mDecoratorPainter.setStyle(Paint.Style.FILL);
        mDecoratorPainter.setStrokeWidth(2);
    }

    @Override
    public ChartDecorator draw(Canvas canvas) {
        // A chart that is not a sub view draws as a plain block with no mark.
        if(!mChart.getChartConfig().isSubView){
           return super.draw(canvas);
        } else {
            drawMarkView(canvas);
            return this;
        }

    }

    public void drawMarkView(Canvas canvas){
        canvas.save();

        mChart.getChartData().getXVals();

        //按照subview的x轴范围设定的坐标系画一个透明遮罩，透明遮罩内填充有色半透明，用来展示主图范围。
        Path path = new Path();
        // the mark rect spans the full y range between the start and end index, transformed by mChart's transutil function
        path.addRect(mChart.getStartIndex(),(float)mChart.getChartData().getMinY(),mChart.getEndIndex(),(float)mChart.getChartData().getMaxY(), Path.Direction.CCW);
        // The rectangle is in index and value units, so it must be transformed to pixels before it
        // is drawn.
        mChart.getTransformUtil().transValueToPx(path);
        mDecoratorPainter.setColor(0x22112244);
        canvas.drawPath(path,mDecoratorPainter);

        canvas.restore();
    }
}
