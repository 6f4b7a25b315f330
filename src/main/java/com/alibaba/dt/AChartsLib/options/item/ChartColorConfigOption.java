/*
 * Colour fill description with start and end coordinate arrays, a type string and a list of colour
 * stops.
 */
package com.alibaba.dt.AChartsLib.options.item;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ChartColorConfigOption {

  @JSONField(name = "end")
  public float[] end;

  @JSONField(name = "start")
  public float[] start;

  @JSONField(name = "type")
  public String type;

  /**
   * The Java field is colors but the JSON key is components, so renaming the field leaves the key
   * unchanged.
   */
  @JSONField(name = "components")
  public List<ChartColorOption> colors;
}
