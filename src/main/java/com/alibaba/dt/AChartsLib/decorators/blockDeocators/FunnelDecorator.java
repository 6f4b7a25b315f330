/*
 * Draws a funnel chart into a rectangle built from the viewport insets and the funnel config's
 * offset and width scale. Each entry's width is its value divided by the data set's max value,
 * centred horizontally. Consecutive edges are joined into filled, border-stroked trapezoids
 * stacked in equal-height bands. In normal mode a band's top is one entry's width and its bottom
 * is the next entry's, and the last band closes to a point. In reversing mode each entry sets its
 * band's bottom edge. mConfig is loaded in init and at each draw, and getDrawRectF and drawLabel
 * read it, so it must be set before they run.
 */
package com.alibaba.dt.AChartsLib.decorators.blockDeocators;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.alibaba.dt.AChartsLib.chartData.FunnelChartData;
import com.alibaba.dt.AChartsLib.chartData.dataSets.FunnelDataSet;
import com.alibaba.dt.AChartsLib.chartData.entries.FunnelEntry;
import com.alibaba.dt.AChartsLib.charts.Chart;
import com.alibaba.dt.AChartsLib.charts.FunnelChart;
import com.alibaba.dt.AChartsLib.config.FunnelConfig;
import com.alibaba.dt.AChartsLib.decorators.ChartDecorator;
import com.alibaba.dt.AChartsLib.utils.DpToPixelUtil;
import com.alibaba.dt.AChartsLib.utils.NumberUtil;
import com.alibaba.dt.AChartsLib.utils.ViewportHandler;

import java.util.List;

public class FunnelDecorator extends BlockDecorator {
    /**
     * Funnel settings taken from the FunnelChart and reloaded at the start of each draw.
     */
    public FunnelConfig mConfig;

    public FunnelDecorator(Chart chart) {
        super(chart);
    }

    public FunnelDecorator(Chart chart, Float startX, Float startY) {
        super(chart, startX, startY);
    }

    public FunnelDecorator(Chart chart, Float startX, Float startY, int priority) {
        super(chart, startX, startY, priority);
    }


    /**
     * Draws "name value" on one line and the optional subtitle one text line lower at 80% size.
     * labelX is expected to be the funnel centre. "left" and "right" shift it by half the draw
     * rectangle width, so the text ends at the left edge or starts at the right edge. "center" and
     * any unknown position keep it centred and force white text instead of the passed colour.
     */
    private void drawLabel(Canvas canvas, float labelX, float labelY, FunnelEntry entry, FunnelDataSet dataSet, RectF rectF, int centerColor) {
        mDecoratorPainter.setTextSize(DpToPixelUtil.dpToPx(mChart.getContext(), mConfig.labelFontSize));
        mDecoratorPainter.setStyle(Paint.Style.FILL);
        Paint.FontMetrics fontMetrics = mDecoratorPainter.getFontMetrics();
        // Full text line height, used as the subtitle's offset below the main line.
        float height = fontMetrics.bottom - fontMetrics.top;
        String subTitle = "";
        if (entry.getValueMap().get("subtitle") != null) {
            subTitle = (String) entry.getValueMap().get("subtitle");
        }
        mDecoratorPainter.setColor(centerColor);

        switch (mConfig.labelPosition) {
            case "left":
                mDecoratorPainter.setTextAlign(Paint.Align.RIGHT);
                labelX -= rectF.width() / 2;
                break;
            case "right":
                mDecoratorPainter.setTextAlign(Paint.Align.LEFT);
                labelX += rectF.width() / 2;
                break;
            case "center":
            default:
                mDecoratorPainter.setTextAlign(Paint.Align.CENTER);
                mDecoratorPainter.setColor(Color.parseColor("#ffffff"));
        }
        // The value is parsed from its string form, so any numeric type is accepted. A missing
        // value leaves bigNum null for the formatter.
        Double bigNum = entry.getValueMap().get("value") == null ? null : Double.valueOf(String.valueOf(entry.getValueMap().get("value")));
        String bigValue = "";
        // Only "percentage" selects the second flag pair; every other style uses the first.
        if (mConfig.formatStyle.equals("percentage")) {
            bigValue = NumberUtil.formatToString(bigNum, mConfig.decimalScale, false, true);
        } else {
            bigValue = NumberUtil.formatToString(bigNum, mConfig.decimalScale, true, false);
        }
        // A missing name is concatenated as the text "null".
        String fixMessage = entry.getValueMap().get("name") + " " + bigValue;
        canvas.drawText(fixMessage, labelX, labelY, mDecoratorPainter);
        mDecoratorPainter.setTextSize(DpToPixelUtil.dpToPx(mChart.getContext(), mConfig.labelFontSize * 0.8F));
        canvas.drawText(subTitle, labelX, labelY + height, mDecoratorPainter);
    }


