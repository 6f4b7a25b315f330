/*
 * Settings for a single data series on an axis chart, covering line, fill, bar, scatter, label,
 * joint and anchor styling plus stacking. Each field is bound to a JSON key by fastjson, and in a
 * few places the key differs from the field name, such as barRadiusSize for barRadius and
 * displaySelectLabelOffsetSize for displaySelectLabelOffset. Fields without an initializer stay
 * null, or false for the primitive booleans displaySelectedLabel and displayArchors.
 */
package com.alibaba.dt.AChartsLib.options.item;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Extending BaseChartOption adds the inherited hidden flag. The polar and radar series classes
 * extend this one, so a field added here appears in all three.
 */
public class ChartDataSeriesOption extends BaseChartOption {

  /**
   * 图表类型
   */
  @JSONField(name = "type")
  public String type;

  /**
   * 曲线名称
   */
  @JSONField(name = "name")
  public String name;

  /**
   * 曲线显示颜色
   */
  @JSONField(name = "color")
  public String color;

  /**
   * 线段显示宽度
   */
  @JSONField(name = "lineWidth")
  public Float lineWidth = 0f;

  /**
   * 曲线是否填充
   */
  @JSONField(name = "isLineFillEnabled")
  public Boolean isLineFillEnabled = false;

  /**
   * 曲线填充颜色/渐变色
   */
  @JSONField(name = "lineFillColor")
  public String lineFillColor;

  /**
   * 数据点坐标列表
   */
  @JSONField(name = "points")
  public List<List<Double>> points;

  /**
   * 极坐标图起始角度
   */
  @JSONField(name = "startAngle")
  public Float startAngle = 0f;

  /**
   * 是否在点之间连贝塞尔曲线
   */
  @JSONField(name = "isCubicEnabled")
  public boolean isCubicEnabled = false;

  /**
   * 二维散点圆点渲染半径比例
   */
  @JSONField(name = "scatterRadio")
  public Float scatterRadio = 0f;

  /**
   * X轴delegate
   */
  @JSONField(name = "xAxisIndex")
  public int xAxisIndex = 0;

  /**
   * Y轴delegate
   */
  @JSONField(name = "yAxisIndex")
  public int yAxisIndex = 0;

  /**
   * 是否显示交叉点
   */
  @JSONField(name = "displayJoint")
  public boolean displayJoint = false;

  /**
   * 交叉点颜色
   */
  @JSONField(name = "jointColor")
  public String jointColor;

  /**
   * 曲线是否使用虚线
   */
  @JSONField(name = "isDashLine")
  public boolean isDashLine = false;

  /**
   * 带度量线的极坐标图，度量的极坐标
   */
  @JSONField(name = "indicators")
  public PolarChartIndicatorsOption indicators;

  /**
   * bar类型，在折线图的占位宽度
   */
  @JSONField(name = "barGroupGapSize")
  public Float barGroupGapSize;

  /**
   * bar类型，圆角半径
   */
  @JSONField(name = "barRadiusSize")
  public Float barRadius = 0f;

  /**
   * Boxed Boolean defaulting to true, so legends show for a series unless the JSON turns them off;
   * unlike the primitive flags around it, it can hold null.
   */
  @JSONField(name = "displayLegend")
  public Boolean displayLegend = true;

  /**
   * Labels are off by default; displayLabelsTextFont defaults to 24, while displayLabelsColor
   * stays null until set.
   */
  @JSONField(name = "displayLabels")
  public boolean displayLabels = false;

  /**
   * bar，是否显示顶部和底部的选定圆角切片文本
   */
  @JSONField(name = "displaySelectedLabel")
  public boolean displaySelectedLabel;

  /**
   * Labels 文本大小
   */
  @JSONField(name = "displayLabelsTextFont")
  public Float displayLabelsTextFont = 24f;

  /**
   * Labels 文本颜色
   */
  @JSONField(name = "displayLabelsColor")
  public String displayLabelsColor;

  /**
   * 顶部和底部的选定圆角切片文本大小
   */
  @JSONField(name = "displaySelectLabelTextFont")
  public Float displaySelectLabelTextFont = 0f;

  /**
   * 顶部和底部的选定圆角切片文本颜色
   */
  @JSONField(name = "displaySelectLabelTextColor")
  public String displaySelectLabelTextColor;

  /**
   * 顶部和底部的选定圆角切片偏移量
   */
  @JSONField(name = "displaySelectLabelOffsetSize")
  public Float displaySelectLabelOffset = 0f;

  /**
   * 关键点展示中心颜色
   */
  @JSONField(name = "archorInnerColor")
  public String archorInnerColor;

  /**
   * 关键点展示中心尺寸
   */
  @JSONField(name = "archorInnerSize")
  public Float archorInnerSize = 0f;

  /**
   * 关键点展示尺寸
   */
  @JSONField(name = "archorSize")
  public Float archorSize = 0f;

  /**
   * 是否显示关键点
   */
  @JSONField(name = "displayArchors")
  public boolean displayArchors;

  /**
   * 需要进行堆叠的Group名称
   */
  @JSONField(name = "stackName")
  public String stackName;
}
