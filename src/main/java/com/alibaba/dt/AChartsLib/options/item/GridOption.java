/*
 * Grid line settings: both line directions are shown by default, line width starts at 1.0 and the
 * colour is null until set; hidden comes from BaseChartOption.
 */
package com.alibaba.dt.AChartsLib.options.item;

import com.alibaba.fastjson.annotation.JSONField;

public class GridOption extends BaseChartOption {

  /**
   * 是否显示水平方向坐标网格线
   */
  @JSONField(name = "enableHorizontalLine")
  public boolean enableHorizontalLine = true;

  /**
   * 是否显示垂直方向坐标网格线
   */
  @JSONField(name = "enableVerticalLine")
  public boolean enableVerticalLine = true;

  /**
   * 线段显示颜色
   */
  @JSONField(name = "lineColor")
  public String lineColor;

  /**
   * 线段宽度
   */
  @JSONField(name = "lineWidth")
  public Float lineWidth = 1.0f;
}
