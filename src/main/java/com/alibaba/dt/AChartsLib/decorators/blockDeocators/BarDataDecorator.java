/*
 * Draws the bars of a bar chart onto the canvas. draw clips to the block area, then drawData picks
 * the data and reads the orientation from the chart strategy. drawBars splits each group width
 * into bar slots and builds one rectangle path per y data set and x entry, in data units. Each
 * path is converted to pixels and rotated when the chart is horizontal, then filled with a
 * gradient or a solid colour. afterDraw then masks the plot for the reveal animation, still inside
 * the clip. innerBetweenWidth and outerBetweenWidth are recomputed on every drawBars call.
 */
package com.alibaba.dt.AChartsLib.decorators.blockDeocators;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.alibaba.dt.AChartsLib.chartData.BarChartData;
import com.alibaba.dt.AChartsLib.chartData.ChartData;
import com.alibaba.dt.AChartsLib.chartData.StackedBarChartData;
import com.alibaba.dt.AChartsLib.chartData.dataSets.AxisXDataSet;
import com.alibaba.dt.AChartsLib.chartData.dataSets.AxisYDataSet;
import com.alibaba.dt.AChartsLib.chartData.dataSets.RectAxisChartDataSet;
import com.alibaba.dt.AChartsLib.chartData.entries.ChartEntry;
import com.alibaba.dt.AChartsLib.chartStrategys.BarChartStrategy;
import com.alibaba.dt.AChartsLib.chartStrategys.BlockChartStrategy;
import com.alibaba.dt.AChartsLib.charts.Chart;
import com.alibaba.dt.AChartsLib.decorators.ChartDecorator;
import com.alibaba.dt.AChartsLib.utils.MathUtil;
import com.alibaba.dt.AChartsLib.utils.ViewportHandler;

import java.util.List;

public class BarDataDecorator extends BaseAxisDataDecorator {
  //chart data
  public BarChartData mChartData;

  //barchart orientation
  public BarChartStrategy.BarChartDirection mBarChartType;

  //Distance between bars within groups of bars
  public float innerBetweenWidth;

  //Distance between neighbouring groups of bars
  public float outerBetweenWidth;

  //horizontal offset of the bars
  public float mHorizontalOffset = 0f;

  public boolean isDefaultData = true;

  public BarDataDecorator(Chart chart) {
    super(chart);
  }

  /**
   *
   * largest bar group gap size among the data sets
   * @param chartData chart data
   * @return gap size, or -1 if no data set defines one
   */
  public float calculateGroupGap(ChartData chartData){
    if (chartData instanceof StackedBarChartData) ((StackedBarChartData) chartData).getDataArray();
    List<AxisYDataSet> yDataSets = chartData.getYVals();
    // Starts at -1, so the result stays -1 unless some set is a RectAxisChartDataSet; otherwise it
    // is the largest barGroupGapSize found.
    float yGapSize = -1f;
    for (AxisYDataSet yDataSet : yDataSets) {
      if (yDataSet instanceof RectAxisChartDataSet) {
        float gapSize = ((RectAxisChartDataSet) yDataSet).barGroupGapSize;
        yGapSize = gapSize > yGapSize ? gapSize : yGapSize;
      }
    }
    return yGapSize;
  }

  /**
   * Group width is the index step between the first two entries of the first x data set, e.g.
   * indices 2 and 4 give 2. It falls back to 1 when either list is null or there are fewer than
   * two entries, and expects at least one x data set.
   */
  public float calculateGroupWidth(ChartData chartData){
    List<AxisXDataSet> xSets = chartData.getXVals();
    List<AxisYDataSet> yDataSets = chartData.getYVals();
    if(xSets == null || yDataSets == null){
      return 1;
    }
    AxisXDataSet xDataSet = xSets.get(0);
    float groupWidth = xDataSet.getXVals().size() > 1 ? ((ChartEntry) xDataSet.getXVals().get(1)).getIndex() - ((ChartEntry) xDataSet.getXVals().get(0)).getIndex() : 1f;
    return groupWidth;
  }

