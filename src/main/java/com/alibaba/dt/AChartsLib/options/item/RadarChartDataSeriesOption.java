/*
 * Radar series settings: everything in ChartDataSeriesOption plus an outer radius ratio that is
 * null until set.
 */
package com.alibaba.dt.AChartsLib.options.item;

import com.alibaba.fastjson.annotation.JSONField;

public class RadarChartDataSeriesOption extends ChartDataSeriesOption {

  /**
   * 外部半径，和总体外部半径比例
   */
  @JSONField(name = "outterRatio")
  public Float outterRatio;
}
