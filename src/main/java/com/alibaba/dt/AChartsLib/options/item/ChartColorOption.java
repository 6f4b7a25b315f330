/*
 * One colour stop: a colour string plus a float offset that is 0 when not given.
 */
package com.alibaba.dt.AChartsLib.options.item;

import com.alibaba.fastjson.annotation.JSONField;

public class ChartColorOption {

  @JSONField(name = "color")
  public String color;

  @JSONField(name = "offset")
  public float offset;
}
