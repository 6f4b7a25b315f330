/*
 * Draws a rounded progress bar inside the view's padding: an optional stroke ring, an optional
 * background, a fill sized by percent in a solid colour or a diagonal gradient, and an optional
 * centred percentage label. onDraw works out the content size and corner radius, stores them in
 * mWidth and mHeight, and then calls the helpers in a fixed order. Each helper reads those fields
 * and reuses the one rectF, resetting it before drawing. Styling comes from an
 * immutable-by-construction Config made with its Builder, and setPercent clamps the value and
 * triggers a redraw.
 */
package com.alibaba.dt.AChartsLib.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.ColorInt;
import android.support.annotation.Dimension;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;

public class ProgressBarChart extends View {
    /**
     * Scratch rectangle shared by every drawing step. Each step sets its own bounds, so the call
     * order in onDraw decides what each one sees.
     */
    public final RectF rectF = new RectF();
    /**
     * Filled fraction, kept between 0 and 1 when written through setPercent.
     */
    public float percent;
    public Config mConfig;
    public Paint fillPaint;
    public Paint backgroundPaint;
    public Paint mTextPaint;
    /**
     * Content width and height after padding, refreshed at the start of each onDraw. The helpers
     * read these and are only meaningful after onDraw has set them.
     */
    public int mWidth;
    public int mHeight;
    /**
     * Label text from the most recent draw, such as "45.67%".
     */
    public String mCurrentDrawText;

    public ProgressBarChart(Context context) {
        super(context);
        init(context, null);
    }

    public ProgressBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * The stroke colour is painted over the whole content area first. The background is then
     * painted inset by strokeWidth on every side, so only a strokeWidth-wide ring of stroke colour
     * stays visible. For example, with a 200x40 area and stroke 2, the background covers 2,2 to
     * 198,38.
     */
    private void drawBackground(Canvas canvas, float radius) {
        if (mConfig.strokeWidth > 0) {
            backgroundPaint.setStyle(Paint.Style.FILL);
            backgroundPaint.setColor(mConfig.strokeColor);
            canvas.drawRoundRect(rectF, radius, radius, backgroundPaint);
        }

        if (mConfig.backgroundColor != Color.TRANSPARENT) {
            backgroundPaint.setStyle(Paint.Style.FILL);
            backgroundPaint.setColor(mConfig.backgroundColor);
            rectF.set(mConfig.strokeWidth, mConfig.strokeWidth, mWidth - mConfig.strokeWidth, mHeight - mConfig.strokeWidth);
            canvas.drawRoundRect(rectF, radius, radius, backgroundPaint);
        }
    }

    /**
     * The fill always keeps a minimum of two radii, forming one rounded cap, plus space times
     * percent. For a horizontal bar of 200x40 with no stroke, radius is 20 and space is 160, so
     * percent 0.5 gives a right edge of 0+40+80=120, and percent 1 reaches 200. A vertical bar
     * grows upward from the bottom in the same way. When the bar is shorter than two caps, space
     * falls back to 2*radius.
     */
    private void drawRoundFillColor(Canvas canvas, float radius) {
        if (mConfig.isVertical) {
            float space = mHeight - (radius + mConfig.strokeWidth) * 2;
            space = space < 0 ? radius * 2 : space;

            float fillTop = mConfig.strokeWidth + space * (1 - percent);
            rectF.set(mConfig.strokeWidth, fillTop, mWidth - mConfig.strokeWidth, mHeight - mConfig.strokeWidth);
            canvas.drawRoundRect(rectF, radius, radius, fillPaint);
        } else {
            float space = mWidth - (radius + mConfig.strokeWidth) * 2;
            space = space < 0 ? radius * 2 : space;

            float fillRight = mConfig.strokeWidth + radius * 2 + space * percent;
            rectF.set(mConfig.strokeWidth, mConfig.strokeWidth, fillRight, mHeight - mConfig.strokeWidth);

            canvas.drawRoundRect(rectF, radius, radius, fillPaint);
        }
    }

    /**
     * Only draws when isShowText is set. The label is percent*100 with two decimals, so 0.4567
     * becomes "45.67%".
     */
    private void drawText(Canvas canvas) {
        if (mConfig.isShowText == false) {
            return;
        }

        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        rectF.left = 0;
        rectF.top = 0;
        rectF.right = width;
        rectF.bottom = height;

        // 绘制文字
        mTextPaint.setTextSize(mConfig.textSize);
        mTextPaint.setColor(mConfig.textColor);

        String strPercent = String.format("%.2f", percent * 100f);
        mCurrentDrawText = strPercent + "%";

        float textWidth = mTextPaint.measureText(mCurrentDrawText);

        // The sum of descent and a negative ascent is negative, so subtracting half of it moves
        // the baseline down to centre the glyphs vertically. For example, ascent -30 and descent 8
        // give a baseline of mHeight/2 + 11.
        float fontHeight = mTextPaint.descent() + mTextPaint.ascent();
        int baseline = (int) (mHeight / 2f - fontHeight / 2);

        // Centres the label horizontally in the padded content area.
        float offsetX = mWidth / 2 - textWidth / 2f;
        canvas.drawText(mCurrentDrawText, offsetX, baseline, mTextPaint);
    }

