/*
 * Horizontal axis settings: label font, colour and offset, axis line colour and width, a label
 * flag that defaults to true, and the category texts under xCategories. The first six fields match
 * YAxisesOption, which adds formatting fields instead of categories.
 */
package com.alibaba.dt.AChartsLib.options.item;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class XAxisesOption extends BaseChartOption {
  /**
   * 底部数据点文字显示大小
   */
  @JSONField(name = "labelFont")
  public Float labelFont;

  /**
   * 底部数据点文字显示颜色
   */
  @JSONField(name = "labelTextColor")
  public String labelTextColor;

  /**
   * 底部数据点文字显示偏移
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
   * x轴上的文本
   */
  @JSONField(name = "xCategories")
  public List<String> xCategories;
}
