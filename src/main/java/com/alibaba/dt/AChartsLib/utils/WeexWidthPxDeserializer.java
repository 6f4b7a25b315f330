/*
 * Fastjson deserializer that reads a float and rescales it from a 750-unit design width to the
 * screen's pixel width, with no density division.
 */
package com.alibaba.dt.AChartsLib.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONToken;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;

import java.lang.reflect.Type;

/**
 * WUXCharts 反序列化数值类型,自动转换random单位为像素值的反序列器
 */

public class WeexWidthPxDeserializer implements ObjectDeserializer {

    public DisplayMetrics metrics;
    /**
     * UI元素默认以750px为参考值仅作为X轴的参考值
     */
    protected static final double M_DESIGN_EFFECT_RANGE = 750d;

    public WeexWidthPxDeserializer() {
        this.metrics = Resources.getSystem().getDisplayMetrics();
    }

    @Override
    public <T> T deserialze(DefaultJSONParser defaultJSONParser, Type type, Object fieldName) {
        Float f = defaultJSONParser.parseObject(Float.class);
        if (f != null) {
            // Example: with widthPixels 1080, 375 becomes 375 × 1080 / 750 = 540. A JSON null
            // stays null.
            f = f * (float) (metrics.widthPixels / M_DESIGN_EFFECT_RANGE);
        }
        return (T) f;
    }

    @Override
    public int getFastMatchToken() {
        return JSONToken.LITERAL_FLOAT;
    }
    
}
