/*
 * Reserves room on each side of the plot for the value and category axis labels, then draws those
 * labels and the axis lines. draw first builds every axis's label texts and positions and sums
 * their sizes per side. It then moves the viewport handler's block starts by the change from the
 * sizes kept in the block fields, and only after that derives the plot rectangle and draws. The
 * value axes come from the distinct y locations of the y sets, and the category axes from the
 * first x set at each x location. All measuring and drawing share mDecoratorPainter, so each axis
 * sets the paint again before it measures or draws.
 */
package com.alibaba.dt.AChartsLib.decorators.blockDeocators;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.alibaba.dt.AChartsLib.chartData.ChartData;
import com.alibaba.dt.AChartsLib.chartData.ScatterPlotChartData;
import com.alibaba.dt.AChartsLib.chartData.dataSets.AxisXDataSet;
import com.alibaba.dt.AChartsLib.chartData.dataSets.AxisYDataSet;
import com.alibaba.dt.AChartsLib.chartData.entries.ChartEntry;
import com.alibaba.dt.AChartsLib.charts.Chart;
import com.alibaba.dt.AChartsLib.config.axis.AxisConfig;
import com.alibaba.dt.AChartsLib.decorators.ChartDecorator;
import com.alibaba.dt.AChartsLib.utils.DpToPixelUtil;
import com.alibaba.dt.AChartsLib.utils.MathUtil;
import com.alibaba.dt.AChartsLib.utils.TransformUtil;
import com.alibaba.dt.AChartsLib.utils.ViewportHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 坐标轴装饰器: 预留坐标轴标签所需的四边空间, 并绘制轴线与标签
 * 横向柱状图时类目轴在左侧, 数值轴在底部
 */
public class AxisDecorator extends BlockDecorator {

    /**
     * The ordinal indexes the chart config's xAxis list; BOTTOM_BELOW labels sit past the BOTTOM
     * labels, shifted by BOTTOM's label size.
     */
    public enum XAxisLocation {BOTTOM, TOP, BOTTOM_BELOW}

    /**
     * id indexes the chart config's yAxis list; a RIGHT_EXTRA axis is drawn beyond the RIGHT axis,
     * offset by the RIGHT axis's label size.
     */
    public enum YAxisLocation {
        LEFT(0), RIGHT(1), RIGHT_EXTRA(2);

        public final int id;

        YAxisLocation(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }

    // 数值轴刻度段数, 与网格线一致
    public int defaultLineCount = 5;
    // 标签与绘图区的间距(px)
    public float labelPadding;

    public AxisDecorator(Chart chart) {
        super(chart);
    }

    @Override
    public void init() {
        super.init();
        // Every gap in draw uses this value, so it is zero until init has run.
        labelPadding = DpToPixelUtil.dpToPx(mChart.getContext(), 4);
        mDecoratorPainter.setAntiAlias(true);
    }

