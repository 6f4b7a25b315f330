/*
 * Robolectric tests that lay each chart out at the support size, render it with native graphics
 * into a bitmap, and check pixel colours at places computed from the chart itself. plot subtracts
 * the sides the block decorators reserved, and px maps a data value into that rectangle on an
 * axis's range, so an expected position follows any layout change. Charts are built either
 * directly from data sets or from JSON options through OptionTransUtil. The tests cover bars in
 * both directions, lines, combined, stacked and scatter charts, a second axis pair, gauge option
 * parsing, empty data, the load animation, and tap selection.
 */
package com.alibaba.dt.AChartsLib;

import static com.alibaba.dt.AChartsLib.ChartTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;

import com.alibaba.dt.AChartsLib.chartData.BarChartData;
import com.alibaba.dt.AChartsLib.chartData.ChartData;
import com.alibaba.dt.AChartsLib.chartData.CombinedChartData;
import com.alibaba.dt.AChartsLib.chartData.dataSets.AxisXDataSet;
import com.alibaba.dt.AChartsLib.chartData.dataSets.AxisYDataSet;
import com.alibaba.dt.AChartsLib.chartData.dataSets.BarDataSet;
import com.alibaba.dt.AChartsLib.chartStrategys.BarChartStrategy;
import com.alibaba.dt.AChartsLib.charts.AxisChart.BarChart;
import com.alibaba.dt.AChartsLib.charts.Chart;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.AxisDecorator;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.BarDataDecorator;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.TitleDecorator;
import com.alibaba.dt.AChartsLib.utils.Interpolation;
import com.alibaba.dt.AChartsLib.utils.MathUtil;
import com.alibaba.dt.AChartsLib.utils.NumberUtil;

