/*
 * Tracks touches on axis charts and turns them into a category index, which subclasses mark by
 * overriding the empty drawOnNode hook. handleTouchEvent clears selection mode, decides whether
 * the parent view may intercept, and caches each category's pixel position in xPointsAxis through
 * saveXPointValues. Depending on DISPLAY_MODULE, it then computes the touched category with
 * calculateSinglePoint, every data point with calculateAllPoint, or both, and posts a redraw. draw
 * gives those coordinates to drawOnNode, but a selection set on the chart overrides them.
 * calculateSinglePoint also writes the selected index back to the chart.
 */
package com.alibaba.dt.AChartsLib.decorators.blockDeocators.nodeDecorators;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.dt.AChartsLib.chartData.dataSets.AxisXDataSet;
import com.alibaba.dt.AChartsLib.chartData.dataSets.AxisYDataSet;
import com.alibaba.dt.AChartsLib.chartData.entries.ChartEntry;
import com.alibaba.dt.AChartsLib.chartStrategys.BarChartStrategy;
import com.alibaba.dt.AChartsLib.chartStrategys.BlockChartStrategy;
import com.alibaba.dt.AChartsLib.charts.AxisChart.BaseAxisChart;
import com.alibaba.dt.AChartsLib.charts.Chart;
import com.alibaba.dt.AChartsLib.config.ChartConfig;
import com.alibaba.dt.AChartsLib.decorators.ChartDecorator;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.BlockDecorator;

import java.util.List;

/**
 * 点附加层，圆形，矩形等
 *
 * 一般用于折线，雷达，散点等图的标识
 */
public class NodeDecorator extends BlockDecorator {
    // 显示最后的记录的位置
    public float[] mLastTouchPoint;
    /**
     * Index of the last category picked by a touch or by the chart's selection.
     * calculateSinglePoint updates it and passes it to the chart as the selected index, and
     * resetDecorator sets it back to 0.
     */
    public int mLastXIndex = 0;
    // 全部点位数组
    public float[][] mAllPoints;
    // X轴点对应值
    public float[] xPointsAxis;
    /**
     * Decides which coordinates handleTouchEvent recomputes and draw passes to drawOnNode. It
     * holds one of the three constants below and is set through setTouchModule.
     */
    public int DISPLAY_MODULE = SINGLE_X_INDEX;
    /**
     * SINGLE_X_INDEX marks only the touched category, ALL_X_INDEX marks every point of every data
     * set, and COMBINED_MODULE does both.
     */
    public static final int SINGLE_X_INDEX = 1;
    public static final int ALL_X_INDEX = 2;
    public static final int COMBINED_MODULE = 3;

    public NodeDecorator(Chart chart) {
        super(chart);
    }

    /**
     * 计算所有点坐标,画全点必须计算全点数据
     * @return
     */
    public float[][] calculateAllPoint() {
        // Builds one row per Y data set, laid out as x, y pairs in data units with no pixel
        // conversion. The x comes from the entry index in the first X data set, and the y from the
        // matching Y entry, or 0 when that entry is absent or its value is null. For example, X
        // entries with indexes 0 and 1 and a Y set holding 5.0 and null give the row {0, 5, 1, 0}.
        List<AxisYDataSet> allData = mChart.getChartData().getYVals();
        List<ChartEntry> xPoints = ((AxisXDataSet) mChart.getChartData().getXVals().get(0)).getXVals();
        // 定义最终数组
        float[][] pos = new float[allData.size()][xPoints.size() * 2];
        int posIndex = 0;
        for (int i = 0; i < pos.length; i++) {
            posIndex = 0;
            // Each pass fills two slots: j is bumped inside the body for the y slot, while
            // posIndex counts the category.
            for (int j = 0; j < pos[i].length; j++) {
                ChartEntry chartEntry = posIndex < allData.get(i).getYVals().size() ? (ChartEntry) allData.get(i).getYVals().get(posIndex) : null;
                pos[i][j] = xPoints.get(posIndex).getIndex();
                j++;
                if (chartEntry == null || chartEntry.getValue() == null) {
                    pos[i][j] = 0;
                } else {
                    pos[i][j] = ((Double) chartEntry.getValue()).floatValue();
                }
                posIndex++;
            }
        }
        mAllPoints = pos;
        return mAllPoints;
    }

