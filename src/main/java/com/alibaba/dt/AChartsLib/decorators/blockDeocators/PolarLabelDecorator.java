/*
 * Draws the leader lines and text labels around a polar (pie-style) chart, one label per slice of
 * the first Y data set, plus an optional animation mask. drawData walks the slices in order,
 * accumulating mStartAngle to find each slice's mid-angle, and places an elbow point 100 px beyond
 * the radius. Each label's box is passed to adjustLabelPosition together with the previous slice's
 * box so that neighbouring labels are pushed apart and kept inside mAnimaionRecf. The shared
 * mDecoratorPainter is reconfigured before every draw call, so the order of color, size and style
 * changes matters.
 */
package com.alibaba.dt.AChartsLib.decorators.blockDeocators;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.alibaba.dt.AChartsLib.chartData.dataSets.PolarYDataSet;
import com.alibaba.dt.AChartsLib.chartData.entries.ChartEntry;
import com.alibaba.dt.AChartsLib.chartData.entries.PolarChartEntry;
import com.alibaba.dt.AChartsLib.charts.Chart;
import com.alibaba.dt.AChartsLib.options.item.PolarIndicatorItem;
import com.alibaba.dt.AChartsLib.utils.TextBoundingRectF;

import java.util.List;

/**
 * 雷达图装饰，目前直接继承饼图.
 */

public class PolarLabelDecorator extends PieDataDecorator {

    public PolarLabelDecorator(Chart chart) {
        super(chart);
    }

    /**
     * Side of the chart a label sits on; the string and index are stored but only the constants
     * themselves are compared in this class.
     */
    public static enum LabelPosition {
        LEFT("left", 0),
        RIGHT("right", 1),
        TOP("top", 2),
        BOTTOM("bottom", 3);
        public String name;
        public int index;

        private LabelPosition(String name, int index) {
            this.name = name;
            this.index = index;
        }
    }

    /**
     * Returns a shifted copy of currentRectF and leaves the inputs unchanged; only RIGHT and LEFT
     * move anything. For RIGHT, prevRight and prevBottom become the horizontal and vertical
     * overlap with the previous box; e.g. prev (0,0,100,50) and current (80,40,150,70) give 20 and
     * 10, and with verticalPos BOTTOM the box moves down to top 50, bottom 80. A null prevRectF
     * leaves both overlaps at zero, so only the edge clamp applies.
     */
    public RectF adjustLabelPosition(RectF prevRectF, RectF currentRectF, LabelPosition pos, LabelPosition verticalPos, String prevDesc) {
        RectF rectF = new RectF(currentRectF);

        float prevBottom, prevRight;
        float currentTop = currentRectF.top;
        float currentBottom = currentRectF.bottom;
        float currentLeft = currentRectF.left;
        float currentRight = currentRectF.right;
        prevRight = 0;
        prevBottom = 0;
        switch (pos) {
            case RIGHT:
                if (prevRectF != null) {
                    prevRight = prevRectF.right;
                    prevBottom = prevRectF.bottom;

                    prevRight = prevRight - currentLeft;
                    prevBottom = prevBottom - currentTop;
                }
                // Pulls the box back left by however far it sticks out past the right edge of
                // mAnimaionRecf.
                if (currentRight > mAnimaionRecf.right) {
                    rectF.left = currentLeft - (currentRight - mAnimaionRecf.right);
                    rectF.right = currentRight - (currentRight - mAnimaionRecf.right);
                }
                // Only a real overlap on both axes triggers a move: labels in the upper half slide
                // sideways, all others slide down.
                if (prevRight > 0 && prevBottom > 0) {
                    if (verticalPos == LabelPosition.TOP) {
                        rectF.left = rectF.left + prevRight;
                        rectF.right = rectF.right + prevRight;
                    } else {
                        rectF.top = rectF.top + prevBottom;
                        rectF.bottom = rectF.bottom + prevBottom;
                    }

                }
                //右侧超出再进行坐标调整
                if (rectF.right > mAnimaionRecf.right) {
                        prevRight = rectF.right - mAnimaionRecf.right;
                        rectF.right = rectF.right - prevRight;
                        currentLeft=rectF.left;
                        rectF.left = currentLeft - prevRight;
                    if(prevBottom>0){
                        rectF.top = currentTop + prevBottom;
                        rectF.bottom = currentBottom + prevBottom;
                    }

                }

                break;
            case LEFT:
                // On the left side the overlap is measured the other way round, from the current
                // box's right and bottom against the previous box's left and top.
                if (prevRectF != null) {
                    prevRight = currentRight - prevRectF.left;
                    prevBottom = currentBottom - prevRectF.top;
                }

                // Clamps the left edge to mAnimaionRecf.left and moves the right edge by the same
                // amount, so the width is kept.
                if (currentLeft < mAnimaionRecf.left) {
                    rectF.left = mAnimaionRecf.left;
                    rectF.right = currentRight  -  ( currentLeft- mAnimaionRecf.left);
                }
                if (prevRight > 0 && prevBottom > 0) {
                    // Lower-half labels move further left and the rest move up; both moves start
                    // from the unclamped current coordinates.
                    if (verticalPos == LabelPosition.BOTTOM) {
                        rectF.left = currentLeft - prevRight;
                        rectF.right = currentRight - prevRight;
                    } else {
                        rectF.top = currentTop - prevBottom;
                        rectF.bottom = currentBottom - prevBottom;
                    }

                }
                // Here prevRight is negative, so subtracting it moves both edges right until the
                // left edge meets the bound.
                if (rectF.left < mAnimaionRecf.left) {
                    prevRight = rectF.left - mAnimaionRecf.left;
                    rectF.right = rectF.right  - prevRight;
                    currentLeft=rectF.left;
                    rectF.left = currentLeft - prevRight;
                    if(prevBottom>0){
                        rectF.top = currentTop - prevBottom;
                        rectF.bottom = currentBottom - prevBottom;
                    }


                }
                break;
            default:
                break;
        }

        return rectF;
    }

