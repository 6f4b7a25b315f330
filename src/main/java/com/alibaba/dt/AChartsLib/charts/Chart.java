/*
 * Base chart view that owns the data, the config, the helpers (viewport, transform, palette,
 * animator) and a root ChartStrategy, and routes Android callbacks to that strategy. onDraw calls
 * draw and onTouchEvent calls handleTouchEvent; a size change, detaching from the window and new
 * data each reset every decorator. Each constructor calls initialize, which subclasses override to
 * build their strategy tree after calling super. Because initialize runs inside this constructor,
 * a subclass field initializer would run afterwards and overwrite whatever initialize set. The
 * fields also hold the zoom/pan matrix and scale, the selection state and the listeners, which
 * strategies and touch listeners read and write through the accessors.
 */
package com.alibaba.dt.AChartsLib.charts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.dt.AChartsLib.animator.ChartAnimator;
import com.alibaba.dt.AChartsLib.chartData.ChartData;
import com.alibaba.dt.AChartsLib.chartStrategys.ChartStrategy;
import com.alibaba.dt.AChartsLib.config.ChartConfig;
import com.alibaba.dt.AChartsLib.interfaces.OnCrossItemSelectedListener;
import com.alibaba.dt.AChartsLib.interfaces.OnGestureSubViewListener;
import com.alibaba.dt.AChartsLib.utils.ChartPalette;
import com.alibaba.dt.AChartsLib.utils.TransformUtil;
import com.alibaba.dt.AChartsLib.utils.ViewportHandler;

/**
 * @ClassName Chart
 * @Description 图表基类: 持有数据、配置、绘图策略, 绘制交给策略及其装饰器
 * 注意: 子类的initialize在父类构造中执行, 因此这里的字段都不带初始化表达式
 */
public abstract class Chart extends ViewGroup {

    /**
     * Null until a subclass's initialize assigns it. Every callback below checks for null, so a
     * subclass without a strategy draws nothing and ignores touches.
     */
    public ChartStrategy mChartStrategy;
    public ChartConfig mChartConfig;
    public ChartData mChartData;
    public View.OnTouchListener mChartTouchListener;
    public ViewportHandler mViewportHandler;
    public TransformUtil mTransformUtil;
    public ChartPalette mChartPalette;
    public ChartAnimator mChartAnimator;
    // 手势缩放平移矩阵
    public Matrix mScaleAndTransMatrix;
    /**
     * Mirrors the matrix's MSCALE_X and MSCALE_Y values, which the axis touch listener writes
     * after each pinch; 1 means no zoom.
     */
    public float mCurrentScaleX;
    public float mCurrentScaleY;
    // 选中状态
    public Integer mSelectedIndex;
    /**
     * Integer rather than int, so null can mean that nothing is selected; setChartData resets both
     * to null.
     */
    public Integer mSelectedSetIndex;
    public boolean isSelectMode;
    // 动画执行时不响应触摸
    public boolean isTouchable;
    // 子视图标记区间
    public float mStartIndex;
    public float mEndIndex;
    public OnCrossItemSelectedListener mSelectedListener;
    public OnGestureSubViewListener mGestureSubViewListener;

