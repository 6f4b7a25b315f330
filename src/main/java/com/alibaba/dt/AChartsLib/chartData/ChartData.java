/*
 * Base container for chart data. It keeps the raw x values and y data sets and lets subclasses
 * derive mXVals and the x range in initXVals. It also computes y extremes across data sets on
 * demand. The two-list constructor copies the originals, then runs initXVals before initYVals. The
 * merging constructor takes x values from the first non-null input and joins the y sets of all
 * non-empty inputs. getMaxY and getMinY also store their results in mMaxY and mMinY.
 */
package com.alibaba.dt.AChartsLib.chartData;

import com.alibaba.dt.AChartsLib.chartData.dataSets.AxisXDataSet;
import com.alibaba.dt.AChartsLib.chartData.dataSets.AxisYDataSet;
import com.alibaba.dt.AChartsLib.chartData.entries.ChartEntry;

import java.util.ArrayList;
import java.util.List;

public class  ChartData<T, K extends AxisYDataSet> {

	/**
	 * 原始数据的X维度值
	 */
	public List<T> mOriginXVals = new ArrayList<T>();

	/**
	 * 经过处理的数据,将原来的数据转换或者组装
	 */
	public List<T> mXVals = new ArrayList<T>();

	/**
	 * Y维度值 抽象为数据集
	 */
	public List<K> mDataSets;

	/**
	 * 原始的Y维度值 未经过处理
	 */
	public List<K> mOriginYVals = new ArrayList<K>();

	/**
	 * 数据集中的y的最大值
	 */
	public double mMaxY;

	/**
	 * 数据集的X的最大偏移 = xSum
	 */
	public double mMaxX;

	/**
	 * 数据集的X的最小偏移 = xSum
	 */
	public double mMinX;

	/**
	 * 数据集中的y的最小值
	 */
	public double mMinY;

	/**
	 * Y轴的平均值
	 */
	public double mAverageY;

	/**
	 * 在设置X轴标签的时候的步进参数,随数据集动态调整
	 */
	public double mXIndexStep;

	public double mYIndexStep;

	/**
	 * 数据是否为最新数据
	 */
	public boolean isNewData = true;

	public ChartData() {

	}


	
	/**
	 * 
	 * @param xVals
	 * @param yVals
	 */
	public ChartData(List<T> xVals, List<K> yVals) {
		
		// The caller's lists are copied into these lists, so later changes to the caller's lists
		// do not reach this object.
		mOriginXVals.addAll(xVals);

		mOriginYVals.addAll(yVals);

		// Overrides run here while a subclass constructor has not finished, before its own field
		// initializers have run, so overrides may only use fields declared in this class.
		initXVals();
		initYVals(yVals);
	}

	/**
	 * 由多组图表数据合并构造,X值取第一组数据的X值
	 * @param arrayList
	 */
	public ChartData(List<ChartData> arrayList ) {
		// Requires at least one non-null entry. The x values are the processed mXVals of the first
		// non-null input; initXVals then runs on them again here.
		int first = 0;
		while (arrayList.get(first) == null) first++;
		for(Object xVal :arrayList.get(first).getXVals())
			mOriginXVals.add((T)xVal);
		initXVals();
		List<K> list = new ArrayList<>();
		for(ChartData chartData :arrayList ){
			// Empty inputs (no raw x values or no data sets) add neither processed nor raw y sets.
			if (chartData == null)continue;
			if (!chartData.isDataEmpty()){
				list.addAll(chartData.getYVals());
				mOriginYVals.addAll(chartData.getmOriginYVals());
			}
		}
		// If nothing was collected, mDataSets stays null and isDataEmpty reports true.
		initYVals(list);
	}

	/**
	 * 数据是否符合指定的数据规则
	 * @return
	 */

	public boolean isDataCheckedThough(){
		// Hook that always passes here, so initXVals proceeds unless a subclass overrides it.
		return true;
	}

