/*
 * Shared base for most section options, giving each of them a hidden flag that is false unless the
 * JSON sets it.
 */
package com.alibaba.dt.AChartsLib.options.item;

import com.alibaba.fastjson.annotation.JSONField;

public class BaseChartOption {

  /**
   * 是否隐藏
   */
  @JSONField(name = "hidden")
  public boolean hidden = false;
}
