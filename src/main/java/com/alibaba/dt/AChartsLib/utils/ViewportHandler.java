/*
 * Tracks how much of each side of a chart's content area block decorators have already taken;
 * ChartStrategy adds to these values through the setters. saveBlockStates and restoreBlockStates
 * act as a stack of four-value snapshots, so nested save/restore pairs unwind in reverse order.
 */
package com.alibaba.dt.AChartsLib.utils;

import com.alibaba.dt.AChartsLib.charts.Chart;

import java.util.Stack;

/**
 * 视口处理: 记录块装饰器在内容区域四边已占用的距离
 */
public class ViewportHandler {
    public Chart mChart;
    public float mBlockStartLeft = 0;
    public float mBlockStartTop = 0;
    public float mBlockStartRight = 0;
    public float mBlockStartBottom = 0;
    public Stack<float[]> mBlockStates = new Stack<>();

    public ViewportHandler(Chart chart) {
        this.mChart = chart;
    }

    public float getBlockStartLeft() {
        return mBlockStartLeft;
    }

    public float getBlockStartTop() {
        return mBlockStartTop;
    }

    public float getBlockStartRight() {
        return mBlockStartRight;
    }

    public float getBlockStartBottom() {
        return mBlockStartBottom;
    }

    public void setBlockStartLeft(float blockStartLeft) {
        this.mBlockStartLeft = blockStartLeft;
    }

    public void setBlockStartTop(float blockStartTop) {
        this.mBlockStartTop = blockStartTop;
    }

    public void setBlockStartRight(float blockStartRight) {
        this.mBlockStartRight = blockStartRight;
    }

    public void setBlockStartBottom(float blockStartBottom) {
        this.mBlockStartBottom = blockStartBottom;
    }

    /**
     * 保存当前四边的占用值
     */
    public void saveBlockStates() {
        // A new array each time, so later setter calls cannot change a snapshot that has already
        // been saved.
        mBlockStates.push(new float[]{mBlockStartLeft, mBlockStartTop, mBlockStartRight, mBlockStartBottom});
    }

    /**
     * 恢复上一次保存的占用值
     */
    public void restoreBlockStates() {
        // A restore without a matching save is ignored instead of letting Stack.pop throw
        // EmptyStackException, and the current values stay as they are.
        if (mBlockStates.isEmpty()) {
            return;
        }
        float[] states = mBlockStates.pop();
        // Indices follow the push order: left, top, right, bottom.
        mBlockStartLeft = states[0];
        mBlockStartTop = states[1];
        mBlockStartRight = states[2];
        mBlockStartBottom = states[3];
    }
}
