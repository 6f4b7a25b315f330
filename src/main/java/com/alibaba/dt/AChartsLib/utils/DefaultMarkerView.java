/*
 * Builds and updates the axis chart popup shown at a touched category: a title row with the x
 * label followed by one row per y series that has a value there. mMarkerItemList mirrors the rows
 * in the layout, title at index 0, so later calls update text in place and rebuild only when the
 * number of series with values changes. Values come from the origin y sets unless the chart holds
 * stacked bar data.
 */
package com.alibaba.dt.AChartsLib.utils;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.dt.AChartsLib.chartData.StackedBarChartData;
import com.alibaba.dt.AChartsLib.chartData.dataSets.AxisXDataSet;
import com.alibaba.dt.AChartsLib.chartData.dataSets.AxisYDataSet;
import com.alibaba.dt.AChartsLib.chartData.entries.ChartEntry;
import com.alibaba.dt.AChartsLib.chartStrategys.BarChartStrategy;
import com.alibaba.dt.AChartsLib.chartStrategys.BlockChartStrategy;
import com.alibaba.dt.AChartsLib.charts.Chart;
import com.alibaba.dt.dchartlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Class controls the display of axis marker view.
 *
 */
public class DefaultMarkerView extends MarkerView {

    /**
     * Rows currently in the container, title first; its size is compared with the series count to
     * choose between updating and rebuilding.
     */
    public List<TextView> mMarkerItemList = new ArrayList<>();

    public DefaultMarkerView(Chart chart){
        super(chart);
    }

    public int mTextColor;

