/*
 * Drives a chart's animation with one ValueAnimator and exposes its progress as animationFactor,
 * which drawing code reads through getAnimationFactor. startAnimation replaces any running
 * animator with a fresh one. On each frame, onAnimationUpdate stores the animated fraction, flags
 * the graphic buffer of axis or polar charts for update, disables touch and invalidates the chart.
 * Ending or cancelling the animation turns touch back on. The object is both the update listener
 * and the lifecycle listener of the animator it creates, and it always acts on the chart given to
 * the constructor.
 */
package com.alibaba.dt.AChartsLib.animator;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Build;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.alibaba.dt.AChartsLib.chartData.ChartData;
import com.alibaba.dt.AChartsLib.charts.AxisChart.BaseAxisChart;
import com.alibaba.dt.AChartsLib.charts.Chart;
import com.alibaba.dt.AChartsLib.charts.PolarChartBase;

/*
 * a animator class for chart
 * use value animator to finish animation
 *
*/

public class ChartAnimator implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {

    /**
     * Duration in milliseconds given to each animator that startAnimation creates; changing it
     * affects only later starts.
     */
    public long defaultDuration = 500L;

    /**
     * 动画因子
     */
    public float animationFactor = 0.f;
    /**
     * Null before the first start and after stopAnimation; getAnimationFactor and
     * isAnimationRunning treat null as no animation.
     */
    public ValueAnimator valueAnimator;

    /**
     * mChart for onAnimationUpdate
     */
    public Chart mChart;

    /**
     * 图表的原始的图形数据
     */
    public ChartData mOriginChartData = null;

    public ChartAnimator(Chart chart) {
        this.mChart = chart;
    }

    /**
     * 获取动画因子
     *
     * @return 动画因子
     */
    public float getAnimationFactor() {
        // With no animator the full factor 1.0 is returned, so a chart that was never animated, or
        // was stopped, draws complete.
        if (valueAnimator == null) return 1.0f;
        return animationFactor;
    }

    public ValueAnimator getValueAnimator() {
        return this.valueAnimator;
    }

    /**
     * 获取动画是否正在执行
     *
     * @return 动画是否正在执行
     */
    public boolean isAnimationRunning() {
        if (null == valueAnimator) return false;
        return valueAnimator.isRunning();
    }

    /**
     * 开始执行动画
     *
     * @param from start value
     * @param to   end value
     */
    public void startAnimation(float from, float to) {

        //if animator running ，stop it
        if (isAnimationRunning()) stopAnimation();
        //create a new animator
        valueAnimator = ValueAnimator.ofFloat(from, to);
        valueAnimator.setDuration(defaultDuration).setStartDelay(0);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // A single run with no repeat, so the RESTART mode has no effect.
        valueAnimator.setRepeatCount(0);
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);

        //set onAnimationUpdate listener for mChart invalidate
        valueAnimator.addUpdateListener(this);
        //set end/cancel listener to make mChart touchable again
        valueAnimator.addListener(this);

        valueAnimator.start();
    }

    /**
     * 停止动画执行
     */
    public void stopAnimation() {
        // cancel() notifies this object through onAnimationCancel, so touch is restored before the
        // reference is dropped.
        if (null != valueAnimator) {
            valueAnimator.cancel();
            valueAnimator = null;
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated fraction runs from 0 to 1 after interpolation, whatever from and to were
        // passed: startAnimation(0, 100) still yields factors between 0 and 1.
        animationFactor = animation.getAnimatedFraction();
        // Only axis and polar charts get their buffer flagged and lose touch during the animation;
        // other chart types are only invalidated.
        if (mChart instanceof BaseAxisChart) {
            ((BaseAxisChart) mChart).getmChartGraphicBuffer().setIsNeedUpdate(true);
            mChart.setIsTouchable(false);
        }
        if (mChart instanceof PolarChartBase) {
            ((PolarChartBase) mChart).getmChartGraphicBuffer().setIsNeedUpdate(true);
            mChart.setIsTouchable(false);
        }

        // Invalidation is requested only on API 16 and above; on older versions no redraw is
        // requested here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            mChart.invalidate();
    }


    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Touch is re-enabled on both end and cancel, so an interrupted animation does not leave
        // the chart untouchable.
        mChart.setIsTouchable(true);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        mChart.setIsTouchable(true);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
