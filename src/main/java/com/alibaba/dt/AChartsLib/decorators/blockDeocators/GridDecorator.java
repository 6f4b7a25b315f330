/*
 * Draws background grid lines for axis charts, clipped to the block area. Horizontal lines sit at
 * positions computed from the data, and vertical lines sit at each X entry, or are evenly spaced
 * for scatter plots. Lines are built in data units and converted to pixels by the chart's
 * transform, then swapped for horizontal bar layouts. They are kept in mBuffer and redrawn from it
 * until the chart's graphic buffer asks for an update. It casts the chart to BaseAxisChart and its
 * strategy to BlockChartStrategy.
 */
package com.alibaba.dt.AChartsLib.decorators.blockDeocators;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.alibaba.dt.AChartsLib.buffers.AxisChartGraphicBuffer;
import com.alibaba.dt.AChartsLib.chartData.ChartData;
import com.alibaba.dt.AChartsLib.chartData.ScatterPlotChartData;
import com.alibaba.dt.AChartsLib.chartData.dataSets.AxisXDataSet;
import com.alibaba.dt.AChartsLib.chartData.dataSets.AxisYDataSet;
import com.alibaba.dt.AChartsLib.chartData.dataSets.ScatterPlotXDataSet;
import com.alibaba.dt.AChartsLib.chartData.entries.ChartEntry;
import com.alibaba.dt.AChartsLib.chartStrategys.BarChartStrategy;
import com.alibaba.dt.AChartsLib.chartStrategys.BlockChartStrategy;
import com.alibaba.dt.AChartsLib.charts.AxisChart.BaseAxisChart;
import com.alibaba.dt.AChartsLib.charts.Chart;
import com.alibaba.dt.AChartsLib.decorators.ChartDecorator;
import com.alibaba.dt.AChartsLib.utils.MathUtil;

import java.util.ArrayList;
import java.util.List;

public class GridDecorator extends BlockDecorator{
    /**
     * Cached pixel-space grid paths, one list per direction; an empty list forces a rebuild.
     */
    public AxisChartGraphicBuffer.GridPathBuffer mBuffer = new AxisChartGraphicBuffer.GridPathBuffer();

    /**
     * Base number of horizontal lines, multiplied by the current Y zoom.
     */
    public int defaultLineCount = 5;

    public GridDecorator(Chart chart) {
        super(chart);
    }

    public GridDecorator(Chart chart, Float startX, Float startY){
        super(chart, startX, startY);
    }

    public GridDecorator(Chart chart, Float startX, Float startY, int priority){
        super(chart, startX, startY, priority);
    }

    @Override
    public ChartDecorator draw(Canvas canvas) {
        // A hidden grid or a chart without data returns before any canvas change, so no save or
        // restore is needed.
        if (mChart.getChartConfig().mGridConfig.hidden){
            return this;
        }
        if (mChart.getChartData() == null)
            return this;
        canvas.save();
        // Clipping to the content area minus the block insets keeps zoomed or scrolled lines from
        // spilling over axes and margins.
        canvas.clipRect(mChart.getViewportHandler().getBlockStartLeft(),mChart.getViewportHandler().getBlockStartTop(),
                mChart.getContentWidth() - mChart.getViewportHandler().getBlockStartRight(),
                mChart.getContentHeight() - mChart.getViewportHandler().getBlockStartBottom());
        // Config width and colour replace the init defaults. setColor also replaces the alpha 120
        // set in init with the colour's own alpha.
        mDecoratorPainter.setStrokeWidth(mChart.getChartConfig().mGridConfig.lineWidth);
        mDecoratorPainter.setColor(mChart.getChartConfig().mGridConfig.lineColor);
        if (mChart.getChartConfig().mGridConfig.isXGridShow){
            drawXGridLine(canvas);
        }
        if (mChart.getChartConfig().mGridConfig.isYGridShow){
            drawYGridLine(canvas);
        }
        canvas.restore();
        return this;
    }

