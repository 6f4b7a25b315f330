/*
 * Holds a priority-sorted list of child decorators and acts as a composite decorator: because it
 * extends BlockDecorator, a strategy can sit inside another strategy's list. draw records the last
 * nested strategy in that list as the one currently drawing. handleTouchEvent uses the root
 * strategy's record as a readiness check, then forwards the touch to each child that responds to
 * touch. While it forwards, it adds the children's block margins into the chart's ViewportHandler
 * and rolls them back afterwards with a save/restore pair, so on a normal return the margins are
 * the same as before the touch.
 */
package com.alibaba.dt.AChartsLib.chartStrategys;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.dt.AChartsLib.charts.Chart;
import com.alibaba.dt.AChartsLib.decorators.ChartDecorator;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.BlockDecorator;
import com.alibaba.dt.AChartsLib.utils.ViewportHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Desc: 绘图策略基类, 持有按优先级排序的装饰器列表
 * <p>
 */
public class ChartStrategy extends BlockDecorator {
    // 装饰器列表(不可有初始化表达式: 父类构造中的init()已经向其中添加装饰器)
    public List<ChartDecorator> mDecoratorList;
    // 当前正在绘制的子策略
    public ChartStrategy mDrawingStrategy;

    public ChartStrategy(Chart chart) {
        super(chart);
    }

    @Override
    public void init() {
        super.init();
        // Calling init again replaces the list, so every decorator added so far is discarded.
        mDecoratorList = new ArrayList<>();
    }

    /**
     * 添加装饰器, 按优先级升序稳定排序
     */
    public ChartStrategy addDecorator(ChartDecorator decorator) {
        mDecoratorList.add(decorator);
        // Sorting after every add keeps the list ordered. Collections.sort is stable, so
        // decorators with equal priority keep their insertion order; for example, two priority-0
        // decorators stay in the order they were added.
        Collections.sort(mDecoratorList, new Comparator<ChartDecorator>() {
            @Override
            public int compare(ChartDecorator a, ChartDecorator b) {
                return Integer.compare(a.getDecoratorPrority(), b.getDecoratorPrority());
            }
        });
        // Returns this so calls can be chained.
        return this;
    }

    public ChartStrategy getStrategyDrawing() {
        return mDrawingStrategy;
    }

    /**
     * 把块装饰器占用的四边距离累加到视口中
     */
    public void calculateViewportBlock(BlockDecorator decorator) {
        // Non-block decorators add nothing. Each side accumulates; for example, a current left of
        // 10 plus a blockLeft of 24 gives 34.
        if (decorator.isBlock()) {
            ViewportHandler handler = mChart.getViewportHandler();
            handler.setBlockStartLeft(handler.getBlockStartLeft() + decorator.getBlockLeft());
            handler.setBlockStartTop(handler.getBlockStartTop() + decorator.getBlockTop());
            handler.setBlockStartRight(handler.getBlockStartRight() + decorator.getBlockRight());
            handler.setBlockStartBottom(handler.getBlockStartBottom() + decorator.getBlockBottom());
        }
    }

    /**
     * 触摸时计算块占用: 子策略则递归计算其块装饰器
     */
    public void calculateTouchViewportBlock(BlockDecorator decorator) {
        // A nested strategy adds nothing itself. Only its BlockDecorator descendants, at any
        // depth, are summed, and non-block children are skipped.
        if (decorator instanceof ChartStrategy) {
            for (ChartDecorator child : ((ChartStrategy) decorator).mDecoratorList) {
                if (child instanceof BlockDecorator) {
                    calculateTouchViewportBlock((BlockDecorator) child);
                }
            }
        } else {
            calculateViewportBlock(decorator);
        }
    }

    @Override
    public ChartStrategy draw(Canvas canvas) {
        // Starts from this and is overwritten by every nested strategy in list order, so
        // afterwards it holds the last ChartStrategy in the sorted list, or this when there is
        // none. Nothing is painted on the canvas here.
        mDrawingStrategy = this;
        for (ChartDecorator decorator : mDecoratorList) {
            if (decorator instanceof ChartStrategy) {
                mDrawingStrategy = (ChartStrategy) decorator;
            }
        }
        return this;
    }

    @Override
    public void handleTouchEvent(View v, MotionEvent event) {
        // Checks the chart's root strategy, not this one. Touches are dropped while the chart has
        // no data, and also until the root's draw has set its drawing strategy.
        if (mChart.getChartData() == null || mChart.getChartStrategy().getStrategyDrawing() == null) {
            return;
        }
        ViewportHandler handler = mChart.getViewportHandler();
        // Snapshot taken so that the margin additions in the loop are undone by the restore after
        // it.
        handler.saveBlockStates();
        for (ChartDecorator decorator : mDecoratorList) {
            if (decorator instanceof BlockDecorator) {
                // Margins accumulate in list order, so when a child handles the touch, the margins
                // already include that child and every block child before it.
                calculateTouchViewportBlock((BlockDecorator) decorator);
            }
            if (decorator.isResponse2Touch()) {
                decorator.handleTouchEvent(v, event);
            }
        }
        handler.restoreBlockStates();
    }

    @Override
    public void resetDecorator() {
        super.resetDecorator();
        // Guards a reset that arrives before init has created the list; null entries are skipped.
        // Nested strategies reset their own children, so the whole tree is reset.
        if (mDecoratorList == null) {
            return;
        }
        for (ChartDecorator decorator : mDecoratorList) {
            if (decorator != null) {
                decorator.resetDecorator();
            }
        }
    }
}
