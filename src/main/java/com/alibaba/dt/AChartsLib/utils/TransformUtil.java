/*
 * Maps chart data values to pixel positions and back, for paths and for flat x,y point arrays.
 * Each mapping is built in the shared mTransformMatrix by a calculate method: it normalises the
 * data range into the content block, flips y so larger values sit higher, applies the chart's zoom
 * and pan through effectTransAndScale, and shifts by the block's left and bottom margins. The
 * public path and point methods build that matrix, apply it or its inverse, then reset it to
 * identity. The calculate methods only post-concatenate, so they must start from identity; calling
 * one directly without a reset afterwards makes the next mapping build on the leftover state.
 * Separate helpers rotate paths or points by 90 degrees for charts drawn with swapped axes.
 */
package com.alibaba.dt.AChartsLib.utils;

import android.graphics.Matrix;
import android.graphics.Path;

import com.alibaba.dt.AChartsLib.chartData.ChartData;
import com.alibaba.dt.AChartsLib.chartData.entries.ChartEntry;
import com.alibaba.dt.AChartsLib.charts.Chart;

import java.util.Arrays;
import java.util.List;

/**
 * 变换工具类
 */
public class TransformUtil {
    /**
     * Left as identity by every public mapping method, so a matrix built here is valid only until
     * that method's reset.
     */
    public Matrix mTransformMatrix = new Matrix();
    public static final String TAG = "TransformUtil";
    /**
     * Axis positions read by effectTransAndScale; any other value, such as the -1 passed elsewhere
     * in this class, applies the chart's whole zoom and pan matrix.
     */
    public final static int POSITION_TOP = 1;
    public final static int POSITION_BOTTOM = 2;
    public final static int POSITION_LEFT = 3;
    public final static int POSITION_RIGHT = 4;

    /**
     * Supplies the data range, content size, block margins and zoom matrix, read afresh on every
     * calculation so results follow the chart's current state.
     */
    public Chart mChart = null;

    public TransformUtil(Chart chart) {
        mChart = chart;
    }

    /**
     * Applies the data mapping as seen from inside fullBlockMatrix's space. Because postConcat
     * places each later matrix after the earlier ones, the path is mapped first by that matrix's
     * inverse, then by the data mapping, then by fullBlockMatrix itself.
     */
    public void calculateHorizontalMatrix(Path path, Matrix fullBlockMatrix) {
        Matrix invertMatrix = new Matrix();
        fullBlockMatrix.invert(invertMatrix);
        mTransformMatrix.postConcat(invertMatrix);
        // calculateTransMatrix appends to what the matrix already holds, so the inverse added
        // above stays first in the chain.
        calculateTransMatrix();
        mTransformMatrix.postConcat(fullBlockMatrix);
        //画布坐标转窗口坐标
        path.transform(mTransformMatrix);
        mTransformMatrix.reset();
    }

    /**
     * 根据图表数据的最大最小值和视口边缘区域,计算数值到像素的变换矩阵
     */
    public void calculateTransMatrix() {
        // With no chart data the matrix is left untouched, so callers then apply whatever it
        // already holds, normally identity.
        ChartData mData = mChart.getChartData();
        if (mData == null) {
            return;
        }

        float minx = (float) mData.getMinX();
        float maxx = (float) mData.getMaxX();
        float miny = (float) mData.getMinY();
        float maxy = (float) mData.getMaxY();
        float originX = mChart.getViewportHandler().getBlockStartLeft();
        float originY = mChart.getViewportHandler().getBlockStartBottom();

        // Drawing block is the full content size minus the margins on both sides; max and min must
        // differ on each axis, or the scale below divides by zero.
        float contentWidth = mChart.getContentWidth() - mChart.getViewportHandler().getBlockStartRight()- mChart.getViewportHandler().getBlockStartLeft();
        float contentHeight = mChart.getContentHeight() - mChart.getViewportHandler().getBlockStartBottom() - mChart.getViewportHandler().getBlockStartTop();
        // Example with identity zoom: content height 300, top and bottom margins 50 (block height
        // 200), y range 0 to 100. y=100 becomes -200 after the flipped scale, 100 after adding 300
        // and 50 after the final -50, the block's top edge; y=0 ends at 250, the block's bottom.
        // On x, a range of 0 to 10 over a 100-pixel block puts x=5 at 50 plus the left margin.
        mTransformMatrix.postTranslate(-minx, -miny);
        mTransformMatrix.postScale(contentWidth / (maxx - minx), -(contentHeight / (maxy - miny)));
        mTransformMatrix.postTranslate(0, mChart.getContentHeight() );

        // Zoom and pan come after normalisation but before the margin shift, so the zoom scales
        // about this frame's (0, 0) before the margins are added.
        effectTransAndScale(-1);
        mTransformMatrix.postTranslate(originX, -originY);

    }

