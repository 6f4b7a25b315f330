/*
 * Radar axis section: the indicator list and, under the JSON key name, a font configuration rather
 * than a text name.
 */
package com.alibaba.dt.AChartsLib.options.item;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class RadarAxis extends BaseChartOption {

  /**
   * xaxis刻度列表
   */
  @JSONField(name = "indicators")
  public List<RadarIndicatorItem> indicators;

  /**
   * axis文本字体配置
   */
  @JSONField(name = "name")
  public RadarAxisFontConfig name;
}
