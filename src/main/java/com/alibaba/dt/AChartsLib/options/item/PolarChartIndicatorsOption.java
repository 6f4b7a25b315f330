/*
 * Polar indicator settings: a style defaulting to point-to, an item list that is null until set,
 * and the inherited hidden flag.
 */
package com.alibaba.dt.AChartsLib.options.item;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class PolarChartIndicatorsOption extends BaseChartOption {

  /**
   * 样式，默认“point-to”
   */
  @JSONField(name = "style")
  public String style = "point-to";

  /**
   * 上层列表的刻度列表
   */
  @JSONField(name = "data")
  public List<PolarIndicatorItem> data;
}
