/*
 * Highlight styling for an axis chart: line, joint and shadow sizes, opacity and colours, all null
 * until set, plus a dash flag defaulting to false and the inherited hidden flag.
 */
package com.alibaba.dt.AChartsLib.options.item;

import com.alibaba.fastjson.annotation.JSONField;

public class HighlightOption extends BaseChartOption {

  @JSONField(name = "lineColor")
  public String lineColor;

  @JSONField(name = "lineWidth")
  public Float lineWidth;

  @JSONField(name = "jointSize")
  public Float jointSize;

  @JSONField(name = "jointShadowSize")
  public Float jointShadowSize;

  @JSONField(name = "shadowSize")
  public Float shadowSize;

  @JSONField(name = "shadowOpaque")
  public Float shadowOpaque;

  @JSONField(name = "shadowColor")
  public String shadowColor;

  @JSONField(name = "isDashLine")
  public boolean isDashLine = false;
}
