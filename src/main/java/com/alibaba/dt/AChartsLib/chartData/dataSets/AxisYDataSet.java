/*
 * Holds one series of Y values for an axis chart, plus the display attributes used to draw it. The
 * constructor stores the values and calls initialize, which builds one indexed entry per value and
 * records the smallest and largest non-null values. The getters then serve these results.
 * Subclasses override initialize to build other entry types. Because it runs inside this
 * constructor, an override runs before any subclass field initializers.
 */
package com.alibaba.dt.AChartsLib.chartData.dataSets;

import android.graphics.Color;

import com.alibaba.dt.AChartsLib.chartData.entries.ChartEntry;
import com.alibaba.dt.AChartsLib.config.ChartColorConfig;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.AxisDecorator;
import com.alibaba.dt.AChartsLib.utils.DpToPixelUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * All fields are public, so renderers and subclasses read and write them directly as well as
 * through the accessors.
 */
public class AxisYDataSet<T extends ChartEntry> {
    //边对齐枚举值
    public AxisDecorator.YAxisLocation AxisYIndex= AxisDecorator.YAxisLocation.LEFT;
    /**
     * X axis the series is plotted against; bottom by default.
     */
    public AxisDecorator.XAxisLocation AxisXDependence= AxisDecorator.XAxisLocation.BOTTOM;

    /**
     * mOriginYVals keeps the list as given, while myVals holds the entries that initialize derives
     * from it.
     */
    public List<Double> mOriginYVals=new ArrayList<Double>();
    public List<ChartEntry<Double>> myVals=new ArrayList<>();

    public int dataColor=Color.BLUE;//序列颜色

    public ChartColorConfig chartColorConfig; //颜色配置对象，主要用于渐变色的配置

    public boolean isNewData=true;			//区分是否是添加进去的新数据

    /**
     * These stay null while initialize scans and end non-null, at 0 when no value is present.
     */
    public Double yMin=null;
    public Double yMax=null;

    public String styleType="";
    public String mSetName = "";
    public boolean displayLegend =false;
    public boolean displayJoint =false;

    //点的文本标签属性
    public boolean displayLabels=false;
    public boolean displayArchors=false;
    public int archorInnerSize=8;
    public int archorSize=16;
    public int archorInnerColor=Color.WHITE;
    public boolean displaySelectedLabel=false;
    public int displaySelectedLabelTextFont= DpToPixelUtil.dpToPx(15);
    public int displaySelectLabelTextColor=Color.BLACK;
    public float displaySelectLabelOffset=20;
    public int displayLabelsColor=-2;
    public int displayLabelsTextFont=24;
    //拐点的属性
    public int jointColor = Color.RED;

    /**
     * The given list replaces the fresh one before initialize runs. yVals must not be null, since
     * initialize reads its size.
     */
    public AxisYDataSet(List<Double> yVals){
        this.mOriginYVals=new ArrayList<>();
        this.myVals=new ArrayList<>();
        this.mOriginYVals=yVals;
        initialize();
    }

    /**
     * Relies on the field initializers for an empty myVals; the axis is assigned after initialize,
     * which does not read it.
     */
    public AxisYDataSet(List<Double> yVals, AxisDecorator.YAxisLocation axisYIndex){
        this.mOriginYVals=yVals;
        initialize();
        this.AxisYIndex =axisYIndex;
    }

    /**
     * Same as the two-argument form, and also sets the series colour.
     */
    public AxisYDataSet(List<Double> yVals, AxisDecorator.YAxisLocation axisYIndex,int dataColor){
        this.mOriginYVals=yVals;
        initialize();
        this.AxisYIndex =axisYIndex;
        this.dataColor=dataColor;
    }

    /**
     * Worked example: [3.0, null, -1.0, 5.0] gives four entries with indexes 0 to 3, yMin -1.0 and
     * yMax 5.0. Entries are appended, so a second call without clearing myVals duplicates them.
     */
    public void initialize(){
        for (int i = 0 ; i < mOriginYVals.size() ; i++){
            ChartEntry<Double> yChartEntry =new ChartEntry(i,mOriginYVals.get(i));
            // Null values still get an entry, so each entry index matches the value's position in
            // the input list, but they are left out of the range.
            if(mOriginYVals.get(i)==null){
                myVals.add(yChartEntry);
            }else if(yMin==null||yMax==null){
                yMin=mOriginYVals.get(i);
                yMax=mOriginYVals.get(i);
                myVals.add(yChartEntry);
            }else {
                if (yMin != null && yMin > mOriginYVals.get(i))
                    yMin = mOriginYVals.get(i);
                if (yMax != null && yMax < mOriginYVals.get(i))
                    yMax = mOriginYVals.get(i);
                myVals.add(yChartEntry);
            }
        }
        // An empty list, or one holding only nulls, yields a range of 0 to 0. getMaxY and getMinY
        // rely on these being non-null because they unbox them.
        if(yMin==null||yMax==null){
            yMin=yMax=0.0;
        }
    }

    public void setChartColorConfig(ChartColorConfig chartColorConfig) {
        this.chartColorConfig = chartColorConfig;
    }

    public ChartColorConfig getChartColorConfig() {
        return chartColorConfig;
    }

    public String getStyleType() {
        return styleType;
    }

    public void setStyleType(String styleType) {
        this.styleType = styleType;
    }

    public double getMaxY() {
        return yMax;
    }

    public double getMinY() {
        return yMin;
    }
    public int getDataSetColor(){
        return dataColor;
    }

    public AxisDecorator.YAxisLocation getAxisYIndex() {
        return AxisYIndex;
    }

    public List<ChartEntry<Double>> getYVals() {
        return myVals;
    }

    public List<Double> getOriginYVals() {
        return mOriginYVals;
    }

    public boolean isNewData() {
        return isNewData;
    }

    public void setIsNewData(boolean isNewData) {
        this.isNewData = isNewData;
    }

    public void setDataColor(int dataColor) {
        this.dataColor = dataColor;
    }

    public void setAxisXDependence(AxisDecorator.XAxisLocation axisXDependence) {
        AxisXDependence = axisXDependence;
    }

    public AxisDecorator.XAxisLocation getAxisXDependence() {
        return AxisXDependence;
    }

    public void setAxisYIndex(AxisDecorator.YAxisLocation axisYIndex) {
        AxisYIndex = axisYIndex;
    }

    public void setSetName(String mSetName) {
        this.mSetName = mSetName;
    }
    public String getSetName() {
        return mSetName;
    }
}
