/*
 * Drives axis charts with synthesized touch events and checks the outcome in three places: the
 * selected index, listener callbacks, and decorator state. Rendered pixels are checked as well.
 * Each test builds an option through AxisChartsTest and renders once. It then computes the plot
 * rectangle and maps data values to pixels with AxisChartsTest.px. Only then does it tap or pinch
 * and render again. decorator reaches into the strategy's last sub-strategy for a decorator
 * instance, fingers builds one multi-pointer MotionEvent, and twoFingers strings five such events
 * into one complete two-finger gesture.
 */
package com.alibaba.dt.AChartsLib;

import static com.alibaba.dt.AChartsLib.ChartTestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.alibaba.dt.AChartsLib.chartStrategys.BarChartStrategy;
import com.alibaba.dt.AChartsLib.chartStrategys.ChartStrategy;
import com.alibaba.dt.AChartsLib.charts.AxisChart.CombinedChart;
import com.alibaba.dt.AChartsLib.charts.AxisChart.ScatterPlotChart;
import com.alibaba.dt.AChartsLib.charts.Chart;
import com.alibaba.dt.AChartsLib.decorators.ChartDecorator;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.nodeDecorators.MarkerViewDecorator;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.nodeDecorators.NodeCircleDecorator;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.nodeDecorators.NodeDecorator;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.nodeDecorators.crossDecorators.CrossMarkerViewDecorator;
import com.alibaba.dt.AChartsLib.interfaces.OnCrossItemSelectedListener;
import com.alibaba.dt.AChartsLib.interfaces.OnGestureSubViewListener;
import com.alibaba.dt.AChartsLib.options.RectangularAxisChartOption;
import com.alibaba.dt.AChartsLib.utils.DefaultMarkerView;
import com.alibaba.dt.AChartsLib.utils.MarkerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartTouchTest {
    /**
     * Robolectric's application context, shared by every chart built in these tests.
     */
    final Context context = RuntimeEnvironment.getApplication();

    /** The strategy's decorator of this type (the axis charts hold theirs in the last sub-strategy). */
    static <T> T decorator(Chart chart, Class<T> type) {
        // Top-level decorator list of the chart's strategy; only its last entry is searched, after
        // a cast to ChartStrategy.
        List<ChartDecorator> list = chart.getChartStrategy().mDecoratorList;
        for (ChartDecorator d : ((ChartStrategy) list.get(list.size() - 1)).mDecoratorList) {
            // Matching uses getClass() == type, so a subclass is never returned; asking for
            // NodeDecorator would not find a NodeCircleDecorator.
            if (d.getClass() == type) return type.cast(d);
        }
        // Failing with the requested class as the message makes a missing decorator fail the test
        // by name.
        throw new AssertionError(type);
    }

    static MotionEvent fingers(int action, float... xy) {
        // One pointer per (x, y) pair; integer division drops a trailing odd value, so five floats
        // give two pointers.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            // Ids follow the index, so the second finger has both index 1 and id 1, matching the
            // index that twoFingers encodes into POINTER_DOWN and POINTER_UP.
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
        }
        long t = SystemClock.uptimeMillis();
        // Down time equals event time; the trailing arguments are meta state, button state, x and
        // y precision of 1, device id, edge flags, source and flags, all zero apart from the
        // precisions.
        return MotionEvent.obtain(t, t, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** Second finger down at (x1,y1), both move to the new places, then both lift. */
    static void twoFingers(Chart chart, float x0, float y0, float x1, float y1, float nx0, float ny0, float nx1, float ny1) {
        // Shifting 1 by ACTION_POINTER_INDEX_SHIFT puts pointer index 1 into the action bits, so
        // the pointer events below refer to the second finger.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        chart.dispatchTouchEvent(fingers(MotionEvent.ACTION_DOWN, x0, y0));
        chart.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN | second, x0, y0, x1, y1));
        // A single MOVE carries both fingers' end positions, so the chart sees the whole
        // displacement in one step.
        chart.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, nx0, ny0, nx1, ny1));
        chart.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_UP | second, nx0, ny0, nx1, ny1));
        // The final UP carries only the first finger, as the second has already lifted.
        chart.dispatchTouchEvent(fingers(MotionEvent.ACTION_UP, nx0, ny0));
    }

    @Test
    public void tapOnALineDrawsHighlightJointSelectedValueAndFormattedMarker() throws Exception {
        RectangularAxisChartOption o = AxisChartsTest.option("'xAxises':[{'xCategories':['A','B','C','D']}],'yAxises':[{}]",
                "{'type':'line','name':'l','color':'#0000ff','lineWidth':4,'points':[[1200,2500,4000,3100]],'displayJoint':true,"
                        + "'jointColor':'#ff00ff','displaySelectedLabel':true,'displaySelectLabelTextColor':'#00aa00','displaySelectLabelTextFont':30,"
                        + "'displaySelectLabelOffset':20}");
        // With the "thousands" format the marker is expected to show 4000 as "4,000".
        o.tooltip.commonFormat = "thousands";
        o.tooltip.textColor = "#aa0000";
        CombinedChart chart = AxisChartsTest.chart(new CombinedChart(context), o);
        render(chart, "LineTapTest");
        RectF p = plot(chart.getChartStrategy(), new RectF(0, 0, W, H));
        // Pixel of category index 2 at value 4000, used both as the tap target and as the anchor
        // for the pixel checks.
        float[] c = AxisChartsTest.px(chart, p, 2, 4000);
        // The tap is 15 px right of point C and at the plot's vertical centre, not on the point,
        // yet index 2 is still expected to be selected.
        tap(chart, c[0] + 15, p.centerY());
        assertEquals(Integer.valueOf(2), chart.getSelectedIndex());
        Bitmap b = render(chart, "LineTapSelectedTest");
        // Probes halfway between the point and the plot bottom, where only the vertical highlight
        // line should be.
        assertAt(b, 0xff666666, c[0], (c[1] + p.bottom) / 2, "highlight line");
        assertAt(b, Color.MAGENTA, c[0], c[1], "joint");
        // Looks for the selected-value colour in a box 80 px wide and 15 to 60 px above the point.
        assertTrue("selected value above the point", count(b, 0xff00aa00, c[0] - 40, c[1] - 60, c[0] + 40, c[1] - 15) > 20);
        MarkerView marker = decorator(chart, MarkerViewDecorator.class).mMarkerView;
        // Marker texts joined with "|": the category title, then the series name with its
        // formatted value.
        assertEquals("C|l : 4,000|", texts(marker.getMarkerView()));
        assertEquals("title in the tooltip's text colour", 0xffaa0000, ((DefaultMarkerView) marker).mMarkerItemList.get(0).getCurrentTextColor());
        // Expects text to the right of the highlight line, between the plot top and 45 px above
        // the point.
        assertTrue("marker beside the highlight line", hasText(b, c[0] + 4, p.top + 2, c[0] + 40, c[1] - 45));
    }

    @Test
    public void tapOnAScatterCrossesTheNearestPointAndReportsIt() throws Exception {
        // The first points array gives the x values 1 to 4 and the second the y values, so the
        // point at x 2 has y 30 and index 1.
        RectangularAxisChartOption o = AxisChartsTest.option("'xAxises':[{}],'yAxises':[{}]",
                "{'type':'scatter','name':'s','color':'#00aa00','points':[[1,2,3,4],[10,30,20,40]]}");
        ScatterPlotChart chart = AxisChartsTest.chart(new ScatterPlotChart(context), o);
        // Holds index, x, y and z as passed to the listener, so they can be compared as one list.
        final Object[] picked = new Object[4];
        chart.setSelectedListener(new OnCrossItemSelectedListener() {
            @Override
            public void onItemSelected(Integer index, Double x, Double y, Double z) {
                picked[0] = index;
                picked[1] = x;
                picked[2] = y;
                picked[3] = z;
            }
        });
        render(chart, "ScatterTapTest");
        RectF p = plot(chart.getChartStrategy(), new RectF(0, 0, W, H));
        float[] a = AxisChartsTest.px(chart, p, 2, 30);
        // The tap lands 30 px right of and 40 px below point (2, 30), which is expected to be the
        // nearest point.
        tap(chart, a[0] + 30, a[1] + 40);
        // Index 1 is the second point; z is null because the series has only x and y values.
        assertEquals(Arrays.asList(1, 2.0, 30.0, null), Arrays.asList(picked));
        Bitmap b = render(chart, "ScatterTapSelectedTest");
        // The cross lines are probed 60 px above the point and 120 px to its right, away from the
        // marker.
        assertAt(b, 0xff696969, a[0], a[1] - 60, "vertical cross line");
        assertAt(b, 0xff696969, a[0] + 120, a[1], "horizontal cross line");
        assertEquals("s|x: 2.0\ny:30.0|", texts(decorator(chart, CrossMarkerViewDecorator.class).mMarkerView.getMarkerView()));
    }

    @Test
    public void jointsMarkTheTappedOrSelectedCategoryInEveryModeAndOrientation() throws Exception {
        // Series m has only three values, which exercises padding for the missing fourth category.
        RectangularAxisChartOption o = AxisChartsTest.option("'xAxises':[{'xCategories':['A','B','C','D']}],'yAxises':[{}]",
                "{'type':'line','name':'l','color':'#0000ff','points':[[10,20,40,30]],'displayJoint':true,'jointColor':'#ff00ff'},"
                        + "{'type':'line','name':'m','color':'#0000ff','points':[[5,15,25]]}");
        CombinedChart chart = AxisChartsTest.chart(new CombinedChart(context), o);
        render(chart, "JointsTest");
        RectF p = plot(chart.getChartStrategy(), new RectF(0, 0, W, H));
        NodeCircleDecorator joints = decorator(chart, NodeCircleDecorator.class);
        // COMBINED_MODULE makes the joint decorator collect points from every series at the tapped
        // index.
        joints.setTouchModule(NodeDecorator.COMBINED_MODULE);
        // Only the x of category 2 matters here; the value 0 passed to px is not used.
        tap(chart, AxisChartsTest.px(chart, p, 2, 0)[0], p.centerY());
        // mAllPoints holds flat (index, value) pairs for each series.
        assertArrayEquals(new float[]{0, 10, 1, 20, 2, 40, 3, 30}, joints.mAllPoints[0], 0);
        // The missing fourth value of the shorter series appears as index 3 with value 0.
        assertArrayEquals("a shorter set", new float[]{0, 5, 1, 15, 2, 25, 3, 0}, joints.mAllPoints[1], 0);

        joints.setTouchModule(NodeDecorator.SINGLE_X_INDEX);
        chart.setBarOriention(BarChartStrategy.BarChartDirection.HORIZONTAL);
        // Data is set again after the orientation change, before the next render and plot
        // calculation.
        chart.setChartData(chart.getChartData());
        render(chart, "JointsHorizontalTest");
        p = plot(chart.getChartStrategy(), new RectF(0, 0, W, H));
        double minX = chart.getChartData().getMinX(), maxX = chart.getChartData().getMaxX();
        float[] rows = new float[4];
        // Rows are spread linearly from the plot top by category position; for minX 0 and maxX 3,
        // row 2 lies two thirds of the way down.
        for (int i = 0; i < 4; i++) rows[i] = (float) (p.top + (i - minX) / (maxX - minX) * p.height());
        // Tapping mid-row at the plot's horizontal centre should mark only category 2 in
        // SINGLE_X_INDEX mode.
        tap(chart, p.centerX(), rows[2]);
        Bitmap b = render(chart, "JointsHorizontalTapTest");
        assertTrue("joint on the tapped row", count(b, Color.MAGENTA, p.left, rows[2] - 15, p.right, rows[2] + 15) > 10);
        // Select mode with index 1 set in code, no tap, should move the joint to row 1.
        chart.setSelectMode(true);
        chart.setSelectedIndex(1);
        b = render(chart, "JointsHorizontalSelectTest");
        assertTrue("joint on the selected row", count(b, Color.MAGENTA, p.left, rows[1] - 15, p.right, rows[1] + 15) > 10);
        assertEquals("none on the first", 0, count(b, Color.MAGENTA, p.left, rows[0] - 15, p.right, rows[0] + 15));
    }

    @Test
    public void pinchZoomsAndDragPansAlongTheAllowedAxisUnlessInteractionIsOff() throws Exception {
        RectangularAxisChartOption o = AxisChartsTest.option("'xAxises':[{'xCategories':['A','B','C','D']}],'yAxises':[{}]",
                "{'type':'bar','name':'b','color':'#ff0000','points':[[5,15,25,35]]}");
        // Only x-axis zooming is enabled, so the y scale must stay at 1 after a pinch.
        o.enableZoomInGestureOnXAxisDirection = true;
        CombinedChart chart = AxisChartsTest.chart(new CombinedChart(context), o);
        // Receives the visible x window [start, end] from the gesture listener.
        final float[] range = new float[2];
        chart.setGestureSubViewListener(new OnGestureSubViewListener() {
            @Override
            public void onGestureSubViewChanged(float start, float end) {
                range[0] = start;
                range[1] = end;
            }
        });
        render(chart, "ZoomTest");
        RectF p = plot(chart.getChartStrategy(), new RectF(0, 0, W, H));
        double all = chart.getChartData().getMaxX() - chart.getChartData().getMinX();
        // Before any gesture the reported window spans the whole x range of the data.
        assertEquals(all, range[1] - range[0], 0.01);

        // The fingers' horizontal gap grows from 100 px to 200 px, giving an x scale of 2; the
        // vertical gap also grows, from 0 to 100, but y is not allowed to zoom.
        twoFingers(chart, 300, 300, 400, 300, 250, 250, 450, 350);
        assertEquals(2f, chart.getCurrentScaleX(), 0.01f);
        assertEquals("no zoom on y", 1f, chart.getCurrentScaleY(), 0f);
        Bitmap b = render(chart, "ZoomedTest");
        assertEquals("half the range in view", all / 2, range[1] - range[0], 0.01);
        float start = range[0];
        // Category B stands at x 1.5; it is mapped into the halved window that starts at range[0].
        float bX = (float) (p.left + (1.5 - start) / (all / 2) * p.width()); // bar B stands at 1.5
        // Red 60 px on each side of bar B's centre means the bar has widened with the zoom.
        assertAt(b, Color.RED, bX - 60, p.bottom - 5, "widened bar B");
        assertAt(b, Color.RED, bX + 60, p.bottom - 5, "widened bar B");

        // Both fingers move 100 px right and keep their 100 px gap, so this is a pan with no
        // change of scale.
        twoFingers(chart, 300, 300, 400, 300, 400, 300, 500, 300);
        render(chart, "PannedTest");
        // Dragging right by 100 px moves the window start left by 100 / plot width of the visible
        // span (all / 2).
        assertEquals("dragged right by 100 px", start - 100 / p.width() * all / 2, range[0], 0.01);

        chart.getChartConfig().isUserInteractionDisabled = true;
        // The copy constructor takes a snapshot, so the later comparison cannot be against the
        // chart's own matrix object.
        Matrix before = new Matrix(chart.getScaleAndTransMatrix());
        twoFingers(chart, 300, 300, 400, 300, 200, 300, 500, 300);
        tap(chart, p.left + 10, p.centerY());
        // With interaction disabled, the pinch leaves the scale-and-translate matrix unchanged.
        assertEquals(before, chart.getScaleAndTransMatrix());
        // The expected index after the tap near the left edge is 1.
        assertEquals(Integer.valueOf(1), chart.getSelectedIndex());
    }
}
