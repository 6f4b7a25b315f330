/*
 * fastjson-bound options for one polar indicator label: its text and description with their
 * colors, the leader line's color and width, and whether a circle marks the line's start. Colors
 * are kept as strings. Font sizes and line width keep their defaults of 32, 25 and 2 when the JSON
 * leaves those keys out.
 */
package com.alibaba.dt.AChartsLib.options.item;

import com.alibaba.fastjson.annotation.JSONField;

public class PolarIndicatorItem {
  /**
   * 引导线起点是否画圆
   */
  @JSONField(name = "displayStartCircle")
  public boolean displayStartCircle;

  /**
   * 标签文本
   */
  @JSONField(name = "text")
  public String text;

  /**
   * 标签文本颜色
   */
  @JSONField(name = "textColor")
  public String textColor;

  /**
   * 描述文本
   */
  @JSONField(name = "desc")
  public String desc;

  /**
   * 描述文本颜色
   */
  @JSONField(name = "descColor")
  public String descColor;

  /**
   * 引导线颜色
   */
  @JSONField(name = "lineColor")
  public String lineColor;

  /**
   * 标签字号
   */
  @JSONField(name = "textFontSize")
  public float textFontSize = 32f;

  /**
   * 描述字号
   */
  @JSONField(name = "descFontSize")
  public float descFontSize = 25f;

  /**
   * 引导线宽度
   */
  @JSONField(name = "lineWidth")
  public float lineWidth = 2f;

  /**
   * Public no-argument constructor, so fastjson can create the object and then set its fields.
   */
  public PolarIndicatorItem() {
  }
}
