/*
 * Draws the numeric value label above the point at the selected x index for each axis data set.
 * drawOnNode copies the chart's selected index into mLastXIndex, or keeps the old one when the
 * selection is null. It then calls drawDataSetValue on each sub-data of combined chart data, or on
 * the chart data itself. drawDataSetValue maps each non-null entry to pixels against the range of
 * its own y axis. It draws text only for the entry at mLastXIndex, and only when that set enables
 * selected labels. Both draw and the two-argument drawOnNode route to the single-argument
 * drawOnNode.
 */
package com.alibaba.dt.AChartsLib.decorators.blockDeocators.nodeDecorators;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.alibaba.dt.AChartsLib.chartData.ChartData;
import com.alibaba.dt.AChartsLib.chartData.CombinedChartData;
import com.alibaba.dt.AChartsLib.chartData.dataSets.AxisYDataSet;
import com.alibaba.dt.AChartsLib.chartData.entries.ChartEntry;
import com.alibaba.dt.AChartsLib.charts.Chart;
import com.alibaba.dt.AChartsLib.decorators.ChartDecorator;
import com.alibaba.dt.AChartsLib.utils.MathUtil;
import com.alibaba.dt.AChartsLib.utils.NumberUtil;

import java.util.Iterator;
import java.util.List;

/**
 * Description:select a single point and display the value of it selected by user
 */

public class SelectValueDecorator extends NodeDecorator {
    public float nodeTextVerticalOffset = 35;
    /**
     * Starts at -1 so no label is drawn before any selection arrives, since entry indices start at
     * 0.
     */
    public int mLastXIndex = -1;
    public int textMarginB = 30;


    public SelectValueDecorator(Chart chart) {
        super(chart);
        mDecoratorPainter.setStyle(Paint.Style.FILL);
        // Centre alignment makes the text's horizontal middle sit on the point's x pixel.
        mDecoratorPainter.setTextAlign(Paint.Align.CENTER);
        mDecoratorPainter.setAntiAlias(true);

    }

    private void drawDataSetValue(Canvas canvas, ChartData chartData) {
        List<AxisYDataSet> axisYValSets = (List<AxisYDataSet>) chartData.getYVals();
        Iterator<AxisYDataSet> yValSets = axisYValSets.iterator();

        while (yValSets.hasNext()) {
            AxisYDataSet axisYDataSet = yValSets.next();
            // The min and max are taken per y axis index, so a set on a secondary axis is scaled
            // against its own range.
            Float[] minAndMax = MathUtil.caculateAxisYDataMaxAndMin(mChart, axisYDataSet.getAxisYIndex());
            for (int i = 0; i < axisYDataSet.getYVals().size(); i++) {
                ChartEntry chartEntry = (ChartEntry) axisYDataSet.getYVals().get(i);
                if (chartEntry.getValue() == null) {
                    continue;
                }
                float[] point = new float[2];
                // The x coordinate is the entry's position in the list, mapped against the chart's
                // minX and maxX.
                point[0] = i;
                point[1] = ((Double) chartEntry.getValue()).floatValue();
                mChart.getTransformUtil().pointValuesToPixel(point, (float) mChart.getChartData().getMinX(),
                        (float) mChart.getChartData().getMaxX(), minAndMax[0], minAndMax[1]);
                // Horizontal charts swap and rescale the already mapped pixel point.
                if(isHorizontal()){
                    mChart.getTransformUtil().pointOrientionChangeAndScale(point);
                }
                mDecoratorPainter.setColor(axisYDataSet.displaySelectLabelTextColor);
                mDecoratorPainter.setTextSize(axisYDataSet.displaySelectedLabelTextFont);
                // Only the entry at the remembered index gets a label; e.g. with mLastXIndex 2,
                // entries 0, 1 and 3 are skipped.
                if(axisYDataSet.displaySelectedLabel  && mLastXIndex == i){
                    // The offset is subtracted because canvas y grows downward, which puts the
                    // label above the point.
                    canvas.drawText(NumberUtil.formatToStringShort((Number) chartEntry.getValue(),2 , true), point[0], point[1] - axisYDataSet.displaySelectLabelOffset, mDecoratorPainter);
                }
            }
        }
    }


    @Override
    public ChartDecorator draw(Canvas canvas) {
        canvas.save();
        drawOnNode(canvas);
        canvas.restore();
        return this;
    }


    public void drawOnNode(Canvas canvas) {
        canvas.save();
        if (mChart.getSelectedIndex() != null) {
            // A null selection keeps the previous index, so the last label stays visible after the
            // selection is cleared.
            mLastXIndex = mChart.getSelectedIndex();
        }
        if (mChart.getChartData() instanceof CombinedChartData) {
            List<ChartData> dataList = ((CombinedChartData) mChart.getChartData()).getDataArray();
            for (ChartData chartData : dataList) {
                drawDataSetValue(canvas, chartData);
            }
        } else {
            drawDataSetValue(canvas, mChart.getChartData());
        }
        canvas.restore();
    }


    @Override
    public void drawOnNode(Canvas canvas, float[] points) {
        drawOnNode(canvas);
    }
}