    @Override
    public ChartDecorator draw(Canvas canvas) {
        ChartData data = mChart.getChartData();
        // Without an AxisXDataSet that has values, draw returns before touching the viewport
        // handler, so the reserved sides stay as the last draw left them.
        if (data == null || data.isDataEmpty() || !(data.getXVals().get(0) instanceof AxisXDataSet)
                || ((AxisXDataSet) data.getXVals().get(0)).getXVals().isEmpty()) {
            return this;
        }
        boolean horizontal = isHorizontal();
        List<YAxisLocation> yLocations = new ArrayList<>();
        // Keeps distinct axes in the order their sets first appear; the same order indexes yLabels
        // and ySteps in the drawing loop.
        for (AxisYDataSet set : (List<AxisYDataSet>) data.getYVals()) {
            if (!yLocations.contains(set.getAxisYIndex())) {
                yLocations.add(set.getAxisYIndex());
            }
        }
        List<AxisXDataSet> xSets = new ArrayList<>();
        List<XAxisLocation> xLocations = new ArrayList<>();
        // Only the first x set at each location supplies that axis's labels; later sets at the
        // same location are ignored.
        for (AxisXDataSet set : (List<AxisXDataSet>) data.getXVals()) {
            if (!xLocations.contains(set.getAxisXIndex())) {
                xLocations.add(set.getAxisXIndex());
                xSets.add(set);
            }
        }

        // 各轴标签
        float[] side = new float[4]; // left, top, right, bottom
        // Labels and steps are added for every axis, hidden ones too, so that position a in these
        // lists matches yLocations and xSets in the drawing loops.
        List<String[]> yLabels = new ArrayList<>();
        List<float[]> ySteps = new ArrayList<>();
        // Label block size of the RIGHT axis, used later to push a RIGHT_EXTRA axis this far past
        // RIGHT.
        float rightOffsetExtra = 0;
        for (YAxisLocation location : yLocations) {
            AxisConfig config = mChart.getChartConfig().yAxis.get(location.getId());
            Float[] range = MathUtil.caculateAxisYDataMaxAndMin(mChart, location);
            float[] steps = MathUtil.calculateStepMinAndMax(range[0], range[1], defaultLineCount);
            String[] texts = new String[steps.length];
            for (int i = 0; i < steps.length; i++) {
                texts[i] = config.getValueFormatter().formatter(steps[i]);
            }
            yLabels.add(texts);
            ySteps.add(steps);
            // A hidden axis still keeps its labels and steps but reserves no space.
            if (!isShown(config)) continue;
            // The paint must carry this axis's text size before any text is measured.
            applyPaint(config);
            // 数值轴两端的标签露出半个字高/字宽
            if (horizontal) {
                side[2] = Math.max(side[2], mDecoratorPainter.measureText(texts[texts.length - 1]) / 2f);
            } else {
                side[1] = Math.max(side[1], textHeight() / 2f);
            }
            // Horizontal value labels lie in one row, so they take a text height plus padding;
            // vertical ones stand in a column as wide as the widest label plus padding on both
            // sides, e.g. 30 px widest with 8 px padding reserves 46 px.
            float size = horizontal ? textHeight() + labelPadding : maxWidth(texts) + 2 * labelPadding;
            if (location == YAxisLocation.RIGHT) rightOffsetExtra = size;
            if (horizontal) {
                // With horizontal bars, LEFT value labels go under the plot and every other y
                // location goes above it.
                side[location == YAxisLocation.LEFT ? 3 : 1] += size;
            } else if (location == YAxisLocation.LEFT) {
                side[0] += size;
            } else {
                side[2] += size;
            }
        }
        List<String[]> xLabels = new ArrayList<>();
        List<float[]> xIndexes = new ArrayList<>();
        float belowOffset = 0;
        for (AxisXDataSet set : xSets) {
            AxisConfig config = mChart.getChartConfig().xAxis.get(set.getAxisXIndex().ordinal());
            float[] indexes;
            String[] texts;
            if (data instanceof ScatterPlotChartData) {
                // Scatter x labels are evenly spaced values from minX to maxX, asking for one
                // segment fewer than the x values and at least one; e.g. five x values ask for
                // four segments.
                indexes = MathUtil.calculateStepMinAndMax((float) data.getMinX(), (float) data.getMaxX(), Math.max(1, set.getXVals().size() - 1));
                texts = new String[indexes.length];
                for (int i = 0; i < indexes.length; i++) {
                    texts[i] = config.getValueFormatter().formatter(indexes[i]);
                }
            } else {
                List<ChartEntry> entries = set.getXVals();
                indexes = new float[entries.size()];
                texts = new String[entries.size()];
                for (int i = 0; i < entries.size(); i++) {
                    Object value = entries.get(i).getValue();
                    indexes[i] = entries.get(i).getIndex();
                    // Numbers go through the axis formatter; anything else is shown by
                    // String.valueOf, so a null value prints as "null".
                    texts[i] = value instanceof Number ? config.getValueFormatter().formatter((Number) value) : String.valueOf(value);
                }
            }
            xLabels.add(texts);
            xIndexes.add(indexes);
            if (!isShown(config)) continue;
            applyPaint(config);
            float size = horizontal ? maxWidth(texts) + 2 * labelPadding : textHeight() + labelPadding;
            // BOTTOM's size is kept so that BOTTOM_BELOW labels can be pushed past the BOTTOM
            // labels.
            if (set.getAxisXIndex() == XAxisLocation.BOTTOM) belowOffset = size;
            // Vertical category labels are centred on their point, so half of the last label can
            // reach past the plot's right edge.
            if (!horizontal && texts.length > 0) {
                side[2] = Math.max(side[2], mDecoratorPainter.measureText(texts[texts.length - 1]) / 2f);
            }
            if (horizontal) {
                // With horizontal bars, TOP category labels go to the right of the plot and the
                // others to the left.
                side[set.getAxisXIndex() == XAxisLocation.TOP ? 2 : 0] += size;
            } else {
                side[set.getAxisXIndex() == XAxisLocation.TOP ? 1 : 3] += size;
            }
        }

        // 预留空间: 策略在绘制前已累加了上一次的块大小, 这里只补差值
        ViewportHandler handler = mChart.getViewportHandler();
        // Only the difference is applied: if another block left the start at 50 including this
        // decorator's previous 40 px, and side[0] is now 45, the start becomes 50 - 40 + 45 = 55.
        handler.setBlockStartLeft(handler.getBlockStartLeft() - blockLeft + side[0]);
        handler.setBlockStartTop(handler.getBlockStartTop() - blockTop + side[1]);
        handler.setBlockStartRight(handler.getBlockStartRight() - blockRight + side[2]);
        handler.setBlockStartBottom(handler.getBlockStartBottom() - blockBottom + side[3]);
        // Stored so that the next draw can subtract exactly this amount again.
        setBlockSizeWithPx(side[0], side[1], side[2], side[3]);

        float left = handler.getBlockStartLeft();
        float top = handler.getBlockStartTop();
        // right and bottom are coordinates: the content size less what was reserved on that side.
        float right = mChart.getContentWidth() - handler.getBlockStartRight();
        float bottom = mChart.getContentHeight() - handler.getBlockStartBottom();
        float minX = (float) data.getMinX();
        float maxX = (float) data.getMaxX();

        // 数值轴
        for (int a = 0; a < yLocations.size(); a++) {
            YAxisLocation location = yLocations.get(a);
            AxisConfig config = mChart.getChartConfig().yAxis.get(location.getId());
            if (!isShown(config)) continue;
            applyPaint(config);
            float[] steps = ySteps.get(a);
            String[] texts = yLabels.get(a);
            float lineX = location == YAxisLocation.LEFT ? left : right + (location == YAxisLocation.RIGHT_EXTRA ? rightOffsetExtra : 0);
            // For horizontal bars, the LEFT axis line runs along the bottom, RIGHT along the top,
            // and RIGHT_EXTRA rightOffsetExtra above the top.
            float lineY = location == YAxisLocation.LEFT ? bottom : top - (location == YAxisLocation.RIGHT_EXTRA ? rightOffsetExtra : 0);
            for (int i = 0; i < steps.length; i++) {
                // Each step is mapped against the axis's first and last step with x fixed at minX,
                // so the labels span the plot from end to end.
                float[] pt = new float[]{minX, steps[i]};
                mChart.getTransformUtil().pointValuesToPixelForAxis(pt, minX, maxX, steps[0], steps[steps.length - 1],
                        TransformUtil.POSITION_LEFT);
                if (horizontal) {
                    mChart.getTransformUtil().pointOrientionChangeAndScale(pt);
                    // The 1 px slack keeps end labels that land on the plot edge through rounding.
                    if (pt[0] < left - 1 || pt[0] > right + 1) continue;
                    mDecoratorPainter.setTextAlign(Paint.Align.CENTER);
                    // LEFT labels hang under the plot, their baseline one padding plus one text
                    // size down; the others sit one padding above their line.
                    float y = location == YAxisLocation.LEFT ? bottom + labelPadding + textSize() : lineY - labelPadding;
                    canvas.drawText(texts[i], pt[0], y, mDecoratorPainter);
                } else {
                    if (pt[1] < top - 1 || pt[1] > bottom + 1) continue;
                    mDecoratorPainter.setTextAlign(location == YAxisLocation.LEFT ? Paint.Align.RIGHT : Paint.Align.LEFT);
                    float x = location == YAxisLocation.LEFT ? left - labelPadding : lineX + labelPadding;
                    // Lowering the baseline by a third of the text size puts the text roughly
                    // level with its step.
                    canvas.drawText(texts[i], x, pt[1] + textSize() / 3f, mDecoratorPainter);
                }
            }
            if (hasAxisLine(config)) {
                applyLinePaint(config);
                if (horizontal) {
                    canvas.drawLine(left, lineY, right, lineY, mDecoratorPainter);
                } else {
                    canvas.drawLine(lineX, top, lineX, bottom, mDecoratorPainter);
                }
            }
        }

        // 类目轴
        for (int a = 0; a < xSets.size(); a++) {
            XAxisLocation location = xSets.get(a).getAxisXIndex();
            AxisConfig config = mChart.getChartConfig().xAxis.get(location.ordinal());
            if (!isShown(config)) continue;
            applyPaint(config);
            float[] indexes = xIndexes.get(a);
            String[] texts = xLabels.get(a);
            // Only BOTTOM_BELOW labels are offset, by the size recorded for BOTTOM.
            float offset = location == XAxisLocation.BOTTOM_BELOW ? belowOffset : 0;
            for (int i = 0; i < indexes.length; i++) {
                float[] pt = new float[]{indexes[i], 0};
                // Only x is wanted here, so y is mapped on a dummy 0..1 range.
                mChart.getTransformUtil().pointValuesToPixelForAxis(pt, minX, maxX, 0, 1,
                        TransformUtil.POSITION_BOTTOM);
                if (horizontal) {
                    pt[1] = bottom;
                    mChart.getTransformUtil().pointOrientionChangeAndScale(pt);
                    if (pt[1] < top - 1 || pt[1] > bottom + 1) continue;
                    boolean onLeft = location != XAxisLocation.TOP;
                    mDecoratorPainter.setTextAlign(onLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
                    // Labels not at TOP are right-aligned to the left of the plot, and
                    // BOTTOM_BELOW ones move further left by belowOffset.
                    canvas.drawText(texts[i], onLeft ? left - labelPadding - offset : right + labelPadding, pt[1] + textSize() / 3f, mDecoratorPainter);
                } else {
                    if (pt[0] < left - 1 || pt[0] > right + 1) continue;
                    mDecoratorPainter.setTextAlign(Paint.Align.CENTER);
                    float y = location == XAxisLocation.TOP ? top - labelPadding : bottom + offset + labelPadding + textSize();
                    canvas.drawText(texts[i], pt[0], y, mDecoratorPainter);
                }
            }
            if (hasAxisLine(config)) {
                applyLinePaint(config);
                if (horizontal) {
                    // With horizontal bars, the category axis line is the plot's left edge, or its
                    // right edge for TOP.
                    float x = location == XAxisLocation.TOP ? right : left;
                    canvas.drawLine(x, top, x, bottom, mDecoratorPainter);
                } else {
                    float y = location == XAxisLocation.TOP ? top : bottom;
                    canvas.drawLine(left, y, right, y, mDecoratorPainter);
                }
            }
        }
        return this;
    }

    public boolean isShown(AxisConfig config) {
        // An axis shows only when both hidden flags are false and displayLabel is true.
        return !config.hidden && !config.isHidden && config.displayLabel;
    }

    public boolean hasAxisLine(AxisConfig config) {
        // Either the flag or a positive line width turns the line on.
        return config.axislLine || (config.axisLineWidth != null && config.axisLineWidth > 0);
    }

    public void applyPaint(AxisConfig config) {
        mDecoratorPainter.setStyle(Paint.Style.FILL);
        // A labelFont given in dp wins over textSize, which is used as it is.
        mDecoratorPainter.setTextSize(config.labelFont != null ? DpToPixelUtil.dpToPx(mChart.getContext(), config.labelFont) : config.textSize);
        mDecoratorPainter.setColor(parseColor(config.labelTextColor != null ? config.labelTextColor : config.textColor));
    }

    public void applyLinePaint(AxisConfig config) {
        // The line colour falls back to textColor, not to labelTextColor, and the width defaults
        // to 1.
        mDecoratorPainter.setColor(parseColor(config.axisLineColor != null ? config.axisLineColor : config.textColor));
        mDecoratorPainter.setStrokeWidth(config.axisLineWidth != null ? config.axisLineWidth : 1f);
    }

    /**
     * A string Color.parseColor rejects falls back to gray.
     */
    public int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return Color.GRAY;
        }
    }

    public float textSize() {
        return mDecoratorPainter.getTextSize();
    }

    public float textHeight() {
        Paint.FontMetrics metrics = mDecoratorPainter.getFontMetrics();
        // Uses the full top-to-bottom extent of the font, which is the height reserved for a row
        // of labels.
        return metrics.bottom - metrics.top;
    }

    /**
     * Returns 0 for an empty array.
     */
    public float maxWidth(String[] texts) {
        float width = 0;
        for (String text : texts) {
            width = Math.max(width, mDecoratorPainter.measureText(text));
        }
        return width;
    }
}
