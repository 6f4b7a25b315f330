/*
 * Axis data set for rectangular charts, adding stroke, dash, curve, shadow and bar shape settings
 * plus two reusable drawing paths.
 */
package com.alibaba.dt.AChartsLib.chartData.dataSets;

import android.graphics.Path;

import com.alibaba.dt.AChartsLib.config.ChartColorConfig;

import java.util.List;

public class RectAxisChartDataSet extends AxisYDataSet {

    /**
     * 0 means unset, and getShadowColor then returns dataColor; as a result, a shadow colour of 0
     * cannot be chosen through this field.
     */
    public int shadowColor=0;

    //阴影颜色配置对象，主要用于渐变色的配置
    public ChartColorConfig shadowConfig=null;

    public float strokeWidth=6;
    /**
     * Each set starts with its own fresh Path; the setters replace the object rather than its
     * contents.
     */
    public Path mBufferedPath=new Path();
    public Path mBufferedShadowPath=new Path();

    public boolean isDash=false;//是否虚线
    public boolean isCubic=false;//是否圆滑过渡
    public boolean isShadow=false;//是否阴影
    //直方图属性
    public float barGroupGapSize=0.1f;//器件分组的间隙大小(bar的间隔)
    public float barRadius=0.0f;//barMultiData的圆角半径,0则为矩形
    public boolean isRoundRact =true;//false 则为矩形

    public RectAxisChartDataSet(List<Double> yVals) {
        super(yVals);
    }

    public Path getmBufferedPath() {
        return mBufferedPath;
    }

    public void setBufferedPath(Path bufferedPath) {
        this.mBufferedPath = bufferedPath;
    }

    public void setBufferedShadowPath(Path mBufferedShadowPath) {
        this.mBufferedShadowPath = mBufferedShadowPath;
    }

    public Path getBufferedShadowPath() {
        return mBufferedShadowPath;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    /**
     * Example: with shadowColor 0 and dataColor blue, the result is blue; any nonzero shadowColor
     * is returned as is.
     */
    public int getShadowColor() {
        return shadowColor == 0 ? dataColor : shadowColor;
    }

    public void setShadowConfig(ChartColorConfig shadowConfig) {
        this.shadowConfig = shadowConfig;
    }

    public ChartColorConfig getShadowConfig() {
        return shadowConfig;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }
}
