/*
 * In a main chart, works out before each draw which x range is visible from the chart's
 * scale-and-translate matrix and reports it through the gesture sub-view listener. A chart
 * configured as the sub view just draws.
 */
package com.alibaba.dt.AChartsLib.decorators.blockDeocators;

import android.graphics.Canvas;
import android.graphics.Matrix;

import com.alibaba.dt.AChartsLib.charts.Chart;
import com.alibaba.dt.AChartsLib.decorators.ChartDecorator;
import com.alibaba.dt.AChartsLib.utils.ViewportHandler;

public class SubViewDecorateor extends BlockDecorator {
    public SubViewDecorateor(Chart chart) {
        super(chart);
    }

    public void calculateRim(){

        if(mChart.getChartData() == null) {
            return;
        }
        //map the visible pixel range back to x values and report it to the listener
        ViewportHandler blockViewPort = mChart.getViewportHandler();

        float centerWidth = mChart.getContentWidth() - blockViewPort.getBlockStartRight() - blockViewPort.getBlockStartLeft();
        float centerHeight = mChart.getContentHeight() - blockViewPort.getBlockStartBottom() - blockViewPort.getBlockStartTop();
        Matrix matrix = mChart.getScaleAndTransMatrix();
        float[] matrixValues = new float[9];
        matrix.getValues(matrixValues);
        float scale_x = matrixValues[0];
        float scale_y = matrixValues[4];
        float x_Trans = matrixValues[2];
        float y_Trans = matrixValues[5];

        // Matrix values 0 and 2 are the x scale and the x translation. The visible left and right
        // edges are the negated translation and the content width minus the translation, each
        // divided by the scale to undo zoom. Example: width 1000, scale 2, translation -500 and an
        // x range of 0 to 100 give edges 500 and 1500, then 250 and 750, which report 25 and 75.
        float startX = - x_Trans;
        float endX = centerWidth - x_Trans;
        float finalStartX = startX;
        if(startX != 0){
            finalStartX =  startX / matrixValues[0];
        }


        float finalEndX = endX / matrixValues[0];
        // Capping at the content width keeps the reported end value at most maxX minus minX.
        finalEndX = finalEndX > centerWidth ? centerWidth : finalEndX;

        float valuePerPixel = (float)(mChart.getChartData().getMaxX() - mChart.getChartData().getMinX())/centerWidth;
        float startValue = finalStartX*valuePerPixel;
        float endValue = finalEndX*valuePerPixel;
        if(startValue > endValue){
            startValue = endValue - Math.abs(endValue - startValue);
        }

        if(mChart.getGestureSubViewListener() != null){
            mChart.getGestureSubViewListener().onGestureSubViewChanged(startValue,endValue);
        }
    }


    @Override
    public ChartDecorator draw(Canvas canvas) {
        //if this chart is the subview itself, just draw it
        if(this.mChart.getChartConfig().isSubView){
            return super.draw(canvas);
        }
        //it will calculate the rim on subview and tell the main view to draw like subview's gesture.
        calculateRim();
        return super.draw(canvas);
    }


}
