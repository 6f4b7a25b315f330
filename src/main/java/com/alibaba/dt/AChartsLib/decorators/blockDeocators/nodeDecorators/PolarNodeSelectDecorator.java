/*
 * Draws a translucent white wedge over the selected slice of a polar chart. drawData walks the
 * entries of the first y data set only. It adds each entry's sweep angle to a running start angle,
 * so every slice begins where the previous one ended. It paints an arc only for the entry whose
 * position equals the chart's selected index, and only when that index is non-null. init turns
 * touch response on for this decorator.
 */
package com.alibaba.dt.AChartsLib.decorators.blockDeocators.nodeDecorators;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.alibaba.dt.AChartsLib.chartData.dataSets.PolarYDataSet;
import com.alibaba.dt.AChartsLib.chartData.entries.PolarChartEntry;
import com.alibaba.dt.AChartsLib.charts.Chart;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.PieDataDecorator;

import java.util.Iterator;
import java.util.List;

public class PolarNodeSelectDecorator extends PieDataDecorator {
    /**
     * draw the content of the chart
     *
     * @param canvas
     */
    @Override
    public void drawData(Canvas canvas) {
        // The running angle is reset from the strategy on every draw; otherwise it would keep
        // growing from the previous frame's total.
        mStartAngle = mPolarStrategy.getStartAngle();
        mChart.getChartData().getXVals();
        // A null selection maps to 0 here, but the null check inside the loop means no wedge is
        // drawn in that case.
        int selectedIndex = mChart.getSelectedIndex() == null ? 0 : mChart.getSelectedIndex();

        List<PolarYDataSet> yVals = (List<PolarYDataSet>) mChart.getChartData().getYVals();
        Iterator<PolarYDataSet> yValSets = yVals.iterator();
        // Only the first data set is read; any further sets in the list are ignored.
        if (yValSets.hasNext()) {
            PolarYDataSet pieChartDataSet = yValSets.next();
            int[] colors = pieChartDataSet.getColorArray();
            float innerRatio = pieChartDataSet.getInnerRatio();
            float outerRatio = pieChartDataSet.getOuterRatio();

            List<PolarChartEntry> entryList = (List<PolarChartEntry>) pieChartDataSet.getYVals();
            int i = 0;
            int colorIndex = 0;
            for (PolarChartEntry entry : entryList) {
                if (colors != null) {
                    if (colorIndex >= colors.length) {
                        colorIndex = colorIndex % colors.length;
                    }
                    mDecoratorPainter.setColor(colors[colorIndex]);
                } else {
                    mDecoratorPainter.setColor(mChart.getChartPalette().colorArray[colorIndex % 7]);
                }

                if (mChart.getSelectedIndex() != null) {
                    if (i == selectedIndex) {
                        mDecoratorPainter.setStyle(Paint.Style.FILL);
                        mDecoratorPainter.setColor(Color.parseColor("#FFFFFF"));
                        // Alpha 120 of 255 lets the slice colour underneath show through the white
                        // overlay.
                        mDecoratorPainter.setAlpha(120);
                        // Passing true for useCenter closes the arc through the centre, giving a
                        // wedge; the rectangle is scaled by the set's outer ratio.
                        canvas.drawArc(scaleRectF(mDrawRecf, outerRatio), mStartAngle, entry.getSweepAngle(), true, mDecoratorPainter);
                    }
                }
                colorIndex++;
                i++;
                // The angle advances for every entry, selected or not, so the highlight lands on
                // the right slice; e.g. a start of -90 and sweeps of 90 and 120 put the second
                // slice at 0 to 120.
                mStartAngle = mStartAngle + entry.getSweepAngle();

            }

        }
    }

    @Override
    public void init() {
        super.init();
        // Set after super.init() so the base initialisation runs first.
        isResponse2Touch = true;

    }


    public PolarNodeSelectDecorator(Chart chart) {
        super(chart);
    }
}