    public Chart(Context context) {
        super(context);
        initialize(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    /**
     * 初始化图表, 子类在此创建自己的策略和装饰器
     */
    public void initialize(Context context, AttributeSet attrs) {
        // A ViewGroup skips onDraw by default; clearing this flag lets onDraw run so the strategy
        // can paint.
        setWillNotDraw(false);
        // 装饰器使用了Xfermode遮罩、clipPath和阴影, 使用软件层绘制
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // All helpers exist before a subclass builds its strategies after super.initialize, so
        // those strategies can reach them through the getters.
        mChartConfig = new ChartConfig();
        mViewportHandler = new ViewportHandler(this);
        mTransformUtil = new TransformUtil(this);
        mChartPalette = new ChartPalette(context);
        mChartAnimator = new ChartAnimator(this);
        mScaleAndTransMatrix = new Matrix();
        // Scale starts at 1 to match the identity matrix created just above.
        mCurrentScaleX = 1f;
        mCurrentScaleY = 1f;
        isTouchable = true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            // Every child fills the whole view from its own origin; for example, bounds l=10,
            // t=20, r=410, b=320 lay each child out at 0,0,400,300.
            getChildAt(i).layout(0, 0, r - l, b - t);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mChartStrategy != null) {
            // All painting is delegated to the strategy tree.
            mChartStrategy.draw(canvas);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mChartConfig.isUserInteractionDisabled) {
            // With interaction disabled, the default View handling decides instead, and the
            // strategy never sees the event.
            return super.onTouchEvent(event);
        }
        if (!isTouchable) {
            // The event is consumed but ignored, so parent views do not handle it either.
            return true;
        }
        if (mChartStrategy != null) {
            mChartStrategy.handleTouchEvent(this, event);
        }
        // Always consumes the event, which keeps the later MOVE and UP events of the gesture
        // coming to this view.
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mChartStrategy != null) {
            // A new size resets the whole decorator tree through ChartStrategy.resetDecorator.
            mChartStrategy.resetDecorator();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the animator before the decorators are reset.
        mChartAnimator.stopAnimation();
        if (mChartStrategy != null) {
            mChartStrategy.resetDecorator();
        }
    }

    /**
     * 设置图表数据, 清空选中状态; 配置开启动画时开始动画
     */
    public Chart setChartData(ChartData chartData) {
        // Selection indices referred to the old data, so they are cleared. The animator then runs
        // from 0 to 1 when enabled, and postInvalidate can be called from any thread.
        mChartData = chartData;
        mSelectedIndex = null;
        mSelectedSetIndex = null;
        isSelectMode = false;
        if (mChartStrategy != null) {
            mChartStrategy.resetDecorator();
        }
        if (getChartConfig().isAnimationOn) {
            getChartAnimator().startAnimation(0f, 1f);
        }
        postInvalidate();
        return this;
    }

    public ChartData getChartData() {
        return mChartData;
    }

    public ChartConfig getChartConfig() {
        return mChartConfig;
    }

    public void setChartConfig(ChartConfig chartConfig) {
        // Takes effect on the next draw; the decorators are not reset here.
        this.mChartConfig = chartConfig;
        postInvalidate();
    }

    public ChartStrategy getChartStrategy() {
        return mChartStrategy;
    }

    public ViewportHandler getViewportHandler() {
        return mViewportHandler;
    }

    public TransformUtil getTransformUtil() {
        return mTransformUtil;
    }

    public ChartPalette getChartPalette() {
        return mChartPalette;
    }

    public ChartAnimator getChartAnimator() {
        return mChartAnimator;
    }

    public float getContentWidth() {
        // Measured width minus horizontal padding; for example, 500 with padding 20 and 30 gives
        // 450. Before the first measure pass the measured width is 0, so the result is minus the
        // padding.
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    public float getContentHeight() {
        return getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
    }

    public Matrix getScaleAndTransMatrix() {
        return mScaleAndTransMatrix;
    }

    public void setScaleAndTransMatrix(Matrix matrix) {
        // Stores the given instance itself; the axis touch listener passes a newly built Matrix on
        // every move.
        this.mScaleAndTransMatrix = matrix;
    }

    public float getCurrentScaleX() {
        return mCurrentScaleX;
    }

    public void setCurrentScaleX(float scaleX) {
        this.mCurrentScaleX = scaleX;
    }

    public float getCurrentScaleY() {
        return mCurrentScaleY;
    }

    public void setCurrentScaleY(float scaleY) {
        this.mCurrentScaleY = scaleY;
    }

    public Integer getSelectedIndex() {
        return mSelectedIndex;
    }

    public void setSelectedIndex(Integer selectedIndex) {
        this.mSelectedIndex = selectedIndex;
    }

    public Integer getSelecetedSetIndex() {
        return mSelectedSetIndex;
    }

    public void setSelecetedSetIndex(Integer selectedSetIndex) {
        this.mSelectedSetIndex = selectedSetIndex;
    }

    public boolean isSelectMode() {
        return isSelectMode;
    }

    public void setSelectMode(boolean selectMode) {
        this.isSelectMode = selectMode;
    }

    public void setIsTouchable(boolean touchable) {
        this.isTouchable = touchable;
    }

    public float getStartIndex() {
        return mStartIndex;
    }

    public void setStartIndex(float startIndex) {
        this.mStartIndex = startIndex;
    }

    public float getEndIndex() {
        return mEndIndex;
    }

    public void setEndIndex(float endIndex) {
        this.mEndIndex = endIndex;
    }

    public OnCrossItemSelectedListener getSelectedListener() {
        return mSelectedListener;
    }

    public void setSelectedListener(OnCrossItemSelectedListener listener) {
        this.mSelectedListener = listener;
    }

    public OnGestureSubViewListener getGestureSubViewListener() {
        return mGestureSubViewListener;
    }

    public void setGestureSubViewListener(OnGestureSubViewListener listener) {
        this.mGestureSubViewListener = listener;
    }
}
