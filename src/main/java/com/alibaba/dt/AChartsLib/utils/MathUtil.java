/*
 * Static helpers for chart axes: evenly spaced y tick values, y-axis bounds gathered from the data
 * sets on one axis and padded outward, an optional pinning of the axis to zero, a numeric-string
 * check and a float comparison with tolerance. The Chart overload of the bounds method does the
 * most work. It collects the minimum and maximum, raises the maximum for stacked bars, pads both
 * ends, then applies the zero rule and a fallback for an all-zero axis.
 */
package com.alibaba.dt.AChartsLib.utils;

import com.alibaba.dt.AChartsLib.chartData.BarChartData;
import com.alibaba.dt.AChartsLib.chartData.ChartData;
import com.alibaba.dt.AChartsLib.chartData.CombinedChartData;
import com.alibaba.dt.AChartsLib.chartData.StackedBarChartData;
import com.alibaba.dt.AChartsLib.chartData.dataSets.AxisYDataSet;
import com.alibaba.dt.AChartsLib.charts.Chart;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.AxisDecorator;

import java.util.List;
import java.util.regex.Pattern;

public class MathUtil {
    /**
     * Decimal-format pattern with grouping separators.
     */
    public static final String THOUSANDS_FORMAT = "###,###";
    /**
     * Plain integer pattern.
     */
    public static final String DEFAULT_PATTERN = "###";

    /**
     * Returns block + 1 evenly spaced values starting at the data minimum. Example: min 0, max 100
     * and block 4 give 0, 25, 50, 75, 100. The step uses the absolute range, so values always rise
     * from the minimum. A block of 0 yields a single NaN.
     */
    public static float[] caculateLinePosition(ChartData pChartData, int block) {
        float[] position = new float[block + 1];
        float axisYMax = (float) pChartData.getMaxY();
        float axisYMin = (float) pChartData.getMinY();
        float stepLength = Math.abs(axisYMax - axisYMin) / (block);

        for (int i = 0; i < position.length; i++) {
            position[i] = i * stepLength + axisYMin;
        }
        return position;
    }

    /**
     * Same spacing, but bounded by one data set's own range.
     */
    public static float[] caculateSetLinePosition(AxisYDataSet pYDataSet, int block) {
        float[] position = new float[block + 1];
        float axisYMax = (float) pYDataSet.getMaxY();
        float axisYMin = (float) pYDataSet.getMinY();
        float stepLength = Math.abs(axisYMax - axisYMin) / (block);

        for (int i = 0; i < position.length; i++) {
            position[i] = i * stepLength + axisYMin;
        }
        return position;
    }

    /**
     * Index 0 holds the smallest minimum and index 1 the largest maximum of the data sets on this
     * axis. Both stay null when no data set uses the axis.
     */
    public static Float[] caculateAxisYDataMaxAndMin(ChartData pChartData, AxisDecorator.YAxisLocation location) {
        Float[] axisYMaxAndMin = new Float[2];
        for (AxisYDataSet axisYDataSet : (List<AxisYDataSet>) pChartData.getYVals()) {
            if (axisYDataSet.getAxisYIndex() == location) {
                if (axisYMaxAndMin[0] == null)
                    axisYMaxAndMin[0] = (float) axisYDataSet.getMinY();
                else if (axisYMaxAndMin[0] > axisYDataSet.getMinY())
                    axisYMaxAndMin[0] = (float) axisYDataSet.getMinY();

                if (axisYMaxAndMin[1] == null)
                    axisYMaxAndMin[1] = (float) axisYDataSet.getMaxY();
                else if (axisYMaxAndMin[1] < axisYDataSet.getMaxY())
                    axisYMaxAndMin[1] = (float) axisYDataSet.getMaxY();
            }
        }

        return axisYMaxAndMin;
    }

