/*
 * Draws each Y data set of a radar chart as a closed, stroked polygon. Vertex i lies on spoke i,
 * at a distance proportional to the value above the chart's minimum Y and divided by that
 * category's maximum. Vertex angles use the same formula as the axis layer, so the points fall on
 * its spokes. An optional sweep wedge over mDrawRecf covers part of the chart while the intro
 * animation runs.
 */
package com.alibaba.dt.AChartsLib.decorators.blockDeocators;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.alibaba.dt.AChartsLib.chartData.RadarChartData;
import com.alibaba.dt.AChartsLib.chartData.dataSets.PolarYDataSet;
import com.alibaba.dt.AChartsLib.chartData.dataSets.RadarXDataSet;
import com.alibaba.dt.AChartsLib.chartData.dataSets.RadarYDataSet;
import com.alibaba.dt.AChartsLib.chartData.entries.ChartEntry;
import com.alibaba.dt.AChartsLib.charts.Chart;

import java.util.List;

/**
 * 雷达图
 */

public class RadarDecorator extends NightingaleRoseDecorator {
    public RadarDecorator(Chart chart) {
        super(chart);
    }

    @Override
    public void init() {
        super.init();
        isResponse2Touch = false;
        mDecoratorPainter.setAntiAlias(true);
        mDecoratorPainter.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void drawData(Canvas canvas) {

        RadarChartData radarChartData = (RadarChartData) mChart.getChartData();
        List<RadarYDataSet> radarYDataSetList = radarChartData.getYVals();
        List<Double> maxList = radarChartData.getXMaxVal();

        radarChartData.getMaxY();
        radarChartData.getMinY();

        float outerRatio = 1f;

        if(radarChartData.getYVals()!=null && radarChartData.getYVals().size()>0) {
            ((PolarYDataSet) radarChartData.getYVals().get(0)).getInnerRatio();
            outerRatio = ((PolarYDataSet) radarChartData.getYVals().get(0)).getOuterRatio();
        }

        for(RadarYDataSet radarYDataSet : radarYDataSetList){

            Path radarRegionPath = new Path();

            RectF realRecf = scaleRectF(mDrawRecf,outerRatio);
            float realRX = radiusX*outerRatio;
            float realRY = radiusY*outerRatio;

            float startX = realRecf.left+Math.min(realRX,realRY);
            float startY = realRecf.top+Math.min(realRX,realRY);
            int numberofXVal = ((RadarXDataSet) radarChartData.getXVals().get(0)).getXVals().size();
            for (int i=0;i<radarYDataSet.getYVals().size();i++){

                ChartEntry chartEntry = (ChartEntry) radarYDataSet.getYVals().get(i);
                // A null entry leaves no vertex, and the polygon joins its neighbours directly.
                if(chartEntry.getValue() == null){
                    continue;
                }
                // The distance is the smaller radius divided by the category max, times (value -
                // minY): with radius 200, max 50, minY 0 and value 30, the vertex sits 120 px from
                // the centre. maxList is indexed by entry position, so it needs at least as many
                // values as each set has entries.
                double radiusRate = Math.min(realRX,realRY)/maxList.get(i)*((Double) chartEntry.getValue()-radarChartData.getMinY());

                double angle = (i*360/(numberofXVal)+180) * Math.PI / 180;
                double x1 = startX+radiusRate*Math.sin(angle);
                double y1 = startY + (Math.min(realRX,realRY) / maxList.get(i)) * ((Double) chartEntry.getValue() - radarChartData.getMinY()) * Math.cos(angle);

                // Testing isEmpty rather than i == 0 still starts the path with moveTo when the
                // leading entries are null.
                if(radarRegionPath.isEmpty()){
                    radarRegionPath.moveTo((float)x1,(float)y1);
                }else{
                    radarRegionPath.lineTo((float)x1,(float)y1);
                }
            }

            radarRegionPath.close();
            mDecoratorPainter.setColor(radarYDataSet.getDataSetColor());
            mDecoratorPainter.setStrokeWidth(radarYDataSet.getLineWidth());
            canvas.drawPath(radarRegionPath,mDecoratorPainter);
        }

        // Same mask as the axis layer, bounded by mDrawRecf; the sweep (f-1)*360 shrinks to zero
        // as the factor reaches 1.
        if(mChart.getChartConfig().isAnimationOn) {
            float sweepDegree = mChart.getChartAnimator().getAnimationFactor();
            float sweepTmp = (sweepDegree-1)*360;
            mDecoratorPainter.setColor(0xff454926);
            mDecoratorPainter.setStyle(Paint.Style.FILL);
            mDecoratorPainter.setXfermode(this.xfermode);
            canvas.drawArc(mDrawRecf, 270, sweepTmp, true, mDecoratorPainter);
            mDecoratorPainter.reset();

        }
        // reset in the animation branch clears anti-aliasing and style, so both are restored here
        // for the next pass whether or not it ran.
        mDecoratorPainter.setAntiAlias(true);
        mDecoratorPainter.setStyle(Paint.Style.STROKE);
    }
}
