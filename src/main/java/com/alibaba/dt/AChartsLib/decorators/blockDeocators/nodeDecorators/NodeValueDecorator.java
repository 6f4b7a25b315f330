/*
 * Draws the numeric value of each data point as a text label and skips any label whose box
 * overlaps one already drawn in the same pass. drawOnNode clears mLabels, then sends each
 * sub-chart of a combined chart to the stacked or plain labelling routine, or the whole chart data
 * to the plain one. Both routines convert entries to pixels using the data set's own Y-axis range,
 * swap axes for horizontal charts, and record each accepted box in mLabels. Labels win by order:
 * earlier data sets and earlier points keep their place, and later overlapping ones are dropped.
 */
package com.alibaba.dt.AChartsLib.decorators.blockDeocators.nodeDecorators;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.alibaba.dt.AChartsLib.chartData.BarChartData;
import com.alibaba.dt.AChartsLib.chartData.ChartData;
import com.alibaba.dt.AChartsLib.chartData.CombinedChartData;
import com.alibaba.dt.AChartsLib.chartData.StackedBarChartData;
import com.alibaba.dt.AChartsLib.chartData.dataSets.AxisXDataSet;
import com.alibaba.dt.AChartsLib.chartData.dataSets.AxisYDataSet;
import com.alibaba.dt.AChartsLib.chartData.entries.ChartEntry;
import com.alibaba.dt.AChartsLib.charts.Chart;
import com.alibaba.dt.AChartsLib.decorators.ChartDecorator;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.BlockDecorator;
import com.alibaba.dt.AChartsLib.utils.MathUtil;
import com.alibaba.dt.AChartsLib.utils.NumberUtil;
import com.alibaba.dt.AChartsLib.utils.TextBoundingRectF;

import java.util.LinkedList;
import java.util.List;

public class NodeValueDecorator extends BlockDecorator {
    public float nodeTextVerticalOffset = 35f;
    /**
     * Boxes of the labels already drawn in the current pass. drawOnNode clears and refills the
     * list while holding its lock.
     */
    public final List<LableXYHW> mLabels = new LinkedList<>();
    /**
     * Stays -1 until drawOnNode sees a selection on the chart.
     */
    public int mLastXIndex = -1;
    /**
     * 正文字距离点的底部距离
     */
    public int textMarginB = 30;


    public NodeValueDecorator(Chart chart) {
        super(chart);
    }

    @Override
    public ChartDecorator draw(Canvas canvas) {

        // draw adds an outer save/restore pair around drawOnNode's own, so canvas changes made
        // while labelling don't carry over to later drawing.
        canvas.save();

        drawOnNode(canvas);
        canvas.restore();

        return this;
    }

    public void drawOnNode(Canvas canvas) {
        canvas.save();

        boolean selectMode = mChart.isSelectMode();
        if (selectMode && mChart.getSelectedIndex() != null) {
            mLastXIndex = mChart.getSelectedIndex();
        }
        // The list is cleared and refilled under its own lock, so code that synchronises on
        // mLabels never sees it half built.
        synchronized (mLabels) {
            mLabels.clear();
            if (mChart.getChartData() instanceof CombinedChartData) {
                CombinedChartData chartData = (CombinedChartData) mChart.getChartData();
                for (ChartData dataChart : chartData.getDataArray()) {
                    // Stacked bar sub-charts need running totals per category; every other
                    // sub-chart takes the plain per-point path.
                    if (dataChart instanceof StackedBarChartData) {
                        drawStackSetValue(canvas, dataChart);
                    } else {
                        drawDataSetValue(canvas, dataChart);
                    }
                }

            } else {
                drawDataSetValue(canvas, mChart.getChartData());
            }

        }
        canvas.restore();
    }

