/*
 * Single-method interface; implementations receive a visible range as a start and end value pair.
 */
package com.alibaba.dt.AChartsLib.interfaces;

/**
 * 手势缩放平移后, 可见区域的x值范围回调(用于驱动子视图)
 */
public interface OnGestureSubViewListener {
    void onGestureSubViewChanged(float startValue, float endValue);
}