    /**
     * Same gathering in double precision. At least one data set must use this axis, because the
     * null bounds are unboxed in the comparisons below.
     */
    public static Float[] caculateAxisYDataMaxAndMin(Chart chart, AxisDecorator.YAxisLocation location) {
        Double[] axisYMaxAndMin = new Double[2];
        boolean isForcedStartAtZero = chart.getChartConfig().yAxis.get(location.getId()).isForcedStartAtZero;
        for (AxisYDataSet axisYDataSet : (List<AxisYDataSet>) chart.getChartData().getYVals()) {
            if (axisYDataSet.getAxisYIndex() == location) {
                if (axisYMaxAndMin[0] == null)
                    axisYMaxAndMin[0] = axisYDataSet.getMinY();
                else if (axisYMaxAndMin[0] > axisYDataSet.getMinY())
                    axisYMaxAndMin[0] = axisYDataSet.getMinY();

                if (axisYMaxAndMin[1] == null)
                    axisYMaxAndMin[1] = axisYDataSet.getMaxY();
                else if (axisYMaxAndMin[1] < axisYDataSet.getMaxY())
                    axisYMaxAndMin[1] = axisYDataSet.getMaxY();
            }
        }

        // A stacked bar chart's overall maximum can exceed any single data set's maximum, so it
        // can raise the top bound.
        if (chart.getChartData() instanceof StackedBarChartData && chart.getChartData().getMaxY() > axisYMaxAndMin[1]) {
            axisYMaxAndMin[1] = chart.getChartData().getMaxY();
        }
        // Inside a combined chart, each stacked bar group whose first data set sits on this axis
        // can raise the top bound to its getMaxXSum value.
        if (chart.getChartData() instanceof CombinedChartData) {
            for (ChartData item : ((CombinedChartData) chart.getChartData()).getDataArray()) {
                if (item instanceof StackedBarChartData) {
                    for (BarChartData barChartData : ((StackedBarChartData) item).getDataArray()) {
                        if (barChartData.getYVals().size() > 0) {
                            if (((AxisYDataSet) barChartData.getYVals().get(0)).getAxisYIndex() == location
                                    && barChartData.getMaxXSum() > axisYMaxAndMin[1]) {
                                axisYMaxAndMin[1] = barChartData.getMaxXSum();
                            }
                        }
                    }
                }
            }
        }

        Float[] newAxisYMaxAndMin = new Float[2];
        //适量放大Y轴区间
        float range = (float) (axisYMaxAndMin[1] - axisYMaxAndMin[0]);
        // A flat range becomes 40% of the value, so padding still applies. For a value of 50, the
        // range is 60 − 40 = 20 and the bounds become 46 and 54. A value of 0 keeps a range of 0.
        if(range == 0) {
            if(axisYMaxAndMin[1] > 0){
                range = (float) (axisYMaxAndMin[1] * 1.2 - (axisYMaxAndMin[0] * 0.8));
            } else {
                range = (float) (axisYMaxAndMin[1] * 0.8 - (axisYMaxAndMin[0] * 1.2));
            }
        }

        // Each bound moves outward by 20% of the range, but by no more than 20% of its own size,
        // so a bound never crosses zero and a bound at 0 stays there. Example: min 10, max 110,
        // range 100: max becomes min(130, 132) = 130.
        if (axisYMaxAndMin[1] > 0) {
            if (axisYMaxAndMin[1].floatValue() + range * 0.2f < axisYMaxAndMin[1].floatValue() * 1.2f)
                newAxisYMaxAndMin[1] = axisYMaxAndMin[1].floatValue() + range * 0.2f;
            else
                newAxisYMaxAndMin[1] = axisYMaxAndMin[1].floatValue() * 1.2f;
        } else {
            if (axisYMaxAndMin[1].floatValue() + range * 0.2f < axisYMaxAndMin[1].floatValue() * 0.8f)
                newAxisYMaxAndMin[1] = axisYMaxAndMin[1].floatValue() + range * 0.2f;
            else
                newAxisYMaxAndMin[1] = axisYMaxAndMin[1].floatValue() * 0.8f;
        }
        // Continuing the example, min becomes max(−10, 8) = 8, so a positive minimum stays
        // positive.
        if (axisYMaxAndMin[0] > 0) {
            if (axisYMaxAndMin[0].floatValue() - range * 0.2f < axisYMaxAndMin[0].floatValue() * 0.8f)
                newAxisYMaxAndMin[0] = axisYMaxAndMin[0].floatValue() * 0.8f;
            else
                newAxisYMaxAndMin[0] = axisYMaxAndMin[0].floatValue() - range * 0.2f;
        } else {
            if (axisYMaxAndMin[0].floatValue() - range * 0.2f < axisYMaxAndMin[0].floatValue() * 1.2f)
                newAxisYMaxAndMin[0] = axisYMaxAndMin[0].floatValue() * 1.2f;
            else
                newAxisYMaxAndMin[0] = axisYMaxAndMin[0].floatValue() - range * 0.2f;
        }

        // Applied after padding, so the end away from zero keeps its padding.
        if (isForcedStartAtZero) {
            newAxisYMaxAndMin = calculateAxisStartFromZero(newAxisYMaxAndMin);
        }
        // if y axis max == 0 && y axis min == 0
        if (newAxisYMaxAndMin[0] == 0 && newAxisYMaxAndMin[1] == 0) {
            // A zero-height axis has no scale, so it gets a unit span around zero.
            newAxisYMaxAndMin[0] = -0.5f;
            newAxisYMaxAndMin[1] = 0.5f;
        }
        return newAxisYMaxAndMin;
    }

