/*
 * Works out whether a marker view placed at a chart point fits inside the chart's bounds, and by
 * how much it overflows. Every method builds a Rect from the chart's getLeft, getTop, getRight and
 * getBottom, so the point must be in that same coordinate space. A null chart, view or point, or a
 * point with fewer than two values, gives 0 or false. Offsets are signed: negative by the amount
 * the marker passes the left or top edge, positive past the right or bottom, 0 when it fits, and
 * the left or top test is checked first. The centred methods use half the marker's size; the pie
 * methods and the vertical offset need a full size on each side of the point.
 */
package com.alibaba.dt.AChartsLib.utils;

import android.graphics.Rect;
import android.view.View;

import com.alibaba.dt.AChartsLib.charts.Chart;

/**
 * MarkerView计算位置的一些方法
 */
public class ViewCaculateUtil {

    /**
     * 计算MarkerView的水平方向的偏移量
     * 偏移量为0代表不需要进行偏移
     * 小于0代表需要向左偏移
     * 大于0代表需要向右偏移
     * 在直角坐标系下直接赋值
     *
     * @param entry      当前图中点的x,y坐标
     * @return float 偏移量
     */
    public static float caculateMarkerHoriViewOffSet(Chart chart, View markerView, float[] entry, boolean vertical) {
        Rect rect = new Rect();

        if (chart == null || markerView == null || entry == null || entry.length < 2) {
            return 0f;
        }
        rect.top = chart.getTop();
        rect.left = chart.getLeft();
        rect.right = chart.getRight();
        rect.bottom = chart.getBottom();

        float offSet = 0;

        // vertical true tests only y against half the height; false tests only x against half the
        // width.
        if (vertical) {
            // The halving is integer division on the measured size, so an odd height of 101 gives
            // 50.
            float markerHeightHalf = markerView.getMeasuredHeight() / 2;

            // The test uses <=, so touching an edge counts, but the offset is then 0.
            if (entry[1] - markerHeightHalf <= rect.top) {
                offSet = entry[1] - markerHeightHalf - rect.top;
            } else if (entry[1] + markerHeightHalf >= rect.bottom) {
                offSet = entry[1] + markerHeightHalf - rect.bottom;
            }
        } else {
            // Example: x=30, width 100, chart left 0: 30-50 = -20 <= 0, so the offset is -20; at
            // x=60 the marker fits and the offset is 0.
            float markerViewWidthHalf = markerView.getMeasuredWidth() / 2;

            if (entry[0] - markerViewWidthHalf <= rect.left) {//超出左侧的边界
                offSet = entry[0] - markerViewWidthHalf - rect.left;
            } else if (entry[0] + markerViewWidthHalf >= rect.right) {//超出右侧的边界
                offSet = entry[0] + markerViewWidthHalf - rect.right;
            }
        }

        return offSet;
    }

    /**
     * 计算MarkerView偏移量
     */
    public static float caculateMarkerVerticalViewOffSet(Chart chart, View view, float[] point, boolean horizontal) {
        Rect rect = new Rect();

        if (chart == null || view == null || point == null || point.length < 2) {
            return 0f;
        }
        rect.top = chart.getTop();
        rect.left = chart.getLeft();
        rect.right = chart.getRight();
        rect.bottom = chart.getBottom();

        float offSet = 0;

        // Needs the whole measured height both above and below the point, twice the span of the
        // centred test.
        float viewHeight = view.getMeasuredHeight();
        if (point[1] - viewHeight <= rect.top) {//y左边超出区域,替代实现预期的markerView实现
            offSet = point[1] - viewHeight - rect.top;
        } else if (point[1] + viewHeight >= rect.bottom) {
            offSet = point[1] + viewHeight - rect.bottom;
        }
        return offSet;
    }

    public static float caculatePieMarkerViewHoriOffSet(Chart chart, View view, float[] point) {
        Rect rect = new Rect();

        if (chart == null || view == null || point == null || point.length < 2) {
            return 0f;
        }
        rect.top = chart.getTop();
        rect.left = chart.getLeft();
        rect.right = chart.getRight();
        rect.bottom = chart.getBottom();

        float offSet = 0;

        // Example: x=150, width 200, chart left 0 and right 1000: 150-200 = -50, so the offset is
        // -50; at x=300 both sides fit and the offset is 0.
        float viewWidth = view.getMeasuredWidth();
        if (point[0] - viewWidth <= rect.left) {//超出左侧的边界
            offSet = point[0] - viewWidth - rect.left;
        } else if (point[0] + viewWidth >= rect.right) {//超出右侧的边界
            offSet = point[0] + viewWidth - rect.right;
        }

        return offSet;
    }