import com.alibaba.dt.AChartsLib.chartData.LineChartData;
import com.alibaba.dt.AChartsLib.chartData.StackedBarChartData;
import com.alibaba.dt.AChartsLib.chartData.dataSets.LineDataSet;
import com.alibaba.dt.AChartsLib.charts.AxisChart.CombinedChart;
import com.alibaba.dt.AChartsLib.charts.AxisChart.LineChart;
import com.alibaba.dt.AChartsLib.charts.AxisChart.ScatterPlotChart;
import com.alibaba.dt.AChartsLib.charts.AxisChart.StackedBarChart;
import com.alibaba.dt.AChartsLib.config.GaugeConfig;
import com.alibaba.dt.AChartsLib.options.GaugeChartOption;
import com.alibaba.dt.AChartsLib.options.OptionTransUtil;
import com.alibaba.dt.AChartsLib.options.RectangularAxisChartOption;
import com.alibaba.fastjson.JSON;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AxisChartsTest {
    /**
     * Four categories, so the x indexes run from 0 to 3.
     */
    static final String[] X = {"A", "B", "C", "D"};
    final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a fresh category set on each call, so every chart gets its own.
     */
    static List<AxisXDataSet> xSets() {
        return Collections.singletonList(new AxisXDataSet(Arrays.asList((Object[]) X)));
    }

    /**
     * Shared option sections; every option built in this test includes them.
     */
    static final String BASE = "'grid':{},'legends':{},'tooltip':{},'highlight':{'lineWidth':2,'jointSize':8},";

    static RectangularAxisChartOption option(String axes, String series) {
        // Single quotes are turned into double quotes to make valid JSON, so no option text here
        // may contain an apostrophe.
        return JSON.parseObject(("{" + BASE + axes + ",'series':[" + series + "]}").replace('\'', '"'), RectangularAxisChartOption.class);
    }

    /** The chart with the config and data that OptionTransUtil makes of the option. */
    static <T extends Chart> T chart(T chart, RectangularAxisChartOption o) {
        chart.setChartConfig(OptionTransUtil.parseRectangularOption(o));
        chart.setChartData(OptionTransUtil.parseRectangularChartData(o));
        return chart;
    }

    /**
     * displayLegend is set so that the legend tests find the set's colour above the plot.
     */
    static BarDataSet bars(int color, String name, Double... values) {
        BarDataSet set = new BarDataSet(Arrays.asList(values));
        set.setDataColor(color);
        set.setSetName(name);
        set.displayLegend = true;
        return set;
    }

    /** Pixel of value (x index, y) in a vertical chart, y on the left axis's range. */
    static float[] px(Chart chart, RectF p, float x, float y) {
        return px(chart, p, x, y, AxisDecorator.YAxisLocation.LEFT);
    }

    /**
     * Maps linearly: x across the width from getMinX to getMaxX, and y up from p.bottom over the
     * axis's range; e.g. y 20 on a 0..50 range in a 400 px tall plot lies 160 px above the bottom.
     */
    static float[] px(Chart chart, RectF p, float x, float y, AxisDecorator.YAxisLocation axis) {
        Float[] range = MathUtil.caculateAxisYDataMaxAndMin(chart, axis);
        double minX = chart.getChartData().getMinX(), maxX = chart.getChartData().getMaxX();
        return new float[]{(float) (p.left + (x - minX) / (maxX - minX) * p.width()),
                p.bottom - (y - range[0]) / (range[1] - range[0]) * p.height()};
    }

    /** The bars of 10, 20, 40, 30 stand at their places (the first one is half outside the plot). */
    static RectF assertBars(Chart chart, Bitmap b) {
        // The plot rectangle follows the sides the decorators reserved during the last render, so
        // this must run after render.
        RectF p = plot(chart.getChartStrategy(), new RectF(0, 0, W, H));
        double[] v = {10, 20, 40, 30};
        for (int i = 1; i < 4; i++) {
            // The red pixel is checked 4 px below the bar's top, inside the bar, and must be
            // absent 6 px above it, so a bar of the wrong height fails either way.
            float[] top = px(chart, p, i, (float) v[i]);
            assertAt(b, Color.RED, top[0], top[1] + 4, "bar " + i);
            assertNotAt(b, Color.RED, top[0], top[1] - 6, "above bar " + i);
        }
        return p;
    }

    @Test
    public void barChartDrawsBarsAtTheirValuesWithAxisLabelsTitleAndLegend() throws Exception {
        BarChart chart = new BarChart(context);
        ((TitleDecorator) chart.getChartStrategy().mDecoratorList.get(0)).setTitleText("Sales");
        chart.setChartData(new BarChartData(xSets(), Collections.singletonList(bars(Color.RED, "sales", 10.0, 20.0, 40.0, 30.0))));
        Bitmap b = render(chart, "BarChartTest");
        RectF p = assertBars(chart, b);
        double[] v = {10, 20, 40, 30};
        // The label of index 1 sits a third of the way across, under the plot.
        assertTrue("x labels", hasText(b, p.left + p.width() / 3 - 10, p.bottom + 2, p.left + p.width() / 3 + 10, H));
        assertTrue("y labels", hasText(b, 0, p.top, p.left - 2, p.bottom));
        // The title is expected as black text in the top left corner, and the legend swatch as red
        // pixels above the plot.
        assertTrue("title", count(b, Color.BLACK, 25, 10, 120, 31) > 20);
        assertTrue("legend", count(b, Color.RED, 0, 0, 120, p.top) > 20);
        // A plain bar chart is expected to have a group gap of 0.1.
        assertEquals("plain bar data", 0.1f, new BarDataDecorator(chart).calculateGroupGap(chart.getChartData()), 0);

        chart.setBarOriention(BarChartStrategy.BarChartDirection.HORIZONTAL);
        // The data is set again after the direction changes and before the next render.
        chart.setChartData(chart.getChartData());
        b = render(chart, "BarChartHorizontalTest");
        p = plot(chart.getChartStrategy(), new RectF(0, 0, W, H));
        Float[] range = MathUtil.caculateAxisYDataMaxAndMin(chart, AxisDecorator.YAxisLocation.LEFT);
        for (int i = 1; i < 4; i++) {
            // In the horizontal chart, category i is expected i thirds of the way down the plot,
            // with its value along the width on the same axis range.
            float y = p.top + i / 3f * p.height();
            float x = p.left + (float) ((v[i] - range[0]) / (range[1] - range[0])) * p.width();
            assertAt(b, Color.RED, x - 4, y, "horizontal bar " + i);
            assertNotAt(b, Color.RED, x + 6, y, "right of horizontal bar " + i);
        }
        // Category labels are checked level with index 1 on the left, and value labels under the
        // plot, as the decorator places them for horizontal bars.
        assertTrue("category labels on the left", hasText(b, 0, p.top + p.height() / 3 - 8, p.left - 1, p.top + p.height() / 3 + 8));
        assertTrue("value labels at the bottom", hasText(b, p.left, p.bottom + 2, p.right, H));
    }

    @Test
    public void lineChartDrawsItsLineThroughThePoints() throws Exception {
        LineChart chart = new LineChart(context);
        LineDataSet set = new LineDataSet(Arrays.asList(10.0, 20.0, 40.0, 30.0));
        set.setDataColor(Color.BLUE);
        set.setStrokeWidth(4);
        chart.setChartData(new LineChartData(xSets(), Collections.singletonList(set)));
        Bitmap b = render(chart, "LineChartTest");
        RectF p = plot(chart.getChartStrategy(), new RectF(0, 0, W, H));
        float[] p1 = px(chart, p, 1, 20), p2 = px(chart, p, 2, 40);
        assertAt(b, Color.BLUE, p1[0], p1[1], "point 1");
        assertAt(b, Color.BLUE, p2[0], p2[1], "point 2");
        // The midpoint between points 1 and 2 must be blue, so the points are joined by a straight
        // segment.
        assertAt(b, Color.BLUE, (p1[0] + p2[0]) / 2, (p1[1] + p2[1]) / 2, "segment 1-2");
        assertNotAt(b, Color.BLUE, p1[0], p1[1] - 30, "above point 1");
        assertTrue("x labels", hasText(b, p2[0] - 10, p.bottom + 2, p2[0] + 10, H));
        // The null value must not become a point at the origin; two points are expected from these
        // four values.
        float[][] points = new Interpolation(chart).transDataSetToPointArray(xSets().get(0), new AxisYDataSet(Arrays.asList(10.0, 20.0, null, 40.0)));
        assertEquals("no points at the origin for the missing values", 2, points.length);
    }

    @Test
    public void combinedChartFromOptionsDrawsLineOverBars() throws Exception {
        RectangularAxisChartOption o = option("'xAxises':[{'xCategories':['A','B','C','D']}],'yAxises':[{}]",
                "{'type':'line','name':'l','color':'#0000ff','lineWidth':4,'points':[[10,20,40,30]]},"
                        + "{'type':'bar','name':'b','color':'#ff0000','points':[[5,15,25,35]]}");
        CombinedChart chart = chart(new CombinedChart(context), o);
        Bitmap b = render(chart, "CombinedChartTest");
        RectF p = plot(chart.getChartStrategy(), new RectF(0, 0, W, H));
        double[] line = {10, 20, 40, 30}, bar = {5, 15, 25, 35};
        for (int i = 0; i < 4; i++) {
            float[] l = px(chart, p, i, (float) line[i]), t = px(chart, p, i, (float) bar[i]);
            // Line points are checked from index 0, and bars from index 1, because the first bar
            // is half outside the plot.
            if (i < 3) assertAt(b, Color.BLUE, l[0], l[1], "line point " + i); // the last one is behind its bar
            if (i > 0) {
                assertAt(b, Color.RED, t[0], t[1] + 5, "bar " + i);
                assertNotAt(b, Color.RED, t[0], t[1] - 6, "above bar " + i);
            }
        }
        // Both series show in the legend, so blue and red each appear above the plot.
        assertTrue("legend of both sets", count(b, Color.BLUE, 0, 0, 200, p.top) > 20 && count(b, Color.RED, 0, 0, 200, p.top) > 20);

        LineChartData lines = new LineChartData(xSets(), Collections.singletonList(new LineDataSet(Arrays.asList(10.0, 20.0, 40.0, 30.0))));
        // A null first part of a combined chart is skipped, and the maximum comes from the line
        // data alone.
        assertEquals("a missing first part", 40.0, new CombinedChartData(Arrays.<ChartData>asList(null, lines)).getMaxY(), 0);
        // Combined data made from a category axis and bars is expected to have the same x extent
        // as the chart parsed from options.
        assertEquals(chart.getChartData().getMaxX(), new CombinedChartData(xSets(), Collections.singletonList(bars(Color.RED, "b", 5.0, 15.0, 25.0, 35.0))).getMaxX(), 0);
    }

    @Test
    public void optionsPutASeriesOnTheRightAndTopAxesWithTheirFormatAndColour() throws Exception {
        // The second x and y axes are the TOP and RIGHT ones; the right axis formats as a
        // percentage with no decimals and blue labels, and the line series is put on both second
        // axes.
        RectangularAxisChartOption o = option("'xAxises':[{'xCategories':['A','B','C','D']},{'xCategories':['a','b','c','d']}],"
                        + "'yAxises':[{},{'commonFormat':'percent','formatDecimalScale':0,'labelTextColor':'#0000ff'}]",
                "{'type':'line','name':'l','color':'#0000ff','lineWidth':4,'yAxisIndex':1,'xAxisIndex':1,'points':[[0.1,0.2,0.4,0.3]]},"
                        + "{'type':'bar','name':'b','color':'#ff0000','points':[[5,15,25,35]]}");
        CombinedChart chart = chart(new CombinedChart(context), o);
        Bitmap b = render(chart, "RightAxisChartTest");
        RectF p = plot(chart.getChartStrategy(), new RectF(0, 0, W, H));
        // The same value mapped on both axis ranges: the line must be drawn at the right axis's
        // position and not at the left's.
        float[] left = px(chart, p, 2, 0.4f), right = px(chart, p, 2, 0.4f, AxisDecorator.YAxisLocation.RIGHT);
        assertAt(b, Color.BLUE, right[0], right[1], "line point on the right axis's scale");
        assertNotAt(b, Color.BLUE, left[0], left[1], "not on the left one's");
        assertTrue("blue labels right of the plot", count(b, Color.BLUE, p.right + 2, p.top, W, p.bottom) > 20);
        // 0.38 is expected to format as "38%" with no decimals.
        assertEquals("38%", chart.getChartConfig().yAxis.get(1).getValueFormatter().formatter(0.38));
        // NumberUtil.multiply is expected to give an exact 0.45 rather than a binary
        // floating-point product.
        assertEquals(new BigDecimal("0.45"), NumberUtil.multiply(new BigDecimal("1.5"), 0.3));
        // The second category axis labels appear above the plot at index 2, and the first axis
        // labels appear below it.
        assertTrue("top axis labels", hasText(b, right[0] - 10, 0, right[0] + 10, p.top - 2));
        assertTrue("bottom axis labels", hasText(b, right[0] - 10, p.bottom + 2, right[0] + 10, H));
    }

    @Test
    public void gaugeOptionGivesItsConfig() {
        // The gauge value comes from the first point, and the hex colours are parsed into colour
        // ints.
        GaugeConfig config = OptionTransUtil.parseGaugeChartOption(JSON.parseObject(("{'series':[{'min':10,'max':90,'points':[42],"
                + "'axisColor':'#ff0000','colors':['#00ff00','#0000ff'],'colorPositions':[0.3,1],'title':'t'}]}").replace('\'', '"'), GaugeChartOption.class));
        assertEquals(42.0, config.value.doubleValue(), 0);
        assertEquals(10.0, config.min, 0);
        assertEquals(90.0, config.max, 0);
        assertEquals(Color.RED, config.axisColor);
        assertTrue(Arrays.equals(new int[]{Color.GREEN, Color.BLUE}, config.colors));
        assertTrue(Arrays.equals(new double[]{0.3, 1}, config.colorPositions));
        assertEquals("t", config.title);
    }

    @Test
    public void scatterPlotFromOptionsDrawsPointsAtTheirXAndY() throws Exception {
        // A scatter series gives x values then y values; the trailing null y leaves the fifth
        // point out.
        RectangularAxisChartOption o = option("'xAxises':[{}],'yAxises':[{}]",
                "{'type':'scatter','name':'s','color':'#00aa00','points':[[1,2,3,4,5],[10,30,20,40,null]]}");
        ScatterPlotChart chart = chart(new ScatterPlotChart(context), o);
        Bitmap b = render(chart, "ScatterPlotChartTest");
        RectF p = plot(chart.getChartStrategy(), new RectF(0, 0, W, H));
        int green = Color.parseColor("#00aa00");
        float[] a = px(chart, p, 2, 30), c = px(chart, p, 3, 20);
        assertAt(b, green, a[0], a[1], "point (2,30)");
        assertAt(b, green, c[0], c[1], "point (3,20)");
        // Combining one point's x with the other's y must land on nothing, so the points are not
        // simply on a line of equal x or y.
        assertNotAt(b, green, a[0], c[1], "nothing at (2,20)");
        assertTrue("x labels", hasText(b, a[0] - 10, p.bottom + 2, a[0] + 10, H));
    }

    @Test
    public void stackedBarChartStacksTheSetsAndTheAxisHoldsTheSum() throws Exception {
        StackedBarChart chart = new StackedBarChart(context);
        chart.setChartData(new StackedBarChartData(xSets(), Arrays.asList(bars(Color.RED, "a", 10.0, 20.0, 40.0, 30.0),
                bars(Color.BLUE, "b", 5.0, 10.0, 10.0, 20.0))));
        Bitmap b = render(chart, "StackedBarChartTest");
        RectF p = plot(chart.getChartStrategy(), new RectF(0, 0, W, H));
        double[] low = {10, 20, 40, 30}, high = {5, 10, 10, 20};
        for (int i = 1; i < 4; i++) {
            // Each stack is checked at the middle of its red lower part and its blue upper part,
            // and must end inside the plot, so the value axis reaches the sums.
            float[] mid = px(chart, p, i, (float) (low[i] / 2)), upper = px(chart, p, i, (float) (low[i] + high[i] / 2));
            float[] top = px(chart, p, i, (float) (low[i] + high[i]));
            assertAt(b, Color.RED, mid[0], mid[1], "lower part " + i);
            assertAt(b, Color.BLUE, upper[0], upper[1], "upper part " + i);
            assertTrue("stack " + i + " ends inside the plot", top[1] > p.top);
            assertNotAt(b, Color.BLUE, top[0], top[1] - 6, "above stack " + i);
        }
        // The shorter first set adds nothing where it has no values, so the maximum is the second
        // set's 40.
        assertEquals("a shorter set first", 40.0, new StackedBarChartData(xSets(), Arrays.asList(bars(Color.RED, "a", 10.0),
                bars(Color.BLUE, "b", 5.0, 10.0, 40.0, 30.0))).getMaxY(), 0);
    }

    @Test
    public void emptyDataSetDrawsNoData() throws Exception {
        BarChart chart = new BarChart(context);
        chart.setChartData(new BarChartData(Collections.singletonList(new AxisXDataSet(Collections.emptyList())),
                Collections.singletonList(bars(Color.RED, "none"))));
        Bitmap b = render(chart, "EmptyBarChartTest");
        // Only the top 30 px, where the legend may be drawn, are left out.
        assertTrue(count(b, Color.RED, 0, 30, W, H) == 0);
    }

    @Test
    public void withAnimationOnSettingDataRunsTheAnimatorAndEndsFullyDrawn() throws Exception {
        BarChart chart = new BarChart(context);
        // The animation flag is set before the data, so setting the data starts the animator.
        chart.getChartConfig().isAnimationOn = true;
        chart.setChartData(new BarChartData(xSets(), Collections.singletonList(bars(Color.RED, "sales", 10.0, 20.0, 40.0, 30.0))));
        assertTrue(chart.getChartAnimator().isAnimationRunning());
        Bitmap b = render(chart, "BarChartAnimationStartTest");
        RectF p = plot(chart.getChartStrategy(), new RectF(0, 0, W, H));
        // At the start of the animation, nothing red is drawn inside the plot.
        assertEquals("no bar drawn yet", 0, count(b, Color.RED, p.left, p.top, p.right, p.bottom));
        // Idling the main looper for a second lets the animator finish, which must leave the
        // factor at 1 and touch handling on again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(chart.getChartAnimator().isAnimationRunning());
        assertEquals(1f, chart.getChartAnimator().getAnimationFactor(), 0f);
        assertTrue("touchable again", chart.isTouchable);
        assertBars(chart, render(chart, "BarChartAnimationEndTest"));
    }

    @Test
    public void tapHighlightsTheNearestCategoryWithItsShadowBandAndMarker() throws Exception {
        RectangularAxisChartOption o = option("'xAxises':[{'xCategories':['A','B','C','D']}],'yAxises':[{}]",
                "{'type':'line','name':'l','color':'#0000ff','lineWidth':4,'points':[[10,20,40,30]]},"
                        + "{'type':'bar','name':'b','color':'#ff0000','points':[[5,15,25,35]]}");
        // A 4 px shadow band is used for the highlight.
        o.highlight.shadowSize = 4f;
        CombinedChart chart = chart(new CombinedChart(context), o);
        // The first render lays out the plot, which both the tap position and plot need.
        render(chart, "CombinedChartTest");
        RectF p = plot(chart.getChartStrategy(), new RectF(0, 0, W, H));
        float[] c = px(chart, p, 2, 40);
        // A tap 10 px left of index 2, halfway down the plot, must select index 2.
        tap(chart, c[0] - 10, p.centerY());
        assertEquals(Integer.valueOf(2), chart.getSelectedIndex());
        Bitmap b = render(chart, "CombinedChartHighlightTest");
        // The highlight line is expected as grey pixels 30 px below the point, and the marker text
        // above it.
        assertAt(b, 0xff666666, c[0], c[1] + 30, "highlight line");
        assertTrue("marker", hasText(b, c[0] - 40, p.top, c[0] + 40, c[1] - 8));
        // gap is the pixel distance between neighbouring categories.
        float gap = c[0] - px(chart, p, 1, 0)[0];
        // At 0.55 of a gap to the left, index 1 is nearer than index 2.
        tap(chart, c[0] - 0.55f * gap, p.centerY());
        assertEquals("nearer index 1", Integer.valueOf(1), chart.getSelectedIndex());
        // At 1.4 gaps to the right, past the last category, index 3 is expected.
        tap(chart, c[0] + 1.4f * gap, p.centerY());
        assertEquals("the last index", Integer.valueOf(3), chart.getSelectedIndex());
    }
}
