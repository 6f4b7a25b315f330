/*
 * Draws stacked bar charts, either as one stack per x entry or as several stacks placed side by
 * side in each x slot. drawBars picks the mode. When the StackedBarChartData holds no sub-charts,
 * the chart's own values form one stack per x entry. Otherwise each sub-chart goes to
 * drawSingleBarNew with its own width and offset. Within a column, each y dataset adds one segment
 * on top of the running total of the segments before it. Each segment becomes a path that is moved
 * to pixels, rotated for horizontal charts and filled with a flat color or a gradient laid over
 * the content area. All drawing shares the inherited mDecoratorPainter, which is reset for each
 * column and given a new color or shader for each segment.
 */
package com.alibaba.dt.AChartsLib.decorators.blockDeocators;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.alibaba.dt.AChartsLib.chartData.BarChartData;
import com.alibaba.dt.AChartsLib.chartData.ChartData;
import com.alibaba.dt.AChartsLib.chartData.StackedBarChartData;
import com.alibaba.dt.AChartsLib.chartData.dataSets.AxisXDataSet;
import com.alibaba.dt.AChartsLib.chartData.dataSets.AxisYDataSet;
import com.alibaba.dt.AChartsLib.chartData.dataSets.RectAxisChartDataSet;
import com.alibaba.dt.AChartsLib.chartData.entries.ChartEntry;
import com.alibaba.dt.AChartsLib.chartStrategys.BarChartStrategy;
import com.alibaba.dt.AChartsLib.charts.Chart;
import com.alibaba.dt.AChartsLib.utils.MathUtil;
import com.alibaba.dt.AChartsLib.utils.ViewportHandler;

import java.util.List;

public class StackedDataDecorator extends BarDataDecorator {

    public StackedDataDecorator(Chart chart) {super(chart);}

    @Override
    public void drawBars(Canvas canvas,BarChartStrategy.BarChartDirection barChartDirection){
        // With no sub-charts, drawSingleBar gets the chart data itself, no offset and a null
        // width, so each stack sits at its x index and is a third of the group width wide.
        if(((StackedBarChartData)mChartData).getDataArray().size() == 0) {
            drawSingleBar(mChartData,canvas,barChartDirection,null,0.0f);
            return;
        }
        drawMultiBars(canvas,barChartDirection);
    }

    /**
     * Splits the group width into bar widths and gaps so the sub-charts sit centred on each x
     * index. Example with fullWidth 0.8, a group gap of 1 and three sub-charts: pieWidth is 0.4,
     * singleBarWidth is 0.4/(3+2)=0.08, interBarWidth is (0.4-0.24)/4=0.04 and startMargin is
     * 0.16. The bars then span -0.16 to -0.08, -0.04 to 0.04 and 0.08 to 0.16.
     */
    private void drawMultiBars(Canvas canvas,BarChartStrategy.BarChartDirection barChartDirection){
        List<BarChartData> datas = ((StackedBarChartData)mChartData).getDataArray();
        if(datas.size() == 0){
            return;
        }
        //初始化单个bar的宽度
        float fullWidth = calculateGroupWidth(mChartData);
        //calculate each pie width
        float fullPieNum = datas.size();
        float fullGapNum = calculateGroupGap(mChartData);
        float pieWidth = fullWidth/(fullGapNum+1);
        float singleBarWidth = pieWidth/ (datas.size() + (datas.size()-1)*fullGapNum);
        float interBarWidth = (pieWidth - datas.size()*singleBarWidth)/(datas.size() + 1);
        // The gap between neighbouring bars is stored in the inherited field and is overwritten on
        // every draw.
        innerBetweenWidth = interBarWidth;
        float startMargin;
        // With an even count the centre falls in the middle gap, so the margin is half the bars,
        // the gaps before that middle gap and half of it. With an odd count the centre is the
        // middle bar's centre. Two bars of 0.1333 with gaps of 0.0444 give a margin of 0.1556, so
        // the bars start at -0.1556 and 0.0222.
        if(fullPieNum%2 == 0){
            startMargin = (fullPieNum/2)*singleBarWidth + (fullPieNum/2 - 1)*interBarWidth + interBarWidth/2;
        } else {
            startMargin = (float)Math.floor(fullPieNum/2)*singleBarWidth + (float)Math.floor(fullPieNum/2)*interBarWidth + singleBarWidth/2;
        }

        // The first bar starts left of the index by the margin, and each later bar moves right by
        // one bar width plus one gap.
        float singleStartInterval = -startMargin;
        //计算每一个Bar所在的位置
        for(BarChartData data : datas){
            drawSingleBarNew(data,canvas,barChartDirection,singleBarWidth,singleStartInterval);
            singleStartInterval += singleBarWidth + interBarWidth;
        }
    }

