/*
 * A decorator with its own tag and the default priority. Its draw returns null and draws nothing
 * on the canvas.
 */
package com.alibaba.dt.AChartsLib.decorators;

import android.graphics.Canvas;

import com.alibaba.dt.AChartsLib.charts.Chart;
import com.alibaba.dt.AChartsLib.enums.DefaultDecoratorPriority;

public class DescriptionDecorator extends ChartDecorator{

    public DescriptionDecorator(Chart chart) {
        super(chart);
    }

    /*
     * @TODO
     * @Desc: 绘制至Canvas上，当前未实现
     **/
    @Override
    public ChartDecorator draw(Canvas canvas) {
        return null;
    }

    /**
     * Hides the parent's static tag. Instances report this one only because getDecoratorTag is
     * overridden below.
     */
    public static final String DECORATOR_TAG = DefaultDecoratorPriority.DESCRIPTION_DECORATOR.getTag();

    /*
     * @Desc:  重写获取装饰器TAG
     **/
    @Override
    public String getDecoratorTag() {
        return DECORATOR_TAG;
    }

}