  @Override
  public ChartDecorator draw(Canvas canvas) {
    // save/restore brackets the clip so it does not leak into decorators drawn later; afterDraw
    // runs inside the same clip.
    canvas.save();
    canvas.clipRect(mChart.getViewportHandler().getBlockStartLeft()
            , mChart.getViewportHandler().getBlockStartTop()
            , mChart.getContentWidth() - mChart.getViewportHandler().getBlockStartRight()
            , mChart.getContentHeight() - mChart.getViewportHandler().getBlockStartBottom()
    );
    drawData(canvas);
    afterDraw(canvas);
    canvas.restore();
    return this;
  }

  public void drawBars(Canvas canvas, BarChartStrategy.BarChartDirection barChartDirection){
    List<AxisXDataSet> xSets = mChartData.getXVals();
    List<AxisYDataSet> yDataSets = mChartData.getYVals();
    if(xSets == null || yDataSets == null){
      return;
    }
    //Width of one group of bars
    float groupWidth = calculateGroupWidth(mChartData);
    //The width of the histogram
    float barWidth = groupWidth / (yDataSets.size() + 2 * 1.5f + ((yDataSets.size() - 1) / 2));
    //Distance between bars within groups of bars
    innerBetweenWidth = barWidth / 2f;
    //Distance between neighbouring groups of bars
    outerBetweenWidth = barWidth * 3f;
    float rawLeft = 0;
    // Reused for every bar: pt[0] is the bar's left edge in index units and pt[1] its value.
    float[] pt = new float[2];

    ViewportHandler handler = mChart.getViewportHandler();
    RectF bgBounds = new RectF();
    bgBounds.left = handler.getBlockStartLeft();
    bgBounds.top = handler.getBlockStartTop();
    bgBounds.right = handler.getBlockStartRight();
    bgBounds.bottom = handler.getBlockStartBottom();

    // Right and bottom become coordinates by subtracting the insets from the content size, so
    // bgBounds ends up as the same pixel rectangle the draw method clips to.
    bgBounds.right = mChart.getContentWidth() - handler.getBlockStartRight();
    bgBounds.bottom = mChart.getContentHeight() - handler.getBlockStartBottom();
    bgBounds.left = handler.getBlockStartLeft();
    bgBounds.top = handler.getBlockStartTop();

    for(AxisXDataSet xDataSet: xSets){
      // Reset per x data set so shader and colour from the previous set start fresh before
      // antialiasing and fill style are reapplied.
      mDecoratorPainter.reset();
      mDecoratorPainter.setAntiAlias(true);
      mDecoratorPainter.setStyle(Paint.Style.FILL_AND_STROKE);
      for(int j = 0; j < xDataSet.getXVals().size(); j++){
        // With an even set count the group is shifted left by half a gap to stay centred. For two
        // sets at index 0, the bars span -0.25..-0.05 and 0.05..0.25. Without the shift they would
        // span -0.2..0.3.
        if(yDataSets.size() % 2 == 0) {
          rawLeft = ((ChartEntry) xDataSet.getXVals().get(j)).getIndex() - groupWidth / 2f - innerBetweenWidth / 2f;
        }else{
          rawLeft = ((ChartEntry) xDataSet.getXVals().get(j)).getIndex() - groupWidth / 2f;
        }
        for(int k = 0; k < yDataSets.size(); k++){
          // Only sets bound to this x axis are drawn, but k counts every set, so a bar's slot
          // depends on its position in the whole y set list.
          if(yDataSets.get(k).getAxisXDependence() == xDataSet.getAxisXIndex()) {
            // The value range of this set's y axis gives the vertical scale used below.
            Float[] minmax = MathUtil.caculateAxisYDataMaxAndMin(mChart, yDataSets.get(k).getAxisYIndex());
            Path path = new Path();
            AxisYDataSet yDataSet = yDataSets.get(k);
            // A y set shorter than the x entries simply gets no bar at the missing positions.
            if(j < yDataSet.getYVals().size()) {
              ChartEntry yEntry = (ChartEntry) yDataSet.getYVals().get(j);

              pt[0] = rawLeft + outerBetweenWidth / 2f + k * barWidth + k * innerBetweenWidth;

              if (yEntry.getValue() == null) {
                // A null value gives a zero-height bar at the baseline.
                pt[1] = 0;
              } else {
                // Values are expected to be Double; any other type throws ClassCastException here.
                pt[1] = ((Double)yEntry.getValue()).floatValue();
              }
              drawRect(path, pt, barWidth);
              // Maps the path from index/value units to pixels, using the chart's x range and this
              // axis's y range.
              mChart.getTransformUtil().transValueToPx(path, (float) mChart.getChartData().getMinX(), (float) mChart.getChartData().getMaxX(), minmax[0], minmax[1]);
              if (barChartDirection == BarChartStrategy.BarChartDirection.HORIZONTAL) {
                // For horizontal charts the already-converted vertical path is turned onto the
                // other orientation.
                mChart.getTransformUtil().orientionChangeAndScale(path);
              }
              // Gradient start and end are fractions of the block rectangle, e.g. start (0, 0) and
              // end (0, 1) run from its top edge to its bottom edge. CLAMP repeats the end colours
              // beyond that span.
              if(yDataSet.getChartColorConfig()!=null && yDataSet.getChartColorConfig().type.equals("lineargradient")) {
                LinearGradient lgt = new LinearGradient(
                    bgBounds.left+(yDataSet.getChartColorConfig().start[0] * bgBounds.width()),
                    bgBounds.top + (yDataSet.getChartColorConfig().start[1] * bgBounds.height()),
                    bgBounds.left + (yDataSet.getChartColorConfig().end[0] * bgBounds.width()),
                    bgBounds.top + (yDataSet.getChartColorConfig().end[1] * bgBounds.height()),
                    yDataSet.getChartColorConfig().colors,
                    yDataSet.getChartColorConfig().offsets,
                    Shader.TileMode.CLAMP);
                mDecoratorPainter.setShader(lgt);
              }else{
                mDecoratorPainter.setShader(null);
                mDecoratorPainter.setColor(yDataSet.getDataSetColor());
              }
              canvas.drawPath(path, mDecoratorPainter);
            }
          }
        }
      }
    }
  }

