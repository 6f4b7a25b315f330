/*
 * Top-level funnel chart configuration whose only content is the list of funnel series read from
 * the JSON key series.
 */
package com.alibaba.dt.AChartsLib.options;

import com.alibaba.dt.AChartsLib.options.item.FunnelChartSeriesOption;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class FunnelChartOption {

  @JSONField(name = "series")
  public List<FunnelChartSeriesOption> series;
}
