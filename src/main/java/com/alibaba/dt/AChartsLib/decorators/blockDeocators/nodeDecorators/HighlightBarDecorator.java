/*
 * Draws the highlight for a selected bar column: a shadowed band over the column plus a vertical
 * line that fades from the tallest bar's top down to the axis. It runs only when the highlight is
 * visible and its shadow size is positive. It checks the index in value against every Y data set,
 * builds the band in data units and turns it into pixels, and picks the Y-axis range of the data
 * set that owns the tallest value. Two paints are used: mDecoratorPainter for the band and its
 * shadow, and mLinePainter for the indicator line.
 */
package com.alibaba.dt.AChartsLib.decorators.blockDeocators.nodeDecorators;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.util.DisplayMetrics;
import android.util.Log;

import com.alibaba.dt.AChartsLib.chartData.RectangularAxisChartData;
import com.alibaba.dt.AChartsLib.chartData.dataSets.AxisYDataSet;
import com.alibaba.dt.AChartsLib.chartData.entries.ChartEntry;
import com.alibaba.dt.AChartsLib.chartStrategys.BarChartStrategy;
import com.alibaba.dt.AChartsLib.chartStrategys.BlockChartStrategy;
import com.alibaba.dt.AChartsLib.charts.Chart;
import com.alibaba.dt.AChartsLib.utils.AChartColorParser;
import com.alibaba.dt.AChartsLib.utils.DpToPixelUtil;
import com.alibaba.dt.AChartsLib.utils.MathUtil;

import java.util.List;

/**
 *
 * 类Hightlight的说明
 * 矩形图的高亮效果
 *
 */
public class HighlightBarDecorator extends NodeDecorator {
    /**
     * Returned by getDecoratorTag. It holds the same string as HighlightDecorator's tag.
     */
    public String DECORATOR_TAG = "HighlightDecorator";
    /**
     * Strokes the indicator line. In the vertical case its black color is replaced by a gradient
     * shader on each draw.
     */
    public Paint mLinePainter;

    @Override
    public String getDecoratorTag() {
       return DECORATOR_TAG;
   }

    public HighlightBarDecorator(Chart chart) {
        super(chart);
    }

    @Override
    public void init() {
        super.init();
        mDecoratorPainter.setAntiAlias(true);
        mDecoratorPainter.setColor(Color.parseColor("#ffffff"));
        mDecoratorPainter.setStyle(Paint.Style.FILL);
        mDecoratorPainter.setStrokeWidth(2);

        mLinePainter = new Paint();
        mLinePainter.setAntiAlias(true);
        mLinePainter.setColor(Color.parseColor("#000000"));
        mLinePainter.setStyle(Paint.Style.STROKE);
        mLinePainter.setStrokeWidth(4);
    }

