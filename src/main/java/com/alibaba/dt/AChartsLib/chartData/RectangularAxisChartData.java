/*
 * Base data for charts on rectangular axes. Its initXVals accepts either AxisXDataSet objects,
 * used directly as mXVals, or strings, turned into entries indexed 0 to n-1. From these it sets
 * the x range and mXIndexStep. getDataOffsetX then shifts data by half that step. Private helpers
 * check whether x or y sets sit on different axis locations.
 */
package com.alibaba.dt.AChartsLib.chartData;

import com.alibaba.dt.AChartsLib.chartData.dataSets.AxisXDataSet;
import com.alibaba.dt.AChartsLib.chartData.dataSets.AxisYDataSet;
import com.alibaba.dt.AChartsLib.chartData.entries.ChartEntry;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.AxisDecorator;

import java.util.List;

public class RectangularAxisChartData extends ChartData {

    public RectangularAxisChartData() {
    }

    public RectangularAxisChartData(List arrayList) {
        super(arrayList);
    }

    public RectangularAxisChartData(List xVals, List yVals) {
        super(xVals, yVals);
    }
    
    /*单双轴数据混合类型*/
    private boolean isMutiAxisData(){
    	return (isXMutiAxis() || isYMutiAxis());
    }

    //单双轴数据混合类型
    private boolean isXMutiAxis(){
    	
        // Raw cast; only the first element is checked to be an AxisXDataSet.
        List<AxisXDataSet> dataSets = (List) getXVals();

    	// Empty x values, or values that are not AxisXDataSet, count as single-axis.
    	if(dataSets.isEmpty() || !(dataSets.get(0) instanceof AxisXDataSet)) return false;

    	AxisDecorator.XAxisLocation location = null;
    	boolean isMutiAxis = false;

        
    	for(int i = 0; i < dataSets.size(); i++)
    	{
    		AxisXDataSet dataSet = dataSets.get(i);
    		
    		if(i==0)
    			location = dataSet.getAxisXIndex();
    		else
    		{
    			// Each set's location is compared to the first set's with !=, and the first
    			// difference ends the scan.
    			if(location != dataSet.getAxisXIndex())
    			{
    				isMutiAxis = true;
    				break;
    			}
    		}
    	}
    	
    	return isMutiAxis;
    	
    }
    
    private boolean isYMutiAxis()
    {

        // Same check for the y sets, by their y-axis location.
        List<AxisYDataSet> dataSets = getYVals();
    	
    	AxisDecorator.YAxisLocation location = null;
    	boolean isMutiAxis = false;
    	
    	for(int i = 0; i < dataSets.size(); i++)
    	{
    		AxisYDataSet dataSet = dataSets.get(i);
    		
    		if(i==0)
    			location = dataSet.getAxisYIndex();
    		else
    		{
    			if(location != dataSet.getAxisYIndex())
    			{
    				isMutiAxis = true;
    				break;
    			}
    		}
    	}
    	
    	return isMutiAxis;
    }

    /**
     * 数据在X方向上的偏移,为步进的一半
     * @return
     */
    public double getDataOffsetX(){
        // A step of 1 gives 0.5; subclasses replace this with 0 or with a choice based on their
        // parts.
        return mXIndexStep/2;
    }


    @Override
    public double getMaxX() {
        return super.getMaxX();
    }

    @Override
    public double getMaxXSum() {
        return super.getMaxXSum();
    }

    @Override
    public double getMinX() {
        return super.getMinX();
    }


    @Override
    public boolean initXVals() {
        if (!super.initXVals()){
            return false;
        }

        // Requires a non-empty raw list. mXVals becomes the raw list itself. mMaxX is the largest
        // set maximum, never below 0, and mMinX is fixed at 0.
        if (mOriginXVals.get(0) instanceof AxisXDataSet){
            mXVals = mOriginXVals;
            mMaxX = 0;
             for (Object t : mXVals){
                 if (mMaxX < ((AxisXDataSet)t).getMaxX()){
                     mMaxX = ((AxisXDataSet)t).getMaxX();
                 }
             }
            mMinX = 0;
            // The step is the index difference of the first set's first two entries (indices 0 and
            // 2 give 2); with one entry it falls back to 1.
            if (((AxisXDataSet) mXVals.get(0)).getXVals().size() > 1){
                double start  = ((ChartEntry)((AxisXDataSet) mXVals.get(0)).getXVals().get(0)).getIndex();
                double end  =  ((ChartEntry)((AxisXDataSet) mXVals.get(0)).getXVals().get(1)).getIndex();
                mXIndexStep = end - start;
            }
            else {
                mXIndexStep = 1;
            }

        }


        // ["a","b","c"] gives entries 0, 1 and 2, with mMaxX 2, mMinX 0 and a step of 1.
        if(mOriginXVals.get(0) instanceof String){
            for (int i = 0 ; i < mOriginXVals.size();i ++){
                ChartEntry entry = new  ChartEntry<>(i,mOriginXVals.get(i));
                mXVals.add(entry);
            }
            mMaxX = mOriginXVals.size() - 1;
            mMinX = 0;
            if(mXVals.size() > 1){
                double start  = ((ChartEntry)mXVals.get(0)).getIndex();
                double end  =  ((ChartEntry)mXVals.get(1)).getIndex();
                mXIndexStep = end - start;
            }
            else{
                mXIndexStep = 1;
            }

        }
        return true;
    }
}
