/*
 * Polar Y data set that turns each value into an entry with an angle proportional to its share of
 * a full circle value. initialize, called by the base constructor, finds the range. When no full
 * circle value is set yet, it uses the sum of all values. It then builds one angled entry per
 * value. Ring ratios, label options, line width and colours are stored for rendering.
 */
package com.alibaba.dt.AChartsLib.chartData.dataSets;

import com.alibaba.dt.AChartsLib.chartData.entries.PolarChartEntry;
import com.alibaba.dt.AChartsLib.options.item.PolarChartIndicatorsOption;

import java.util.List;

public class PolarYDataSet extends AxisYDataSet{
    /**
     * Becomes the sum of the values when it is null at initialize time; the constructors here that
     * take no full circle value therefore always end with that sum.
     */
    public Float mFullCircleValue; // value that represents a full circle
    /**
     * innerRatio and outerRatio default to 0 and 1.
     */
    public float innerRatio=0; //inner limit for content display
    public float outerRatio=1.0f;
    //文本标签属性
    public boolean displayValue = true;
    public String showValueType = "number+percent";
    //比列环形
    public int lineWidth = 0;
    //barmultiData的颜色数组
    public int[] colorArray;

    public PolarChartIndicatorsOption option;

    public PolarYDataSet(List<Double> yVals) {
        super(yVals);
    }

    @Override
    public void initialize() {
        float valuesum=0;
        for (int i = 0 ; i < mOriginYVals.size() ; i++){
            // Null values count as 0 both in the range and in the sum.
            Double value=mOriginYVals.get(i)==null?0:(Double) mOriginYVals.get(i);
            valuesum+=value;
            if(yMin==null||yMax==null){
                yMin=value;
                yMax=value;
            }else {
                if (yMin != null && yMin > value)
                    yMin = value;
                if (yMax != null && yMax < value)
                    yMax = value;
            }
        }
        if(this.mFullCircleValue==null)
            this.mFullCircleValue=valuesum;
        for (int i = 0 ; i < mOriginYVals.size() ; i++){
            Double value=mOriginYVals.get(i)==null?0:(Double) mOriginYVals.get(i);
            // The angle is the value's share of the full circle in degrees: with values [1,3] and
            // no full circle value, the sum is 4, giving 90 and 270.
            double angle=value/mFullCircleValue*360;
            // Zero and negative angles are raised so that no entry's angle is below 0.001 degrees.
            if(angle<0.001)
                angle=0.001;
            PolarChartEntry<Double> yChartEntry =new PolarChartEntry(i,value,(float)angle);
            myVals.add(yChartEntry);
        }
    }

    public float getInnerRatio() {
        return innerRatio;
    }

    public void setInnerRatio(float innerRatio) {
        this.innerRatio = innerRatio;
    }

    public float getOuterRatio() {
        return outerRatio;
    }

    public void setOuterRatio(float outerRatio) {
        this.outerRatio = outerRatio;
    }

    public Float getmFullCircleValue() {
        return mFullCircleValue;
    }

    public void setmFullCircleValue(Float mFullCircleValue) {
        this.mFullCircleValue = mFullCircleValue;
    }

    public void setIndicators(PolarChartIndicatorsOption option) {
        this.option = option;
    }

    public PolarChartIndicatorsOption getIndicators() {
        return option;
    }

    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
    }

    public int getLineWidth() {
        return lineWidth;
    }

    public void setColorArray(int[] colorArray) {
        this.colorArray = colorArray;

    }

    public int[] getColorArray() {
        return colorArray;
    }

    /**
     * colorArray is set after the entries are built; initialize does not read it.
     */
    public PolarYDataSet(List<Double> yVals, int[] colorArray) {
        super(yVals);
        this.colorArray=colorArray;
    }

    /**
     * The base constructor has already built entries against the sum. After the given full circle
     * value is set, myVals is cleared because initialize appends, and without the clear every
     * value would appear twice. Example: [1,3] with 360 gives angles 1 and 3.
     */
    public PolarYDataSet(List<Double> yVals, int[] colorArray,float fullCircleValue) {
        super(yVals);
        this.colorArray=colorArray;
        this.mFullCircleValue=fullCircleValue;
        myVals.clear();
        initialize();
    }
}