    //绘制x轴背景网格线
    public void drawXGridLine(Canvas canvas){
        // Rebuilds when the chart marks its graphics stale or nothing is cached yet; otherwise the
        // cached paths are drawn.
        if (((BaseAxisChart)mChart).getmChartGraphicBuffer().isNeedUpdate() || mBuffer.getxGridLines().isEmpty()){
            ChartData chartData = mChart.getChartData();

            AxisYDataSet axisYDataSet = (AxisYDataSet) chartData.getYVals().get(0);

            // The line count scales with Y zoom and is truncated; 5 lines at scale 1.5 gives 7.
            float[] gridPosition = MathUtil.caculateLinePosition(chartData, (int) (defaultLineCount * mChart.getCurrentScaleY()));

            List<Path> gridPathList = new ArrayList<>();
            Path gridPath = new Path();
            for (int i=0; i < gridPosition.length; i++){
                // Each line spans the full X range in data units. All lines share one Path, so one
                // transform and one draw cover them.
                gridPath.moveTo((float) chartData.getMinX(), gridPosition[i]);
                gridPath.lineTo((float) chartData.getMaxX(), gridPosition[i]);
            }
            // After this the path is in pixels, which lets the cached copy be redrawn without
            // transforming again.
            mChart.getTransformUtil().transValueToPx(gridPath);
            // For horizontal bar charts the path is rotated to match the swapped axes.
            if (((BlockChartStrategy)(mChart.getChartStrategy())).getBarChartOriention() == BarChartStrategy.BarChartDirection.HORIZONTAL)
                mChart.getTransformUtil().orientionChangeAndScale(gridPath);
            canvas.drawPath(gridPath, mDecoratorPainter);
            gridPathList.add(gridPath);
            mBuffer.setxGridLines(gridPathList);
        }else {
            for (Path path : mBuffer.getxGridLines()){
                canvas.drawPath(path, mDecoratorPainter);
            }
        }
    }

    //绘制y轴背景网格线
    public void drawYGridLine(Canvas canvas){
        if (((BaseAxisChart)mChart).getmChartGraphicBuffer().isNeedUpdate() || mBuffer.getyGridLines().isEmpty()){
            ChartData chartData = mChart.getChartData();
            List<Path> gridPathList = new ArrayList<>();
            List xValList = chartData.getXVals();
            Path gridPath = new Path();
            if (chartData instanceof ScatterPlotChartData){
                ScatterPlotXDataSet scatterPlotXDataSet = (ScatterPlotXDataSet) xValList.get(0);
                // Scatter plots get vertical lines spread from min X to max X in one fewer step
                // than the number of X values.
                float[] gridPosition = MathUtil.calculateStepMinAndMax( (float)mChart.getChartData().getMinX(),
                        (float)mChart.getChartData().getMaxX(), scatterPlotXDataSet.getXVals().size()-1);
                for (int i=0; i < gridPosition.length; i++){
                    gridPath.moveTo(gridPosition[i], (float) chartData.getMinY());
                    gridPath.lineTo(gridPosition[i], (float) chartData.getMaxY());
                }
            }else {
                for (int i=0; i < ((AxisXDataSet)xValList.get(0)).getXVals().size(); i++){
                    ChartEntry entry = (ChartEntry) ((AxisXDataSet)xValList.get(0)).getXVals().get(i);
                    // Other charts get one vertical line per X entry at its index, spanning min Y
                    // to max Y.
                    gridPath.moveTo(entry.getIndex(), (float) chartData.getMinY());
                    gridPath.lineTo(entry.getIndex(), (float) chartData.getMaxY());
                }
            }
            mChart.getTransformUtil().transValueToPx(gridPath);
            if (((BlockChartStrategy)(mChart.getChartStrategy())).getBarChartOriention() == BarChartStrategy.BarChartDirection.HORIZONTAL)
                mChart.getTransformUtil().orientionChangeAndScale(gridPath);
            canvas.drawPath(gridPath, mDecoratorPainter);
            gridPathList.add(gridPath);
            mBuffer.setyGridLines(gridPathList);
        }else {
            for (Path path : mBuffer.getyGridLines()){
                canvas.drawPath(path, mDecoratorPainter);
            }
        }
    }


    @Override
    public void init() {
        // Defaults are a light grey stroke at alpha 120 of 255 and 1 px width. draw overrides the
        // width and colour from the grid config.
        mDecoratorPainter.setColor(Color.parseColor("#e3e3e3"));
        mDecoratorPainter.setAlpha(120);
        mDecoratorPainter.setStrokeWidth(1);
        mDecoratorPainter.setAntiAlias(true);
        mDecoratorPainter.setStyle(Paint.Style.STROKE);
    }
}
