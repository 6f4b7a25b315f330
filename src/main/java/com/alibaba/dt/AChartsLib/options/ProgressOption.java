/*
 * Progress chart configuration: a list of progress series plus an overall percent carried as a
 * string rather than a number.
 */
package com.alibaba.dt.AChartsLib.options;

import com.alibaba.dt.AChartsLib.options.item.ProgressSeriesOption;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ProgressOption {

  @JSONField(name = "series")
  public List<ProgressSeriesOption> series;

  @JSONField(name = "percent")
  public String percent;
}