    /**
     * 绘制Entry的值
     *
     * @param canvas
     * @param data
     */
    private void drawDataSetValue(Canvas canvas, ChartData data) {
        List<AxisYDataSet> dataSetList = data.getYVals();
        for(final AxisYDataSet dataSet : dataSetList) {
            // Each data set may use its own Y axis, so its min and max are fetched per set and
            // used in the pixel conversion instead of the chart-wide Y range.
            Float[] axisYMinMax = MathUtil.caculateAxisYDataMaxAndMin(mChart,dataSet.getAxisYIndex());
            for (int index = 0; index < dataSet.getYVals().size(); index++) {
                ChartEntry entry = (ChartEntry) dataSet.getYVals().get(index);
                if (entry.getValue() != null) {
                    // The x value is the entry's position in the list, so entries with a null
                    // value leave their slot empty rather than shifting later labels.
                    float[] pixel = new float[]{index, ((Double)entry.getValue()).floatValue()};
                    mChart.getTransformUtil().pointValuesToPixel(pixel,(float)mChart.getChartData().getMinX(),
                                                                        (float)mChart.getChartData().getMaxX(),
                                                                        axisYMinMax[0], axisYMinMax[1]);
                    //如果是横向，需要做坐标变换
                    if(isHorizontal()){
                        mChart.getTransformUtil().pointOrientionChangeAndScale(pixel);
                    }
                    // A label colour of -2 falls back to the data set's own colour.
                    mDecoratorPainter.setColor(dataSet.displayLabelsColor == -2?dataSet.getDataSetColor():dataSet.displayLabelsColor);
                    mDecoratorPainter.setTextSize(dataSet.displayLabelsTextFont);
                    mDecoratorPainter.setStyle(Paint.Style.FILL_AND_STROKE);
                    mDecoratorPainter.setStrokeWidth(2f);
                    mDecoratorPainter.setTextAlign(Paint.Align.CENTER);
                    if (dataSet.displayLabels) {
                        final String stringValue = NumberUtil.formatToString(String.valueOf(entry
                                .getValue()));

                        int boundValueX = (int) pixel[0];
                        // Screen y grows downward, so subtracting textMarginB places the text 30
                        // pixels above the point by default.
                        int boundValueY = (int) pixel[1] - textMarginB;
                        Rect bound = TextBoundingRectF.getBoundingRect(mDecoratorPainter, stringValue, boundValueX, boundValueY, Paint.Align.CENTER, 10, 5);
                        // 画值
                        LableXYHW boundXYHW = new LableXYHW(bound.left, bound.top, bound.width(), bound.height());
                        // The label is drawn and remembered only when its padded box is clear of
                        // every box accepted so far.
                        if (!containLable(boundXYHW)) {
                            canvas.drawText(NumberUtil.formatToString(String.valueOf(entry.getValue())), pixel[0], pixel[1] - textMarginB,
                                    mDecoratorPainter);
                            mLabels.add(boundXYHW);
                        }
                    }
                }
            }
        }

    }

