/*
 * Default priority and tag pairs for two decorators. Both have priority 0, so under
 * ChartStrategy's stable sort they keep the order in which they were added.
 */
package com.alibaba.dt.AChartsLib.enums;

/**
 * 装饰器默认优先级与TAG
 */
public enum DefaultDecoratorPriority {
    ORIGIN_DECORATOR(0, "origin_decorator"),
    DESCRIPTION_DECORATOR(0, "description_decorator");

    public final int priority;
    public final String tag;

    DefaultDecoratorPriority(int priority, String tag) {
        this.priority = priority;
        this.tag = tag;
    }

    public int getPriority() {
        return priority;
    }

    public String getTag() {
        return tag;
    }
}
