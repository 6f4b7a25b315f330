/*
 * Series settings for a polar chart: everything in ChartDataSeriesOption plus inner and outer
 * radius ratios and a list of colours for layered gradient fill, all null until set.
 */
package com.alibaba.dt.AChartsLib.options.item;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class PolarChartDataSeriesOption extends ChartDataSeriesOption {

  /**
   * 极坐标图层叠加的，内外圆半径的比例
   */
  @JSONField(name = "innerRatio")
  public Float innerRatio;

  /**
   * 极坐标图层叠加的，内外圆半径的比例
   */
  @JSONField(name = "outterRatio")
  public Float outterRatio;

  /**
   * 层叠渐变填充颜色
   */
  @JSONField(name = "colors")
  public List<String> colors;
}
