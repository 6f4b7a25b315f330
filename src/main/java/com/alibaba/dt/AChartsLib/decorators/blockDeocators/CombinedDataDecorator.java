package com.alibaba.dt.AChartsLib.decorators.blockDeocators;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.alibaba.dt.AChartsLib.chartData.BarChartData;
import com.alibaba.dt.AChartsLib.chartData.ChartData;
import com.alibaba.dt.AChartsLib.chartData.CombinedChartData;
import com.alibaba.dt.AChartsLib.chartData.LineChartData;
import com.alibaba.dt.AChartsLib.chartData.ScatterPlotChartData;
import com.alibaba.dt.AChartsLib.chartData.StackedBarChartData;
import com.alibaba.dt.AChartsLib.charts.Chart;
import com.alibaba.dt.AChartsLib.decorators.ChartDecorator;

/**
 * Draws a combined chart by handing each contained data set to a sub-decorator of the matching
 * type, all inside the block clip. init must run before draw, because the sub-decorators are
 * created there.
 */
public class CombinedDataDecorator extends BaseAxisDataDecorator {
    public LineDataDecorator lineDecorator;
    public BarDataDecorator barDecorator;
    public StackedDataDecorator stackedDataDecorator;
    public ScatterPlotDecorator scatterPlotDecorator;
    public Paint mLinePaint;

    public CombinedDataDecorator(Chart chart) {
        super(chart);
    }


    private void drawData(Canvas canvas){
        // Branches are tested in order and only the first match draws. A data object matching two
        // checks goes to the earlier branch, and types matching none are skipped.
        for (ChartData data : ((CombinedChartData)mChart.getChartData()).getDataArray()){
            if (data instanceof ScatterPlotChartData){
                // The four sub-decorators are shared, so each call re-points one at the current
                // data before drawing.
                scatterPlotDecorator.setChartData((ScatterPlotChartData)data);
                scatterPlotDecorator.draw(canvas);
            }else if (data instanceof LineChartData){
                lineDecorator.setChartData((LineChartData)data);
                lineDecorator.draw(canvas);
            }else if (data instanceof StackedBarChartData){
                stackedDataDecorator.setChartData((StackedBarChartData)data);
                stackedDataDecorator.draw(canvas);
            }else if (data instanceof BarChartData){
                barDecorator.setChartData((BarChartData)data);
                barDecorator.draw(canvas);
            }
        }

    }


    @Override
    public ChartDecorator draw(Canvas canvas) {
        canvas.save();

        // Clip to the block area so series never paint over the margins. The restore below drops
        // the clip for later decorators.
        canvas.clipRect(mChart.getViewportHandler().getBlockStartLeft(), mChart.getViewportHandler().getBlockStartTop(),
                mChart.getContentWidth() - mChart.getViewportHandler().getBlockStartRight(),
                mChart.getContentHeight() - mChart.getViewportHandler().getBlockStartBottom());
        drawData(canvas);
        // afterDraw runs inside the clip as well.
        afterDraw(canvas);
        canvas.restore();
        return this;
    }

    @Override
    public void init() {
        super.init();
        isResponse2Touch = true;
        mDecoratorPainter.setAntiAlias(true);
        mDecoratorPainter.setStyle(Paint.Style.FILL_AND_STROKE);

        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStyle(Paint.Style.STROKE);

        lineDecorator = new LineDataDecorator(mChart);
        barDecorator = new BarDataDecorator(mChart);
        stackedDataDecorator = new StackedDataDecorator(mChart);
        scatterPlotDecorator = new ScatterPlotDecorator(mChart);
        lineDecorator.setIsDefaultData(false);
        barDecorator.setIsDefaultData(false);
        stackedDataDecorator.setIsDefaultData(false);
        scatterPlotDecorator.setIsDefaultData(false);
    }
}