    /**
     * Builds each segment as a rectangle in value units and transforms the whole path afterwards.
     * centerMargin shifts every column away from its x index, and a null singleBarWidth means a
     * third of the group width.
     */
    private void drawSingleBar(ChartData data,Canvas canvas,BarChartStrategy.BarChartDirection barChartDirection,Float singleBarWidth,float centerMargin){
        List<AxisXDataSet> realDatas = data.getXVals();
        List<AxisYDataSet> axisYDataSets = data.getYVals();
        float fullWidth = calculateGroupWidth(mChartData);
        float valueWidth;
        if(singleBarWidth == null){
            //初始化单个bar的宽度
            //calculate each interval width
            valueWidth = fullWidth/3;
        } else {
            valueWidth = singleBarWidth;
        }

        float[] startPoint = new float[2];
        ViewportHandler viewportHandler = mChart.getViewportHandler();
        float contentWidth = mChart.getContentWidth() - viewportHandler.getBlockStartLeft() - viewportHandler.getBlockStartRight();
        float contentHeight = mChart.getContentHeight() - viewportHandler.getBlockStartTop() - viewportHandler.getBlockStartBottom();

        for (AxisXDataSet axisXDataSet : realDatas) {
            for (int i = 0; i < axisXDataSet.getXVals().size(); i++) {
                // The cast drops any fractional part of the entry's index.
                int barIndex = (int) ((ChartEntry) axisXDataSet.getXVals().get(i)).getIndex();
                float baseX = barIndex + centerMargin;
                mDecoratorPainter.reset();
                mDecoratorPainter.setAntiAlias(true);
                mDecoratorPainter.setStyle(Paint.Style.FILL_AND_STROKE);

                Float[] caculateYRage;
                Path path;
                // Reset for each column; it holds the top of the stack built so far.
                float baseY = 0;
                for(int j = 0;j<axisYDataSets.size();j++){
                    // Each y dataset can belong to its own y axis, so the value range is looked up
                    // from that dataset's axis index.
                    caculateYRage = MathUtil.caculateAxisYDataMaxAndMin(mChart, axisYDataSets.get(j).getAxisYIndex());
                    path = new Path();
                    AxisYDataSet yDataSet = axisYDataSets.get(j);
                    if(i < yDataSet.getYVals().size()) {
                        ChartEntry entry = (ChartEntry) yDataSet.getYVals().get(i);
                        startPoint[0] = baseX;
                        // A null value adds 0, so the segment has zero height and the stack top
                        // stays put. For values 3, null, 2 the segments span 0–3, 3–3 and 3–5.
                        startPoint[1] = baseY + (entry.getValue() == null ? 0.0f : ((Double)entry.getValue()).floatValue());
                        baseY = startPoint[1];
                        drawRect(path, startPoint, valueWidth, entry.getValue() == null ? 0.0f : ((Double)entry.getValue()).floatValue());
                        // x is scaled over the whole chart's min and max X, while y uses the range
                        // of this dataset's axis.
                        mChart.getTransformUtil().transValueToPx(path,(float)mChart.getChartData().getMinX(),
                                (float)mChart.getChartData().getMaxX(),caculateYRage[0],caculateYRage[1]);
                        // The path is always built for a vertical layout and only rotated
                        // afterwards for horizontal charts.
                        if (barChartDirection == BarChartStrategy.BarChartDirection.HORIZONTAL) {
                            mChart.getTransformUtil().orientionChangeAndScale(path);
                        }

                        // The type must equal "lineargradient" exactly; any other type falls back
                        // to the flat dataset color. Gradient start and end are fractions of the
                        // content area, so start {0,0} and end {0,1} run from the top to the
                        // bottom of the plot area.
                        if(yDataSet.getChartColorConfig() != null && yDataSet.getChartColorConfig().type.equals("lineargradient")){
                            LinearGradient lg=new LinearGradient(
                                    viewportHandler.getBlockStartLeft() + yDataSet.getChartColorConfig().start[0] * contentWidth,
                                    viewportHandler.getBlockStartTop() + yDataSet.getChartColorConfig().start[1] * contentHeight,
                                    viewportHandler.getBlockStartLeft() + yDataSet.getChartColorConfig().end[0] * contentWidth,
                                    viewportHandler.getBlockStartTop() + yDataSet.getChartColorConfig().end[1] * contentHeight,
                                    yDataSet.getChartColorConfig().colors,
                                    yDataSet.getChartColorConfig().offsets,
                                    Shader.TileMode.CLAMP);
                            mDecoratorPainter.setShader(lg);
                        } else {
                            // clear the shader if the chart data has no color config
                            mDecoratorPainter.setShader(null);
                            mDecoratorPainter.setColor(yDataSet.getDataSetColor());
                        }
                        canvas.drawPath(path, mDecoratorPainter);
                    }
                }
            }
        }
    }

