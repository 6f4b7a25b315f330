/*
 * Holds a redraw flag plus two nested containers: one for float arrays of axis label positions and
 * one for lists of Path objects for the x and y grid lines.
 */
package com.alibaba.dt.AChartsLib.buffers;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public class AxisChartGraphicBuffer{

    //是否需要重新绘制
    public boolean isNeedUpdate = false;

    public boolean isNeedUpdate() {
        return isNeedUpdate;
    }

    public void setIsNeedUpdate(boolean isNeedUpdate) {
        this.isNeedUpdate = isNeedUpdate;
    }

    public static class AxisPointsBuffer{
        /**
         * Both arrays are stored by reference through the setters, not copied.
         */
        public float[] xLeftLabels;
        public float[] yBottomLabels;

        public float[] getxLeftLabels() {
            return xLeftLabels;
        }

        public float[] getyBottomLabels() {
            return yBottomLabels;
        }


        public void setxLeftLabels(float[] xLeftLabels) {
            this.xLeftLabels = xLeftLabels;
        }

        public void setyBottomLabels(float[] yBottomLabels) {
            this.yBottomLabels = yBottomLabels;
        }
    }

    //网格线

    public static class GridPathBuffer{

        public List<Path> xGridLines = new ArrayList<>();
        public List<Path> yGridLines = new ArrayList<>();

        public List<Path> getxGridLines() {
            return xGridLines;
        }

        public List<Path> getyGridLines() {
            return yGridLines;
        }

        public void setxGridLines(List<Path> xGridLines) {
            // Copies into the existing list instead of replacing the reference, so a list obtained
            // earlier from getxGridLines shows the new paths. Passing that same list clears it
            // before the copy and leaves it empty. Passing null throws from addAll.
            this.xGridLines.clear();
            this.xGridLines.addAll(xGridLines);
        }

        public void setyGridLines(List<Path> yGridLines) {
            this.yGridLines.clear();
            this.yGridLines.addAll(yGridLines);
        }
    }
}