    /**
     * Same even spacing with explicit bounds. A stepCount of 0 yields a single NaN.
     */
    public static float[] calculateStepMinAndMax(float min,float max,int stepCount) {
        float[] position = new float[stepCount + 1];
        float stepLength = Math.abs(max - min) / (stepCount);

        for (int i = 0; i < position.length; i++) {
            position[i] = i * stepLength + min;
        }
        return position;
    }

    /**
     * A positive max gives [0, max], dropping any negative minimum; otherwise the result is [min,
     * 0]. Returns a new array in the same min, max order.
     */
    public static Float[] calculateAxisStartFromZero(Float[] axisMaxAndMin) {


        Float[] newAxisMaxAndMin = new Float[2];
        if(axisMaxAndMin[1] > 0)
        {
            newAxisMaxAndMin[0] = 0f;
            newAxisMaxAndMin[1] = axisMaxAndMin[1];
        }
        else
        {
            newAxisMaxAndMin[0] = axisMaxAndMin[0];
            newAxisMaxAndMin[1] = 0f;
        }
        return newAxisMaxAndMin;
    }

    /**
     * Null, the text "null" and the empty string count as numeric. Otherwise the whole string must
     * be an integer or decimal with an optional leading minus: 12 and -3.5 pass, while +1, 1., .5
     * and 1e3 fail.
     */
    public static boolean isNumeric(String str) {
        if(str == null)
        {
            return true;
        }
        if(str.equals("null"))
        {
            return true;
        }
        if(str.equals(""))
        {
            return true;
        }

        // matches() requires the whole string to match each alternative.
        Pattern pattern = Pattern.compile("^\\d+$|-\\d+$");   //判断是否为整数
        Pattern pattern2 = Pattern.compile("\\d+\\.\\d+$|-\\d+\\.\\d+$");   //判断是否为小数
        if (!pattern.matcher(str).matches()) {
            if(!pattern2.matcher(str).matches()){
                return false;
            }
        }
        return true;
    }
    /**
     * Values within 0.000001 of each other compare equal. A NaN on either side fails all three
     * tests and also yields 0.
     */
    public static int compare(float a, float b) {
        if (Math.abs(a - b) < 0.000001) {
            return 0;
        } else if (a > b){
            return 1;
        } else if (a < b){
            return -1;
        }
        return 0;
    }
}