  public void drawData(Canvas canvas){
    // While isDefaultData is true the chart's own data replaces any value given to setChartData on
    // every draw. The cast throws if that data is not BarChartData.
    if(isDefaultData) {
      this.mChartData = (BarChartData) mChart.getChartData();
    }
    if(mChartData == null){
      return;
    }
    mBarChartType = ((BlockChartStrategy)mChart.getChartStrategy()).getBarChartOriention();
    drawBars(canvas, mBarChartType);
  }

  /**
   * Takes effect only after setIsDefaultData(false); otherwise drawData overwrites it.
   */
  public void setChartData(BarChartData chartData){
    mChartData = chartData;
  }

  /**
   * draw a bar rect
   * @param path Path
   * @param pt   value coordinate (x-y)
   * @param w    width
   */
  public void drawRect(Path path, float[] pt, float w){
    // The rectangle runs from the value, scaled by the animation factor, down to the 0 baseline. A
    // value of 10 at factor 0.5 gives a top of 5.
    path.addRect(pt[0], pt[1] * mChart.getChartAnimator().getAnimationFactor(), pt[0] + w, 0, Path.Direction.CW);
  }

  /**
   * Runs from the BlockDecorator constructor, before this class's field initializers. The fill
   * style here replaces the FILL set by the parent init.
   */
  @Override public void init() {
    super.init();
    isResponse2Touch = true;
    mDecoratorPainter.setAntiAlias(true);
    mDecoratorPainter.setStyle(Paint.Style.FILL_AND_STROKE);
  }

  public void setIsDefaultData(boolean defaultData) {
    this.isDefaultData = defaultData;
  }
}
