/*
 * Top-level gauge chart configuration holding only the gauge series list, which fastjson binds to
 * the JSON key series.
 */
package com.alibaba.dt.AChartsLib.options;

import com.alibaba.dt.AChartsLib.options.item.GaugeChartSeriesOption;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class GaugeChartOption {

  @JSONField(name = "series")
  public List<GaugeChartSeriesOption> series;
}