    public static float caculatePieMarkerViewVerticalOffSet(Chart chart, View view, float[] point) {
        Rect rect = new Rect();

        if (chart == null || view == null || point == null || point.length < 2) {
            return 0f;
        }
        rect.top = chart.getTop();
        rect.left = chart.getLeft();
        rect.right = chart.getRight();
        rect.bottom = chart.getBottom();

        float offSet = 0;

        float viewHeight = view.getMeasuredHeight();
        if (point[1] - viewHeight <= rect.top) {//y左边超出区域,替代实现预期的markerView实现
            offSet = point[1] - viewHeight - rect.top;
        } else if (point[1] + viewHeight >= rect.bottom) {
            offSet = point[1] + viewHeight - rect.bottom;
        }
        return offSet;
    }

    /**
     * 判断点markerview是否在图表区域内部
     *
     * @param entry      注意在计算时一定要先进行方向变换,然后有方向的坐标点
     */
    public static boolean isMarkerViewInSideView(Chart chart, View markerView, float[] entry, boolean horizontal) {
        Rect rect = new Rect();

        if (chart == null || markerView == null || entry == null || entry.length < 2) {
            return false;
        }
        rect.top = chart.getTop();
        rect.left = chart.getLeft();
        rect.right = chart.getRight();
        rect.bottom = chart.getBottom();

        // Uses the same flag mapping as caculateMarkerHoriViewOffSet: true tests y against half
        // the height, false tests x against half the width. Touching an edge still counts as
        // inside because of >= and <=.
        if (horizontal) {
            float markerHeightHalf = markerView.getMeasuredHeight() / 2;
            if (entry[1] - markerHeightHalf >= rect.top && entry[1] + markerHeightHalf <= rect.bottom) {
                return true;
            }
        } else {
            float markerViewWidthHalf = markerView.getMeasuredWidth() / 2;
            if (entry[0] - markerViewWidthHalf >= rect.left && entry[0] + markerViewWidthHalf <= rect.right) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断markerView在X和Y方向上是否都在图表区域之内
     */
    public static boolean isMarkerViewInSideViewHoriAndVert(Chart chart, View markerView, float[] entry, boolean horizontal) {
        Rect rect = new Rect();
        boolean markerYInSide = false;
        boolean markerXInSide = false;

        if (chart == null || markerView == null || entry == null || entry.length < 2) {
            return false;
        }

        rect.top = chart.getTop();
        rect.left = chart.getLeft();
        rect.right = chart.getRight();
        rect.bottom = chart.getBottom();

        // Y needs the full height on both sides while x below needs only half the width, matching
        // caculateMarkerVerticalViewOffSet on y and the centred test on x.
        float markerHeight = markerView.getMeasuredHeight();
        if (entry[1] - markerHeight >= rect.top && entry[1] + markerHeight <= rect.bottom) {
            markerYInSide = true;
        }

        float markerViewWidthHalf = markerView.getMeasuredWidth() / 2;
        if (entry[0] - markerViewWidthHalf >= rect.left && entry[0] + markerViewWidthHalf <= rect.right) {
            markerXInSide = true;
        }

        return markerYInSide && markerXInSide;
    }

    /**
     * 判断点markerview是否在图表区域内部,pie中使用
     *
     * @param entry      注意在计算时一定要先进行方向变换,然后有方向的坐标点
     */
    public static boolean isPieMarkerViewInSideView(Chart chart, View markerView, float[] entry) {
        Rect rect = new Rect();
        boolean markerXInSide = false;
        boolean markerYInSide = false;

        if (chart == null || markerView == null || entry == null || entry.length < 2) {
            return false;
        }

        rect.top = chart.getTop();
        rect.left = chart.getLeft();
        rect.right = chart.getRight();
        rect.bottom = chart.getBottom();

        // Inside only when a full width fits on each side of x and a full height on each side of
        // y, matching the two pie offset methods.
        float markerViewWidth = markerView.getMeasuredWidth();
        float markerViewHeight = markerView.getMeasuredHeight();

        //注意这里判断X坐标
        if (entry[0] - markerViewWidth >= rect.left && entry[0] + markerViewWidth <= rect.right) {
            markerXInSide = true;
        }
        if (entry[1] - markerViewHeight >= rect.top && entry[1] + markerViewHeight <= rect.bottom) {
            markerYInSide = true;
        }

        return markerXInSide && markerYInSide;
    }
}
