/*
 * Draws a straight highlight line across the plot at the selected category, with the color, width
 * and optional dashing taken from the highlight config. It runs only when the highlight is visible
 * and its shadow size is zero or below, so it never draws together with the shadowed band of
 * HighlightBarDecorator. Horizontal charts get the same segment, turned into pixels and then
 * swapped and scaled for the rotated axes.
 */
package com.alibaba.dt.AChartsLib.decorators.blockDeocators.nodeDecorators;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import com.alibaba.dt.AChartsLib.chartStrategys.BarChartStrategy;
import com.alibaba.dt.AChartsLib.chartStrategys.BlockChartStrategy;
import com.alibaba.dt.AChartsLib.charts.Chart;

/**
 *
 * 类Hightlight的说明
 * 折线图和线形图的高亮效果
 *
 */
public class HighlightDecorator extends NodeDecorator {
    public String DECORATOR_TAG = "HighlightDecorator";
    public Float HighlightXIndex;
    public Float HighlightDataSetIndex;

    @Override
    public String getDecoratorTag() {
       return DECORATOR_TAG;
   }

    public HighlightDecorator(Chart chart) {
        super(chart);
    }

    @Override
    public void init() {
        super.init();
        mDecoratorPainter.setAntiAlias(true);
        mDecoratorPainter.setColor(Color.parseColor("#696969"));
        mDecoratorPainter.setStyle(Paint.Style.STROKE);
        mDecoratorPainter.setStrokeWidth(2);
    }

    @Override
    public void drawOnNode(Canvas mCanvas, float[] value) {

        // A positive shadow size means the bar band decorator draws the highlight instead.
        if(value == null || mChart.getChartConfig().highLightConfig.hidden || mChart.getChartConfig().highLightConfig.shadowSize > 0){
            mCanvas.save();
            mCanvas.restore();
            return;
        }

        mCanvas.save();
        Path path = new Path();

        // Horizontal charts take the category from value[1]. The segment spans minY to maxY in
        // data units before it is turned into pixels and rotated.
        if(((BlockChartStrategy)mChart.getChartStrategy()).getBarChartOriention() == BarChartStrategy.BarChartDirection.HORIZONTAL){
            for(int i = 0; i<value.length; i+=2) {
                path.moveTo(value[1], (float) mChart.getChartData().getMinY());
                path.lineTo(value[1], (float) mChart.getChartData().getMaxY());
            }

            mChart.getTransformUtil().transValueToPx(path);
            mChart.getTransformUtil().orientionChangeAndScale(path);
        }else{
            // Vertical charts take the category from value[0], and the line spans the full plot
            // height.
            for(int i = 0; i<value.length; i+=2) {
                path.moveTo(value[0], (float) mChart.getChartData().getMinY());
                path.lineTo(value[0], (float) mChart.getChartData().getMaxY());
            }
            mChart.getTransformUtil().transValueToPx(path);
        }

        if(mChart.getChartConfig().highLightConfig.isDash){
            mDecoratorPainter.setPathEffect(new DashPathEffect(new float[]{10,4,10,4},0));
        } else {
            mDecoratorPainter.setPathEffect(null);
        }
        // Color and width come from the config on every draw, so the grey 2 px set in init holds
        // only until the first draw.
        mDecoratorPainter.setColor(mChart.getChartConfig().highLightConfig.color);
        mDecoratorPainter.setStrokeWidth(mChart.getChartConfig().highLightConfig.width);

        mCanvas.drawPath(path, mDecoratorPainter);
        mCanvas.restore();
    }

}
