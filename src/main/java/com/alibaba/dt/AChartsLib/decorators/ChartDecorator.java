/*
 * Base for drawing layers attached to a chart. Each decorator keeps its chart, a Paint, start and
 * end coordinates, a priority and a touch flag. Subclasses implement draw and may override the
 * tag, reset and touch handling. The setters return the decorator itself so calls can chain, and
 * width and height come from the end coordinates minus the start ones.
 */
package com.alibaba.dt.AChartsLib.decorators;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.dt.AChartsLib.charts.Chart;
import com.alibaba.dt.AChartsLib.enums.DefaultDecoratorPriority;

/**
 * 视图装饰器
 */

public abstract class ChartDecorator{
    // 装饰器TAG
    public static final String DECORATOR_TAG = DefaultDecoratorPriority.ORIGIN_DECORATOR.getTag();
    // 装饰器优先级
    public int mPriority;
    // 装饰器应用的图表实例
    public Chart mChart;
    // 装饰器画笔
    public Paint mDecoratorPainter = new Paint();
    // 裝飾器起始点X轴坐标值
    public Float mStartX = 0f;
    // 装饰器起始点Y轴坐标值
    public Float mStartY = 0f;
    // 裝飾器终点X坐标值
    public Float mEndX = 0f;
    // 裝饰器终点Y坐标值
    public Float mEndY = 0f;
    // 是否具有touchEvent响应能力
    public boolean isResponse2Touch = false;

    /**
     * 装饰器构造函数
     * @param chart Chart实例
     */
    public ChartDecorator(Chart chart) {
        // Starts every decorator at the origin decorator's priority unless a later call changes
        // it.
        this.mPriority = DefaultDecoratorPriority.ORIGIN_DECORATOR.getPriority();
        this.mChart = chart;
    }

    /**
     * 装饰器构造函数
     * @param chart Chart实例
     * @param fixedStartY 起始点Y轴坐标值
     * @param fixedStartX 起始点X轴坐标值
     */
    public ChartDecorator(Chart chart, Float fixedStartX, Float fixedStartY) {
        this.mPriority = DefaultDecoratorPriority.ORIGIN_DECORATOR.getPriority();
        this.mChart = chart;
        // These are boxed Floats, so a null here makes getDecoratorWidth or getDecoratorHeight
        // throw when unboxing.
        this.mStartX = fixedStartX;
        this.mStartY = fixedStartY;
    }

    /**
     * 装饰器构造函数
     * @param chart Chart实例
     * @param fixedStartY 起始点Y轴坐标固定值
     * @param fixedStartX 起始点X轴坐标固定值
     * @param priority 优先级
     */
    public ChartDecorator(Chart chart, Float fixedStartX, Float fixedStartY, int priority) {
        this.mPriority = DefaultDecoratorPriority.ORIGIN_DECORATOR.getPriority();
        this.mChart = chart;
        this.mStartX = fixedStartX;
        this.mStartY = fixedStartY;
        // Overwrites the default priority set three lines above, so the given priority wins.
        this.mPriority = priority;
    }


    /**
     * 获取装饰器宽度
     * @return 装饰器宽度
     */
    public float getDecoratorWidth(){
        // With mStartX 10 and mEndX 50 this gives 40. The end fields stay 0 unless something sets
        // them, so a start of 10 gives -10.
        return mEndX-mStartX;
    }

    /**
     * 获取装饰器高度
     * @return 装饰器高度
     */
    public float getDecoratorHeight(){
        // Same rule as the width: end minus start, so it can be negative while mEndY is still 0.
        return mEndY-mStartY;
    }

    /**
     * Subclasses draw onto the given canvas and return a decorator.
     */
    public abstract ChartDecorator draw(Canvas canvas);

    /**
     * 重置装饰器数据
     */
    public void resetDecorator() {

    }

    /**
     * 获取装饰器画笔
     * @return mDecoratorPainter 装饰器画笔
     */
    public Paint getDecoratorPainter() {
        return mDecoratorPainter;
    }
    /**
     * 获取装饰器优先级
     * @return mPriority 装饰器优先级
     */
    public int getDecoratorPrority() {
        return mPriority;
    }

    /**
     * 设置装饰器起始点坐标
     * @return ChartDecorator
     */
    public ChartDecorator setStartPosition(float startX, float startY) {
        // Same effect as setPosition, but returns this so calls can chain.
        this.mStartX = startX;
        this.mStartY = startY;
        return this;
    }

    /**
     * 设置装饰器是否响应TouchEvent事件
     * @return ChartDecorator
     */
    public ChartDecorator setIsResponse2Touch(boolean isResponse2Touch) {
        this.isResponse2Touch = isResponse2Touch;
        return this;
    }

    public boolean isResponse2Touch() {
        return isResponse2Touch;
    }

    /**
     * 设置装饰器优先级
     * @return ChartDecorator
     */
    public ChartDecorator setPriority(int priority) {
        this.mPriority = priority;
        return this;
    }

    /**
     * 获取装饰器TAG
     * @return 装饰器TAG
     */
    public String getDecoratorTag(){
        // Returns this class's static tag. Static fields are not overridden, so a subclass with
        // its own tag must also override this method, as DescriptionDecorator does.
        return DECORATOR_TAG;
    }

    /**
     * 设置装饰器起始点坐标
     */
    public void setPosition(float startX, float startY){
        this.mStartX = startX;
        this.mStartY = startY;
    }

    /**
     * Does nothing by default. The touch flag is a separate field, false until setIsResponse2Touch
     * changes it.
     */
    public void handleTouchEvent(View v, MotionEvent event) {}



}
