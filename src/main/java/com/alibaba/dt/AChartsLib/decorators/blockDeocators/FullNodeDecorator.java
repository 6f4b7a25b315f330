/*
 * Draws an anchor circle at each non-null data point of every Y data set whose displayArchors flag
 * is set. drawOnNode turns each point's list position and value into pixels through the chart's
 * transform, swapping orientation for horizontal layouts. drawNormalCircle then paints an outer
 * circle in the data set colour with an inner circle on top.
 */
package com.alibaba.dt.AChartsLib.decorators.blockDeocators;

import android.graphics.Canvas;
import android.graphics.Color;

import com.alibaba.dt.AChartsLib.chartData.dataSets.AxisYDataSet;
import com.alibaba.dt.AChartsLib.chartData.entries.ChartEntry;
import com.alibaba.dt.AChartsLib.charts.Chart;
import com.alibaba.dt.AChartsLib.decorators.ChartDecorator;
import com.alibaba.dt.AChartsLib.utils.MathUtil;

import java.util.Iterator;

public class FullNodeDecorator extends BlockDecorator {

    public FullNodeDecorator(Chart chart) {
        super(chart);
    }


    @Override
    public ChartDecorator draw(Canvas canvas) {
        // Save and restore bracket the drawing, so later drawing sees the canvas state as it was
        // before.
        canvas.save();
        drawOnNode(canvas);
        canvas.restore();
        return this;
    }

    /**
     * 在每个非空数据点上绘制锚点圆圈（仅限 displayArchors 为 true 的数据集）
     */
    public void drawOnNode(Canvas canvas) {
        for (Iterator iterator = mChart.getChartData().getYVals().iterator(); iterator.hasNext(); ) {
            AxisYDataSet dataSet = (AxisYDataSet) iterator.next();
            if (!dataSet.displayArchors) {
                continue;
            }
            for (int i = 0; i < dataSet.getYVals().size(); ++i) {
                ChartEntry entry = (ChartEntry) dataSet.getYVals().get(i);
                if (entry.getValue() != null) {
                    // The Y range comes from the data set's own Y axis, so series on different
                    // axes scale independently. It is recomputed for each drawn point.
                    Float[] dataValueScale = MathUtil.caculateAxisYDataMaxAndMin(mChart, dataSet.getAxisYIndex());
                    float[] position = new float[2];
                    // X is the entry's position in the list. Y must be a Double or the cast fails.
                    // pointValuesToPixel converts this array in place, which is why the same array
                    // is drawn afterwards.
                    position[0] = i;
                    position[1] = ((Double) entry.getValue()).floatValue();
                    mChart.getTransformUtil().pointValuesToPixel(
                            position,
                            (float) mChart.getChartData().getMinX(),
                            (float) mChart.getChartData().getMaxX(),
                            dataValueScale[0],
                            dataValueScale[1]);
                    if (isHorizontal()) {
                        mChart.getTransformUtil().pointOrientionChangeAndScale(position);
                    }
                    drawNormalCircle(canvas, dataSet, position);

                }
            }
        }
    }


    /**
     * The inner circle is drawn over the outer one. When archorInnerSize is smaller than
     * archorSize, a ring of the data set colour stays visible around archorInnerColor.
     */
    private void drawNormalCircle(Canvas canvas, AxisYDataSet dataSet, float[] position) {
        mDecoratorPainter.setColor(dataSet.getDataSetColor());
        canvas.drawCircle(position[0], position[1], dataSet.archorSize, mDecoratorPainter);
        mDecoratorPainter.setColor(dataSet.archorInnerColor);
        mDecoratorPainter.setShadowLayer(0, 3, 0, Color.parseColor("#4C333333"));
        canvas.drawCircle(position[0], position[1], dataSet.archorInnerSize, mDecoratorPainter);
    }

}
