/*
 * Normalizes chart color strings and builds color ints: a fastjson deserializer runs JSON string
 * fields through colorRGBA2ARGB, parseChartColorConfig turns a JSON gradient description into
 * parallel color and offset arrays, and two helpers invert a color or replace its alpha.
 */
package com.alibaba.dt.AChartsLib.utils;

import android.graphics.Color;

import com.alibaba.dt.AChartsLib.config.ChartColorConfig;
import com.alibaba.dt.AChartsLib.options.item.ChartColorConfigOption;
import com.alibaba.dt.AChartsLib.options.item.ChartColorOption;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONToken;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;

import java.lang.reflect.Type;

public class AChartColorParser implements ObjectDeserializer {

	@SuppressWarnings("unchecked")
	@Override
	public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
		// A JSON null stays null and is returned without conversion.
		String color = parser.parseObject(String.class);
			if (color != null) {
				return (T) colorRGBA2ARGB(color);
			}
		return (T) color;
	}

	@Override
	public int getFastMatchToken() {
		return JSONToken.LITERAL_STRING;
	}
	
	/**
	 * Converts #RGB, #RGBA and #RRGGBBAA colors to the ARGB form; other "#" colors are returned unchanged.
	 */
	public static String colorRGBA2ARGB(String color)
	{
		// Null and strings without a leading '#' skip conversion and get the fallback below.
		if (color != null && color.startsWith("#"))
		{
			// Doubles each digit, e.g. "#abc" becomes "#aabbcc"; that has length 7, so the later
			// length checks leave it alone.
			if (color != null && color.length() == 4)
			{
				String r = color.substring(1, 2);
				String g = color.substring(2, 3);
				String b = color.substring(3, 4);
				color = "#" + r + r + g + g + b + b;
			}
			if (color != null && color.length() == 5)
			{
				String r = color.substring(1, 2);
				String g = color.substring(2, 3);
				String b = color.substring(3, 4);
				String a = color.substring(4, 5);
				color = "#" + a + a + r + r + g
						+ g + b + b;
			}
			// Moves the trailing alpha pair to the front, e.g. "#11223344" becomes "#44112233".
			if (color != null && color.length() == 9)
			{
				String a = color.substring(color.length() - 2, color.length());
				color = "#" + a + color.substring(1, color.length() - 2);
			}
			return color;
		}
		
		// not a hex color: fall back to the default color
		return "#ff4400";
	}
    /**
     * Inverts each RGB channel as 255 minus its value and drops the input alpha, returning an
     * opaque color; e.g. 0x102030 gives 0xEFDFCF.
     */
    public static int invertColor(int color) {
        int red = (color & 0xff0000) >> 16;
        int green = (color & 0x00ff00) >> 8;
        int blue = (color & 0x0000ff);
        red = 255 - red;
        green = 255 - green;
        blue = 255 - blue;

        return Color.argb(255, red, green, blue);
    }

	/**
	 * Returns null when the JSON parses to null or has no colors list; otherwise index i of colors
	 * and offsets describes the same gradient stop.
	 */
	public static ChartColorConfig parseChartColorConfig(String str){
		ChartColorConfigOption configOption = JSON.parseObject(str,ChartColorConfigOption.class);
		ChartColorConfig config = null;
		if(configOption != null && configOption.colors != null){
			config = new ChartColorConfig();
			config.type = configOption.type;
			config.start = configOption.start;
			config.end = configOption.end;
			
			int count = configOption.colors.size();
			config.colors = new int[count];
			config.offsets = new float[count];
			for(int idx = 0 ; idx < count;idx++){
				ChartColorOption option = configOption.colors.get(idx);
				// Color.parseColor throws IllegalArgumentException on a string it cannot read, and
				// that propagates out of this method.
				config.colors[idx] = (Color.parseColor(AChartColorParser.colorRGBA2ARGB(option.color)));
				config.offsets[idx] = option.offset;
			}
		}
		return config;
	}
	/**
	 * 设置渐变颜色中的某个色值的透明度
	 */
	public static int colorWithAlpha(int color,float alpha){
		// Scales the 0..1 fraction to 0..255, clamps it, then rounds up: 0.5 gives 127.5 and then
		// 128, 1.2 gives 255; the RGB channels are kept.
		alpha *= 255;
		if(alpha > 255){
			alpha = 255;
		}else if(alpha < 0){
			alpha = 0;
		}
		int iAlpha = (int) Math.ceil(alpha);
		
		int red    = (color & 0xff0000) >> 16;
		int green  = (color & 0x00ff00) >> 8;
		int blue   = (color & 0x0000ff);

		return Color.argb(iAlpha, red, green, blue);
	}
}
