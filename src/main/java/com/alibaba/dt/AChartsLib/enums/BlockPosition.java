/*
 * The four sides of the content area a block decorator can occupy, in the same left, top, right,
 * bottom order as ViewportHandler's snapshots.
 */
package com.alibaba.dt.AChartsLib.enums;

/**
 * 块装饰器占用的边
 */
public enum BlockPosition {
    LEFT, TOP, RIGHT, BOTTOM
}