    /**
     * 根据坐标轴值计算相应矩阵
     *
     * @param position 坐标轴位置
     */
    public void calculateTransMatrixForAxis(int position) {
        // Same steps as calculateTransMatrix, except position picks how much zoom applies:
        // POSITION_TOP or POSITION_BOTTOM follows only horizontal zoom, POSITION_LEFT or
        // POSITION_RIGHT only vertical zoom.
        ChartData mData = mChart.getChartData();
        if (mData == null) {
            return;
        }

        float minx = (float) mData.getMinX();
        float maxx = (float) mData.getMaxX();
        float miny = (float) mData.getMinY();
        float maxy = (float) mData.getMaxY();
        float originX = mChart.getViewportHandler().getBlockStartLeft();
        float originY = mChart.getViewportHandler().getBlockStartBottom();

        float contentWidth = mChart.getContentWidth() - mChart.getViewportHandler().getBlockStartRight()- mChart.getViewportHandler().getBlockStartLeft();
        float contentHeight = mChart.getContentHeight() - mChart.getViewportHandler().getBlockStartBottom() - mChart.getViewportHandler().getBlockStartTop();
        mTransformMatrix.postTranslate(-minx, -miny);
        mTransformMatrix.postScale(contentWidth / (maxx - minx), -(contentHeight / (maxy - miny)));
        mTransformMatrix.postTranslate(0, mChart.getContentHeight());

        effectTransAndScale(position);
        mTransformMatrix.postTranslate(originX, -originY);
    }

    /**
     * Gives the same mapping as calculateTransMatrixWithMinAndMax with position -1: the caller's
     * range replaces the chart data's, and the full zoom matrix applies. No chart data is read, so
     * there is no early return.
     */
    public void calculateTransMatrixWidthOrientationChange(float minx, float maxx, float miny, float maxy) {
        float originX = mChart.getViewportHandler().getBlockStartLeft();
        float originY = mChart.getViewportHandler().getBlockStartBottom();

        float contentWidth = mChart.getContentWidth() - mChart.getViewportHandler().getBlockStartRight()- mChart.getViewportHandler().getBlockStartLeft();
        float contentHeight = mChart.getContentHeight() - mChart.getViewportHandler().getBlockStartBottom() - mChart.getViewportHandler().getBlockStartTop();
        mTransformMatrix.postTranslate(-minx, -miny);
        mTransformMatrix.postScale(contentWidth / (maxx - minx), -(contentHeight / (maxy - miny)));
        mTransformMatrix.postTranslate(0, mChart.getContentHeight());

        effectTransAndScale(-1);
        mTransformMatrix.postTranslate(originX, -originY);
    }

    /**
     * Builds the mapping from an explicit value range, with zoom handling chosen by position as in
     * effectTransAndScale.
     */
    public void calculateTransMatrixWithMinAndMax(float minx, float maxx, float miny, float maxy, int position) {

        float originX = mChart.getViewportHandler().getBlockStartLeft();
        float originY = mChart.getViewportHandler().getBlockStartBottom();

        float contentWidth = mChart.getContentWidth() - mChart.getViewportHandler().getBlockStartRight()- mChart.getViewportHandler().getBlockStartLeft();
        float contentHeight = mChart.getContentHeight() - mChart.getViewportHandler().getBlockStartBottom() - mChart.getViewportHandler().getBlockStartTop();
        mTransformMatrix.postTranslate(-minx, -miny);
        mTransformMatrix.postScale(contentWidth / (maxx - minx), -(contentHeight / (maxy - miny)));
        mTransformMatrix.postTranslate(0, mChart.getContentHeight());

        effectTransAndScale(position);
        mTransformMatrix.postTranslate(originX, -originY);
    }

