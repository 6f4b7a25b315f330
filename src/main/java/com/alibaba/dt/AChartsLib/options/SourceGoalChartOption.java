/*
 * Plain settings holder for a source-goal chart: a position string, numeric data, a line colour
 * and an optional maximum width, all null until set.
 */
package com.alibaba.dt.AChartsLib.options;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class SourceGoalChartOption {

  @JSONField(name = "position")
  public String position;

  @JSONField(name = "data")
  public List<Number> data;

  @JSONField(name = "lineColor")
  public String lineColor;

  @JSONField(name = "maxWidth")
  public Float maxWidth;
}