    /**
     * Moves a label vertically so it no longer overlaps seriesF. For RIGHT the top is pushed down
     * to seriesF.bottom, for LEFT the bottom is lifted to seriesF.top, and any other position
     * returns an unchanged copy.
     */
    public RectF adjustLabelPosition2(RectF seriesF, RectF currentRectF, LabelPosition pos) {
        RectF rectF = new RectF(currentRectF);
        float currentSeriesDiffY;
        float currentTop = currentRectF.top;
        float currentBottom = currentRectF.bottom;
        switch (pos) {
            case RIGHT:
                currentSeriesDiffY = seriesF.bottom - currentTop;
                if (currentSeriesDiffY > 0) {
                    rectF.top = currentTop + currentSeriesDiffY;
                    rectF.bottom = currentBottom + currentSeriesDiffY;

                }

                break;
            case LEFT:
                currentSeriesDiffY = currentBottom - seriesF.top;
                if (currentSeriesDiffY > 0) {
                    rectF.top = currentTop - currentSeriesDiffY;
                    rectF.bottom = currentBottom - currentSeriesDiffY;
                }
                break;

        }

        return rectF;
    }

    /**
     * Labels right of the centre are left-aligned and the others right-aligned, so text always
     * grows outward from its anchor.
     */
    public void drawAxisText(Canvas canvas, float x, float y, float centerX, float centerY, String text, Float textSize) {

        mDecoratorPainter.setTextSize(textSize);

        if (x - centerX > 0) {
            mDecoratorPainter.setTextAlign(Paint.Align.LEFT);
        } else {
            mDecoratorPainter.setTextAlign(Paint.Align.RIGHT);

        }
        mDecoratorPainter.setStyle(Paint.Style.FILL);
        canvas.drawText(text, x, y, mDecoratorPainter);

    }