    /**
     * 叠加图表的缩放和平移;坐标轴只在其方向上缩放和平移,其他情况整体叠加
     */
    public void effectTransAndScale(int position) {
        // In the axis cases only the scale and translate entries of the zoom matrix are used; any
        // skew in it reaches the mapping only through the full postConcat branch.
        Matrix trans = mChart.getScaleAndTransMatrix();
        float[] values = new float[9];
        trans.getValues(values);

        // Example: with 2x zoom and pan (-40, 10), a bottom axis gets x scale 2 and x shift -40
        // but keeps its y, so its labels stay on the axis line.
        if (position == POSITION_TOP || position == POSITION_BOTTOM) {//对于顶部或者底部需要对x轴进行缩放,y轴不缩放
            mTransformMatrix.postScale(values[Matrix.MSCALE_X], 1f);
            mTransformMatrix.postTranslate(values[Matrix.MTRANS_X], 0f);
        } else if (position == POSITION_LEFT || position == POSITION_RIGHT) {//对于左侧或者右侧,需要缩放y轴,x轴不缩放
            mTransformMatrix.postScale(1f, values[Matrix.MSCALE_Y]);
            mTransformMatrix.postTranslate(0f, values[Matrix.MTRANS_Y]);
        } else {
            mTransformMatrix.postConcat(trans);
        }
    }

    /**
     * 旋转90度后水平翻转,即交换x,y坐标
     * 此方法使用与横纵坐标各自缩放无关联的数据
     *
     * @param path 需要进行旋转操作的path
     */
    public void orientionChange(Path path) {
        // Rotating (x, y) by 90 degrees gives (-y, x), and the mirror on x turns that into (y, x),
        // so (3, 7) maps to (7, 3). The rotation is about the origin, not the content block.
        Matrix matrixOrientionChang = new Matrix();
        matrixOrientionChang.postRotate(90f);
        matrixOrientionChang.postScale(-1f, 1f);
        path.transform(matrixOrientionChang);
    }

    /**
     * 绕内容区域中心旋转90度,并按内容区域宽高比缩放
     *
     * @param path 需要进行旋转操作的path
     */
    public void orientionChangeAndScale(Path path) {
        ViewportHandler viewHandler = mChart.getViewportHandler();
        float contentWidth = mChart.getContentWidth() - viewHandler.getBlockStartRight()- viewHandler.getBlockStartLeft();
        float contentHeight = mChart.getContentHeight() - viewHandler.getBlockStartBottom() - viewHandler.getBlockStartTop();

        // Both values reduce to the block's centre: left margin plus half the block width, and top
        // margin plus half the block height.
        float centerShiftX = mChart.getContentWidth() - contentWidth / 2f - viewHandler.getBlockStartRight();
        float centerShiftY = mChart.getContentHeight() - contentHeight / 2f - viewHandler.getBlockStartBottom();

        Matrix matrixOrientionChang = new Matrix();
        // Rotating a w-by-h block about its centre makes it h wide and w tall; scaling by w/h and
        // h/w about the same centre stretches it back over the block. Example: 200 by 100 becomes
        // 100 by 200, then 200 by 100 again.
        matrixOrientionChang.preRotate(90f, centerShiftX, centerShiftY);
        matrixOrientionChang.postScale(contentWidth / contentHeight, contentHeight / contentWidth, centerShiftX, centerShiftY);
        path.transform(matrixOrientionChang);
    }

    /**
     * 像素坐标转换为数值坐标
     */
    public void pixelToValues(float[] pts) {
        // Inverts the full value-to-pixel mapping and applies it in place to x,y pairs. If the
        // mapping cannot be inverted, for example with a zero-size block, Matrix.invert leaves
        // inverse as identity and pts come back unchanged.
        calculateTransMatrix();

        Matrix inverse = new Matrix();
        mTransformMatrix.invert(inverse);
        inverse.mapPoints(pts);
        mTransformMatrix.reset();
    }

    /**
     * Same inversion, but against the caller's range instead of the chart data.
     */
    public void pixelToValuesWithMinAndMax(float[] pts, float minX, float maxX, float minY, float maxY) {
        calculateTransMatrixWithMinAndMax(minX, maxX, minY, maxY, -1);

        Matrix inverse = new Matrix();
        mTransformMatrix.invert(inverse);
        inverse.mapPoints(pts);
        mTransformMatrix.reset();
    }

