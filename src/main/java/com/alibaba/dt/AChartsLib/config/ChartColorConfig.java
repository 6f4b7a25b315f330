/*
 * A plain data holder for a colour setting: a type string, colour ints and three float arrays.
 */
package com.alibaba.dt.AChartsLib.config;

public class ChartColorConfig {
    public String type;
    public int[] colors;
    public float[] start;
    public float[] end;
    public float[] offsets;
}
