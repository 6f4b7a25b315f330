/*
 * Draws scatter points as filled circles. For each X and Y data set at the same index whose axes
 * match, it maps the values to pixels, adds one circle per non-null entry to a path, stores that
 * path on the Y data set and fills it with the set's colour or linear gradient. Drawing is clipped
 * to the chart block. Data comes from the chart unless setIsDefaultData(false) is called and
 * setChartData supplies another source. After each set the shared paint is reset, so no shader or
 * width carries over to the next.
 */
package com.alibaba.dt.AChartsLib.decorators.blockDeocators;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.alibaba.dt.AChartsLib.chartData.ScatterPlotChartData;
import com.alibaba.dt.AChartsLib.chartData.dataSets.ScatterPlotXDataSet;
import com.alibaba.dt.AChartsLib.chartData.dataSets.ScatterPlotYDataSet;
import com.alibaba.dt.AChartsLib.chartData.entries.ChartEntry;
import com.alibaba.dt.AChartsLib.charts.Chart;
import com.alibaba.dt.AChartsLib.decorators.ChartDecorator;
import com.alibaba.dt.AChartsLib.utils.MathUtil;
import com.alibaba.dt.AChartsLib.utils.ViewportHandler;

import java.util.List;

/**
 * Name: ScatterPlotDecorator
 * <p>
 * Description 散点图Decorator的实现类
 */
public class ScatterPlotDecorator extends BaseAxisDataDecorator {
    public ScatterPlotChartData mChartData;
    /**
     * While true, drawData reloads the chart's data on every call, replacing anything passed to
     * setChartData.
     */
    public boolean isDefaultData = true;

    public ScatterPlotDecorator(Chart chart) {
        super(chart);
    }

    @Override
    public void init() {
        super.init();
        mDecoratorPainter.setAntiAlias(true);
        mDecoratorPainter.setStyle(Paint.Style.FILL_AND_STROKE);
        mDecoratorPainter.setStrokeWidth(2);
    }

    @Override
    public ChartDecorator draw(Canvas canvas) {
        // save and restore bracket the clip, so it ends with this decorator's drawing.
        canvas.save();

        float sx = mChart.getViewportHandler().getBlockStartLeft();
        float sy = mChart.getViewportHandler().getBlockStartTop();
        float ex = mChart.getContentWidth() - mChart.getViewportHandler().getBlockStartRight();
        float ey = mChart.getContentHeight() - mChart.getViewportHandler().getBlockStartBottom();

        canvas.clipRect(sx, sy, ex, ey);
        drawData(canvas);
        afterDraw(canvas);
        canvas.restore();

        return this;
    }


    public void drawData(Canvas canvas) {
        if (isDefaultData) {
            mChartData = (ScatterPlotChartData) mChart.getChartData();
        }
        if (mChartData == null) return;

        drawScatterPlot(canvas);
    }