    @Override
    public ChartDecorator draw(Canvas canvas) {
        // With no data there is nothing to mark, so nothing is drawn.
        if (mChart.getChartData() == null) return this;

        // 如果当前是选择模式
        if (mChart.isSelectMode() && mChart.getSelectedIndex() != null) {
            // A selection set on the chart overrides the touch state for this frame, whatever the
            // display mode. The selected index goes on the axis that runs along the categories:
            // the second slot when horizontal, the first otherwise.
            mLastXIndex = mChart.getSelectedIndex();
            float[] xCoord = isHorizontal() ? new float[]{0, mLastXIndex} : new float[]{mLastXIndex, 0};
            drawOnNode(canvas, xCoord);
            return this;
        }

        // Otherwise the coordinates come from the last handleTouchEvent. ALL and COMBINED modes
        // iterate mAllPoints, so calculateAllPoint must have filled it first.
        switch (DISPLAY_MODULE) {
            case SINGLE_X_INDEX:
                drawOnNode(canvas, mLastTouchPoint);
                break;
            case ALL_X_INDEX:
                for (float[] coord : mAllPoints) {
                    drawOnNode(canvas, coord);
                }
                break;
            case COMBINED_MODULE:
                for (float[] coord : mAllPoints) {
                    drawOnNode(canvas, coord);
                }
                drawOnNode(canvas, mLastTouchPoint);
                break;
        }

        return this;
    }

    /**
     * 附加层可以各种各样，圆，方，BitMap等，由子类决定
     * @param canvas     画布
     * @param positions 数据
     */
    public void drawOnNode(Canvas canvas, float[] positions) {

    }

    /**
     * Clearing selection mode first makes draw follow this touch rather than a selection set on
     * the chart.
     */
    @Override
    public void handleTouchEvent(View view, MotionEvent event) {
        //手势初始化为未滑动
        mChart.setSelectMode(false);

        ChartConfig chartConfig = mChart.getChartConfig();

        // 初始化数组
        if (mLastTouchPoint == null) {
            // mLastTouchPoint is only allocated here when the chart intercepts parent touches.
            // Otherwise it stays null until calculateSinglePoint assigns a point.
            if (chartConfig.isInterceptParentTouch) {
                mLastTouchPoint = new float[2];
            }
        }

        // The parent is blocked from intercepting only while the finger is inside the block area
        // and the config asks for it. Drags that leave the plot can therefore still reach an
        // enclosing view.
        if (!isTouchPointOutOfRange((event)) && chartConfig.isInterceptParentTouch) {
            mChart.requestDisallowInterceptTouchEvent(true);
        } else {
            mChart.requestDisallowInterceptTouchEvent(false);
        }

        // The category pixels are rebuilt when none are cached, or when the chart's graphic buffer
        // reports no pending update.
        if (xPointsAxis == null || !((BaseAxisChart)mChart).getmChartGraphicBuffer().isNeedUpdate()) {
            // 初始化X轴坐标点值
            saveXPointValues();
        }

        switch (DISPLAY_MODULE) {
            case SINGLE_X_INDEX:
                // 单点模式直接计算点的屏幕坐标
                calculateSinglePoint(event);
                break;
            case ALL_X_INDEX:
                // 全点模式每次都计算所有点的数值和屏幕坐标
                calculateAllPoint();
                break;
            case COMBINED_MODULE:
                calculateAllPoint();
                calculateSinglePoint(event);
                break;
        }
        // postInvalidate can be called from any thread; the next draw uses the coordinates
        // computed above.
        mChart.postInvalidate();
    }

    /**
     * Maps a touch to the nearest category by comparing it with the midpoints between the cached
     * category pixels. The result keeps the raw touch pixel on one axis and the category index on
     * the other. It is stored in mLastTouchPoint and sent to the chart as the selected index. A
     * touch outside the data range returns the previous point unchanged.
     */
    public float[] calculateSinglePoint(MotionEvent event) {
        if (isTouchOutOfRange(event)) return mLastTouchPoint;
        float[] pos = new float[2];

        List<ChartEntry> xPoints = ((AxisXDataSet) mChart.getChartData().getXVals().get
                (0)).getXVals();
        pos[0] = event.getX();
        pos[1] = event.getY();
        //间隔
        float gap = 0;
        // 获取当前touch对应的child的index坐标
        if (((BlockChartStrategy)mChart.getChartStrategy()).getBarChartOriention
                () == BarChartStrategy.BarChartDirection.HORIZONTAL) {
            int index = 0;
            if (xPoints.size() > 1) {
                // gap is the pixel distance between the first two categories, so gap / 2 is the
                // boundary midway between neighbours. With a single category it stays 0.
                gap = Math.abs(xPointsAxis[3] - xPointsAxis[1]);
            }
            // Horizontal charts lay categories along y, so only the odd slots are read, and index
            // equals (i - 1) / 2.
            for (int i = 1; i < xPointsAxis.length;) {
                if (i != 1) index++;
                if (pos[1] > xPointsAxis[i] + gap / 2) {
                    i+=2;
                    continue;
                }
                pos[1] = index;
                mLastXIndex = (int) pos[1];
                break;
            }
        } else {
            int index = 0;
            if (xPoints.size() > 1) {
                gap = Math.abs(xPointsAxis[2] - xPointsAxis[0]);
            }
            // Example: categories at x pixels 100, 200 and 300 give a gap of 100. A touch at 240
            // passes 150, stops before 250 and selects index 1. If the touch lies past the last
            // midpoint, the loop ends without a match: pos keeps the raw pixel and mLastXIndex
            // keeps its prior value.
            for (int i = 0; i < xPointsAxis.length;) {
                if (i!=0 && i%2==0) index++;
                if (pos[0] > xPointsAxis[i] + gap / 2) {
                    i+=2;
                    continue;
                }
                pos[0] = index;
                mLastXIndex = (int) pos[0];
                break;
            }
        }
        mLastTouchPoint = pos;
        mChart.setSelectedIndex(mLastXIndex);
        return mLastTouchPoint;
    }