    /**
     * chart方向旋转操作
     */
    public void pointOrientionChangeAndScale(float[] pts) {
        // Point form of orientionChangeAndScale: the same rotation and stretch about the block
        // centre, applied to pts in place without touching the shared matrix.
        ViewportHandler viewHandler = mChart.getViewportHandler();
        float contentWidth = mChart.getContentWidth() - viewHandler.getBlockStartRight()- viewHandler.getBlockStartLeft();
        float contentHeight = mChart.getContentHeight() - viewHandler.getBlockStartBottom() - viewHandler.getBlockStartTop();

        float centerShiftX = mChart.getContentWidth() - contentWidth / 2f - viewHandler.getBlockStartRight();
        float centerShiftY = mChart.getContentHeight() - contentHeight / 2f - viewHandler.getBlockStartBottom();

        Matrix matrixOrientionChang = new Matrix();
        matrixOrientionChang.preRotate(90f, centerShiftX, centerShiftY);
        matrixOrientionChang.postScale(contentWidth / contentHeight, contentHeight / contentWidth, centerShiftX, centerShiftY);
        matrixOrientionChang.mapPoints(pts);
    }

    /**
     * 对一个点进行转换
     */
    public void pointValueToPx(float[] pts) {
        // Maps pts in place, with the same result as pointValuesToPixel(float[]).
        calculateTransMatrix();
        mTransformMatrix.mapPoints(pts);
        mTransformMatrix.reset();
    }

    public void pointValuesToPixel(float[] pts, float minX, float maxX, float minY, float maxY) {
        calculateTransMatrixWithMinAndMax(minX, maxX, minY, maxY, -1);
        mTransformMatrix.mapPoints(pts);
        mTransformMatrix.reset();
    }

    /**
     * Position picks which part of the chart's zoom applies, as in effectTransAndScale.
     */
    public void pointValuesToPixelForAxis(float[] pts, float minX, float maxX, float minY, float maxY, int position) {
        calculateTransMatrixWithMinAndMax(minX, maxX, minY, maxY, position);
        mTransformMatrix.mapPoints(pts);
        mTransformMatrix.reset();
    }

    public void pointValuesToPixel(float[] pts) {
        calculateTransMatrix();
        mTransformMatrix.mapPoints(pts);
        mTransformMatrix.reset();
    }

    /**
     * 画布坐标转窗口坐标
     */
    public void transValueToPx(Path path) {
        // The reset is needed after every transform because the next calculate call appends to
        // this matrix.
        calculateTransMatrix();
        path.transform(mTransformMatrix);
        mTransformMatrix.reset();
    }

    /**
     * 方向改变
     */
    public void transValueToPxWithOrientationChanged(Path path, float minX, float maxX, float minY, float maxY) {
        calculateTransMatrixWidthOrientationChange(minX, maxX, minY, maxY);
        path.transform(mTransformMatrix);
        mTransformMatrix.reset();
    }

    public void transValueToPx(Path path, float minX, float maxX, float minY, float maxY) {
        calculateTransMatrixWithMinAndMax(minX, maxX, minY, maxY, -1);
        path.transform(mTransformMatrix);
        mTransformMatrix.reset();
    }

    /**
     * 画布坐标转窗口坐标 CTM
     */
    public void transValueToPxWithPosition(Path path, int position) {
        calculateTransMatrixForAxis(position);
        path.transform(mTransformMatrix);
        mTransformMatrix.reset();
    }

    /**
     * Interleaves x labels with entry values into [x0, y0, x1, y1, ...], stopping at the shorter
     * list and writing -1 for a null value. For example, x [1, 2, 3] with values [5, null] gives
     * [1, 5, 2, -1], and copyOf trims the unused slots. Returns null if either list is null or
     * empty.
     */
    public float[] xyArray2xyJoinArray(List<Double> xLabels, List<ChartEntry<Double>> yValuesArray) {
        if (xLabels == null || xLabels.size() == 0 || yValuesArray == null || yValuesArray.size() == 0) {
            return null;
        }
        float[] points = new float[xLabels.size() * 2];
        int index = 0;
        for (int i = 0; i < xLabels.size(); i++) {
            if (i >= yValuesArray.size()) {
                break;
            }
            points[index++] = xLabels.get(i).floatValue();
            if (yValuesArray.get(i).getValue() == null) {
                points[index++] = -1f;
            } else {
                points[index++] = yValuesArray.get(i).getValue().floatValue();
            }
        }
        return Arrays.copyOf(points, index);
    }

}
