/*
 * Draws a joint marker on each data set's point at the selected index, for sets that have
 * displayJoint on and a non-null value there. Each marker is three concentric circles: a grey
 * outer ring, a white disc with an optional shadow, and an inner disc in the set's jointColor.
 * Each point is mapped to pixels with its own set's Y-axis range and, on horizontal charts,
 * rotated to match the swapped axes.
 */
package com.alibaba.dt.AChartsLib.decorators.blockDeocators.nodeDecorators;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.alibaba.dt.AChartsLib.chartData.dataSets.AxisYDataSet;
import com.alibaba.dt.AChartsLib.chartData.entries.ChartEntry;
import com.alibaba.dt.AChartsLib.charts.Chart;
import com.alibaba.dt.AChartsLib.utils.AChartColorParser;
import com.alibaba.dt.AChartsLib.utils.MathUtil;

import java.util.List;

/**
 *
 * 类Hightlight的说明
 * 线形图的点效果
 */
public class NodeCircleDecorator extends NodeDecorator {

    @Override
    public void init() {
        super.init();
        // These init settings are overwritten before any circle is drawn.
        mDecoratorPainter.setColor(Color.YELLOW);
        mDecoratorPainter.setStyle(Paint.Style.FILL_AND_STROKE);
        mDecoratorPainter.setStrokeWidth(1);
    }

    public NodeCircleDecorator(Chart chart) {
        super(chart);
    }

    @Override
    public void drawOnNode(Canvas mCanvas, float[] value) {
        if(value == null || mChart.getChartConfig().highLightConfig.hidden){
            mCanvas.save();
            mCanvas.restore();
            return;
        }
        mCanvas.save();
        // The category index is read from value[1] on horizontal charts and from value[0]
        // otherwise.
        float xIndex = isHorizontal() ? value[1] : value[0];

        for(AxisYDataSet dataSet : (List<AxisYDataSet>) mChart.getChartData().getYVals()){
            // Sets too short for the index are skipped. The cast truncates a fractional index, so
            // 2.7 reads entry 2.
            if(xIndex >= dataSet.getYVals().size() || xIndex <0){
                continue;
            } else{
                ChartEntry entry = (ChartEntry) dataSet.getYVals().get((int)xIndex);
                if(entry.getValue() == null) {
                    continue;
                }
                // Only data sets with displayJoint on get circles.
                if(dataSet.displayJoint) {
                    Float[] yRange = MathUtil.caculateAxisYDataMaxAndMin(mChart, dataSet.getAxisYIndex());
                    float[] points = new float[]{xIndex, ((Double) entry.getValue()).floatValue()};
                    // The point uses its own set's Y range, so a set bound to another axis gets
                    // its circle on its own line.
                    mChart.getTransformUtil().pointValuesToPixel(points, (float) mChart.getChartData().getMinX(), (float) mChart.getChartData().getMaxX(), yRange[0], yRange[1]);
                    if (isHorizontal()) {
                        mChart.getTransformUtil().pointOrientionChangeAndScale(points);
                    }
                    int bgCircleColor = Color.parseColor("#7f7f7f");
                    int circleColor = Color.parseColor("#ffffff");

                    //增加外部的深色圈
                    mDecoratorPainter.setColor(bgCircleColor);
                    // The outer grey ring is one unit larger than the joint, so a jointSize of 6
                    // gives radius 7.
                    mCanvas.drawCircle(points[0], points[1], mChart.getChartConfig().highLightConfig.jointSize + 1, mDecoratorPainter);

                    //绘制内部的圈
                    mDecoratorPainter.reset();
                    if(mChart.getChartConfig().highLightConfig.jointShadowSize > 0){
                        // The shadow blur is jointSize times jointShadowSize, so 6 × 2 gives 12.
                        // Its alpha comes from shadowOpaque.
                        mDecoratorPainter.setShadowLayer(mChart.getChartConfig().highLightConfig.jointSize * mChart.getChartConfig().highLightConfig.jointShadowSize, 0.0f, 0.0f, AChartColorParser.colorWithAlpha(0, mChart.getChartConfig().highLightConfig.shadowOpaque));
                    }
                    mDecoratorPainter.setStyle(Paint.Style.FILL_AND_STROKE);
                    mDecoratorPainter.setColor(circleColor);
                    mCanvas.drawCircle(points[0], points[1], mChart.getChartConfig().highLightConfig.jointSize, mDecoratorPainter);
                    mDecoratorPainter.setColor(dataSet.jointColor);
                    // The inner disc has radius jointSize minus a third of it, so 6 gives 4 and
                    // leaves a white ring 2 wide around the set's color.
                    mCanvas.drawCircle(points[0], points[1], mChart.getChartConfig().highLightConfig.jointSize - mChart.getChartConfig().highLightConfig.jointSize / 3, mDecoratorPainter);
                }

            }
        }
        mCanvas.restore();
    }
}
