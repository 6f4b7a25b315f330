/*
 * Converts dp values to pixels, either as an unrounded float from a Context's display metrics or
 * as an int rounded from the system resources' density.
 */
package com.alibaba.dt.AChartsLib.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * dp与像素转换工具
 */
public class DpToPixelUtil {

    public static DisplayMetrics getScreenDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getScreenDisplayMetrics(context));
    }

    /**
     * 无Context时按系统屏幕密度换算
     */
    public static int dpToPx(float dp) {
        // Uses the system density rather than an app Context; for example, 10dp at density 2.75
        // gives 27.5, which rounds to 28.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
