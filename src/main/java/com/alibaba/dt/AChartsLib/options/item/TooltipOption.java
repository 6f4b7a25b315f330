package com.alibaba.dt.AChartsLib.options.item;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * X-axis and dataset values both show by default. cornerRadius and borderWidth start at 0.
 * decimalScale and formatDecimalScale are ints, so a missing key reads as 0, not null.
 */
public class TooltipOption extends BaseChartOption {

  /**
   * 是否显示X轴提示内容
   */
  @JSONField(name = "displayXAxisValue")
  public boolean displayXAxisValue = true;

  /**
   * 是否显示数据集提示内容
   */
  @JSONField(name = "displayDatasetValues")
  public boolean displayDatasetValues = true;

  /**
   * tooltip 底板 圆角半径
   */
  @JSONField(name = "cornerRadius")
  public Float cornerRadius = 0f;

  /**
   * tooltip 底板 border宽度
   */
  @JSONField(name = "borderWidth")
  public Float borderWidth = 0f;

  /**
   * tooltip 底板 border颜色
   */
  @JSONField(name = "borderColor")
  public String borderColor;

  /**
   * tooltip 底板 背景颜色
   */
  @JSONField(name = "backgroundColor")
  public String backgroundColor;

  /**
   * tooltip 字体 颜色
   */
  @JSONField(name = "textColor")
  public String textColor;

  /**
   * tooltip 数字格式化样式
   */
  @JSONField(name = "commonFormat")
  public String commonFormat;

  /**
   * 整体 数字精度
   */
  @JSONField(name = "decimalScale")
  public int decimalScale;

  /**
   * 格式化数字精度
   */
  @JSONField(name = "formatDecimalScale")
  public int formatDecimalScale;
}