    @Override
    public ChartDecorator draw(Canvas canvas) {
        // Reloaded on each draw, so config changes on the chart apply without a new init.
        mConfig = ((FunnelChart) mChart).getFunnelConfig();
        canvas.save();
        drawData(canvas);
        canvas.restore();
        return super.draw(canvas);
    }

    /**
     * right, prevLeftX and oldMaxY hold the previous bottom edge, which becomes the top edge of
     * the next trapezoid. They carry over between data sets as well as between entries.
     */
    public void drawData(Canvas canvas) {
        FunnelChartData chartData = (FunnelChartData) mChart.getChartData();
        List<FunnelDataSet> dataSets = chartData.getDataSets();
        RectF rectF = getDrawRectF();
        float centerX = rectF.left + rectF.width() / 2;
        float y = rectF.top;
        float minX;
        float minY;
        float prevLeftX = 0;
        float right = 0;
        float oldMaxY = 0;
        // 暂存马上上一次的值
        float maxValue = 0;
        // Segment colours cycle through the config colours, or through the chart palette when none
        // are set.
        int[] colorArray = mConfig.colors;
        if (colorArray == null || colorArray.length == 0) {
            //使用默认配色
            colorArray = mChart.getChartPalette().colorArray;
        }
        if (mConfig.isReversing) {
            for (FunnelDataSet dataSet : dataSets) {
                int itemCount = dataSet.getYVals().size();
                // Every entry gets an equal band; for example, 400 px over 4 entries gives 100 px
                // bands.
                float everySection = rectF.height() / itemCount;
                for (int i = 0; i < dataSet.getYVals().size(); ++i) {
                    Double value = (Double) ((FunnelEntry) dataSet.getYVals().get(i)).getValueMap().get("value");

                    if (value == null) {
                        continue;
                    }

                    // The first band's top edge uses maxValue, the last scale from the previous
                    // data set. That is 0 for the first data set, so that band opens from a single
                    // point at centerX.
                    if (i == 0) {
                        // 顶边以上一次的比例为宽度
                        prevLeftX = centerX - rectF.width() / 2 * maxValue;
                        oldMaxY = rectF.top;
                        right = centerX + rectF.width() / 2 * maxValue;
                    }
                    // The width is a fraction of the data set max. A value of 50 with max 100
                    // gives 0.5, so the edge spans a quarter of the rectangle width on each side
                    // of centerX.
                    float scale = (float) (value / dataSet.getmMaxValue());
                    maxValue = scale;
                    minX = centerX - rectF.width() / 2 * scale;
                    // Entry i's edge lies at top plus i + 1 bands, so each entry defines the
                    // bottom of its own band.
                    minY = rectF.top + everySection * (i + 1);
                    float maxX = minX + rectF.width() * scale;
                    FunnelEntry entry = (FunnelEntry) dataSet.getYVals().get(i);
                    Path path = new Path();
                    path.moveTo(right, oldMaxY);
                    path.lineTo(prevLeftX, oldMaxY);
                    path.lineTo(minX, minY);
                    path.lineTo(maxX, minY);
                    path.close();
                    // The path is filled first, then stroked in the border colour at mConfig.gap
                    // dp. The stroke draws the visible separation between neighbouring segments.
                    mDecoratorPainter.setColor(colorArray[i % colorArray.length]);
                    mDecoratorPainter.setStyle(Paint.Style.FILL);
                    canvas.drawPath(path, mDecoratorPainter);
                    mDecoratorPainter.setColor(Color.parseColor(mConfig.borderColor));
                    mDecoratorPainter.setStyle(Paint.Style.STROKE);
                    mDecoratorPainter.setStrokeWidth(DpToPixelUtil.dpToPx(mChart.getContext(), mConfig.gap));
                    canvas.drawPath(path, mDecoratorPainter);
                    // The label sits at the band's vertical middle; with 100 px bands, band 1 ends
                    // at top+200 and its label goes at top+150.
                    drawLabel(canvas, centerX, minY - (everySection / 2), entry, dataSet, rectF, Color.BLACK);
                    // A null value is skipped without updating these, so the next drawn segment
                    // connects from the last drawn edge.
                    right = maxX;
                    prevLeftX = minX;
                    oldMaxY = minY;
                }
            }
        } else {
            for (FunnelDataSet dataSet : dataSets) {
                // Empty data sets are skipped, which keeps the final segment's lookup of the last
                // entry in range.
                if (dataSet.getYVals().isEmpty()) continue;
                int itemCount = dataSet.getYVals().size();
                float everySection = rectF.height() / itemCount;
                for (int i = 0; i < dataSet.getYVals().size(); ++i) {
                    Double value = (Double) ((FunnelEntry) dataSet.getYVals().get(i)).getValueMap().get("value");
                    if (value == null) {
                        continue;
                    }
                    // The first entry draws nothing; it only sets the top edge at y, its width
                    // being this entry's scale.
                    if (i == 0) {
                        Path path = new Path();
                        float scale = (float) (value / dataSet.getmMaxValue());
                        maxValue = scale;
                        minX = centerX - rectF.width() / 2 * scale;
                        path.moveTo(minX, y);
                        float maxX = minX + rectF.width() * scale;
                        path.lineTo(maxX, y);
                        right = maxX;
                        prevLeftX = minX;
                        oldMaxY = y;
                    } else {
                        FunnelEntry prevEntry = (FunnelEntry) dataSet.getYVals().get(i - 1);
                        Path path = new Path();
                        float scale = (float) (value / dataSet.getmMaxValue());

                        minX = centerX - rectF.width() / 2 * scale;
                        // Entry i's edge lies at top plus i bands and closes band i - 1, which is
                        // coloured and labelled with the previous entry.
                        y = rectF.top + everySection * i;
                        minY = y;
                        float maxX = minX + rectF.width() * scale;

                        path.moveTo(right, oldMaxY);
                        path.lineTo(prevLeftX, oldMaxY);
                        //+++++++当前点
                        path.lineTo(minX, minY);
                        path.lineTo(maxX, minY);
                        path.close();
                        mDecoratorPainter.setColor(colorArray[(i - 1) % colorArray.length]);
                        mDecoratorPainter.setStyle(Paint.Style.FILL);
                        canvas.drawPath(path, mDecoratorPainter);
                        mDecoratorPainter.setColor(Color.parseColor(mConfig.borderColor));
                        mDecoratorPainter.setStyle(Paint.Style.STROKE);
                        mDecoratorPainter.setStrokeWidth(DpToPixelUtil.dpToPx(mChart.getContext(), mConfig.gap));
                        canvas.drawPath(path, mDecoratorPainter);
                        drawLabel(canvas, centerX, minY - (everySection / 2), prevEntry, dataSet, rectF, Color.BLACK);
                        right = maxX;
                        prevLeftX = minX;
                        oldMaxY = minY;
                    }
                }
                //画最后一段
                Path path = new Path();
                // The final band belongs to the last entry. Scale 0 collapses its bottom edge to a
                // point at centerX, at top plus size bands, which is the rectangle bottom.
                FunnelEntry prevEntry = (FunnelEntry) dataSet.getYVals().get(dataSet.getYVals().size() - 1);
                float scale = (float) (0.0 / dataSet.getmMaxValue());
                minX = centerX - rectF.width() / 2 * scale;
                y = rectF.top + everySection * dataSet.getYVals().size();
                minY = y;
                float maxX = minX + rectF.width() * scale;
                path.moveTo(right, oldMaxY);
                path.lineTo(prevLeftX, oldMaxY);
                //+++++++当前点
                path.lineTo(minX, minY);
                path.lineTo(maxX, minY);
                path.close();
                mDecoratorPainter.setColor(colorArray[(dataSet.getYVals().size() - 1) % colorArray.length]);
                mDecoratorPainter.setStyle(Paint.Style.FILL);
                canvas.drawPath(path, mDecoratorPainter);
                mDecoratorPainter.setColor(Color.parseColor(mConfig.borderColor));
                mDecoratorPainter.setStyle(Paint.Style.STROKE);
                mDecoratorPainter.setStrokeWidth(DpToPixelUtil.dpToPx(mChart.getContext(), mConfig.gap));
                canvas.drawPath(path, mDecoratorPainter);
                drawLabel(canvas, centerX, minY - (everySection / 2), prevEntry, dataSet, rectF, Color.BLACK);
            }
        }
    }


