package com.alibaba.dt.AChartsLib.utils;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * 文本框 边框计算
 */
public class TextBoundingRectF {

    /**
     * 获取文本的边框
     * @param paint     画笔
     * @param text      文本内容
     * @param x         x坐标
     * @param y         y坐标
     * @param align     文本对齐方式
     * @param paddingX 获取文本左右的填充宽度
     * @param paddingY 获取文本上下的填充高度
     */
    public static Rect getBoundingRect(Paint paint, String text, int x, int y, Paint.Align align, int paddingX, int paddingY) {
        // y is the bottom edge of the box. The height spans the font's full top-to-bottom extent,
        // so descenders fall inside.
        Rect rect = new Rect();
        // Rounded up so the integer box never clips the measured text.
        int width = (int) Math.ceil(paint.measureText(text));
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        int height = (int) Math.ceil(fontMetrics.bottom - fontMetrics.top);
        // A null align throws NullPointerException from the enum switch.
        switch (align) {
            case RIGHT:
                rect.left = x - width;
                rect.right = x;
                break;

            case CENTER:
                rect.left = x - width / 2;
                rect.right = x + width / 2;
                break;

            case LEFT:
                rect.left = x;
                rect.right = x + width;
                break;
        }
        rect.top = y - height;
        rect.bottom = y;
        //设置背景框的padding x
        rect.left -= paddingX;
        rect.right += paddingX;
        //设置背景框的padding Y
        rect.top -= paddingY;
        rect.bottom += paddingY;
        return rect;

    }


    /**
     * 获取文本的边框
     * @param paint     画笔
     * @param text      文本内容
     * @param x         x坐标
     * @param y         y坐标
     */
    public static RectF getBoundingRectF(Paint paint, String text, float x, float y) {
        // The text is left-aligned at x with no padding.
        return getBoundingRectF(paint, text, x, y, Paint.Align.LEFT, 0, 0);
    }

    /**
     * 获取文本的边框
     * @param paint     画笔
     * @param text      文本内容
     * @param x         x坐标
     * @param y         y坐标
     * @param align     文本对齐方式
     * @param paddingX 获取文本左右的填充宽度
     * @param paddingY 获取文本上下的填充高度
     */
    public static RectF getBoundingRectF(Paint paint, String text, float x, float y, Paint.Align align, float paddingX, float paddingY) {
        RectF rectF = new RectF();
        float width = paint.measureText(text);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Same layout as getBoundingRect, but without integer rounding.
        float height = fontMetrics.bottom - fontMetrics.top;
        switch (align) {
            case RIGHT:
                rectF.left = x - width;
                rectF.right = x;
                break;

            case CENTER:
                rectF.left = x - width / 2;
                rectF.right = x + width / 2;
                break;

            case LEFT:
                rectF.left = x;
                rectF.right = x + width;
                break;
        }
        rectF.top = y - height;
        rectF.bottom = y;
        //设置背景框的padding x
        rectF.left -= paddingX;
        rectF.right += paddingX;
        //设置背景框的padding Y
        rectF.top -= paddingY;
        rectF.bottom += paddingY;
        return rectF;
    }

}