    /**
     * Rectangle test with strict comparisons, so boxes that only share an edge don't count as
     * overlapping. For example, a box at x 0 with width 10 and one at x 10 give 0 + 10 > 10, which
     * is false.
     */
    public boolean isOverlap(LableXYHW a, LableXYHW b) {
        if (a.x + a.width > b.x && b.x + b.width > a.x &&
                a.y + a.height > b.y && b.y + b.height > a.y) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Linear scan over all labels accepted in this pass, so the cost grows with the number drawn.
     */
    private boolean containLable(LableXYHW bound) {
        for (LableXYHW label : mLabels) {
            if (isOverlap(label, bound)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 堆叠图绘制Entry值
     *
     * @param canvas
     * @param data
     */
    private void drawStackSetValue(Canvas canvas, ChartData data) {
        if (data instanceof StackedBarChartData) {
            StackedBarChartData stackedBarChartData = (StackedBarChartData) data;
            // itemCount is the number of bar groups drawn side by side within each category.
            float itemCount = stackedBarChartData.getDataArray().size();
            List<AxisXDataSet> xSets = data.getXVals();
            if (xSets != null && xSets.size() > 0) {
                List<ChartEntry> stackXPoints = xSets.get(0).getXVals();
                for (int i = 0; i < stackXPoints.size(); i++) {
                    // 当前类型图表的条状图数量
                    for (int j = 0; j < itemCount; j++) {
                        List<AxisYDataSet> dataSetList = ((BarChartData)stackedBarChartData.getDataArray().get(j)).getYVals();
                        // Centre of the j-th of itemCount equal slots inside the category, shifted
                        // by the chart's minimum X. With two groups, j 0 gives 0.25 and j 1 gives
                        // 0.75 past minX.
                        float offsetX = (float)((j*2 + 1) / (2.0f * itemCount) + mChart.getChartData().getMinX());
                        // Running total per group and category, so each label sits at the top of
                        // its own segment. For example, values 3 and 4 put their labels at heights
                        // 3 and 7.
                        float totalValue = 0f;
                        for(final AxisYDataSet dataSet : dataSetList) {
                            Float[] axisYMinMax = MathUtil.caculateAxisYDataMaxAndMin(mChart,dataSet.getAxisYIndex());
                            // Missing or null entries are skipped and add nothing to the running
                            // total.
                            if( i < dataSet.getYVals().size() && ((ChartEntry) dataSet.getYVals().get(i)).getValue() != null){
                                ChartEntry entry = (ChartEntry) dataSet.getYVals().get(i);
                                float[] pixel = new float[]{i+offsetX, totalValue + ((Double)entry.getValue()).floatValue()};
                                mChart.getTransformUtil().pointValuesToPixel(pixel,(float)mChart.getChartData().getMinX(),
                                        (float)mChart.getChartData().getMaxX(),
                                        axisYMinMax[0], axisYMinMax[1]);
                                //如果是横向，需要做坐标变换
                                if(isHorizontal()){
                                    mChart.getTransformUtil().pointOrientionChangeAndScale(pixel);
                                }
                                // Here a label colour of -2 falls back to white rather than the
                                // data set colour.
                                mDecoratorPainter.setColor(dataSet.displayLabelsColor == -2?Color.WHITE:dataSet.displayLabelsColor);
                                mDecoratorPainter.setTextSize(dataSet.displayLabelsTextFont);

                                mDecoratorPainter.setStrokeWidth(2f);
                                mDecoratorPainter.setStyle(Paint.Style.FILL_AND_STROKE);
                                mDecoratorPainter.setTextAlign(Paint.Align.CENTER);
                                if (dataSet.displayLabels) {
                                    final String stringValue = NumberUtil.formatToString(String.valueOf(entry
                                            .getValue()));

                                    int boundValueX = (int) pixel[0];
                                    // Unlike plain labels, adding textMarginB moves the text below
                                    // the segment's top edge in screen pixels.
                                    int boundValueY = (int) pixel[1] + textMarginB;
                                    Rect bound = TextBoundingRectF.getBoundingRect(mDecoratorPainter, stringValue, boundValueX, boundValueY, Paint.Align.CENTER, 10, 5);
                                    // 画值
                                    LableXYHW boundXYHW = new LableXYHW(bound.left, bound.top, bound.width(), bound.height());
                                    if (!containLable(boundXYHW)) {
                                        canvas.drawText(NumberUtil.formatToString(String.valueOf(entry.getValue())), pixel[0], pixel[1] + textMarginB,
                                                mDecoratorPainter);
                                        mLabels.add(boundXYHW);
                                    }
                                }
                                totalValue += ((Double)entry.getValue()).floatValue();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Label box in pixels: x and y are the top-left corner from the bounding Rect, and width and
     * height are its size. It is an inner, non-static class, so each instance keeps a reference to
     * its decorator.
     */
    public class LableXYHW {
        public int x;
        public int y;
        public int width;
        public int height;

        public LableXYHW(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }
    }
}
