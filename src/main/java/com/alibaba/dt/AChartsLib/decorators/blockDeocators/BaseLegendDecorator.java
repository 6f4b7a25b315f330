/*
 * Builds the chart legend from Android views: a vertical column that can hold two row layouts,
 * each filled with inflated items made of a tinted label and a text. preDrawDataSolution, run on
 * every draw and touch, clears the rows and picks per-entry or per-set items by chart data type.
 * When an item would make a row wider than the chart, it wraps to the second row; items beyond the
 * second row are dropped. The column is then measured and its height reserved as a top block. draw
 * renders the column onto the canvas. combinedRowIndex counts placed items across passes over
 * combined data.
 */
package com.alibaba.dt.AChartsLib.decorators.blockDeocators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.dt.AChartsLib.chartData.ChartData;
import com.alibaba.dt.AChartsLib.chartData.CombinedChartData;
import com.alibaba.dt.AChartsLib.chartData.NightingaleRoseChartData;
import com.alibaba.dt.AChartsLib.chartData.PolarChartData;
import com.alibaba.dt.AChartsLib.chartData.RectangularAxisChartData;
import com.alibaba.dt.AChartsLib.chartData.dataSets.AxisYDataSet;
import com.alibaba.dt.AChartsLib.chartData.dataSets.PolarYDataSet;
import com.alibaba.dt.AChartsLib.chartData.entries.ChartEntry;
import com.alibaba.dt.AChartsLib.chartStrategys.ChartStrategy;
import com.alibaba.dt.AChartsLib.charts.Chart;
import com.alibaba.dt.AChartsLib.decorators.ChartDecorator;
import com.alibaba.dt.dchartlib.R;

import java.util.ArrayList;
import java.util.List;

public class BaseLegendDecorator extends BlockDecorator {

  public Context mContext;
  public LinearLayout mColumnLayout;
  public int combinedRowIndex = 0;
  public List<LinearLayout> rowList;
  public BaseLegendDecorator(Chart chart) {
    super(chart);
  }


