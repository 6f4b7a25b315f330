/*
 * Turns a series of data points into an Android Path made of cubic Bézier segments whose tangents
 * are limited by the neighbouring slopes and set flat at peaks and valleys. getPath reads x
 * indexes and y values from the data sets, converts them to pixels through the chart's transform,
 * and feeds the pixels one at a time into a small state machine. lineStart resets that machine,
 * point consumes each pixel pair and draws a segment once the following point is known, and
 * lineEnd draws the last segment. The fields carry the last two points and the pending tangent
 * between those calls, so one instance must not build two paths at once.
 */
package com.alibaba.dt.AChartsLib.utils;

import android.graphics.Path;

import com.alibaba.dt.AChartsLib.chartData.dataSets.AxisXDataSet;
import com.alibaba.dt.AChartsLib.chartData.dataSets.AxisYDataSet;
import com.alibaba.dt.AChartsLib.chartData.entries.ChartEntry;
import com.alibaba.dt.AChartsLib.charts.Chart;

import java.util.Arrays;
import java.util.List;

/**
 *a tool class change two dimensional data array to Path.
 */

public class Interpolation {
    /**
     * The chart whose transform converts values to pixels.
     */
    public Chart mChart;
    /**
     * x of the point before the current one, where the next segment starts; NaN after lineStart.
     */
    public float _x0;
    /**
     * x of the most recently accepted point, where the next segment ends.
     */
    public float _x1;
    /**
     * y partner of _x0.
     */
    public float _y0;
    /**
     * y partner of _x1.
     */
    public float _y1;
    /**
     * Tangent (dy/dx) at _x0, the start of the segment still to be drawn; NaN until three points
     * have been seen.
     */
    public float _t0;
    /**
     * Count of accepted points, saturating at 3 once segments are being drawn.
     */
    public int _point;

    public Interpolation(Chart pChart) {
        this.mChart = pChart;
    }

    /**
     * Returns a only when it is not NaN, not positive infinity and below b. A NaN b is returned
     * whenever a is not below it, which lets NaN reach the check in slope3.
     */
    private float ACMin(float a, float b){
        return !Float.isNaN(a) && !(Float.valueOf(a).equals(Float.POSITIVE_INFINITY))
                && a < b ? a : b;
    }

    /**
     * Zero counts as positive, so a flat secant next to a falling one gives a sign sum of 0 and a
     * flat tangent.
     */
    private float sign(float x){
        return x < 0 ? -1 : 1;
    }

    public void lineTo(Path path, float x, float y){
        path.lineTo(x, y);
    }

    /**
     * Starts the subpath and also adds a radius-1 circle around the first point.
     */
    public void moveTo(Path path, float x, float y){
        path.moveTo(x, y);
        path.addCircle(x, y, 1, Path.Direction.CW);
    }

    /**
     * Call before the first point of each path. A NaN _x1 makes the duplicate check in point
     * accept the first point, because NaN never equals anything.
     */
    public void lineStart() {
        this._x0 = this._x1 = this._y0 = this._y1 = this._t0 = Float.NaN;
        this._point = 0;
    }

    /**
     * With two points only a straight line is drawn. With three or more, the last segment gets an
     * end tangent from slope2. With one point nothing follows the moveTo.
     */
    public void lineEnd(Path path){
        switch (this._point)
        {
            case 2:
                this.lineTo(path, this._x1, this._y1);
                break;
            case 3:
                this.point2(path, _t0, this.slope2(_t0));
                break;
        }
    }

    /**
     * Both control points sit a third of the horizontal gap in from each end, offset by the
     * tangent times that gap. Example: (0,0) to (3,3) with t0 = t1 = 1 gives dx 1 and controls
     * (1,1) and (2,2), which is a straight line.
     */
    public void point2(Path path,float t0, float t1)
    {
        float x0 = this._x0, x1 = this._x1, y0 = this._y0, y1 = this._y1;
        float dx = (x1 - x0) / 3;
        path.cubicTo(x0 + dx, y0 + dx * t0, x1 - dx, y1 - dx * t1, x1, y1);
    }

    /**
     * Tangent at _x1 from the secants s0 and s1 on either side and their width-weighted average p.
     * Example: (0,0), (1,1), (2,3) gives s0 1, s1 2, p 1.5, m min(1, 2, 0.75) = 0.75, and a
     * tangent of 2 × 0.75 = 1.5.
     */
    public float slope3(float x2, float y2)
    {
        // A zero rise gives slope 0 even over zero width, avoiding 0/0. A nonzero rise over zero
        // width still gives an infinite slope.
        float h0 = this._x1 - this._x0,
                h1 = x2 - this._x1,
                dy0 = this._y1 - this._y0,
                dy1 = y2 - this._y1,
                s0 = dy0 == 0 ? 0 : dy0 / h0,
                s1 = dy1 == 0 ? 0 : dy1 / h1,
                p = (s0 * h1 + s1 * h0) / (h0 + h1);
        float signSum = sign(s0) + sign(s1);
        // Secants of opposite sign mean a peak or valley, so the tangent is flat.
        if (signSum == 0) return 0;
        float m = ACMin(ACMin(Math.abs(s0), Math.abs(s1)), 0.5f * Math.abs(p));
        // an undefined slope becomes infinite in the direction of the signs
        if (Float.isNaN(m)) return signSum < 0 ? Float.NEGATIVE_INFINITY : Float.POSITIVE_INFINITY;
        return signSum * m;
    }

