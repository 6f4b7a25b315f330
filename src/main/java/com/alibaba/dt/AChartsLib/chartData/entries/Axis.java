/*
 * Plain settings object for drawing one chart axis: step, stroke width, height, label size and
 * color, label placement, orientation and side. Values are set by chaining Builder methods, each
 * of which returns the same builder. Build() then copies the builder's fields into a new Axis
 * through the constructor.
 */
package com.alibaba.dt.AChartsLib.chartData.entries;

/**
 * Desc: 坐标轴绘制的最小单位
 * <p>
 */
public class Axis {
    public int mStep = 0;
    public float mAxisStrokeWidth = 2;
    public float mAxisHeight = 10;
    public float mAxisLabelSize = 4;
    public int mAxisLabelColor;
    public AXIS_LABEL_POSITION mLabelPosition = AXIS_LABEL_POSITION.OUTSIDE;
    public AXIS_ORIENTATION mOrientation = AXIS_ORIENTATION.HORIZONTAL;
    public AXIS_POSITION mAxisPosition =AXIS_POSITION.LEFT;

    /**
     * Neither the builder nor the constructor sets these, so both start at 0 and change only when
     * the fields are written directly.
     */
    public float labelOffsetX = 0;
    public float labelOffsetY = 0;


    /**
     * Repeats the Axis fields with the same defaults, so an untouched builder yields an Axis
     * holding the defaults above.
     */
    public static class Builder {
        public int mStep = 0;
        public float mAxisStrokeWidth = 2;
        public float mAxisHeight = 10;
        public float mAxisLabelSize = 4;
        public int mAxisLabelColor;
        public AXIS_LABEL_POSITION mLabelPosition = AXIS_LABEL_POSITION.OUTSIDE;
        public AXIS_ORIENTATION mOrientation = AXIS_ORIENTATION.HORIZONTAL;
        public AXIS_POSITION mAxisPosition = AXIS_POSITION.LEFT;

        public Builder step(int step) {
            this.mStep = step;
            return this;
        }

        public Builder axisStrokeWidth(float axisStrokeWidth) {
            this.mAxisStrokeWidth = axisStrokeWidth;
            return this;
        }

        public Builder axisHeight(float axisHeight) {
            this.mAxisHeight = axisHeight;
            return this;
        }

        public Builder labelPosition(float axisLabelSize) {
            this.mAxisLabelSize = axisLabelSize;
            return this;
        }

        public Builder labelTextColor(int axisLableColor) {
            this.mAxisLabelColor = axisLableColor;
            return this;
        }

        public Builder orientation(float axisLabelSize) {
            this.mAxisLabelSize = axisLabelSize;
            return this;
        }

        public Builder axisPosition(AXIS_POSITION axisPosition) {
            this.mAxisPosition = axisPosition;
            return this;
        }

        /**
         * Each call creates a new Axis from the builder's current values, so one builder can
         * produce several separate axes.
         */
        public Axis Build() {
            Axis axis = new Axis(this);
            return axis;
        }
    }

    public enum AXIS_ORIENTATION {
        HORIZONTAL, VERTICAL
    }

    public enum AXIS_LABEL_POSITION {
        INSIDE, OUTSIDE
    }

    public enum AXIS_POSITION{
        TOP,BOTTOM,LEFT,RIGHT
    }

    /**
     * Copies eight settings. mAxisLabelColor stays 0, the int default, unless labelTextColor was
     * called.
     */
    public Axis(Builder builder) {
        mStep = builder.mStep;
        mAxisStrokeWidth = builder.mAxisStrokeWidth;
        mAxisHeight = builder.mAxisHeight;
        mAxisLabelSize = builder.mAxisLabelSize;
        mAxisLabelColor = builder.mAxisLabelColor;
        mLabelPosition = builder.mLabelPosition;
        mOrientation = builder.mOrientation;
        mAxisPosition = builder.mAxisPosition;
    }


}
