/*
 * Draws line-chart series as straight or cubic paths inside the chart's content block, with
 * optional dashing, gradient strokes and a filled area under each line. draw clips the canvas and
 * calls drawData. drawData takes the chart's own data, or data from setChartData once
 * isDefaultData is false, and builds the gradient rectangle. drawDataFlow then pairs each X data
 * set with every Y data set whose axis dependence matches its index. Each pair's path is built in
 * value space, mapped to pixels, turned for horizontal charts, cached on the data set, filled by
 * drawShadow where asked and then stroked. previousPath carries the last filled path so stacked
 * series can fill only the band above the one before.
 */
package com.alibaba.dt.AChartsLib.decorators.blockDeocators;

import android.annotation.TargetApi;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.os.Build;

import com.alibaba.dt.AChartsLib.chartData.ChartData;
import com.alibaba.dt.AChartsLib.chartData.LineChartData;
import com.alibaba.dt.AChartsLib.chartData.dataSets.AxisXDataSet;
import com.alibaba.dt.AChartsLib.chartData.dataSets.AxisYDataSet;
import com.alibaba.dt.AChartsLib.chartData.dataSets.RectAxisChartDataSet;
import com.alibaba.dt.AChartsLib.chartData.dataSets.StackedLineDataSet;
import com.alibaba.dt.AChartsLib.chartData.entries.ChartEntry;
import com.alibaba.dt.AChartsLib.charts.Chart;
import com.alibaba.dt.AChartsLib.decorators.ChartDecorator;
import com.alibaba.dt.AChartsLib.utils.ChartDataUtil;
import com.alibaba.dt.AChartsLib.utils.Interpolation;
import com.alibaba.dt.AChartsLib.utils.MathUtil;
import com.alibaba.dt.AChartsLib.utils.ViewportHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 绘制直线/虚线
 */
public class LineDataDecorator extends BaseAxisDataDecorator {

    /**
     * Created in init; drawCubicSet reads it, so init must run before cubic sets are drawn.
     */
    public Interpolation mInterpolation;
    /**
     * Content block in pixels, rebuilt on every drawData; gradient start and end fractions are
     * scaled against it.
     */
    public RectF gardeientR;
    public Paint mShadowPainter;

