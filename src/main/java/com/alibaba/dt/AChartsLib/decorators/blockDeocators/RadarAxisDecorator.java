/*
 * Draws the radar chart's background layer: five alternating grey and white bands, then one spoke
 * and one label per category, then an optional sweep wedge for the intro animation. The bands are
 * concentric circles or polygons with one vertex per category. It uses the parent's mDrawRecf,
 * radiusX, radiusY and shared paint, so each branch sets style, colour and width again before
 * drawing. Band and spoke sizes come from the first Y data set's inner and outer ratios.
 * preDrawDataSolution gives the block a 100 px margin on every side before drawing.
 */
package com.alibaba.dt.AChartsLib.decorators.blockDeocators;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.alibaba.dt.AChartsLib.chartData.RadarChartData;
import com.alibaba.dt.AChartsLib.chartData.dataSets.PolarYDataSet;
import com.alibaba.dt.AChartsLib.chartData.dataSets.RadarXDataSet;
import com.alibaba.dt.AChartsLib.charts.Chart;
import com.alibaba.dt.AChartsLib.utils.ViewportHandler;

import java.util.List;

/**
 *
 * 道化师雷达图的axis层级
 */
public class RadarAxisDecorator extends RadarDecorator {

    /**
     * When true the bands are drawn as circles, otherwise as polygons.
     */
    public boolean isCircle = false;
    /**
     * Block area in content coordinates, recomputed on each drawData and used only as the bounds
     * of the animation wedge.
     */
    public RectF mAnimaionRecf = new RectF();

    public RadarAxisDecorator(Chart chart) {
        super(chart);
    }


    @Override
    public void init() {
        super.init();

        isResponse2Touch = false;
        mDecoratorPainter.setAntiAlias(true);
        mDecoratorPainter.setStyle(Paint.Style.STROKE);
        mDecoratorPainter.setColor(Color.parseColor("#e3e3e3"));
        mDecoratorPainter.setStrokeWidth(2);
    }

    /**
     * Places a label just outside a spoke tip (x, y) relative to the centre (cx, cy). fontH is a
     * third of top minus bottom, which is negative because top lies above the baseline. So for a
     * tip below the centre (wY > 0) the baseline moves down one full font height, and for a tip
     * above it moves up two thirds of one. Tips within 30 px of the vertical centre line are
     * centred, and others are aligned away from the centre.
     */
    public void drawAxisText(Canvas canvas,float x,float y,float cx,float cy,String text){

        mDecoratorPainter.setTextSize(35);
        mDecoratorPainter.measureText(text);
        Paint.FontMetrics fontMetrics = mDecoratorPainter.getFontMetrics();
        float fontH = (fontMetrics.top - fontMetrics.bottom) / 3;


        float wX = x - cx;
        float wY = y - cy;

        if(Math.abs(wX)<30){
            mDecoratorPainter.setTextAlign(Paint.Align.CENTER);
        }else if(wX>0){
            mDecoratorPainter.setTextAlign(Paint.Align.LEFT);
        }else {
            mDecoratorPainter.setTextAlign(Paint.Align.RIGHT);
        }

        float tY=y;
        if(wY>0){
            tY = y-fontH*3;
        }else{
            tY = y+fontH*2;
        }


        // Text needs a fill style; drawData switches back to stroke before drawing the spokes.
        mDecoratorPainter.setStyle(Paint.Style.FILL);

        canvas.drawText(text, x, tY, mDecoratorPainter);
    }

