/*
 * Draws a polar grid by reusing the rose decorator's draw, which sizes the centred square, and
 * replacing drawData with five concentric rings and one dashed spoke per stacked value. Ring
 * spacing follows the first data set's inner and outer ratios, so the grid lines up with the rose
 * layers. preDrawDataSolution reserves a fixed margin on each side before layout.
 */
package com.alibaba.dt.AChartsLib.decorators.blockDeocators;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.alibaba.dt.AChartsLib.chartData.NightingaleRoseChartData;
import com.alibaba.dt.AChartsLib.chartData.dataSets.PolarYDataSet;
import com.alibaba.dt.AChartsLib.charts.Chart;

import java.util.List;

public class PolarAxisDecorator extends NightingaleRoseDecorator {
    public PolarAxisDecorator(Chart chart) {
        super(chart);
    }

    @Override
    public void drawData(Canvas canvas) {
        if(mChart.getChartConfig().mGridConfig.hidden) {
            return;
        }
        NightingaleRoseChartData chartData = (NightingaleRoseChartData)mChart.getChartData();
        List upList = chartData.getStackDataList();
        List yVals = chartData.getYVals();
        //暂时只支持一个网格
        float inner = 0;
        float outer = 1;
        // With no data sets, the defaults 0 and 1 spread the grid over the whole square.
        if(yVals != null && chartData.getYVals().size()>0){
            inner = ((PolarYDataSet) chartData.getYVals().get(0)).getInnerRatio();
            outer = ((PolarYDataSet) chartData.getYVals().get(0)).getOuterRatio();
        }
        RectF scaleRect = scaleRectF(mDrawRecf,outer);
        float scaleRadiusX = radiusX*outer;
        float scaleRadiusY = radiusY*outer;

        float curInner = 1;
        for(int i =0;i<5;i++){
            mDecoratorPainter.setStrokeWidth(2);
            // Odd-numbered rings are dashed and even-numbered rings are solid.
            if(i%2>0){
                mDecoratorPainter.setPathEffect(dashPathEffect);
            }else{
                mDecoratorPainter.setPathEffect(null);
            }
            // curInner steps through 1, 0.8, 0.6, 0.4 and 0.2, so inner 0.2 and outer 1 place the
            // rings at ratios 1, 0.84, 0.68, 0.52 and 0.36; no ring is drawn at the inner ratio
            // itself.
            float curOuter = (outer-inner)*curInner+inner;
            canvas.drawArc(scaleRectF(mDrawRecf,curOuter), 0, 360, false, mDecoratorPainter);
            curInner-=0.2f;
        }
        //绘制出坐标实际部分 半径长度和rect尺寸需要重新计算
        int num = upList.size();
        // scaleRect is a square whose half-side is outer times the smaller radius, so its left or
        // top edge plus that half-side is its centre.
        float lineCenterX = scaleRect.left + Math.min(scaleRadiusX,scaleRadiusY);
        float lineCenterY = scaleRect.top + Math.min(scaleRadiusX,scaleRadiusY);
        float angle = 0;
        mDecoratorPainter.setPathEffect(dashPathEffect);
        Path path = new Path();
        for(int i=0;i<num;i++){
            Path singlePath = new Path();
            singlePath.moveTo(lineCenterX,lineCenterY);
            angle = i * 360f/num;
            // With x from the sine and y from the cosine, the first spoke lies half a step
            // clockwise from the top. For example, with num 4, i 0 gives 135 degrees (upper right)
            // and i 1 gives 45 degrees (lower right). An empty stack list draws no spokes.
            float x = (float) (lineCenterX +Math.min(scaleRadiusX,scaleRadiusY)*Math.sin(Math.PI * (-360f/num/2- angle + 180) / 180.0));
            float y = (float) (lineCenterY +Math.min(scaleRadiusX,scaleRadiusY)*Math.cos(Math.PI * (-360f/num/2- angle + 180) / 180.0));
            singlePath.lineTo(x,y);
            path.addPath(singlePath);
        }
        canvas.drawPath(path, mDecoratorPainter);
    }

    public float [] dashEffect;
    public DashPathEffect dashPathEffect;
    @Override
    public void init() {
        super.init();

        isResponse2Touch = false;
        mDecoratorPainter.setAntiAlias(true);
        mDecoratorPainter.setStyle(Paint.Style.STROKE);
        mDecoratorPainter.setColor(Color.parseColor("#e3e3e3"));
        mDecoratorPainter.setStrokeWidth(2);
        //用于画虚线
        dashEffect = new float[2];
        dashEffect[0] = 10;
        dashEffect[1] = 8;
        // Dashes are 10 px on and 8 px off, starting 5 px into the pattern.
        dashPathEffect = new DashPathEffect(dashEffect,5);
    }

    @Override
    public void preDrawDataSolution() {
        // isBlock is true only around the viewport calculation, which is given a 100 px margin on
        // every side.
        isBlock = true;
        setBlockSizeWithPx(100, 100, 100, 100);
        mChart.getChartStrategy().getStrategyDrawing().calculateTouchViewportBlock(this);
        isBlock = false;
    }
}