    /**
     * Uses the same stacking as drawSingleBar, but turns each segment's two opposite corners into
     * pixels first and builds the rectangle from them. The corner radius therefore applies to the
     * transformed coordinates rather than to value units.
     */
    private void drawSingleBarNew(ChartData data,Canvas canvas,BarChartStrategy.BarChartDirection barChartDirection,Float singleBarWidth,float centerMargin){
        List<AxisXDataSet> realDatas = data.getXVals();
        List<AxisYDataSet> axisYDataSets = data.getYVals();
        float fullWidth = calculateGroupWidth(mChartData);
        float valueWidth;
        if(singleBarWidth == null){
            //初始化单个bar的宽度
            //calculate each interval width
            valueWidth = fullWidth/3;
        } else {
            valueWidth = singleBarWidth;
        }

        float[] startPoint = new float[2],endPoint = new float[2];
        ViewportHandler viewportHandler = mChart.getViewportHandler();
        // pixel bounds of the chart content area, used to position gradients
        RectF rectHelper = new RectF(viewportHandler.getBlockStartLeft(),viewportHandler.getBlockStartTop(),viewportHandler.getBlockStartRight(),viewportHandler.getBlockStartBottom());
        // These overwrite the constructor's right and bottom with absolute edges, computed as
        // content size minus the insets.
        rectHelper.right = mChart.getContentWidth() - viewportHandler.getBlockStartRight();
        rectHelper.bottom = mChart.getContentHeight() - viewportHandler.getBlockStartBottom();
        rectHelper.left = viewportHandler.getBlockStartLeft();
        rectHelper.top = viewportHandler.getBlockStartTop();

        for (AxisXDataSet axisXDataSet : realDatas) {
            for (int i = 0; i < axisXDataSet.getXVals().size(); i++) {
                int barIndex = (int) ((ChartEntry) axisXDataSet.getXVals().get(i)).getIndex();
                float baseX = barIndex + centerMargin;
                mDecoratorPainter.reset();
                mDecoratorPainter.setAntiAlias(true);
                mDecoratorPainter.setStyle(Paint.Style.FILL_AND_STROKE);

                Float[] caculateYRage;
                Path path;
                float baseY = 0;
                int axisYSize = axisYDataSets.size();
                for(int j = 0;j<axisYDataSets.size();j++){
                    caculateYRage = MathUtil.caculateAxisYDataMaxAndMin(mChart, axisYDataSets.get(j).getAxisYIndex());
                    path = new Path();
                    AxisYDataSet yDataSet = axisYDataSets.get(j);
                    if(i < yDataSet.getYVals().size()) {
                        // Only RectAxisChartDataSet carries a bar radius; other datasets get
                        // square corners.
                        float radius = yDataSet instanceof RectAxisChartDataSet ? ((RectAxisChartDataSet)yDataSet).barRadius : 0;
                        ChartEntry entry = (ChartEntry) yDataSet.getYVals().get(i);
                        startPoint[0] = baseX;
                        startPoint[1] = baseY + (entry.getValue() == null ? 0.0f : ((Double)entry.getValue()).floatValue());
                        baseY = startPoint[1];
                        // The end corner lies one bar width to the right, at the previous stack
                        // top. With base 3, value 2, x 4 and width 0.1, start is (4,5) and end is
                        // (4.1,3).
                        endPoint[0] = startPoint[0] + valueWidth;
                        endPoint[1] = startPoint[1] - (entry.getValue() == null ? 0.0f : ((Double)entry.getValue()).floatValue());
                        mChart.getTransformUtil().pointValuesToPixel(startPoint,(float)mChart.getChartData().getMinX(),
                                (float)mChart.getChartData().getMaxX(),caculateYRage[0],caculateYRage[1]);
                        mChart.getTransformUtil().pointValuesToPixel(endPoint,(float)mChart.getChartData().getMinX(),
                                (float)mChart.getChartData().getMaxX(),caculateYRage[0],caculateYRage[1]);
                        // only the topmost segment of the stack gets rounded corners
                        drawRectPoint(path,startPoint[0],startPoint[1],endPoint[0],endPoint[1],j == axisYSize - 1 ? radius:0);
                        if (barChartDirection == BarChartStrategy.BarChartDirection.HORIZONTAL) {
                            mChart.getTransformUtil().orientionChangeAndScale(path);
                        }

                        if(yDataSet.getChartColorConfig() != null && yDataSet.getChartColorConfig().type.equals("lineargradient")){
                            LinearGradient lg=new LinearGradient(
                                    rectHelper.left + yDataSet.getChartColorConfig().start[0] * rectHelper.width(),
                                    rectHelper.top + yDataSet.getChartColorConfig().start[1] * rectHelper.height(),
                                    rectHelper.left + yDataSet.getChartColorConfig().end[0] * rectHelper.width(),
                                    rectHelper.top + yDataSet.getChartColorConfig().end[1] * rectHelper.height(),
                                    yDataSet.getChartColorConfig().colors,
                                    yDataSet.getChartColorConfig().offsets,
                                    Shader.TileMode.CLAMP);
                            mDecoratorPainter.setShader(lg);
                        } else {
                            // clear the shader if the chart data has no color config
                            mDecoratorPainter.setShader(null);
                            mDecoratorPainter.setColor(yDataSet.getDataSetColor());
                        }
                        canvas.drawPath(path, mDecoratorPainter);
                    }
                }
            }
        }
    }