  /**
   * 当legend row不在屏幕显示时，添加到父容器中
   * @param index  index主要为当前的行数和下标
   */
  private void addRow(int index){
    // Indices past the two rows are ignored, which covers the index left after a break. The parent
    // check keeps a row from being added to the column twice; Android throws if a view that
    // already has a parent is added.
    if(index < rowList.size()){
      ViewParent parent = rowList.get(index).getParent();
      if(parent != mColumnLayout) {
        mColumnLayout.addView(rowList.get(index));
        rowList.get(index).setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   *
   * draw combinedData Legend
   *
   * @param chartData ChartData
   */
  private void drawCombinedDataLegend(ChartData chartData){
    List<ChartData> combinedData = ((CombinedChartData) chartData).getDataArray();
    // Restarts the item count so the first sub-data begins on the first row.
    combinedRowIndex = 0;
    for(ChartData subData: combinedData){
      drawSetLegend(subData);
    }
  }

  /**
   *
   * @param chartData object ChartData
   */
  private void drawEntryLegend(ChartData chartData){
    // Reached only right after resetView, so the count is 0 and filling starts on the first row.
    int rowIndex = (combinedRowIndex) % 4;
    List<ChartEntry> xEntries = chartData.getXVals();
    List<PolarYDataSet> yDataSets = chartData.getYVals();
    if(yDataSets == null || yDataSets.size() == 0){
      return;
    }
    // The first set's displayLegend flag decides the whole entry legend.
    if(yDataSets.size() > 0){
      PolarYDataSet yDataSet = yDataSets.get(0);
      if(!yDataSet.displayLegend){
        return;
      }
    }

    // Colours come from the first set or else the chart palette and cycle by entry, e.g. with 3
    // colours the fifth entry (index 4) gets colour 1.
    int[] colorArr = yDataSets.get(0).getColorArray();
    if(colorArr == null) {
      colorArr = mChart.getChartPalette().colorArray;
    }
    for(int childIndex = 0; childIndex < xEntries.size(); childIndex++){
      ChartEntry xEntry = xEntries.get(childIndex);
      View legendItem = LayoutInflater.from(mContext).inflate(R.layout.legend_item_layout, null);
      TextView legendTxtView = (TextView)legendItem.findViewById(R.id.legend_item_name);
      View colorView = legendItem.findViewById(R.id.legend_label_view);
      legendTxtView.setTextSize(12);
      // The x entry value is expected to be a String; otherwise the cast throws.
      legendTxtView.setText((String) xEntry.getValue());
      legendTxtView.setTextColor(colorArr[childIndex%colorArr.length]);
      maskLabelView(colorView, colorArr[childIndex%colorArr.length]);

      // Measured with UNSPECIFIED specs to get natural widths. The row is measured again for each
      // item because its contents grow.
      legendItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
          View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

      rowList.get(rowIndex).measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
          View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

      // When the item would overflow the chart width, the current row is attached and filling
      // moves to the next one. Once past the second row, the loop stops and the remaining entries
      // get no item.
      if((legendItem.getMeasuredWidth() + rowList.get(rowIndex).getMeasuredWidth()) > mChart.getMeasuredWidth()){
        addRow(rowIndex);
        rowIndex++;
        if(rowIndex > 1){
          break;
        }
      }
      legendItem.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      rowList.get(rowIndex).addView(legendItem);
      combinedRowIndex++;
    }
    // Attaches the row that was being filled when the loop ended.
    addRow(rowIndex);
  }

  /**
   *
   * draw multi-line Legend
   *
   */
  private void drawSetLegend(ChartData chartData){
    // Starts on the second row when more than 4 items were placed by earlier sub-data, e.g. a
    // count of 5 gives row 1.
    int rowIndex = combinedRowIndex > 4 ? 1 : 0;
    if(rowIndex > 1){
      return;
    }
    List<AxisYDataSet> yDataSets = chartData.getYVals();
    for(int i = 0; i < yDataSets.size(); i++){
      //display legend symbols
      if(yDataSets.get(i).displayLegend){
        View legendItem = LayoutInflater.from(mContext).inflate(R.layout.legend_item_layout, null);
        TextView legendTxtView = (TextView)legendItem.findViewById(R.id.legend_item_name);
        View colorView = legendItem.findViewById(R.id.legend_label_view);
        legendTxtView.setTextSize(12);
        legendTxtView.setText(yDataSets.get(i).getSetName());
        legendTxtView.setTextColor(yDataSets.get(i).getDataSetColor());
        maskLabelView(colorView, yDataSets.get(i).getDataSetColor());

        legendItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        rowList.get(rowIndex).measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // Same wrap rule as the entry legend: overflow attaches the current row and moves on, and
        // the loop stops past the second row.
        if((legendItem.getMeasuredWidth() + rowList.get(rowIndex).getMeasuredWidth()) > mChart.getMeasuredWidth()){
          addRow(rowIndex);
          rowIndex++;
          if(rowIndex > 1){
            break;
          }
        }
        legendItem.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rowList.get(rowIndex).addView(legendItem);
        combinedRowIndex++;
      }
    }
    addRow(rowIndex);
  }

  /**
   *
   * mask Legend shape
   *
   * @param colorView View
   * @param color int
   */
  private void maskLabelView(View colorView, int color){
    // SRC_IN keeps the label background's shape and alpha but paints it in the given colour.
    Drawable drawable = colorView.getBackground();
    if(drawable != null) {
      drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
    colorView.setBackgroundDrawable(drawable);
  }

  /**
   *
   * judge chart data type while add Legend views
   *
   */
  private void judgeLegendType(){
    ChartData chartData = mChart.getChartData();
    resetView();
    // Combined data is checked first so its sub-data are handled one by one.
    // NightingaleRoseChartData is tested before PolarChartData so its branch wins for that type:
    // more than one y set gives per-set items, otherwise per-entry items.
    if(chartData instanceof CombinedChartData){
      drawCombinedDataLegend(chartData);
    }else if(chartData instanceof NightingaleRoseChartData) {
      if (chartData.getYVals().size() > 1) {
        drawSetLegend(chartData);
      } else {
        drawEntryLegend(chartData);
      }
    }else if(chartData instanceof PolarChartData){
      drawEntryLegend(chartData);
    }else if(chartData instanceof RectangularAxisChartData){
      drawSetLegend(chartData);
    }
  }

  /**
   * Rows are detached from the column here and re-attached by addRow as they are filled. The
   * second row is hidden until needed, which requires the two rows created in init.
   */
  private void resetView(){
    combinedRowIndex = 0;
    mColumnLayout.removeAllViews();
    for(int legendIndex = 0; legendIndex < rowList.size(); legendIndex++){
      rowList.get(legendIndex).removeAllViews();
    }
    rowList.get(1).setVisibility(View.GONE);
  }

  @Override
  public ChartDecorator draw(Canvas canvas) {
    // With the legend switched off, the column is emptied and hidden and this call reserves no
    // block height.
    if(!mChart.getChartConfig().isShowLegend){
      mColumnLayout.removeAllViews();
      mColumnLayout.setVisibility(View.GONE);
      return this;
    }
    // The legend views are rebuilt on every draw, and on touch below, so data changes appear at
    // once.
    preDrawDataSolution();
    mColumnLayout.draw(canvas);
    return this;
  }
  @Override public void handleTouchEvent(View singleView, MotionEvent motionEvent) {
    preDrawDataSolution();
  }
  /**
   * Runs from the BlockDecorator constructor; the combinedRowIndex initializer to 0 runs
   * afterwards.
   */
  @Override public void init() {
    super.init();
    isResponse2Touch = true;
    mContext = mChart.getContext();
    rowList = new ArrayList<>();
    mColumnLayout = new LinearLayout(mContext);
    mColumnLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    mColumnLayout.setOrientation(LinearLayout.VERTICAL);
    for(int rowIndex = 0; rowIndex < 2; rowIndex++){
      // Inflated against the column for its layout params but not attached; addRow attaches rows
      // on demand.
      LinearLayout legendRow = (LinearLayout)LayoutInflater.from(mChart.getContext()).inflate(R.layout.legend_row_layout, mColumnLayout, false);
      legendRow.setVisibility(View.GONE);
      rowList.add(legendRow);
    }
  }
  @Override public void preDrawDataSolution() {
    if(!mChart.getChartConfig().isShowLegend){
      return;
    }
    // isBlock is true only while the block size is set and the strategy recomputes the viewport,
    // then false again.
    isBlock = true;
    ChartStrategy chartStrategy = mChart.getChartStrategy().getStrategyDrawing();
    judgeLegendType();
    // The column is measured unbounded and laid out at the origin, and its height is reserved as
    // the top block in pixels.
    mColumnLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    mColumnLayout.layout(0, 0, mColumnLayout.getMeasuredWidth(), mColumnLayout.getMeasuredHeight());
    setBlockSizeWithPx(0, mColumnLayout.getMeasuredHeight(), 0, 0);
    chartStrategy.calculateTouchViewportBlock(this);
    isBlock = false;
  }
}