    @Override
    public void drawOnNode(Canvas mCanvas, float[] value) {

        // A shadow size of zero or below leaves the highlight to HighlightDecorator, which draws
        // only in that case.
        if(value == null || mChart.getChartConfig().highLightConfig.shadowSize <= 0 || mChart.getChartConfig().highLightConfig.hidden){
            mCanvas.save();
            mCanvas.restore();
            return;
        }

        mCanvas.save();
        Path path = new Path();
        Path linePath = new Path();
        float xAxisMin = 0;

        List<AxisYDataSet> yVals = mChart.getChartData().getYVals();
        DisplayMetrics displayMetrics = DpToPixelUtil.getScreenDisplayMetrics(mChart.getContext());
        // density is pixels per dp, so the shadow size scales with the screen. For example, a
        // shadowSize of 4 at density 3.0 gives a 12 px blur.
        float shadowWidth = displayMetrics.density;
        if(((BlockChartStrategy)mChart.getChartStrategy()).getBarChartOriention() == BarChartStrategy.BarChartDirection.HORIZONTAL){
            // For horizontal charts the band becomes a segment at value[1] from minY to maxY in
            // data units. It is turned into pixels, then swapped and scaled for the rotated axes.
            // linePath stays empty here.
            for(int i = 0; i<value.length; i+=2) {
                path.moveTo(value[1], (float) mChart.getChartData().getMinY());
                path.lineTo(value[1], (float) mChart.getChartData().getMaxY());
            }

            mChart.getTransformUtil().transValueToPx(path);
            mChart.getTransformUtil().orientionChangeAndScale(path);
        }else{
            // The X data offset is used only as the left edge of the first column.
            xAxisMin = mChart.getChartData() instanceof RectangularAxisChartData ? (float) ((RectangularAxisChartData)mChart.getChartData()).getDataOffsetX() : 0;
            Float maxY = null;
            Float[] axisYRange = null;
            // Finds the tallest non-null entry at this column across all data sets and keeps the
            // Y-axis range of the set that owns it, since sets can be bound to different Y axes.
            // Sets whose list is too short for the index are skipped.
            for(AxisYDataSet dataSet : yVals){
                if(value[0] >= dataSet.getYVals().size() || value[0] <0){
                    continue;
                } else{
                    ChartEntry entry = (ChartEntry) dataSet.getYVals().get((int)value[0]);
                    if(entry.getValue() == null){
                        continue;
                    }
                    float entryValue = ((Double)entry.getValue()).floatValue();
                    if(maxY == null || entryValue > maxY) {
                        maxY = entryValue;
                        axisYRange = MathUtil.caculateAxisYDataMaxAndMin(mChart, dataSet.getAxisYIndex());
                    }
                }
            }
            // No data set has a value at this column, so nothing is drawn. This restore matches
            // the save above.
            if(maxY == null){
                mCanvas.restore();
                return;
            }

            float[] lineTop = new float[]{value[0], maxY};
            float[] lineBottom = new float[]{value[0], (float) mChart.getChartData().getMinY()};

            // A column spans half a unit on each side of its index, so index 3 gives 2.5 to 3.5.
            // The first column starts at -xAxisMin instead, and the last column ends at maxX.
            float left = value[0] - 0.5f;
            if (value.length > 0) {
                if(value[0] == 0){
                    left = value[0] - xAxisMin;
                }
                path.addRect(new RectF(left, (float) mChart.getChartData().getMinY(),
                        value[0] ==mChart.getChartData().getMaxX() ? (float)mChart.getChartData().getMaxX() : (value[0] + 0.5f), (float) mChart.getChartData().getMaxY()), Path.Direction.CW);
                path.setFillType(Path.FillType.WINDING);
            }

            // lineTop is mapped with the owning set's axis range so the line reaches that bar's
            // top. lineBottom uses the chart's overall Y range.
            if(axisYRange != null){
                mChart.getTransformUtil().pointValuesToPixel(lineTop, (float)mChart.getChartData().getMinX(), (float)mChart.getChartData().getMaxX(), axisYRange[0],  axisYRange[1]);
            }
            mChart.getTransformUtil().pointValuesToPixel(lineBottom, (float)mChart.getChartData().getMinX(), (float)mChart.getChartData().getMaxX(), (float)mChart.getChartData().getMinY(), (float)mChart.getChartData().getMaxY());
            linePath.moveTo(lineTop[0], lineTop[1]);
            linePath.lineTo(lineTop[0], lineBottom[1]);
            // The gradient runs from the highlight color at the top to the same color with alpha 0
            // at the bottom, so the line fades toward the axis.
            Shader shader = new LinearGradient(0, lineTop[1], 0, lineBottom[1], mChart.getChartConfig().highLightConfig.color, AChartColorParser.colorWithAlpha(mChart.getChartConfig().highLightConfig.color, 0), Shader.TileMode.CLAMP);
            mLinePainter.setShader(shader);
            mChart.getTransformUtil().transValueToPx(path);

            Log.i("Test", "test");

        }

        if(mChart.getChartConfig().highLightConfig.isDash){
            // Dash pattern of 10 px drawn, 4 px gap.
            mLinePainter.setPathEffect(new DashPathEffect(new float[]{10,4,10,4},0));
        } else {
            mLinePainter.setPathEffect(null);
        }
        if(mChart.getChartConfig().highLightConfig.shadowSize > 0){
            mDecoratorPainter.setShadowLayer(mChart.getChartConfig().highLightConfig.shadowSize * shadowWidth, 0, 0,  AChartColorParser.colorWithAlpha(mChart.getChartConfig().highLightConfig.highlightShadowBarColor, mChart.getChartConfig().highLightConfig.shadowOpaque));
        }
        mDecoratorPainter.setStrokeWidth(mChart.getChartConfig().highLightConfig.width);

        // Clipping out the band itself keeps its white fill from being painted, so only the shadow
        // blurred outside its edges shows. The restore comes before the line is drawn, so the clip
        // does not cut the line.
        mCanvas.clipPath(path, Region.Op.DIFFERENCE);
        mCanvas.drawPath(path, mDecoratorPainter);
        mCanvas.restore();
        mCanvas.drawPath(linePath, mLinePainter);



    }
}
