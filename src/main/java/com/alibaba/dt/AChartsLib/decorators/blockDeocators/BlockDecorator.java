/*
 * Base for decorators that reserve strips along the chart edges. It stores the four strip sizes in
 * pixels and the sides whose size exceeds E. Every constructor calls init, so subclasses set up
 * their paint and views during construction. preDrawDataSolution is a hook that subclasses
 * override to work out their block sizes before drawing.
 */
package com.alibaba.dt.AChartsLib.decorators.blockDeocators;

import android.graphics.Canvas;

import com.alibaba.dt.AChartsLib.chartData.dataSets.AxisYDataSet;
import com.alibaba.dt.AChartsLib.chartStrategys.BarChartStrategy;
import com.alibaba.dt.AChartsLib.chartStrategys.BlockChartStrategy;
import com.alibaba.dt.AChartsLib.charts.Chart;
import com.alibaba.dt.AChartsLib.decorators.ChartDecorator;
import com.alibaba.dt.AChartsLib.enums.BlockPosition;
import com.alibaba.dt.AChartsLib.utils.DpToPixelUtil;

import java.util.ArrayList;
import java.util.List;

public class BlockDecorator extends ChartDecorator {

  public enum PlaceholderAttr{
    BLOCK_HORIZONTAL,
    BLOCK_VERTICAL,
    FRAME
  }

  public PlaceholderAttr mHolderAttr = PlaceholderAttr.FRAME;
  public List<BlockPosition> mBlockPositon = new ArrayList<>();

  public float blockLeft = 0;
  public float blockRight = 0;
  public float blockTop = 0;
  public float blockBottom = 0;
  public boolean isBlock = true;
  /**
   * Sizes at or below this threshold count as no block on that side.
   */
  public static final float E = 1e-07f;
  public BlockDecorator(Chart chart) {
    super(chart);
    // init runs here, before any subclass field initializers, so overrides must not depend on
    // them.
    init();
  }

  public BlockDecorator(Chart chart, Float startX, Float startY) {
    super(chart, startX, startY);
    init();
  }

  public BlockDecorator(Chart chart, Float startX, Float startY, int priority) {
    super(chart, startX, startY, priority);
    init();
  }
  public float getBlockBottom() {
    return blockBottom;
  }

  public float getBlockLeft() {
    return blockLeft;
  }

  public List<BlockPosition> getBlockPosition() {
    return mBlockPositon;
  }

  public float getBlockRight() {
    return blockRight;
  }

  public float getBlockTop() {
    return blockTop;
  }

  public float getContentBottom(){
    return mEndY;
  }

  public float getContentLeft(){
    return mStartX;
  }

  public float getContentRight(){
    return mEndX;
  }

  public float getContentTop(){
    return mStartY;
  }

  public boolean isBlock() {
    return isBlock;
  }

  /**
   * Casts the chart strategy to BlockChartStrategy; other strategies throw ClassCastException.
   */
  public boolean isHorizontal(){
    return ((BlockChartStrategy)mChart.getChartStrategy()).getBarChartOriention() == BarChartStrategy.BarChartDirection.HORIZONTAL;
  }

  /**
   * True when at least one y data set reports new data; every set is checked.
   */
  public boolean isNewData(){
    boolean isNewData = false;
    for(AxisYDataSet yDataSet: (List<AxisYDataSet>) mChart.getChartData().getYVals()){
      if(yDataSet.isNewData()){
        isNewData = true;
      }
    }
    return isNewData;
  }

  @Override public ChartDecorator draw(Canvas canvas) {
    // Returns null unless a subclass overrides it.
    return null;
  }

  public void init(){}

  public void preDrawDataSolution(){}

  /**
   * Converts dp to pixels by screen density, e.g. 10 dp at density 3 gives 30 px. Each side over E
   * is appended to mBlockPositon, which is not cleared first, so repeated calls append again.
   */
  public ChartDecorator setBlockSize(float blockLeft, float blockTop, float blockRight,
                                     float blockBottom){
    float density = DpToPixelUtil.getScreenDisplayMetrics(mChart.getContext()).density;
    this.blockLeft = blockLeft * density;
    this.blockTop = blockTop * density;
    this.blockRight = blockRight * density;
    this.blockBottom = blockBottom * density;
    if(this.blockLeft > E){
      mBlockPositon.add(BlockPosition.LEFT);
    }
    if(this.blockRight > E){
      mBlockPositon.add(BlockPosition.RIGHT);
    }
    if(this.blockTop > E){
      mBlockPositon.add(BlockPosition.TOP);
    }
    if(this.blockBottom > E){
      mBlockPositon.add(BlockPosition.BOTTOM);
    }
    return this;
  }

  /**
   * block sizes in pixels
   * @param blockLeft   left
   * @param blockTop    top
   * @param blockRight  right
   * @param blockBottom bottom
   */
  public void setBlockSizeWithPx(float blockLeft, float blockTop, float blockRight, float blockBottom){
    this.blockLeft = blockLeft;
    this.blockTop = blockTop;
    this.blockRight = blockRight;
    this.blockBottom = blockBottom;
    if(this.blockLeft > E){
      mBlockPositon.add(BlockPosition.LEFT);
    }
    if(this.blockRight > E){
      mBlockPositon.add(BlockPosition.RIGHT);
    }
    if(this.blockTop > E){
      mBlockPositon.add(BlockPosition.TOP);
    }
    if(this.blockBottom > E){
      mBlockPositon.add(BlockPosition.BOTTOM);
    }
  }

}