    // 当前手势是否在数据范围外
    public boolean isTouchOutOfRange(MotionEvent event) {
        if (mChart.getChartData() == null) return true;
        float[] touch = new float[2];
        touch[0] = event.getX();
        touch[1] = event.getY();
        // Converts the touch to data units in place, so the test below compares it with the chart
        // data's min and max on both axes, bounds included.
        mChart.getTransformUtil().pixelToValues(touch);
        double left = mChart.getChartData().getMinX();
        double right = mChart.getChartData().getMaxX();
        if (touch[0] >= left && touch[0] <= right && touch[1] >= mChart.getChartData().getMinY() && touch[1] <= mChart.getChartData().getMaxY()) {
            return false;
        } else {
            return true;
        }
    }

    public boolean isTouchPointOutOfRange(MotionEvent event) {
        if (mChart.getChartData() == null) return true;
        float x = event.getX();
        float y = event.getY();
        // Pixel test against the block area. The left and top offsets are measured from the view's
        // origin, the right and bottom ones back from its measured width and height.
        if (x >= mChart.getViewportHandler().getBlockStartLeft() && x <= mChart.getMeasuredWidth() - mChart.getViewportHandler().getBlockStartRight() &&
                y >= mChart.getViewportHandler().getBlockStartTop() && y <= mChart.getMeasuredHeight() - mChart.getViewportHandler().getBlockStartBottom()) {
            return false;
        } else {
            return true;
        }
    }

    public void saveXPointValues() {
        List<ChartEntry> xPoints = ((AxisXDataSet) mChart.getChartData().getXVals().get(0)).getXVals();
        int index = 0;
        // Each category gets an (index, minY) pair, so after conversion each pair holds that
        // category's pixel position on the chart's base line.
        xPointsAxis = new float[2 * xPoints.size()];
        for (ChartEntry chartEntry : xPoints) {
            xPointsAxis[index] = chartEntry.getIndex();
            index++;
            // 纵坐标取最小Y值
            xPointsAxis[index] = (float)mChart.getChartData().getMinY();
            index++;
        }
        // 坐标变换
        mChart.getTransformUtil().pointValueToPx(xPointsAxis);
        if (((BlockChartStrategy)mChart.getChartStrategy()).getBarChartOriention
                () == BarChartStrategy.BarChartDirection.HORIZONTAL){
            // Horizontal charts swap the axes, so the category positions land in the y slots that
            // calculateSinglePoint reads.
            mChart.getTransformUtil().pointOrientionChangeAndScale(xPointsAxis);
        }
    }

    @Override
    public void init() {
        super.init();
        isResponse2Touch = true;
    }

    @Override
    public void resetDecorator() {
        // Only the index and the full point set are cleared; xPointsAxis and mLastTouchPoint are
        // kept.
        mLastXIndex = 0;
        mAllPoints = null;
    }

    /**
     * 设置触摸显示模式
     * @param module
     */
    public void setTouchModule(int module){
        // Only SINGLE_X_INDEX and ALL_X_INDEX change isResponse2Touch; COMBINED_MODULE or any
        // other value keeps the current setting. Every value is still stored as the mode.
        switch (module){
            case SINGLE_X_INDEX :
                isResponse2Touch = true;
                break;
            case ALL_X_INDEX :
                isResponse2Touch = false;
                break;
        }
        DISPLAY_MODULE = module;
    }
}
