/*
 * Settings for one progress series: type, text display, fill, stroke, background and gradient
 * colours, orientation and data points. Points are nested lists of strings rather than numbers.
 * Text is shown by default at size 40, stroke width starts at 0, and the bar is horizontal unless
 * isVertical is set.
 */
package com.alibaba.dt.AChartsLib.options.item;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ProgressSeriesOption {

  /**
  * 类型
  */
  @JSONField(name = "type")
  public String type;

  /**
  *  是否显示文本
  */
  @JSONField(name = "isShowText")
  public boolean isShowText = true;

  /**
  *  文本颜色
  */
  @JSONField(name = "textColor")
  public String textColor;

  /**
  *  文本字号
  */
  @JSONField(name = "textFontSize")
  public Float textFontSize = 40f;

  /**
  * 各个进度块的颜色
  */
  @JSONField(name = "fillColor")
  public String fillColor;

  /**
  * 线颜色
  */
  @JSONField(name = "strokeColor")
  public String strokeColor;

  /**
  *  是否竖直显示
  */
  @JSONField(name = "isVertical")
  public boolean isVertical = false;

  /**
  *  数据点
  */
  @JSONField(name = "points")
  public List<List<String>> points;

  /**
  * 线宽度
  */
  @JSONField(name = "strokeWidth")
  public Float strokeWidth = 0f;

  /**
  *  背景的颜色
  */
  @JSONField(name = "backgroundColor")
  public String backgroundColor;

  /**
  *  开始颜色
  */
  @JSONField(name = "startColor")
  public String startColor;

  /**
  *  结束颜色
  */
  @JSONField(name = "endColor")
  public String endColor;
}
