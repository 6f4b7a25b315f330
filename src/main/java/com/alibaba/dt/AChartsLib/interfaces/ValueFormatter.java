/*
 * Turns a number into text by picking one of NumberUtil's methods from the lowercased commonFormat
 * string, passing decimalScale through each time; a null value yields NumberUtil.DEFAULT_VALUE.
 */
package com.alibaba.dt.AChartsLib.interfaces;

import com.alibaba.dt.AChartsLib.utils.NumberUtil;

/**
 * 数值格式化: commonFormat 为 null 时输出普通数字, 否则按千分位(thousands)、百分比(percent)或缩写(short)输出
 */
public class ValueFormatter {
    public String commonFormat;
    public int decimalScale;

    public ValueFormatter(String commonFormat, int decimalScale) {
        this.commonFormat = commonFormat;
        this.decimalScale = decimalScale;
    }

    public String formatter(Number value) {
        if (value == null) {
            return NumberUtil.DEFAULT_VALUE;
        }
        // Keywords are matched as substrings in a fixed order, so "percent" wins over "short",
        // which wins over "thousand". For example, "Thousands" lowercases to "thousands" and turns
        // on grouping.
        String format = commonFormat == null ? "" : commonFormat.toLowerCase();
        if (format.contains("percent")) {
            return NumberUtil.formatToString(value, decimalScale, false, true);
        }
        if (format.contains("short")) {
            return NumberUtil.formatToStringShort(value, decimalScale, false);
        }
        return NumberUtil.formatToString(value, decimalScale, format.contains("thousand"), false);
    }
}
