/*
 * Vertical axis settings: the same label and axis line fields as XAxisesOption, plus a
 * start-at-zero flag defaulting to false and number format settings. Its formatDecimalScale is a
 * nullable Float, while the tooltip's field of the same name is a primitive int.
 */
package com.alibaba.dt.AChartsLib.options.item;

import com.alibaba.fastjson.annotation.JSONField;

public class YAxisesOption extends BaseChartOption {
  /**
   * 数据点文字显示大小
   */
  @JSONField(name = "labelFont")
  public Float labelFont;

  /**
   * 数据点文字显示颜色
   */
  @JSONField(name = "labelTextColor")
  public String labelTextColor;

  /**
   * 数据点文字显示偏移
   */
  @JSONField(name = "labelBias")
  public Float labelBias;

  /**
   * 坐标网格线颜色
   */
  @JSONField(name = "axisLineColor")
  public String axisLineColor;

  /**
   * 坐标网格线粗细
   */
  @JSONField(name = "axisLineWidth")
  public Float axisLineWidth;

  /**
   * 是否显示标签
   */
  @JSONField(name = "displayLabel")
  public boolean displayLabel = true;

  /**
   * 是否强制Y轴从0开始
   */
  @JSONField(name = "isForcedStartAtZero")
  public boolean isForcedStartAtZero = false;

  /**
   * y轴数字格式化样式
   */
  @JSONField(name = "commonFormat")
  public String commonFormat;

  /**
   * y轴数值精度
   */
  @JSONField(name = "formatDecimalScale")
  public Float formatDecimalScale;
}
