/*
 * One radar indicator: a maximum value and display text, both null until set.
 */
package com.alibaba.dt.AChartsLib.options.item;

import com.alibaba.fastjson.annotation.JSONField;

public class RadarIndicatorItem {
  /**
   * xaxis刻度值
   */
  @JSONField(name = "max")
  public Double max;

  /**
   * xaxis刻度显示文本
   */
  @JSONField(name = "name")
  public String name;
}
