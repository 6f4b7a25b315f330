/*
 * Settings for one gauge series: radius, arc, tick and split-line sizes, angle range, value range,
 * background colour bands, label and title fonts, the bound values and a centre offset. Several
 * JSON keys differ from the field names, for example outterRadius for radiusFactor, points for
 * value, and offsetX and offsetY for the centre offsets.
 */
package com.alibaba.dt.AChartsLib.options.item;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

/**
 * The default angles run from -225 to 45, a span of 270 degrees, and the list fields start empty
 * rather than null.
 */
public class GaugeChartSeriesOption {

  /**
   * 最外侧半径大小比例
   */
  @JSONField(name = "outterRadius")
  public double radiusFactor = 0.8;

  /**
   * 弧线宽度
   */
  public float circleWidth = 15;

  /**
   * 刻度长度
   */
  public float axisLength = 19;

  /**
   * 小分割线长度
   */
  public float splitLength = 20;

  /**
   * 刻度粗细
   */
  public float axisWidth = 1.5f;

  /**
   * 分割线粗细
   */
  public float splitWidth = 2.5f;

  /**
   * 开始角度
   */
  public float startAngle = -225f;

  /**
   * 结束角度
   */
  public float endAngle = 45f;

  /**
   * 运动线条最小阈值
   */
  public double min = 0;

  /**
   * 运动线条最大阈值
   */
  public double max = 100;

  /**
   * 分割段数
   */
  public int splitNumber = 10;

  /**
   * 刻度分成几段
   */
  public int axisNumber = 5;

  /**
   * 背景色块颜色所占的比例
   */
  public List<Double> colorPositions = new ArrayList<>();

  /**
   * 背景色块颜色列表
   */
  @JSONField(name = "colors")
  public List<String> colors = new ArrayList<>();

  /**
   * These keys drop the is prefix the field names carry: splitColorAuto here and axisColorAuto
   * below, where the default is true rather than false.
   */
  @JSONField(name = "splitColorAuto")
  public boolean isSplitColorAuto = false;

  @JSONField(name = "axisColorAuto")
  public boolean isAxisColorAuto = true;

  public String splitColor = "#eeeeee";

  public String axisColor = "#000000";

  /**
   * 数字刻度文字大小
   */
  public float labelFontSize = 12;

  /**
   * 刻度与文字的偏离
   */
  public float labelOffset = 7;

  /**
   * 图表标题（上）
   */
  @JSONField(name = "title")
  public String title = "";

  /**
   * 标题字号（上）
   */
  public float titleFontSize = 15;


  /**
   * 数值字号（中间）
   */
  public float valueFontSize = 18;

  /**
   * 数据点绑定的字段
   */
  @JSONField(name = "points")
  public List<Number> value = new ArrayList<Number>();

  /**
   * 圆心水平偏移
   */
  @JSONField(name = "offsetX")
  public float centerOffsetX = 0;

  /**
   * 圆心垂直偏移
   */
  @JSONField(name = "offsetY")
  public float centerOffsetY = 0;
}