    @Override
    public void drawData(Canvas canvas) {


        ViewportHandler viewportHandler = mChart.getViewportHandler();
        // Right and bottom insets are subtracted from the content size to give absolute edges.
        mAnimaionRecf.left=viewportHandler.getBlockStartLeft();
        mAnimaionRecf.top=viewportHandler.getBlockStartTop();
        mAnimaionRecf.right=mChart.getContentWidth()-viewportHandler.getBlockStartRight();
        mAnimaionRecf.bottom=mChart.getContentHeight()-viewportHandler.getBlockStartBottom();


        RadarChartData radarChartData = (RadarChartData) mChart.getChartData();


        radarChartData.getMaxY();
        radarChartData.getMinY();


        float innerRatio = 0f;
        float outerRatio = 1f;

        // innerRatio 0 and outerRatio 1 apply when there are no Y data sets.
        if(radarChartData.getYVals()!=null && radarChartData.getYVals().size()>0) {
            innerRatio = ((PolarYDataSet) radarChartData.getYVals().get(0)).getInnerRatio();
            outerRatio = ((PolarYDataSet) radarChartData.getYVals().get(0)).getOuterRatio();
        }

        if(isCircle){

            float tempRatio = 1;

            // tempRatio runs 1, 0.8, 0.6, 0.4, 0.2 and is mapped between innerRatio and
            // outerRatio: with inner 0.2 and outer 1 the circles scale by 1, 0.84, 0.68, 0.52 and
            // 0.36. The largest is drawn first, so each smaller filled circle covers the centre of
            // the one before and leaves a ring. Even steps are white and odd steps grey.
            for (int i=0;i<5;i++){

                mDecoratorPainter.setStrokeWidth(2);
                if(i%2 != 0) {
                    mDecoratorPainter.setStyle(Paint.Style.FILL_AND_STROKE);
                    mDecoratorPainter.setColor(Color.parseColor("#e3e3e3"));
                }else{
                    mDecoratorPainter.setStyle(Paint.Style.FILL_AND_STROKE);
                    mDecoratorPainter.setColor(Color.parseColor("#FFFFFF"));
                }



                RectF realInnerRecf = scaleRectF(mDrawRecf,tempRatio*(outerRatio-innerRatio)+innerRatio);

                canvas.drawArc(realInnerRecf, 0, 360, false, mDecoratorPainter);
                tempRatio-=0.2f;

            }
        }else {

            // Polygons use only outerRatio. scale2Inner shrinks from 1 to 0.2 in the same way,
            // with grey on even steps and white on odd ones, and each smaller polygon covers the
            // centre of the one before.
            float scale2Inner = 1;
            for (int j = 0; j < 5; j++) {


            Path radarRegionPath = new Path();
                mDecoratorPainter.setStrokeWidth(2);
                if(j%2==0)
                {
                    mDecoratorPainter.setStyle(Paint.Style.FILL_AND_STROKE);
                    mDecoratorPainter.setColor(Color.parseColor("#e3e3e3"));
                }
                else
                {
                    mDecoratorPainter.setStyle(Paint.Style.FILL_AND_STROKE);
                    mDecoratorPainter.setColor(Color.parseColor("#FFFFFF"));
                }

            RectF realRecf = scaleRectF(mDrawRecf, outerRatio);
            float realRX = radiusX*outerRatio;
            float realRY = radiusY*outerRatio;
            // The centre is the rect's top-left corner offset by the smaller of the two radii.
            float startX = realRecf.left+Math.min(realRX,realRY);
            float startY = realRecf.top+Math.min(realRX,realRY);

            int numberofXVal = ((RadarXDataSet) radarChartData.getXVals().get(0)).getXVals().size();
            for (int i=0;i<numberofXVal;i++){

                // i*360/numberofXVal is integer division, so angles are whole degrees. Adding 180
                // puts vertex 0 straight up, since sin(180°)=0 and cos(180°)=-1. With 5 categories
                // the vertices sit at 180, 252, 324, 396 and 468 degrees.
                double angle = (i*360/(numberofXVal)+180) * Math.PI / 180;
                double x1 = startX+scale2Inner*Math.min(realRX,realRY)*Math.sin(angle);
                double y1 = startY+Math.min(realRX,realRY)*scale2Inner*Math.cos(angle);

                if(i==0){
                    radarRegionPath.moveTo((float)x1,(float)y1);
                }else{
                    radarRegionPath.lineTo((float)x1,(float)y1);
                }

            }


            radarRegionPath.close();
            canvas.drawPath(radarRegionPath,mDecoratorPainter);
            scale2Inner-=0.2f;

            }
        }




        // draw axis
        Path axisPath = new Path();

        mDecoratorPainter.setColor(Color.parseColor("#bbbbbb"));
        mDecoratorPainter.setStrokeWidth(5);

        // Labels come from getOriginXVals while the count comes from getXVals, so the label list
        // must have at least as many entries.
        List<String> xLabels = ((RadarXDataSet) radarChartData.getXVals().get(0)).getOriginXVals();
        int numberofXVal = ((RadarXDataSet) radarChartData.getXVals().get(0)).getXVals().size();
        for (int i=0;i<numberofXVal;i++){

            Path tmpPath = new Path();
            RectF realRecf = scaleRectF(mDrawRecf, outerRatio);
            float realRX = radiusX*outerRatio;
            float realRY = radiusY*outerRatio;
            float startX = realRecf.left+Math.min(realRX,realRY);
            float startY = realRecf.top+Math.min(realRX,realRY);
            tmpPath.moveTo(startX,startY);
            // Same angle formula as the bands, so each spoke ends on a polygon vertex.
            double angle = (i*360/(numberofXVal)+180) * Math.PI / 180;
            double x1 = startX+Math.min(realRX,realRY)*Math.sin(angle);
            double y1 = startY+Math.min(realRX,realRY)*Math.cos(angle);
            tmpPath.lineTo((float)x1,(float)y1);
            axisPath.addPath(tmpPath);
            drawAxisText( canvas,(float)x1,(float)y1,startX,startY,xLabels.get(i));
        }
        // drawAxisText left the paint in fill style, and the spokes must be stroked.
        mDecoratorPainter.setStyle(Paint.Style.STROKE);
        canvas.drawPath(axisPath,mDecoratorPainter);


        // An animation factor f gives a sweep of (f-1)*360, which is zero or negative for f from 0
        // to 1. The wedge is therefore drawn counterclockwise from the top (270°) with the
        // parent's xfermode: at f=0.25 it spans 270°, and at f=1 it vanishes.
        if(mChart.getChartConfig().isAnimationOn) {
            float sweepDegree = mChart.getChartAnimator().getAnimationFactor();
            float sweepTmp = (sweepDegree-1)*360;
            mDecoratorPainter.setColor(0xff454926);
            mDecoratorPainter.setStyle(Paint.Style.FILL);
            mDecoratorPainter.setXfermode(xfermode);
            canvas.drawArc(mAnimaionRecf, 270, sweepTmp, true, mDecoratorPainter);
            // reset also drops the xfermode, so anti-aliasing has to be turned back on for the
            // next draw.
            mDecoratorPainter.reset();
            mDecoratorPainter.setAntiAlias(true);
        }

    }

    /**
     * 道化师如果是分块布局必须重写
     */
    @Override
    public void preDrawDataSolution() {
        // isBlock is true only while the strategy computes the block viewport with a 100 px margin
        // on each side.
        isBlock  = true;
        setBlockSizeWithPx(100,100,100,100);
        mChart.getChartStrategy().getStrategyDrawing().calculateTouchViewportBlock(this);
        isBlock = false;
    }

}