    /**
     * Content height less the top and bottom block insets.
     */
    public float getChartHeight() {
        ViewportHandler viewportHandler = mChart.getViewportHandler();
        return mChart.getContentHeight() - viewportHandler.getBlockStartTop() - viewportHandler.getBlockStartBottom();
    }

    /**
     * Content width less the left and right block insets.
     */
    public float getChartWidth() {
        ViewportHandler viewportHandler = mChart.getViewportHandler();
        return mChart.getContentWidth() - viewportHandler.getBlockStartLeft() - viewportHandler.getBlockStartRight();
    }

    /**
     * Starts from the measured view size minus the block insets, then applies leftOffSet and
     * widthScale, both as fractions of that width.
     */
    public RectF getDrawRectF() {
        ViewportHandler viewportHandler = mChart.getViewportHandler();
        //获得可绘制的map坐标
        // 获取绘制块的左、上、右、下坐标
        RectF rectF = new RectF();
        rectF.left = viewportHandler.getBlockStartLeft();
        rectF.top = viewportHandler.getBlockStartTop();
        rectF.right = mChart.getMeasuredWidth() - viewportHandler.getBlockStartRight();
        rectF.bottom = mChart.getMeasuredHeight() - viewportHandler.getBlockStartBottom();
        // 确认这个控件的宽度和高度
        float width = rectF.width();
        // 漏斗左偏移量
        float left = rectF.left + width * mConfig.leftOffSet;
        // 漏斗右偏移量
        float padding = width * (1 - mConfig.widthScale);
        rectF.left = left;
        // Both edges move right by width times leftOffSet, and the width becomes width times
        // widthScale. With width 1000, leftOffSet 0.1 and widthScale 0.8, left gains 100 and right
        // changes by -200 + 100, leaving 800.
        rectF.right = rectF.right - padding + width * mConfig.leftOffSet;
        return rectF;
    }


    @Override
    public void init() {
        super.init();

        mConfig = ((FunnelChart) mChart).getFunnelConfig();
        isResponse2Touch = true;
        mDecoratorPainter.setAntiAlias(true);
        mDecoratorPainter.setStyle(Paint.Style.FILL);
        mDecoratorPainter.setColor(Color.RED);
        // drawData replaces this stroke width with mConfig.gap before each stroke, and replaces
        // the red with segment and border colours.
        mDecoratorPainter.setStrokeWidth(DpToPixelUtil.dpToPx(mChart.getContext(), mConfig.borderWidth));
    }
}