    public final Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);

    /**
     * Replaced by the chart's data on each drawData while isDefaultData is true.
     */
    public LineChartData mChartData;
    public boolean isDefaultData = true;

    public LineDataDecorator(Chart chart) {
        super(chart);
    }

    /**
     * True only when there is exactly one X data set and it holds exactly one entry.
     */
    private boolean isSinglePoint(ChartData chartData) {

        List<AxisXDataSet> xDataSets = chartData.getXVals();
        if (xDataSets.size() != 1) {
            return false;
        }

        List<ChartEntry> chartEntries = xDataSets.get(0).getXVals();
        if (chartEntries.size() != 1) {
            return false;
        }

        return true;
    }


    @Override
    public ChartDecorator draw(Canvas canvas) {
        // 保存画布状态
        canvas.save();
        // The clip stops lines and fills from spilling outside the content block; save and restore
        // keep the clip from reaching later drawing.
        canvas.clipRect(mChart.getViewportHandler().getBlockStartLeft(),
                mChart.getViewportHandler().getBlockStartTop(),
                mChart.getContentWidth() -
                        mChart.getViewportHandler().getBlockStartRight(),
                mChart.getContentHeight() -
                        mChart.getViewportHandler().getBlockStartBottom());

        drawData(canvas);

        afterDraw(canvas);

        // 恢复画布状态
        canvas.restore();
        return this;
    }

    public void drawData(Canvas canvas) {
        if (isDefaultData) {
            mChartData = (LineChartData) mChart.getChartData();
        }

        if (mChartData == null) {
            return;
        }


        ViewportHandler viewportHandler = mChart.getViewportHandler();


        // The constructor values are all overwritten below. For example, content 400×300 with
        // block offsets left 40, top 20, right 10, bottom 30 gives the rectangle 40,20 to 390,270.
        gardeientR = new RectF(
                viewportHandler.getBlockStartLeft(),
                viewportHandler.getBlockStartTop(),
                viewportHandler.getBlockStartRight(),
                viewportHandler.getBlockStartBottom()
        );
        gardeientR.right = mChart.getContentWidth() - viewportHandler.getBlockStartRight();
        gardeientR.bottom = mChart.getContentHeight() - viewportHandler.getBlockStartBottom();
        gardeientR.left = viewportHandler.getBlockStartLeft();
        gardeientR.top = viewportHandler.getBlockStartTop();

        drawDataFlow(canvas);
    }

    /**
     * 绘制线
     * @param canvas
     */
    private void drawDataFlow(Canvas canvas) {
        List<AxisXDataSet> chartDataSets = mChartData.getXVals();
        List<RectAxisChartDataSet> yDataSets = mChartData.getYVals();

        // Returns only when both lists are null.
        if (chartDataSets == null && yDataSets == null) {
            return;
        }

        // Only updated for filled sets, so a stacked set XORs against the last filled series, not
        // simply the last drawn one.
        Path previousPath = null;
        for (AxisXDataSet chartDataSet : chartDataSets) {

            // 利用 Paint 画笔
            mDecoratorPainter.reset();
            mDecoratorPainter.setAntiAlias(true);

            for (RectAxisChartDataSet yDataSet : yDataSets) {
                // The Y range comes from the set's own Y axis, so series on different axes scale
                // independently.
                Float [] yAxis = MathUtil.caculateAxisYDataMaxAndMin(mChart, yDataSet.getAxisYIndex());
                // 找到一个AxisXDataSet对应的所有axisXIndex相同的AxisYDataSet
                // 画折线图
                if (yDataSet.getAxisXDependence() == chartDataSet.getAxisXIndex() &&
                        !ChartDataUtil.isAllNull(yDataSet.getOriginYVals())) {

                    Path path = new Path();
                    List<float []> startPoints = new ArrayList<float []>();

                    if (yDataSet.isCubic) {
                        // Cubic sets also fill startPoints with the pixel start of each run that
                        // follows a null.
                        drawCubicSet(chartDataSet, yDataSet, path, startPoints, yAxis);
                    } else {
                        drawLineSet(chartDataSet, yDataSet, path, yAxis);
                    }

                    if (isHorizontal()) {
                        // Turned after the value-to-pixel mapping, so both line and cubic paths
                        // are rotated the same way.
                        mChart.getTransformUtil().orientionChangeAndScale(path);
                    }


                    yDataSet.setBufferedPath(path);

                    if (yDataSet.isDash) {
                        // Dash pattern: 15 px drawn, 6 px gap, no phase shift.
                        mDecoratorPainter.setPathEffect(new DashPathEffect(new float[]{15, 6}, 0));
                    } else {
                        mDecoratorPainter.setPathEffect(null);
                    }

                    if ( yDataSet.isShadow || (yDataSet instanceof StackedLineDataSet)) {
                        // The fill is drawn before the stroke so the line stays on top of its own
                        // area.
                        drawShadow(canvas, path, previousPath, chartDataSet, yDataSet);
                        previousPath = path;
                    }

                    mDecoratorPainter.setStyle(Paint.Style.STROKE);

                    // Gradient points are fractions of the content block: start {0,0} and end
                    // {0,1} over 40,20–390,270 give a vertical gradient from y 20 to y 270. The
                    // config type string must be non-null.
                    if (yDataSet.getChartColorConfig() != null && yDataSet.getChartColorConfig().type.equals("lineargradient")) {
                        Shader shader = new LinearGradient(
                                gardeientR.left + yDataSet.getChartColorConfig().start[0] * gardeientR.width(),
                                gardeientR.top + yDataSet.getChartColorConfig().start[1] * gardeientR.height(),
                                gardeientR.left + yDataSet.getChartColorConfig().end[0]  * gardeientR.width(),
                                gardeientR.top + yDataSet.getChartColorConfig().end[1] * gardeientR.height(),
                                yDataSet.getChartColorConfig().colors,
                                yDataSet.getChartColorConfig().offsets,
                                Shader.TileMode.CLAMP
                        );
                        mDecoratorPainter.setShader(shader);
                    } else {
                        mDecoratorPainter.setShader(null);
                        mDecoratorPainter.setColor(yDataSet.getDataSetColor());
                    }

                    mDecoratorPainter.setStrokeWidth(yDataSet.getStrokeWidth());
                    canvas.drawPath(path, mDecoratorPainter);

                    // Clears the dash and shader so the next Y set starts plain.
                    mDecoratorPainter.reset();
                    mDecoratorPainter.setAntiAlias(true);
                    yDataSet.setIsNewData(false);
                }
            }
        }
    }

    /**
     * Builds a polyline with x as the entry index and y as its value, starting at the truncated
     * getMinX. Indexes past the Y list are skipped. Values must be Double.
     */
    private void drawLineSet(AxisXDataSet xAxisSet, RectAxisChartDataSet yAxisSet, Path path, Float [] maxminY) {
        Path subPath = new Path();
        List<ChartEntry> yEntrys =  yAxisSet.getYVals();
        boolean nullValue = false;
        for (int i = (int) xAxisSet.getMinX();i < xAxisSet.getXVals().size(); i++) {
            if (i < yEntrys.size()) {
                ChartEntry chartEntry = yEntrys.get(i);
                // A null value closes the current piece. For values [1, null, 3, 4] from 0:
                // moveTo(0,1), then break at 1, moveTo(2,3) and lineTo(3,4), giving two disjoint
                // pieces.
                if (chartEntry.getValue() == null) {
                    nullValue = true;
                    path.addPath(subPath);
                    subPath.reset();
                    continue;
                }

                if (i == (int)xAxisSet.getMinX() || nullValue) {
                    subPath.moveTo(i, ((Double) yEntrys.get(i).getValue()).floatValue());
                    // detach the null
                    nullValue = false;
                } else {
                    subPath.lineTo(i, ((Double) yEntrys.get(i).getValue()).floatValue());
                }
            }
        }

        // Adds the last open piece; an empty piece adds nothing.
        path.addPath(subPath);

        // Maps value coordinates to pixels using the chart-wide X range and this set's Y range.
        mChart.getTransformUtil().transValueToPx(path,
                (float) mChart.getChartData().getMinX(),
                (float) mChart.getChartData().getMaxX(),
                maxminY[0],
                maxminY[1]);
        yAxisSet.setBufferedPath(path);
    }

    /**
     * Splits the original Y values into runs of non-null values, each paired with the matching
     * slice of original X entries, interpolates each run and joins the results into path.
     */
    private void drawCubicSet(AxisXDataSet xAxisSet, RectAxisChartDataSet yAxisSet, Path path,
                              List<float []> startAdjusX, Float [] maxminY) {
        List<List<Double>> mulYValues = new ArrayList<List<Double>>();
        List<List<ChartEntry>> mulXValues = new ArrayList<List<ChartEntry>>();
        List<Double> subYValue = new ArrayList<Double>();
        int index = 0;
        boolean lastNull = false;
        int startIndex = 0;
        for (Object yValue : yAxisSet.getOriginYVals()) {
            if (yValue != null) {
                if (subYValue.size() == 0) {
                    startIndex = index;
                    // Only runs that follow a null record a start point, so a run starting at
                    // index 0 has none.
                    if (lastNull) {
                        float [] adjustX = {index, ((Double) yValue).floatValue()};
                        mChart.getTransformUtil().pointValuesToPixel(adjustX,
                                (float) mChart.getChartData().getMinX(),
                                (float) mChart.getChartData().getMaxX(),
                                maxminY[0],
                                maxminY[1]);
                        startAdjusX.add(adjustX);
                    }
                }

                subYValue.add((Double)yValue);
                lastNull = false;
            } else {
                if (subYValue.size() != 0) {
                    List<Double> yCollection = new ArrayList<Double>();
                    yCollection.addAll(subYValue);
                    mulYValues.add(yCollection);

                    List<ChartEntry> xCollection = new ArrayList<ChartEntry>();
                    // The X slice covers startIndex up to the null that ends the run. For
                    // [null,2,3,null,5], the first run gets X entries 1–2.
                    xCollection.addAll(xAxisSet.getOriginXVals().subList(startIndex, index));
                    mulXValues.add(xCollection);
                    subYValue.clear();
                }

                lastNull = true;
            }

            index++;
        }

        if (subYValue.size() != 0) {
            List<Double> yCollection = new ArrayList<Double>();
            yCollection.addAll(subYValue);
            mulYValues.add(yCollection);

            List<ChartEntry> xCollection = new ArrayList<ChartEntry>();

            // Maybe all items are in a start index to the last, so the index = originXVals.size()
            // need hanle this case
            if (xAxisSet.getOriginXVals().size() > index) {
                xCollection.addAll(xAxisSet.getOriginXVals().subList(startIndex, index));
            } else {
                xCollection.addAll(xAxisSet.getOriginXVals().subList(startIndex, xAxisSet.getOriginXVals().size()));
            }

            mulXValues.add(xCollection);            // The last one
        }

        Interpolation interpolation = mInterpolation;

        if (mulYValues.size() == 0) {
            // This branch only runs when every value is null, and the returned path is not used.
            interpolation.getPath(xAxisSet, yAxisSet, (float) mChart.getChartData().getMinX(), (float) mChart.getChartData().getMaxX(), maxminY[0], maxminY[1]);
        } else {
            int subIndex = 0;
            for (List<Double> subY : mulYValues) {
                // The pixel position of value x 0 is the reference each subpath is shifted from.
                float [] adjustX = {0, 0};
                mChart.getTransformUtil().pointValuesToPixel(adjustX,
                        (float) mChart.getChartData().getMinX(),
                        (float) mChart.getChartData().getMaxX(),
                        maxminY[0],
                        maxminY[1]);

                Path subpath = interpolation.getPath(new AxisXDataSet(mulXValues.get(subIndex)), new AxisYDataSet(subY), (float) mChart.getChartData().getMinX(), (float) mChart.getChartData().getMaxX(), maxminY[0], maxminY[1]);
                // If the first run starts at index 0, it has no start point, so the lists are off
                // by one: run n uses start point n−1 and the first run is not moved. For
                // [1,2,null,4], the second run shifts by px(3) − px(0).
                if (mulYValues.size() > startAdjusX.size()) {
                    if (subIndex != 0 && startAdjusX.size() > 0) {
                        subpath.offset(startAdjusX.get(subIndex - 1)[0] - adjustX[0], 0.0f);
                    }
                } else {
                    // When every run follows a null, as with [null,2,3,null,5], run n uses start
                    // point n.
                    if (startAdjusX.size() > 0) {
                        subpath.offset(startAdjusX.get(subIndex)[0] - adjustX[0], 0.0f);
                    }
                }

                subIndex++;
                path.addPath(subpath);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void drawShadow(Canvas canvas, Path path, Path previousPath, AxisXDataSet xDataSet, RectAxisChartDataSet yDataSet) {
        Path linearPath = new Path();
        linearPath.addPath(path);
        float [] points = new float[4];

        List<ChartEntry> chartEntries = xDataSet.getXVals();
        points[0] = chartEntries.get(chartEntries.size() - 1).getIndex();// 最后x坐标
        points[1] = 0.0f;//最后y坐标
        points[2] = chartEntries.get(0).getIndex();// 第一个x坐标;
        points[3] = 0.0f;// 第一个y坐标
        // The single-argument overload maps the points without an explicit range.
        mChart.getTransformUtil().pointValuesToPixel(points);

        if (isHorizontal()) {
            mChart.getTransformUtil().pointOrientionChangeAndScale(points);
        }
        linearPath.lineTo(points[0], points[1]);
        linearPath.lineTo(points[2], points[3]);
        linearPath.close();

        // For a stacked set after another filled set, XOR with the previous closed area leaves
        // only the band between the two lines. Path.op needs API 19, so on older devices the fill
        // reaches down to zero.
        if (previousPath != null && (yDataSet instanceof StackedLineDataSet) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Path previousCurrentPath = new Path();
            previousCurrentPath.addPath(previousPath);
            previousCurrentPath.lineTo(points[0], points[1]);
            previousCurrentPath.lineTo(points[2], points[3]);
            previousCurrentPath.close();

            linearPath.op(previousCurrentPath, Path.Op.XOR);
        }

        // The cached area is the shape actually filled, band or full area.
        yDataSet.setBufferedShadowPath(linearPath);

        mDecoratorPainter.setStyle(Paint.Style.FILL);
        // Same fractional gradient mapping as the stroke; otherwise the set's shadow colour is
        // used.
        if (yDataSet.getShadowConfig() != null && yDataSet.getShadowConfig().type.equals("lineargradient")) {
            Shader shader = new LinearGradient(
                    gardeientR.left + yDataSet.getShadowConfig().start[0] * gardeientR.width(),
                    gardeientR.top + yDataSet.getShadowConfig().start[1] * gardeientR.height(),
                    gardeientR.left + yDataSet.getShadowConfig().end[0]  * gardeientR.width(),
                    gardeientR.top + yDataSet.getShadowConfig().end[1] * gardeientR.height(),
                    yDataSet.getShadowConfig().colors,
                    yDataSet.getShadowConfig().offsets,
                    Shader.TileMode.CLAMP
            );
            mDecoratorPainter.setShader(shader);
        } else {
            mDecoratorPainter.setShader(null);
            mDecoratorPainter.setColor(yDataSet.getShadowColor());
        }

        // Stacked sets reach here even without isShadow; for them the fill colour is replaced with
        // this fixed value.
        if (yDataSet.isShadow == false) {
            mDecoratorPainter.setColor(0xffffff);
        }

        canvas.drawPath(linearPath, mDecoratorPainter);

        // Restores full opacity on the shared painter for the stroke that follows.
        mDecoratorPainter.setAlpha(255);

    }

    /**
     * Draws one 6 px stroke point per Y set bound to the first X axis, at the single X entry's
     * index and the set's first value, which must be a Float.
     */
    private void drawSinglePoint(Canvas canvas) {
        // 保存画布状态
        canvas.save();

        List<AxisXDataSet> chartDataSets = mChartData.getXVals();
        List<RectAxisChartDataSet> yDataSets = mChartData.getYVals();

        float x = ((ChartEntry) chartDataSets.get(0).getXVals().get(0)).getIndex();

        for (RectAxisChartDataSet yDataSet : yDataSets) {
            Float [] yAxis = MathUtil.caculateAxisYDataMaxAndMin(mChart, yDataSet.getAxisYIndex());

            if (yDataSet.getAxisXDependence() != chartDataSets.get(0).getAxisXIndex()) {
                continue;
            }

            float [] points = {x, (Float) ((ChartEntry) yDataSet.getYVals().get(0)).getValue()};

            mDecoratorPainter.setStyle(Paint.Style.STROKE);
            mDecoratorPainter.setColor(yDataSet.getDataSetColor());
            mDecoratorPainter.setStrokeWidth(6.0f);

            mChart.getTransformUtil().pointValuesToPixel(points, (float) mChartData.getMinX(), (float) mChartData.getMaxX(), yAxis[0], yAxis[1]);

            if (isHorizontal()) {
                mChart.getTransformUtil().pointOrientionChangeAndScale(points);
            }

            canvas.drawPoint(points[0], points[1], mDecoratorPainter);
        }


        canvas.restore();
    }

    @Override
    public void init() {
        super.init();
        // Lines take touch input; the default stroke is 2 px until a series sets its own width.
        isResponse2Touch = true;
        mInterpolation = new Interpolation(mChart);
        mDecoratorPainter.setAntiAlias(true);

        mDecoratorPainter.setStyle(Paint.Style.STROKE);
        mDecoratorPainter.setStrokeWidth(2.0f);
    }

    /**
     * Only kept when isDefaultData is false; otherwise the next drawData replaces it with the
     * chart's data.
     */
    public void setChartData(LineChartData lineChartData) {
        this.mChartData = lineChartData;
    }

    public void setIsDefaultData(boolean isDefaultData) {
        this.isDefaultData = isDefaultData;
    }
}
