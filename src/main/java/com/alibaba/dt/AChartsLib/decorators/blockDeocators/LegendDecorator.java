/*
 * Draws one right-aligned row of legend entries just above the chart's content block, each a text
 * label with a filled colour square to its left. init sets up the shared painter and the block
 * size; draw then walks the Y data sets and moves an x cursor leftward from the right block edge.
 * Axis data sets add their set name and colour. The first polar data set met instead adds one
 * entry per value, labelled from the X entries, and ends the walk.
 */
package com.alibaba.dt.AChartsLib.decorators.blockDeocators;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.alibaba.dt.AChartsLib.chartData.ChartData;
import com.alibaba.dt.AChartsLib.chartData.dataSets.AxisYDataSet;
import com.alibaba.dt.AChartsLib.chartData.dataSets.PolarYDataSet;
import com.alibaba.dt.AChartsLib.chartData.entries.ChartEntry;
import com.alibaba.dt.AChartsLib.charts.Chart;
import com.alibaba.dt.AChartsLib.decorators.ChartDecorator;
import com.alibaba.dt.AChartsLib.utils.DpToPixelUtil;

import java.util.List;

/**
 * 图例显示
 */
public class LegendDecorator extends BlockDecorator{

    // 图例显示位置,位置枚举
    public enum LegendPosition{LEFT, TOP, RIGHT, BOTTOM, CENTER_HORIZONTAL}
    public enum LegendOriention{HORIZONTAL, VERTICAL}

    public float density;// 像素密度
    public float textSize; // 字体大小
    public int textColor;// 字体颜色

    public LegendDecorator(Chart chart){
        super(chart);
    }

    public LegendDecorator(Chart chart, Float startX, Float startY){
        super(chart, startX, startY);
    }

    public LegendDecorator(Chart chart, Float startX, Float startY, int priority){
        super(chart, startX, startY, priority);
    }

    public void drawLegend(Canvas canvas, String legendPosition) {}

    @Override
    public void init() {
        super.init();

        isBlock = true;
        // Text size is 10 dp in pixels: at density 2 it is 20 px.
        density = DpToPixelUtil.getScreenDisplayMetrics(mChart.getContext()).density;
        textSize = 10.0f * density;
        textColor = Color.parseColor("#808080");

        // The painter is shared by text and squares; centre alignment makes drawText put each
        // label's middle at the x passed in, which draw relies on.
        mDecoratorPainter.setTextSize(textSize);
        mDecoratorPainter.setStyle(Paint.Style.FILL_AND_STROKE);
        mDecoratorPainter.setColor(textColor);
        mDecoratorPainter.setTextAlign(Paint.Align.CENTER);
        mDecoratorPainter.setAntiAlias(true);
        // Only one block size value is non-zero, 1.5 × textSize (30 px at density 2), enough for
        // one legend row.
        setBlockSizeWithPx(0.0f, textSize * 1.5f, 0.0f, 0.0f);
    }

    @Override
    public ChartDecorator draw(Canvas canvas) {
        ChartData chartData = mChart.getChartData();
        // With no data nothing is drawn and mStartY keeps its previous value.
        if(chartData == null){
            return this;
        }

        // The row sits one text height above the top of the content block.
        mStartY =  mChart.getViewportHandler().getBlockStartTop() - textSize;

        // The x cursor starts at the right block edge and only moves left.
        float legendStartX = mChart.getMeasuredWidth() - mChart.getViewportHandler().getBlockStartRight();
        float legendStartY = mStartY;
        List yDataSets = chartData.getYVals();
        List xEntries = chartData.getXVals();
        // legendHeight equals the default text size and sets both the square's side and the gaps.
        float legendHeight  = 10.0f * density;// 图例高度

        Paint.FontMetrics metrics = mDecoratorPainter.getFontMetrics();

        RectF legendR = new RectF();
        legendR.top = legendStartY;
        legendR.bottom = legendR.top  + legendHeight;
        RectF legendTextR = new RectF();
        legendTextR.top = legendStartY;
        legendTextR.bottom = legendR.top  + legendHeight;

        // Baseline that centres the font's top-to-bottom box in the row rectangle; font top is
        // negative, hence the subtraction.
        float baseY = (legendR.top + legendR.bottom - metrics.bottom -  metrics.top)/2;

        // Sets are taken last to first, so when placed right to left the first set ends up
        // leftmost.
        for (int i = yDataSets.size() - 1; i >= 0; i--) {
            if ( yDataSets.get(i) instanceof PolarYDataSet ) {
                PolarYDataSet dataSet = (PolarYDataSet) yDataSets.get(i);
                int [] colors = dataSet.getColorArray();
                // Falls back to the chart palette when the set has no colours of its own.
                if ( colors == null ) {
                    colors = mChart.getChartPalette().colorArray;
                }

                int colorIndex = 0;
                for ( int index = dataSet.getYVals().size() - 1; index >= 0; -- index ) {
                    // As index counts down, the X entry index counts up from 0, so the first label
                    // is drawn rightmost; each entry value must be a String.
                    String label = (String) ((ChartEntry) xEntries.get(xEntries.size() - 1 - index)).getValue();
                    float legendW = mDecoratorPainter.measureText(label);

                    legendTextR.right = legendStartX;
                    // With legendHeight 20, cursor 1000 and a 60 px label: the text box is
                    // 930–1000 centred at 965, the cursor moves to 920, the square is 890–910 and
                    // the next cursor is 870.
                    legendTextR.left = legendStartX - legendHeight / 2 - legendW;
                    canvas.drawText(label, legendTextR.centerX(),baseY, mDecoratorPainter);

                    legendStartX = legendTextR.left- legendHeight / 2;
                    legendR.right = legendStartX - legendHeight / 2;
                    legendR.left = legendStartX - 1.5f * legendHeight;

                    // Colours cycle, so with 2 colours the third label reuses colors[0].
                    int iColorIndex = colorIndex++ % colors.length;
                    mDecoratorPainter.setColor(colors[iColorIndex]);
                    canvas.drawRect(legendR, mDecoratorPainter);//填充矩形

                    // 准备绘制左侧文字
                    legendStartX = legendStartX - 2 * legendHeight - legendHeight / 2;
                    mDecoratorPainter.setColor(textColor);
                }

                // Only the first polar set met from the end is drawn; the sets before it are
                // skipped.
                break;
            }

            // Any set that is not polar is cast to AxisYDataSet.
            float legendW = mDecoratorPainter.measureText(((AxisYDataSet) yDataSets.get(i)).getSetName());

            legendTextR.right = legendStartX;
            legendTextR.left = legendStartX - legendHeight / 2 - legendW;

            canvas.drawText(((AxisYDataSet) yDataSets.get(i)).getSetName(), legendTextR.centerX(),baseY, mDecoratorPainter);

            legendStartX = legendTextR.left- legendHeight / 2;
            legendR.right = legendStartX - legendHeight / 2;
            legendR.left = legendStartX - 1.5f * legendHeight;

            mDecoratorPainter.setColor(((AxisYDataSet) yDataSets.get(i)).getDataSetColor());
            canvas.drawRect(legendR, mDecoratorPainter);//填充矩形

            // 准备绘制左侧文字
            legendStartX = legendStartX - 2 * legendHeight - legendHeight / 2;
            // Restores the text colour before the next label, since squares and text share the
            // painter.
            mDecoratorPainter.setColor(textColor);
        }

        return this;
    }

}
