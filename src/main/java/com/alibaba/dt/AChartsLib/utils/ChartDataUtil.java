/*
 * Converts y data sets between per-series and cumulative form for stacked line charts:
 * factoryLineStackedData replaces each "line" series with running totals, and
 * revertStackedLineData turns totals back into per-series differences. Both size their work by the
 * longest x data set and leave series of other style types untouched, and checkIfLineStacked tells
 * whether a chart's config asks for the stacked form.
 */
package com.alibaba.dt.AChartsLib.utils;

import com.alibaba.dt.AChartsLib.chartData.dataSets.AxisXDataSet;
import com.alibaba.dt.AChartsLib.chartData.dataSets.AxisYDataSet;
import com.alibaba.dt.AChartsLib.chartData.dataSets.LineDataSet;
import com.alibaba.dt.AChartsLib.chartData.dataSets.RectAxisChartDataSet;
import com.alibaba.dt.AChartsLib.charts.Chart;
import com.alibaba.dt.AChartsLib.config.LineChartConfig;

import java.util.ArrayList;
import java.util.List;

public class ChartDataUtil {
	
	/**
	 * 判断当前类型图表是否堆叠型折线图
	 * @param  chart chart
	 * @return 		 是否堆叠型折线图
	 */
	public static boolean checkIfLineStacked(Chart chart){
		return (chart.getChartConfig() instanceof LineChartConfig) && ((LineChartConfig)chart.getChartConfig()).isLineStacked;
	}

	/**
	 * 构建堆叠型折线图所需要的数据
	 * @param xDataSets  x坐标点的数据
	 * @param yDataSets  为每条曲线生成的y坐标点的数据
	 */
	public static<T extends AxisYDataSet>void factoryLineStackedData(List<AxisXDataSet> xDataSets,List<T> yDataSets){
		// Picks the x data set with the most values; with none, or only empty ones, the y sets are
		// left unchanged.
		AxisXDataSet maxXDataSet = null;
		for(AxisXDataSet xDataSet : xDataSets){
			if(maxXDataSet == null || maxXDataSet.getXVals().size() < xDataSet.getXVals().size()){
				maxXDataSet = xDataSet;
			}
		}
		if(maxXDataSet != null && maxXDataSet.getXVals().size() != 0){
			List<Double> stackedVals = new ArrayList<>();

			for(int idx = 0; idx < maxXDataSet.getXVals().size();idx++){
				stackedVals.add(0.0);
			}

			for(int i = 0;i < yDataSets.size();i++){
				AxisYDataSet yDataSet = yDataSets.get(i);
				// Only "line" series add to and receive the running total; a series shorter than
				// the x axis leaves the previous total in place at its missing positions.
				if(yDataSet.getStyleType().equals("line")){
					List<Float> yVals = yDataSet.getOriginYVals();

					for(int idx = 0; idx < maxXDataSet.getXVals().size();idx++){
						if(idx < yVals.size()){
							double sum = stackedVals.get(idx);
							sum += yVals.get(idx);

							stackedVals.set(idx,sum);
						}
					}
					// Copies the totals so later series do not change this one; e.g. lines [1,2]
					// and [3,4] become [1,2] and [4,6].
					LineDataSet lineSet = new LineDataSet(new ArrayList<Double>(stackedVals));
					lineSet.setStyleType(yDataSet.getStyleType());
					lineSet.setDataColor(yDataSet.getDataSetColor());
					lineSet.setSetName(yDataSet.getSetName());
					yDataSets.set(i,(T)lineSet);
				}
			}
		}
	}
	/**
	 * 检查输入数组是否全为null
	 */
	public static boolean isAllNull(Iterable<?> a){
		// An empty iterable also counts as all null.
		for(Object o:a){
			if(o!=null)
				return false;
		}
		return true;
	}

	/**
	 * 构建展示类型为折线图的有堆栈数据的插值
	 * @param xDataSets x坐标的数据源
	 * @param yDataSets 构造每一条曲线的y坐标的数据源
	 */
	public static List<AxisYDataSet> revertStackedLineData(List<AxisXDataSet> xDataSets, List<AxisYDataSet> yDataSets){
		// Works on a copy, so the caller's list is not modified; when there are no x values the
		// original list itself is returned.
		List<AxisYDataSet> result = new ArrayList<AxisYDataSet>(yDataSets);

		AxisXDataSet maxXDataSet = null;
		for(AxisXDataSet xDataSet : xDataSets){
			if(maxXDataSet == null || maxXDataSet.getXVals().size() < xDataSet.getXVals().size()){
				maxXDataSet = xDataSet;
			}
		}
		if(maxXDataSet != null && maxXDataSet.getXVals().size() != 0){
			List<Double> ownVals = new ArrayList<>();
			List<Double> stackedVals = new ArrayList<>();
			for(int idx = 0; idx < maxXDataSet.getXVals().size();idx++){
				ownVals.add(0.0);
				stackedVals.add(0.0);
			}

			boolean isFirst = false;
			for(int i = 0;i < result.size();i++){
				AxisYDataSet yDataSet = result.get(i);
				if(yDataSet.getStyleType().equals("line")){
					List<Double> yVals = yDataSet.getOriginYVals();
					// The first line series keeps its values; each later one gets its value minus
					// the previous line's, e.g. [1,2] and [4,6] give [1,2] and [3,4].
					if(!isFirst){
						isFirst = true;
						for(int idx = 0; idx < maxXDataSet.getXVals().size();idx++){
							if(idx < yVals.size()){
								stackedVals.set(idx,yVals.get(idx));
								ownVals.set(idx,stackedVals.get(idx));
							}
						}
					} else{
						for(int idx = 0; idx < maxXDataSet.getXVals().size();idx++){
							if(idx < yVals.size()){
								ownVals.set(idx,yVals.get(idx) - stackedVals.get(idx));
								stackedVals.set(idx,yVals.get(idx));
							}
						}
					}
					// Each converted series is stored as a RectAxisChartDataSet that carries over
					// the original style, color and name.
					AxisYDataSet barSet = new RectAxisChartDataSet(new ArrayList<Double>(ownVals));
					barSet.setStyleType(yDataSet.getStyleType());
					barSet.setDataColor(yDataSet.getDataSetColor());
					barSet.setSetName(yDataSet.getSetName());
					result.set(i,barSet);
				}
			}
			return result;
		}
		return yDataSets;
	}
}
