/*
 * Axis settings shared by the X and Y axis configs, on top of the inherited hidden flag. The text
 * size is 14 dp converted to pixels once, when each config is created. The getter and setter read
 * and replace the textFormatter field.
 */
package com.alibaba.dt.AChartsLib.config.axis;

import com.alibaba.dt.AChartsLib.config.BaseChartConfig;
import com.alibaba.dt.AChartsLib.interfaces.ValueFormatter;
import com.alibaba.dt.AChartsLib.utils.DpToPixelUtil;

/**
 * Description：坐标轴默认配置
 */

public class AxisConfig extends BaseChartConfig {
    public String name;
    /**
     * Computed once per instance by the converter call when the field initialises, not on each
     * read.
     */
    public int textSize = DpToPixelUtil.dpToPx(14);
    public String textColor = "#999999";
    public boolean axisTick = false;
    public boolean splitLine = true;
    public boolean axislLine = false;

    /**
     * A separate field from the inherited hidden, so the two can differ; both start false.
     */
    public boolean isHidden = false;
    public boolean inSide = false;
    public float rotate = 0;
    public float margin = 0;
    public ValueFormatter textFormatter = new ValueFormatter(null, 2);
    /**
     * Boxed, so these and the other boxed fields below stay null until a caller sets them.
     */
    public Float max;
    public Float min;
    public String axisLineColor = null;
    public Float axisLineWidth = null;
    public String labelTextColor = null;
    public Float labelFont = null;
    public Float labelBias = null;
    public boolean displayLabel = true;

    public ValueFormatter getValueFormatter(){
        return textFormatter;
    }

    public void setValueFormatter(ValueFormatter textFormatter){
        this.textFormatter = textFormatter;
    }
}