    private void drawScatterPlot(Canvas canvas) {
        List<ScatterPlotXDataSet> allXVals = mChartData.getXVals();
        List<ScatterPlotYDataSet> perYVals = mChartData.getYVals();
        if (allXVals == null || perYVals == null) return;
        float onePointPixel[] = new float[2];
        ViewportHandler handler = mChart.getViewportHandler();
        // The constructor's right and bottom are insets; the lines below overwrite them with
        // absolute edges and set left and top again to the same values.
        RectF drawR = new RectF(handler.getBlockStartLeft(), handler.getBlockStartTop(),
                handler.getBlockStartRight(), handler.getBlockStartBottom());

        drawR.right = mChart.getContentWidth() - handler.getBlockStartRight();
        drawR.bottom = mChart.getContentHeight() - handler.getBlockStartBottom();
        drawR.left = handler.getBlockStartLeft();
        drawR.top = handler.getBlockStartTop();

        for (int i = 0; i < allXVals.size(); i++) {

            ScatterPlotXDataSet xDataSet = allXVals.get(i);
            // Y set i is paired with X set i, so there must be at least as many Y sets as X sets.
            // A pair whose Y axis dependence differs from the X set's axis index is skipped.
            ScatterPlotYDataSet yDataSet = perYVals.get(i);
            if (yDataSet.getAxisXDependence() != xDataSet.getAxisXIndex()) continue;
            Path scatterPath = new Path();
            // X positions come from the X data set's z values.
            List<Double> xValues = xDataSet.getzVals();
            List<Double> zVals = yDataSet.getzVals();

            // The joined array is read two floats per point. pointValuesToPixel is given the
            // chart's min and max X and the range computed for this set's Y axis, and the pairs
            // are then used as pixel centres.
            float pointsXY[] = mChart.getTransformUtil().xyArray2xyJoinArray(xValues, yDataSet.getYVals());
            Float[] yMaxAndMin = MathUtil.caculateAxisYDataMaxAndMin(mChart, yDataSet.getAxisYIndex());
            mChart.getTransformUtil().
                    pointValuesToPixel(
                            pointsXY,
                            (float) mChartData.getMinX(),
                            (float) mChartData.getMaxX(),
                            yMaxAndMin[0], yMaxAndMin[1]
                    );

            Double r = null;
            for (int j = 0, k = 0; j < xDataSet.getXVals().size(); j++) {

                if (j >= yDataSet.getYVals().size()) continue;

                // With no z values every circle has radius 18; otherwise entry j's z value is the
                // radius, so zVals must be at least as long as the points drawn.
                if (zVals.size() == 0) {
                    r = 18D;
                } else {
                    r = zVals.get(j);
                }
                // k advances by two for every point, even when its value is null, keeping the
                // pixel pairs aligned with j.
                onePointPixel[0] = pointsXY[k++];
                onePointPixel[1] = pointsXY[k++];
                if (((ChartEntry) yDataSet.getYVals().get(j)).getValue() != null){
                    scatterPath.addCircle(onePointPixel[0], onePointPixel[1], r.floatValue(), Path.Direction.CCW);
                }
            }

            // The path is stored on the data set before the horizontal orientation step is applied
            // to it.
            yDataSet.setBufferedPath(scatterPath);
            if (isHorizontal()) {
                mChart.getTransformUtil().orientionChangeAndScale(scatterPath);
            }
            mDecoratorPainter.setColor(yDataSet.getDataSetColor());
            // Gradient start and end are fractions of the block: start (0, 0) and end (0, 1) on a
            // block with top 100 and height 400 run the gradient from y=100 to y=500.
            if (yDataSet.getChartColorConfig() != null && yDataSet.getChartColorConfig().type.equals("lineargradient")) {

                LinearGradient gradientShader = new LinearGradient(
                        drawR.left + yDataSet.getChartColorConfig().start[0] * drawR.width(),
                        drawR.top + yDataSet.getChartColorConfig().start[1] * drawR.height(),
                        drawR.left + yDataSet.getChartColorConfig().end[0] * drawR.width(),
                        drawR.top + yDataSet.getChartColorConfig().end[1] * drawR.height(),
                        yDataSet.getChartColorConfig().colors,
                        yDataSet.getChartColorConfig().offsets, Shader.TileMode.CLAMP);
                mDecoratorPainter.setShader(gradientShader);
            } else {
                // Clearing the shader stops an earlier set's gradient from overriding the plain
                // colour.
                mDecoratorPainter.setShader(null);
                mDecoratorPainter.setColor(yDataSet.getDataSetColor());
            }
            mDecoratorPainter.setStrokeWidth(yDataSet.getStrokeWidth());
            canvas.drawPath(scatterPath, mDecoratorPainter);
            // reset clears anti-aliasing, style and alpha, so they are restored before the next
            // data set.
            mDecoratorPainter.reset();
            mDecoratorPainter.setAntiAlias(true);
            mDecoratorPainter.setStyle(Paint.Style.FILL_AND_STROKE);
            mDecoratorPainter.setAlpha(255);
            // Clears the set's new-data flag once its path has been drawn.
            yDataSet.setIsNewData(false);
        }


    }

    public void setIsDefaultData(boolean isDefaultData) {
        this.isDefaultData = isDefaultData;
    }

    public void setChartData(ScatterPlotChartData mChartData) {
        this.mChartData = mChartData;
    }
}