	/**
	 * 初始化X值的集合
	 * 此处需要子类来实现
	 */
	public  boolean initXVals() {

		return isDataCheckedThough();
	}
	
	

	
	/**
	 * 初始化Y值的集合
	 */
	public void initYVals(List<K> yVals) {
		// A null or empty list leaves mDataSets unchanged, null on a fresh object.
		if(yVals!=null && yVals.size() != 0)
			mDataSets = yVals;


	}
	
	/**
	 * 判断数据是否为空
	 * 
	 * @return
	 */
	public boolean isDataEmpty(){
		
		// Only the raw x list and the data sets are checked; mXVals is not.
		if(mOriginXVals.size() == 0 || mDataSets == null ||mDataSets.size() == 0)
			return true;
		return false;
	}
	
	/**
	 * 設置是否为新数据
	 * @param flag
	 */
	public void setNewData(boolean flag){
		isNewData = flag;
	}
	
	/**
	 * 判断是否为新的数据
	 */
	public boolean isNewData(){
		return isNewData;
	}

	public List<T> getXVals(){
		return mXVals;
	}

	/**
	 * The argument is ignored; the result is the same as getXVals().
	 */
	public List<T> getXVals(int s){
		return mXVals;
	}



	public List<K> getYVals(){
		return mDataSets;
	}
	

	/**
	 * 获取Y原始值
	 */
	public List<K> getmOriginYVals(){
		return mOriginYVals;
	}
	

	/**
	 * Largest of the per-set maxima: sets with maxima 3, 7 and 5 give 7.
	 */
	public double getMaxY() {

		Double max = null;
		for(K k: mDataSets){
			if (max == null ){
				max = k.getMaxY();
			}else {
				if (max < k.getMaxY()){
					max = k.getMaxY();
				}else {
					continue;
				}
			}
		}
		mMaxY = max;
		return max;
	}


	public double getMaxX() {
		// When min equals max (both 0 unless a subclass set them), a fixed range of -0.5 to 0.5 is
		// used; getMinX mirrors this.
		if (mMinX == mMaxX)return 0.5;
		return mMaxX;
	}
	
	/**
	 * For each position j of each x data set, sums the j-th entry value across all y sets and
	 * returns the largest sum. Null values count as 0, and sets shorter than j+1 are skipped. For
	 * example, sets [1,2] and [3] give sums 4 and 2, so the result is 4. Requires AxisXDataSet raw
	 * x values and Double entry values.
	 */
	public double getMaxXSum() {


		Double maxX = null;

		for (int i = 0 ; i < mOriginXVals.size();i++){
			for (int j = 0 ; j < ((AxisXDataSet)mOriginXVals.get(i)).getXVals().size();j++){
				double sum = 0.0;
				for (K k: mDataSets) {
					if (j >= k.getYVals().size())continue;
					if (((ChartEntry) k.getYVals().get(j)).getValue() == null){
						sum += 0.0;
					}else {
						sum += (Double) ((ChartEntry) k.getYVals().get(j)).getValue();
					}

				}
				if (maxX == null){
					maxX = sum;
				}else {
					if (maxX < sum){
						maxX = sum;
					}else {
						continue;
					}
				}
			}

		}
		return maxX;
	}

	
	public double getMinY() {

		Double min = null;
		for(K k: mDataSets){
			if (min == null ){
				min = k.getMinY();
			}else {
				if (min > k.getMinY()){
					min = k.getMinY();
				}else {
					continue;
				}
			}
		}
		mMinY = min;


		// Clamps the returned value to at most 0 so the axis includes zero: a minimum of 3 returns
		// 0, while -2 returns -2. mMinY keeps the unclamped value.
		if(mMinY > 0.0)return 0.0;

		return mMinY;
	}


	public double getMinX() {
		if (mMinX == mMaxX)return -0.5;
		return mMinX;
	}
	


}