    /**
     * End tangent of the last segment from its start tangent t: (3 × secant − t) / 2. Example:
     * secant 2 and t 1 give 2.5. If _x0 is still NaN, t is returned unchanged.
     */
    public float slope2(float t)
    {
        float h = this._x1 - this._x0;
        return !Float.isNaN(h) ? (3 * (this._y1 - this._y0) / h - t) / 2 : t;
    }

    /**
     * A point equal to the previous one is skipped. The second point only records state, because a
     * segment needs the tangent that the third point supplies. The third point draws the first
     * segment with the middle tangent at both ends, and each later point draws the previous
     * segment starting from the stored _t0.
     */
    public void point(Path path, float x, float y)
    {
        if ((x != this._x1) || (y != this._y1))
        {
            float t1 = Float.NaN;
            switch (this._point)
            {
                case 0:
                    this._point = 1;
                    this.moveTo(path, x, y);
                    break;
                case 1:
                    this._point = 2;
                    break;
                case 2:
                    this._point = 3;
                    t1 = this.slope3(x, y);
                    this.point2(path, t1, t1);
                    break;
                default:
                    t1 = this.slope3(x, y);
                    this.point2(path, this._t0, t1);
                    break;
            }
            // Shifts the window so the new point becomes current, and t1 becomes the start tangent
            // of the next segment.
            this._x0 = this._x1;
            this._x1 = x;
            this._y0 = this._y1;
            this._y1 = y;
            this._t0 = t1;
        }
    }
    /**
     * to conver dataset to path
     * @param xAxisData get from chart
     * @param yAxisData get from chart
     * @return path
     */
    public Path getPath(AxisXDataSet xAxisData, AxisYDataSet yAxisData, float minX, float maxX, float minY, float maxY){
        // Data values become point pairs, then pixels, then the path.
        return getPath(transDataSetToPointArray(xAxisData, yAxisData),
                           yAxisData, minX, maxX, minY, maxY);
    }
    /**
     * Change 2d data array to x-y pixel coordinates.
     * @param pointValues value pairs
     * @return pixel pairs
     */
    public float[][] pointValuesToPixels(float[][] pointValues,float minX, float maxX,
                                         float minY, float maxY){
        // Flattens the pairs into x0, y0, x1, y1, and so on. The buffer holds two values per row,
        // so every row must have exactly two entries.
        float[] pointValuesTemp=new float[pointValues.length*2];
        int joinIndex=0;
        for(int pointPairs=0;pointPairs<pointValues.length;pointPairs++){
            for(int xyVal=0;xyVal<pointValues[pointPairs].length;xyVal++){
                pointValuesTemp[joinIndex]=pointValues[pointPairs][xyVal];
                joinIndex++;
            }
        }

        // The pixel values are read back from this same buffer after the call.
        mChart.getTransformUtil().pointValuesToPixel(pointValuesTemp, minX, maxX, minY, maxY);
        //Convert pointValuesTemp to pointValues
        pointValues=new float[pointValues.length][2];
        joinIndex=0;
        for(int pointPairs=0;pointPairs<pointValues.length;pointPairs++){
            pointValues[pointPairs][0]=pointValuesTemp[joinIndex];
            joinIndex++;
            pointValues[pointPairs][1]=pointValuesTemp[joinIndex];
            joinIndex++;
        }
        return pointValues;
    }
    /**
     * Convert two dimensional array to Path.
     * @param pointValues pixel pairs
     * @return path
     */
    private Path getCubicBezierPath(float[][] pointValues){
        Path path = new Path();
        double n = pointValues.length;
        int i;
        // Resets the state so each call starts a fresh subpath.
        lineStart();
        for (i = 0; i < n; ++i) point(path, pointValues[i][0],pointValues[i][1]);
        lineEnd(path);
        return path;

    }
    /**
     * to conver dataset to path
     * @param pointValues dataset
     * @return path
     */
    public Path getPath(float[][] pointValues,AxisYDataSet dataSet, float minX, float maxX, float minY, float maxY){
        // Values are converted to pixels first, so the tangents are computed in screen space.
        return getCubicBezierPath(pointValuesToPixels(pointValues,minX,maxX, minY, maxY));
    }
    /**
     * Convert data sets to a two dimensional point array. X value is index on x axis.
     * @param dataSet y values
     * @return point pairs
     */
    public float[][] transDataSetToPointArray(AxisXDataSet xDataSet, AxisYDataSet dataSet){
        //Create pair point array by data set
        float[][] pointValues=new float[dataSet.getYVals().size()][2];
        List<ChartEntry> yVals=dataSet.getYVals();
        List<ChartEntry> xVals=xDataSet.getXVals();
        int i=0;
        // Stops at the first null y value or at the end of either list, so values after a gap are
        // dropped. Each value must be a Double because of the cast. Example: y values 1, 2, null,
        // 4 give two points.
        for(;i<xVals.size()&&(i<yVals.size()&&yVals.get(i).getValue()!=null);i++){
            // x is the entry's index on the x axis, not a data value.
            pointValues[i][0]=xVals.get(i).getIndex();
            pointValues[i][1]= ((Double) yVals.get(i).getValue()).floatValue();
        }
        // Trims the rows left unused when the loop stopped early.
        return Arrays.copyOf(pointValues, i);
    }

}