    /**
     * With a null context nothing is created and mConfig stays null, which onDraw treats as
     * nothing to draw. The default Config has transparent colours, no stroke and no text, so the
     * view shows nothing until setConfig is called.
     */
    private void init(Context context, AttributeSet attrs) {
        if (context == null) {
            return;
        }
        mConfig = new Config.Builder().build();
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Returns the live config. Changing its public fields shows on the next redraw but does not
     * request one; setConfig does.
     */
    @NonNull
    public Config getConfig() {
        return mConfig;
    }

    public float getPercent() {
        return percent;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (getContext() == null || mConfig == null) {
            return;
        }

        canvas.save();
        // Shifts the origin to the padding corner so every helper can draw from 0,0.
        canvas.translate(getPaddingLeft(), getPaddingTop());
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        // Half the bar's thickness, which rounds the ends into semicircles. A horizontal 200x40
        // bar gets radius 20.
        float radius = mConfig.isVertical ? width / 2f : height / 2f;

        mWidth = width;
        mHeight = height;

        rectF.left = 0;
        rectF.top = 0;
        rectF.right = width;
        rectF.bottom = height;

        fillPaint.setColor(mConfig.fillColor);
        // Cleared on every draw so a gradient from an earlier config does not stay once both
        // gradient colours are transparent.
        fillPaint.setShader(null);

        drawBackground(canvas, radius);

        // If either gradient colour is set, a top-left to bottom-right gradient replaces the solid
        // fill colour.
        if (mConfig.startColor != Color.TRANSPARENT || mConfig.endColor != Color.TRANSPARENT) {
            LinearGradient lg = new LinearGradient(0, 0, width, height,
                    new int[]{mConfig.startColor, mConfig.endColor}, null,
                    Shader.TileMode.CLAMP);
            fillPaint.setShader(lg);
        }

        drawRoundFillColor(canvas, radius);

        // Drawn last so the label sits on top of the fill.
        drawText(canvas);
        canvas.restore();
    }

    /**
     * Swaps the entire style and redraws.
     */
    public void setConfig(@NonNull Config config) {
        mConfig = config;
        invalidate();
    }

    /**
     * Clamps into 0 to 1, so 1.3 becomes 1 and -0.2 becomes 0. It only invalidates when the
     * clamped value actually changes.
     */
    public void setPercent(float percent) {
        float clamped = Math.max(0f, percent);
        clamped = Math.min(1f, clamped);
        if (this.percent != clamped) {
            this.percent = clamped;
            invalidate();
        }
    }

    /**
     * Style values for the bar. strokeWidth is in pixels and is used both as the ring thickness
     * and as the inset for the background and fill.
     */
    public static class Config {
        public int fillColor;
        public int backgroundColor;
        public int textSize;
        public int textColor;
        public int startColor;
        public int endColor;
        public boolean isShowText;
        public boolean isVertical;
        public int strokeWidth;
        public int strokeColor;

        /**
         * Reachable only through Builder.build. It copies each value, so editing the builder later
         * does not change a Config already built.
         */
        private Config(Builder builder) {
            fillColor = builder.fillColor;
            backgroundColor = builder.backgroundColor;
            textSize = builder.textSize;
            textColor = builder.textColor;
            startColor = builder.startColor;
            endColor = builder.endColor;
            isShowText = builder.isShowText;
            isVertical = builder.isVertical;
            strokeWidth = builder.strokeWidth;
            strokeColor = builder.strokeColor;
        }

        /**
         * Defaults are transparent colours, a horizontal bar, no stroke and no text.
         */
        public static final class Builder {
            public int fillColor = Color.TRANSPARENT;
            public int backgroundColor = Color.TRANSPARENT;
            public int textSize = 0;
            public int textColor = Color.TRANSPARENT;
            public int startColor = Color.TRANSPARENT;
            public int endColor = Color.TRANSPARENT;
            public boolean isShowText;
            public boolean isVertical = false;
            public int strokeWidth = 0;
            public int strokeColor = Color.TRANSPARENT;

            public Builder() {
            }

            public Builder fillColor(@ColorInt int val) {
                fillColor = val;
                return this;
            }

            public Builder backgroundColor(@ColorInt int val) {
                backgroundColor = val;
                return this;
            }

            public Builder textSize(@Dimension int val) {
                textSize = val;
                return this;
            }

            public Builder textColor(@ColorInt int val) {
                textColor = val;
                return this;
            }

            public Builder startColor(@ColorInt int val) {
                startColor = val;
                return this;
            }

            public Builder endColor(@ColorInt int val) {
                endColor = val;
                return this;
            }

            public Builder isShowText(boolean val) {
                isShowText = val;
                return this;
            }

            public Builder isVertical(boolean val) {
                isVertical = val;
                return this;
            }

            public Builder strokeWidth(int val) {
                strokeWidth = val;
                return this;
            }

            public Builder strokeColor(@ColorInt int val) {
                strokeColor = val;
                return this;
            }

            /**
             * Each call produces a separate Config holding the builder's current values.
             */
            public Config build() {
                return new Config(this);
            }
        }
    }
}
