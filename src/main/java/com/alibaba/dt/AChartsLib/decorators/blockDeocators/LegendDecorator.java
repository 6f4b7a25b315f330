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
        density = DpToPixelUtil.getScreenDisplayMetrics(mChart.getContext()).density;
        textSize = 10.0f * density;
        textColor = Color.parseColor("#808080");

        mDecoratorPainter.setTextSize(textSize);
        mDecoratorPainter.setStyle(Paint.Style.FILL_AND_STROKE);
        mDecoratorPainter.setColor(textColor);
        mDecoratorPainter.setTextAlign(Paint.Align.CENTER);
        mDecoratorPainter.setAntiAlias(true);
        setBlockSizeWithPx(0.0f, textSize * 1.5f, 0.0f, 0.0f);
    }

    @Override
    public ChartDecorator draw(Canvas canvas) {
        ChartData template = mChart.getChartData();
        if(template == null){
            return this;
        }

        mStartY =  mChart.getViewportHandler().getBlockStartTop() - textSize;

        float mLegendVStartX = mChart.getMeasuredWidth() - mChart.getViewportHandler().getBlockStartRight();
        float mLegendStartY = mStartY;
        List AxisDataSets = template.getYVals();
        List AxisXDataSets = template.getXVals();
        float aH  = 10.0f * density;// 图例高度

        Paint.FontMetrics metrics = mDecoratorPainter.getFontMetrics();

        RectF legendR = new RectF();
        legendR.top = mLegendStartY;
        legendR.bottom = legendR.top  + aH;
        RectF legendTextR = new RectF();
        legendTextR.top = mLegendStartY;
        legendTextR.bottom = legendR.top  + aH;

        float baseY = (legendR.top + legendR.bottom - metrics.bottom -  metrics.top)/2;

        for (int i = AxisDataSets.size() - 1; i >= 0; i--) {
            if ( AxisDataSets.get(i) instanceof PolarYDataSet ) {
                PolarYDataSet dataSet = (PolarYDataSet) AxisDataSets.get(i);
                int [] colors = dataSet.getColorArray();
                if ( colors == null ) {
                    colors = mChart.getChartPalette().colorArray;
                }

                int colorIndex = 0;
                for ( int index = dataSet.getYVals().size() - 1; index >= 0; -- index ) {
                    String label = (String) ((ChartEntry) AxisXDataSets.get(AxisXDataSets.size() - 1 - index)).getValue();
                    float legendW = mDecoratorPainter.measureText(label);

                    legendTextR.right = mLegendVStartX;
                    legendTextR.left = mLegendVStartX - aH / 2 - legendW;
                    canvas.drawText(label, legendTextR.centerX(),baseY, mDecoratorPainter);

                    mLegendVStartX = legendTextR.left- aH / 2;
                    legendR.right = mLegendVStartX - aH / 2;
                    legendR.left = mLegendVStartX - 1.5f * aH;

                    int iColorIndex = colorIndex++ % colors.length;
                    mDecoratorPainter.setColor(colors[iColorIndex]);
                    canvas.drawRect(legendR, mDecoratorPainter);//填充矩形

                    // 准备绘制左侧文字
                    mLegendVStartX = mLegendVStartX - 2 * aH - aH / 2;
                    mDecoratorPainter.setColor(textColor);
                }

                break;
            }

            float legendW = mDecoratorPainter.measureText(((AxisYDataSet) AxisDataSets.get(i)).getSetName());

            legendTextR.right = mLegendVStartX;
            legendTextR.left = mLegendVStartX - aH / 2 - legendW;

            canvas.drawText(((AxisYDataSet) AxisDataSets.get(i)).getSetName(), legendTextR.centerX(),baseY, mDecoratorPainter);

            mLegendVStartX = legendTextR.left- aH / 2;
            legendR.right = mLegendVStartX - aH / 2;
            legendR.left = mLegendVStartX - 1.5f * aH;

            mDecoratorPainter.setColor(((AxisYDataSet) AxisDataSets.get(i)).getDataSetColor());
            canvas.drawRect(legendR, mDecoratorPainter);//填充矩形

            // 准备绘制左侧文字
            mLegendVStartX = mLegendVStartX - 2 * aH - aH / 2;
            mDecoratorPainter.setColor(textColor);
        }

        return this;
    }

}