    /**
     * Must run before updateMarker, which looks up the container inside the inflated layout.
     */
    public void initView () {
        mMarkerView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.default_marker_view_layout, null);
        mTextColor = mContext.getResources().getColor(R.color.marker_text_white);
    }

    /**
     * xyValues holds category positions that are cast to int and used as list indices; the chart
     * strategy must be a BlockChartStrategy, since it is cast below.
     */
    public void updateMarker (float[] xyValues) {
        List<AxisYDataSet> originYDataSets = mChart.getChartData().getmOriginYVals();
        List<AxisYDataSet> yDataSets = mChart.getChartData().getYVals();
        mMarkerView.setVisibility(View.VISIBLE);
        LinearLayout markerView = (LinearLayout) mMarkerView.findViewById(R.id.marker_view_container);

        float position = xyValues[0];

        // Horizontal bars lay categories along y, so the category index comes from the second
        // value.
        if (((BlockChartStrategy) mChart.getChartStrategy()).getBarChartOriention() == BarChartStrategy.BarChartDirection.HORIZONTAL) {
            position = xyValues[1];
        }

        int count = 0;
        // count is the number of series that have an entry at this position; the expected layout
        // is one row per such series plus the title.
        if (yDataSets.size() >= mMarkerItemList.size() - 1) {
            for (AxisYDataSet yDataSet : yDataSets) {
                if (position >= yDataSet.getYVals().size()) {
                    continue;
                }
                count++;
            }
        }

        // if the chartdata has removed a specific item, then markerItem should remove the item that has been clicked by user.
        if (mMarkerItemList.size() > 0 && count != mMarkerItemList.size() - 1) {
            // E.g. 3 rows (title plus 2) against 3 series with values gives 3 != 2, so all rows
            // are removed and rebuilt below.
            mMarkerItemList.clear();
            markerView.removeAllViews();
        }

        List<AxisXDataSet> xDataSets = mChart.getChartData().getXVals();
        // An empty list means a fresh build: the title row is created only if position is inside
        // the first x data set, otherwise nothing is added and the marker ends hidden.
        if (mMarkerItemList.size() == 0) {

            String markerTextColor = mChart.getChartConfig().markerViewConfig.titleColor;
            if (xDataSets.size() > 0) {
                if (position < xDataSets.get(0).getXVals().size()) {
                    CharSequence entryString = (CharSequence) ((ChartEntry) xDataSets.get(0).getXVals().get((int) position)).getValue();
                    TextView axisXTv = new TextView(mContext);
                    axisXTv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    axisXTv.setTextSize(10);
                    axisXTv.setTextColor(Color.parseColor(markerTextColor));
                    axisXTv.setText(entryString);
                    markerView.addView(axisXTv);
                    mMarkerItemList.add(axisXTv);
                }

            }

        } else {
            String markerTextColor = mChart.getChartConfig().markerViewConfig.titleColor;
            if (xDataSets.size() > 0) {
                if (position < xDataSets.get(0).getXVals().size()) {
                    TextView markerItem = mMarkerItemList.get(0);
                    CharSequence entryString = (CharSequence) ((ChartEntry) xDataSets.get(0).getXVals().get((int) position)).getValue();
                    markerItem.setTextSize(10);
                    markerItem.setTextColor(Color.parseColor(markerTextColor));
                    markerItem.setText(entryString);
                }
            }
        }

        // Row 0 exists here, since it was either created above or kept from an earlier call.
        if (xDataSets.size() > 0) {
            if (position < xDataSets.get(0).getXVals().size()) {
                if (mChart.getChartConfig().markerViewConfig.isShowXAxisValue) {
                    mMarkerItemList.get(0).setVisibility(View.VISIBLE);
                } else {
                    mMarkerItemList.get(0).setVisibility(View.GONE);
                }
            }
        }

        // size is incremented per series before the skip check, so size - 2 is the index of the
        // current series, e.g. 0 for the first.
        int size = 1;
        if (mChart.getChartConfig().markerViewConfig.isShowDatasetValue) {
            // Only the title row exists, so a row is created for each series with an entry at
            // position.
            if (mMarkerItemList.size() == 1) {
                for (AxisYDataSet yDataSet : yDataSets) {
                    size++;
                    if (position >= yDataSet.getYVals().size()) {
                        continue;
                    }
                    TextView yDataTv = new TextView(mContext);
                    yDataTv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    yDataTv.setTextSize(10);
                    markerView.addView(yDataTv);

                    List<ChartEntry> entryList = yDataSet.getYVals();
                    // A null entry shows "-" instead of a number.
                    if (entryList.get((int) position).getValue() == null) {
                        yDataTv.setText(yDataSet.getSetName() + " : -");
                        yDataTv.setTextColor(yDataSet.getDataSetColor());
                    } else {
                        double dValue;

                        // Stacked bar data shows the entry from getYVals; other charts read the
                        // entry at the same index from getmOriginYVals.
                        if (mChart.getChartData() instanceof StackedBarChartData) {
                            dValue = (double) ((ChartEntry) yDataSet.getYVals().get((int) position)).getValue();
                        } else {
                            dValue = (double) ((ChartEntry) originYDataSets.get(size - 2).getYVals().get((int) position)).getValue();
                        }

                        String showValue = String.valueOf(dValue);
                        // A configured valueFormatter replaces the default String.valueOf text.
                        if (mChart.getChartConfig().markerViewConfig.valueFormatter != null) {
                            showValue = mChart.getChartConfig().markerViewConfig.valueFormatter.formatter(dValue);
                        }
                        yDataTv.setText(yDataSet.getSetName() + " : " + showValue);
                        yDataTv.setTextColor(yDataSet.getDataSetColor());
                    }
                    mMarkerItemList.add(yDataTv);
                }
            } else {
                // Rows already exist, so row i is refreshed from series i - 1, skipping series
                // without an entry at position.
                for (int i = 1; i < mMarkerItemList.size(); i++) {
                    if (position >= ((AxisYDataSet) mChart.getChartData().getYVals().get(i - 1)).getYVals().size()) {
                        continue;
                    }
                    Double dValue = (Double) ((ChartEntry) originYDataSets.get(i - 1).getYVals().get((int) position)).getValue();
                    String showValue = String.valueOf(dValue);
                    if (mChart.getChartConfig().markerViewConfig.valueFormatter != null) {
                        showValue = mChart.getChartConfig().markerViewConfig.valueFormatter.formatter(dValue);
                    }
                    mMarkerItemList.get(i).setText(yDataSets.get(i - 1).getSetName() + " : " + showValue);
                    mMarkerItemList.get(i).setTextColor(((AxisYDataSet) mChart.getChartData().getYVals().get(i - 1)).getDataSetColor());
                }
            }
        }

        // Hides the marker when nothing was built or both the x label and the series values are
        // turned off.
        if (mMarkerItemList.size() == 0 ||
                (!mChart.getChartConfig().markerViewConfig.isShowXAxisValue && !mChart.getChartConfig().markerViewConfig.isShowDatasetValue)
                ) {
            mMarkerView.setVisibility(View.GONE);
        }


    }

}
