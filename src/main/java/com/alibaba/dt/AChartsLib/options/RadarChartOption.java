/*
 * Radar chart configuration pairing the data series with one radar axis section and three
 * interaction flags.
 */
package com.alibaba.dt.AChartsLib.options;

import com.alibaba.dt.AChartsLib.options.item.RadarAxis;
import com.alibaba.dt.AChartsLib.options.item.RadarChartDataSeriesOption;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class RadarChartOption {

  @JSONField(name = "series")
  public List<RadarChartDataSeriesOption> series;

  @JSONField(name = "radar")
  public RadarAxis radar;

  /**
   * Boxed Boolean, unlike the primitive flags in the axis chart options, so it can also hold null;
   * it starts as false.
   */
  @JSONField(name = "enableDataDecoratorAnimation")
  public Boolean enableDataDecoratorAnimation = false;

  @JSONField(name = "enableGestureSimultaneously")
  public Boolean enableGestureSimultaneously = false;

  @JSONField(name = "userInteractionDisabled")
  public Boolean userInteractionDisabled = false;

  /**
   * Because series starts as an empty list, an instance built in code can have series added right
   * away without a null check.
   */
  public RadarChartOption() {
    this.series = new ArrayList<>();
  }
}
