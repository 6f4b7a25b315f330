/*
 * Configuration for a chart drawn on rectangular x and y axes, with each field bound to a JSON key
 * through fastjson annotations. The grid, the x and y axis lists, the series list and the
 * highlight, legend and tooltip sections are separate option objects that stay null until set. The
 * gesture, animation, interaction and orientation flags are primitives that default to false.
 */
package com.alibaba.dt.AChartsLib.options;

import com.alibaba.dt.AChartsLib.options.item.BaseChartOption;
import com.alibaba.dt.AChartsLib.options.item.ChartDataSeriesOption;
import com.alibaba.dt.AChartsLib.options.item.GridOption;
import com.alibaba.dt.AChartsLib.options.item.HighlightOption;
import com.alibaba.dt.AChartsLib.options.item.TooltipOption;
import com.alibaba.dt.AChartsLib.options.item.XAxisesOption;
import com.alibaba.dt.AChartsLib.options.item.YAxisesOption;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class RectangularAxisChartOption {

  /**
   * 表格相关
   */
  @JSONField(name = "grid")
  public GridOption grid;

  @JSONField(name = "yAxises")
  public List<YAxisesOption> yAxises;

  @JSONField(name = "xAxises")
  public List<XAxisesOption> xAxises;

  /**
   * 画曲线相关
   */
  @JSONField(name = "series")
  public List<ChartDataSeriesOption> series;

  @JSONField(name = "highlight")
  public HighlightOption highlight;

  /**
   * Typed as BaseChartOption, so legends carry only the hidden flag.
   */
  @JSONField(name = "legends")
  public BaseChartOption legends;

  @JSONField(name = "tooltip")
  public TooltipOption tooltip;

  /**
   * 是否启用数据动画
   */
  @JSONField(name = "enableDataDecoratorAnimation")
  public boolean enableDataDecoratorAnimation = false;

  @JSONField(name = "enableGestureSimultaneously")
  public boolean enableGestureSimultaneously = false;

  /**
   * The two zoom flags are separate, so zooming can be allowed along one axis direction and not
   * the other.
   */
  @JSONField(name = "enableZoomInGestureOnYAxisDirection")
  public boolean enableZoomInGestureOnYAxisDirection = false;

  @JSONField(name = "enableZoomInGestureOnXAxisDirection")
  public boolean enableZoomInGestureOnXAxisDirection = false;

  /**
   * 是否禁止所有交互
   */
  @JSONField(name = "userInteractionDisabled")
  public boolean userInteractionDisabled = false;

  @JSONField(name = "isHorizontal")
  public boolean isHorizontal = false;
}