    public void drawRect(Path path,float[] startPoint,float slotWidth,float valueHeight){
        //create a path to draw a rec, notes:the y axis of the canvas is reversed
        path.addRect(startPoint[0],startPoint[1],startPoint[0] + slotWidth , startPoint[1] - valueHeight, Path.Direction.CW);
    }

    /**
     * All four coordinates are floored to whole pixels first; -0.5 becomes -1. In Android's radii
     * order the first four values round the top-left and top-right corners, and the bottom two
     * stay square.
     */
    public void drawRectPoint(Path path,float pointX1,float pointY1,float pointX2,float pointY2,float radius){
        int startX = (int)Math.floor(pointX1);
        int startY = (int)Math.floor(pointY1);
        int endX = (int)Math.floor(pointX2);
        int endY = (int)Math.floor(pointY2);
        RectF rect = new RectF(startX,startY,endX,endY);
        if(radius > 0){
            path.addRoundRect(rect, new float[]{radius,radius,radius,radius, 0, 0, 0, 0} , Path.Direction.CW);
        } else {
            path.addRect(rect,Path.Direction.CW);
        }
    }

    @Override
    public float calculateGroupWidth(ChartData data){
        List<? extends ChartData> realDatas = ((StackedBarChartData)data).getDataArray();
        ChartData biggestChartData = null;
        for(ChartData singleData : realDatas){
            if(biggestChartData == null){
                biggestChartData = singleData;
                continue;
            }
            if(singleData.getXVals().size() > biggestChartData.getXVals().size()){
                biggestChartData = singleData;
                continue;
            }
        }
        return super.calculateGroupWidth(biggestChartData);
    }

    @Override
    public void init() {
        // super.init runs first; these lines then make the decorator respond to touch and set
        // HORIZONTAL as the default direction.
        super.init();
        this.isResponse2Touch = true;
        mDecoratorPainter.setAntiAlias(true);
        mDecoratorPainter.setStyle(Paint.Style.FILL_AND_STROKE);
        mBarChartType = BarChartStrategy.BarChartDirection.HORIZONTAL;
    }
}
