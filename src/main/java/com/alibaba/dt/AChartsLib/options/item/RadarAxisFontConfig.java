/*
 * Font settings for radar axis text, with a size and colour that are both null until set.
 */
package com.alibaba.dt.AChartsLib.options.item;

import com.alibaba.fastjson.annotation.JSONField;

public class RadarAxisFontConfig {

  /**
   * axis文字大小
   */
  @JSONField(name = "fontSize")
  public Float fontSize;

  /**
   * axis文字颜色
   */
  @JSONField(name = "color")
  public String color;
}