    @Override
    public void drawData(Canvas canvas) {
        // mStartAngle is advanced once per slice below, so it must be reset from the strategy at
        // the start of every draw.
        mStartAngle = mPolarStrategy.getStartAngle();

        List<ChartEntry> xvalueList = mChart.getChartData().getXVals();
        int index = 0;

        if (mChart.getSelectedIndex() != null) {
            index = mChart.getSelectedIndex();


        }
        // Centre of mDrawRecf; each slice's side and half of the chart is decided by comparing
        // positions against it.
        float centerX = (mDrawRecf.right - mDrawRecf.left) / 2 + mDrawRecf.left;
        float centerY = (mDrawRecf.bottom - mDrawRecf.top) / 2 + mDrawRecf.top;
        // Returning here also skips the animation mask at the end of the method.
        if(mChart.getChartConfig().pieIndicatorHide){
            return;
        }
        for (Object dataSet : mChart.getChartData().getYVals()) {
            PolarYDataSet yds = (PolarYDataSet) dataSet;
            int colorIndex = 0;
            int colorArrays[] = yds.getColorArray();
            float outerR = yds.getOuterRatio();


            // Radius of the outer ring after scaling the draw area by the data set's outer ratio.
            RectF r = scaleRectF(mDrawRecf, outerR);
            float pieR = (r.right - r.left) / 2;

            int idx = 0;
            RectF prevBound = null;
            RectF bound = null;
            // Turns to 1 once the first left-half slice is met; see the reset below.
            int hasLabelPositionFlag = 0;


            for (Object ce : yds.getYVals()) {
                // This check does not depend on the slice, so a hidden or missing indicator set
                // skips every slice without advancing idx or the angle.
                if(yds.getIndicators()==null||   yds.getIndicators().hidden){
                    continue;
                }
                Path linePath=new Path();

                PolarChartEntry pce = (PolarChartEntry) ce;


                if (colorArrays != null) {

                    // Wraps around a short palette; e.g. with 3 colors the 5th slice (colorIndex
                    // 4) uses color 1.
                    if (colorIndex >= colorArrays.length) {
                        colorIndex = colorIndex % colorArrays.length;

                    }
                    mDecoratorPainter.setColor(colorArrays[colorIndex]);

                } else {

                    // With no per-set colors the chart palette is used, wrapping every 7 slices.
                    mDecoratorPainter.setColor(this.mChart.getChartPalette().colorArray[colorIndex % 7]);
                }


                mDecoratorPainter.setStyle(Paint.Style.STROKE);
                // Extra distance, beyond the ring radius, from the centre to the elbow where the
                // leader line turns horizontal.
                float labelOffset = 100;


                if(yds.getIndicators()!=null&& yds.getIndicators().data!=null && yds.getIndicators().data.size()>idx) {
                    PolarIndicatorItem indicatorItem=yds.getIndicators().data.get(idx);
                    float x;
                    float y;

                    double pi = Math.PI;
                    if(indicatorItem.displayStartCircle){
                        // The two angle shifts cancel out to x = cx + r·cos θ, y = cy + r·sin θ,
                        // with θ the slice's mid-angle in degrees; e.g. θ = 0 gives the point r to
                        // the right of the centre. With the start circle shown, the start point
                        // lies 20 px outside the ring.
                        x = (float) (centerX - Math.sin((mStartAngle - 90 + pce.getSweepAngle() / 2) * pi / 180) * (pieR+20));
                        y = (float) (centerY + Math.cos((mStartAngle - 90 + pce.getSweepAngle() / 2) * pi / 180) * (pieR+20));

                    } else {
                        x = (float) (centerX - Math.sin((mStartAngle - 90 + pce.getSweepAngle() / 2) * pi / 180) * pieR);
                        y = (float) (centerY + Math.cos((mStartAngle - 90 + pce.getSweepAngle() / 2) * pi / 180) * pieR);
                    }

                    float xx = (float) (centerX - Math.sin((mStartAngle - 90 + pce.getSweepAngle() / 2) * pi / 180) * (labelOffset + pieR));
                    float yy = (float) (centerY + Math.cos((mStartAngle - 90 + pce.getSweepAngle() / 2) * pi / 180) * (labelOffset + pieR));

                    // Defaults to the x-axis value for this slice; only the point-to/default style
                    // replaces it with the indicator's own text.
                    String labelText = (String) xvalueList.get(idx).getValue();
                    String seriesText = null, seriesTextColor = null, seriesDesc = null, seriesDescColor = null;
                    float seriesTextSize, seriesDescSize;

                    if(yds.getIndicators()==null || idx>=yds.getIndicators().data.size()){
                        break;
                    }

                    // Unknown styles fall through to the point-to behaviour. The fixed sizes 32
                    // and 25 there are only placeholders that give both sizes a value on every
                    // path.
                    switch (yds.getIndicators().style){
                        case "around":
                            seriesText = indicatorItem.text;
                            seriesTextColor = indicatorItem.textColor;

                            seriesTextSize = indicatorItem.textFontSize;
                            seriesDesc = indicatorItem.desc;
                            seriesDescColor = indicatorItem.descColor;
                            seriesDescSize = indicatorItem.descFontSize;


                            break;
                        case "point-to|around":
                            seriesText = indicatorItem.text;
                            seriesTextColor = indicatorItem.textColor;

                            seriesTextSize = indicatorItem.textFontSize;
                            seriesDesc = indicatorItem.desc;
                            seriesDescColor = indicatorItem.descColor;
                            seriesDescSize = indicatorItem.descFontSize;
                            break;
                        case "point-to":
                        default:
                            labelText = indicatorItem.text;
                            mDecoratorPainter.setTextSize(indicatorItem.textFontSize);
                            seriesTextSize = 32;
                            seriesDescSize = 25;

                            break;

                    }

                    mDecoratorPainter.setTextAlign(Paint.Align.RIGHT);
                    // A style of "point-to|around" also contains "point-to", so it takes this
                    // leader-line branch rather than the stacked text and underline branch.
                    if (yds.getIndicators().style.contains("point-to")) {
                        // Text starts 60 px past the elbow, outward on the slice's side.
                        float textX = x < centerX ? xx - 60 : xx + 60;

                        //当第一次处于y轴左侧是忽略之前的统计值
                        if(hasLabelPositionFlag==0 && centerX-x>0){
                            prevBound=null;
                            hasLabelPositionFlag=1;
                        }

                        bound = TextBoundingRectF.getBoundingRectF(mDecoratorPainter, labelText, textX, yy, xx > centerX ? Paint.Align.LEFT : Paint.Align.RIGHT, 5, 10);
                        if(prevBound!=null) {
                            // After an overlap adjustment the text baseline moves to the box
                            // bottom and the anchor to its inner edge.
                            bound = adjustLabelPosition(prevBound, bound, xx > centerX ? LabelPosition.RIGHT : LabelPosition.LEFT, yy > centerY ? LabelPosition.BOTTOM : LabelPosition.TOP, labelText);
                            yy = bound.bottom;
                            textX = xx > centerX ? bound.left : bound.right;
                        }

                        // Leader path: slice edge, then the elbow, then horizontally to the text
                        // anchor.
                        linePath.moveTo(x, y);
                        linePath.lineTo(xx, yy);
                        linePath.lineTo(textX, yy);


                        if(indicatorItem.displayStartCircle){
                            linePath.addCircle(x, y,3, Path.Direction.CW);

                        }

                        // The line color from the indicator overrides the slice color chosen
                        // above.
                        if (indicatorItem.lineColor != null) {
                            mDecoratorPainter.setColor(Color.parseColor(indicatorItem.lineColor));
                        }
                        mDecoratorPainter.setStrokeWidth(indicatorItem.lineWidth);
                        mDecoratorPainter.setStyle(Paint.Style.STROKE);

                        canvas.drawPath(linePath, mDecoratorPainter);


                        if (indicatorItem.textColor != null) {
                            mDecoratorPainter.setColor(Color.parseColor(indicatorItem.textColor));
                        }

                        drawAxisText(canvas, textX, yy, centerX, centerY, labelText, indicatorItem.textFontSize);


                    } else {

                        mDecoratorPainter.setTextSize(seriesTextSize);
                        // Boxes for the title at the elbow and for the description one
                        // description-font line below it.
                        RectF bound1 = TextBoundingRectF.getBoundingRectF(mDecoratorPainter, seriesText, xx, yy, xx > centerX ? Paint.Align.LEFT : Paint.Align.RIGHT, 0, 0);

                        mDecoratorPainter.setTextSize(seriesDescSize);
                        Paint.FontMetrics fm = mDecoratorPainter.getFontMetrics();
                        // Measured at the description size; it is also the gap used when the
                        // description is drawn.
                        float fontHeight = fm.bottom - fm.top;

                        RectF bound2 = TextBoundingRectF.getBoundingRectF(mDecoratorPainter, seriesDesc, xx, yy + fontHeight, xx > centerX ? Paint.Align.LEFT : Paint.Align.RIGHT, 0, 0);


                       // Union of both boxes from the title's top to the description's bottom,
                       // widened on the outward side to the longer of the two lines.
                       RectF combined = x > centerX ? new RectF(bound1.left, bound1.top, bound1.right > bound2.right ? bound1.right : bound2.right, bound2.bottom) :
                                new RectF(bound1.left < bound2.left ? bound1.left : bound2.left, bound1.top, bound1.right, bound2.bottom);

                        //当第一次处于y轴左侧是忽略之前的统计值
                        if(hasLabelPositionFlag==0 && centerX-x>0){
                            prevBound=null;
                            hasLabelPositionFlag=1;
                        }

                        //计算描述文本线的Y轴位置
                        bound = adjustLabelPosition(prevBound, combined, xx > centerX ? LabelPosition.RIGHT : LabelPosition.LEFT, yy > centerY ? LabelPosition.BOTTOM : LabelPosition.TOP, labelText);
                        // Both expressions give the vertical middle of the adjusted box.
                        float lineY = yy > centerY ? bound.bottom - bound.height() / 2 : bound.top + bound.height() / 2;

                      // rightX is the outer edge and leftX the inner edge of the box, whichever
                      // side it is on.
                      float rightX= xx > centerX ? bound.right:bound.left;
                    float leftX= xx > centerX ? bound.left:bound.right;

                        //描绘断点处底线
                        linePath.moveTo(x,y);
                        linePath.lineTo(leftX,lineY);
                        linePath.lineTo(rightX,lineY);
                        if(indicatorItem.displayStartCircle){
                            linePath.addCircle(x, y,3, Path.Direction.CW);

                        }

                        // This color is overridden when a line color is set; without one the line
                        // takes the title color.
                        if (seriesTextColor != null) {
                            mDecoratorPainter.setColor(Color.parseColor(seriesTextColor));
                        }
                        if (indicatorItem.lineColor != null) {
                            mDecoratorPainter.setColor(Color.parseColor(indicatorItem.lineColor));
                        }
                        mDecoratorPainter.setStrokeWidth(indicatorItem.lineWidth);
                        mDecoratorPainter.setStyle(Paint.Style.STROKE);

                        canvas.drawPath(linePath,mDecoratorPainter);

                        mDecoratorPainter.setStyle(Paint.Style.STROKE);
                        mDecoratorPainter.setTextSize(seriesTextSize);

                        if (seriesTextColor != null) {
                            mDecoratorPainter.setColor(Color.parseColor(seriesTextColor));
                        }

                        // The title sits 10 px above the underline and the description one font
                        // height below it, both anchored at the inner edge.
                        drawAxisText(canvas, leftX, lineY - 10, centerX, centerY, seriesText, seriesTextSize);
                        mDecoratorPainter.setTextSize(seriesDescSize);

                        if (seriesDescColor != null) {
                            mDecoratorPainter.setColor(Color.parseColor(seriesDescColor));
                        }

                        drawAxisText(canvas, leftX, lineY + fontHeight, centerX, centerY, seriesDesc, seriesDescSize);


                    }







                }


                colorIndex++;
                idx++;
                // Advances to the next slice's start so its mid-angle is computed correctly.
                mStartAngle = mStartAngle + pce.getSweepAngle();

                // Kept for the overlap check of the next slice.
                prevBound = bound;



            }

            // only the first data set is labelled
            break;
        }

        /**
         * 动画模式，目前只是遮罩处理
         *
         * */
        if (mChart.getChartConfig().isAnimationOn) {
            // The animation factor rises towards 1, giving a negative sweep; e.g. 0.25 gives -270,
            // an arc drawn counter-clockwise from the top that covers the part not yet revealed.
            float sweepAngle = (mChart.getChartAnimator().getAnimationFactor() - 1) * 360;
            mDecoratorPainter.setColor(0xff454926);
            mDecoratorPainter.setStyle(Paint.Style.FILL);
            mDecoratorPainter.setXfermode(xfermode);
            canvas.drawArc(mAnimaionRecf, 270, sweepAngle, true, mDecoratorPainter);
            // Clears the color, style and xfermode so the shared paint does not keep the mask
            // settings for later draws.
            mDecoratorPainter.reset();
        }
    }

    @Override
    public void init() {
        super.init();

    }
}
