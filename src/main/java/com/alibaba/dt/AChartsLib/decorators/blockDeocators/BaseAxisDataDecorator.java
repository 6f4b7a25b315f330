/*
 * Base for decorators that draw axis data. afterDraw covers the plot block with a white rectangle
 * while the chart animation runs, so the data appears from left to right. At factor 0.25 the
 * rectangle starts a quarter of the way across and covers the rest.
 */
package com.alibaba.dt.AChartsLib.decorators.blockDeocators;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.alibaba.dt.AChartsLib.charts.Chart;

public class BaseAxisDataDecorator extends BlockDecorator {

  public Drawable backgroundDrawable;
  public RectF clipRect;

  public BaseAxisDataDecorator(Chart chart) {
    super(chart);
  }

  /**
   * default render animation
   * @param canvas 画板
   */
  public void afterDraw(Canvas canvas) {

    // Rebuilt on every call from the viewport insets, giving the same area the subclasses clip to.
    clipRect = new RectF();

    clipRect.left = mChart.getViewportHandler().getBlockStartLeft();
    clipRect.top = mChart.getViewportHandler().getBlockStartTop();

    clipRect.right = mChart.getContentWidth() - mChart.getViewportHandler().getBlockStartRight();
    clipRect.bottom = mChart.getContentHeight() - mChart.getViewportHandler().getBlockStartBottom();

    // Outside an animation nothing is painted, so the data drawn before stays fully visible.
    if(mChart.getChartAnimator().isAnimationRunning()){
      mDecoratorPainter.setColor(Color.WHITE);
      clipRect.left = clipRect.left + (clipRect.right - clipRect.left)*mChart.getChartAnimator().getAnimationFactor();
      canvas.drawRect(clipRect,mDecoratorPainter);
    }
  }

  /**
   * initial view
   */
  @Override public void init() {
    // Called from the BlockDecorator constructor before this class's field initializers run.
    super.init();
    mDecoratorPainter.setAntiAlias(true);
    mDecoratorPainter.setStyle(Paint.Style.FILL);
  }

}
