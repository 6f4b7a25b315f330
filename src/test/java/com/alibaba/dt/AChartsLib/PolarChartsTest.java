/*
 * Renders pie, rose, radar, funnel, progress-bar and source-goal charts to bitmaps and checks
 * colours at points placed by angle and radius. The tests also cover tap selection, marker text
 * and data-model edge cases. Options are written as single-quoted JSON and parsed by json. polar
 * builds a four-category option of a given series type, and chart applies the config and then the
 * data that OptionTransUtil derives from it. at turns an angle and a radius into a pixel around
 * the centre of the plot rectangle, which each test gets from plot after its first render.
 */
package com.alibaba.dt.AChartsLib;

import static com.alibaba.dt.AChartsLib.ChartTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.View;

import com.alibaba.dt.AChartsLib.chartData.FunnelChartData;
import com.alibaba.dt.AChartsLib.chartData.NightingaleRoseChartData;
import com.alibaba.dt.AChartsLib.chartData.PolarChartData;
import com.alibaba.dt.AChartsLib.chartData.dataSets.NightingaleRoseDataSet;
import com.alibaba.dt.AChartsLib.chartData.dataSets.PolarYDataSet;
import com.alibaba.dt.AChartsLib.chartData.entries.FunnelEntry;
import com.alibaba.dt.AChartsLib.chartData.entries.PolarChartEntry;
import com.alibaba.dt.AChartsLib.charts.FunnelChart;
import com.alibaba.dt.AChartsLib.charts.NightingaleRoseChart;
import com.alibaba.dt.AChartsLib.charts.PolarChartBase;
import com.alibaba.dt.AChartsLib.charts.ProgressBarChart;
import com.alibaba.dt.AChartsLib.charts.RadarChart;
import com.alibaba.dt.AChartsLib.charts.SourceGoalChart;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.TitleDecorator;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.nodeDecorators.PolarNodeDecorator;
import com.alibaba.dt.AChartsLib.options.FunnelChartOption;
import com.alibaba.dt.AChartsLib.options.OptionTransUtil;
import com.alibaba.dt.AChartsLib.options.PolarAxisChartOption;
import com.alibaba.dt.AChartsLib.options.RadarChartOption;
import com.alibaba.dt.AChartsLib.options.SourceGoalChartOption;
import com.alibaba.dt.AChartsLib.utils.ViewCaculateUtil;
import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PolarChartsTest {
    final Context context = RuntimeEnvironment.getApplication();

    static <T> T json(String json, Class<T> type) {
        // Single quotes become double quotes so JSON can be written inside Java strings; text
        // values therefore cannot contain an apostrophe.
        return JSON.parseObject(json.replace('\'', '"'), type);
    }

    static PolarAxisChartOption polar(String type) {
        // The values 10, 20, 30 and 40 sum to 100, so each value is also its percentage of the
        // pie.
        return json("{'grid':{},'legends':{},'tooltip':{},'xAxises':[{'xCategories':['A','B','C','D']}],"
                + "'series':[{'type':'" + type + "','name':'p','lineWidth':1,'points':[[10,20,30,40]]}]}", PolarAxisChartOption.class);
    }

    /** The chart with the config and data that OptionTransUtil makes of the option. */
    static <T extends PolarChartBase> T chart(T chart, PolarAxisChartOption o) {
        // Config is set before data, the same order the other chart tests use.
        chart.setChartConfig(OptionTransUtil.parsePolarOption(o));
        chart.setChartData(OptionTransUtil.parsePolarChartData(o));
        return chart;
    }

    /** Point at angle (degrees, clockwise from 3 o'clock) and distance r from the centre of the square in rect p. */
    static float[] at(RectF p, double deg, double r) {
        // Screen y grows downward, so positive angles turn clockwise; at(p, 270, r) is r pixels
        // straight above the centre.
        return new float[]{(float) (p.centerX() + r * Math.cos(Math.toRadians(deg))), (float) (p.centerY() + r * Math.sin(Math.toRadians(deg)))};
    }

    @Test
    public void pieDrawsEachSliceInItsPlaceAndOptionColour() throws Exception {
        PolarAxisChartOption o = polar("pie");
        o.series.get(0).colors = Arrays.asList("#ff0000", "#00ff00", "#0000ff", "#ff00ff");
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.MAGENTA};
        PolarChartBase chart = chart(new PolarChartBase(context), o);
        Bitmap b = render(chart, "PieChartTest");
        RectF p = plot(chart.getChartStrategy(), new RectF(0, 0, W, H));
        // The pie's radius is taken as half the shorter side of the plot rectangle.
        float r = Math.min(p.width(), p.height()) / 2;
        double[] v = {10, 20, 30, 40};
        // 270 degrees is 12 o'clock, where the first slice is expected to start.
        double start = 270;
        for (int i = 0; i < 4; i++) {
            // Probes mid-slice at 0.6 r; a slice's half sweep is v / 100 * 180, so slice 0 spans
            // 270 to 306 degrees and is probed at 288.
            float[] in = at(p, start + v[i] / 100 * 180, r * 0.6);
            assertAt(b, colors[i], in[0], in[1], "slice " + i);
            start += v[i] / 100 * 360;
        }
        // 1.1 r at 3 o'clock lies just outside the pie.
        float[] out = at(p, 0, r * 1.1);
        assertNotAt(b, colors[1], out[0], out[1], "outside the pie");
        // The legend is expected above the plot and to use the last slice's colour.
        assertTrue("legend", count(b, colors[3], 0, 0, W, p.top) > 10);

        // Slice 1 spans 306 to 378 degrees; 315 lies inside it, and 376.5 at 0.9 r lies just
        // before its trailing edge.
        float[] second = at(p, 270 + 45, r * 0.6), nearEdge = at(p, 270 + 106.5, r * 0.9);
        tap(chart, nearEdge[0], nearEdge[1]);
        // The tap near slice 1's edge must select index 1.
        assertEquals("the slice under the finger, not the one the legend shifts there", Integer.valueOf(1), chart.getSelectedIndex());
        b = render(chart, "PieChartSelectedTest");
        // Once selected, slice 1 no longer shows its plain colour at the inner probe.
        assertNotAt(b, colors[1], second[0], second[1], "veiled selected slice");
        // Decorator 3 of the polar strategy is cast to PolarNodeDecorator; its marker joins
        // category and value with "|".
        assertEquals("B:20.0|", texts(((PolarNodeDecorator) chart.getPolarChartStrategy().mDecoratorList.get(3)).mMarkerView.getMarkerView()));
        // Slices 0 and 1 take 30 % of the circle, so slice 2 spans 108 to 216 degrees past 12
        // o'clock; its middle is 0.45 * 360 = 162.
        float[] third = at(p, 270 + 0.45 * 360, r * 0.6);
        assertAt(b, colors[2], third[0], third[1], "unselected slice");
        View marker = new View(context);
        marker.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        // The test expects an offset of 200 for a 100 by 300 marker measured at point (400, 500).
        assertEquals("a tall marker near the bottom moves up by its height", 200f, ViewCaculateUtil.caculatePieMarkerViewVerticalOffSet(chart, marker, new float[]{400, 500}), 0);

        chart.getPolarChartStrategy().setStartAngle(-90f);
        // Data is set again after the start-angle change, before rendering.
        chart.setChartData(chart.getChartData());
        // From -90, slices 0 and 1 end at 18 degrees and slice 2's middle is 54 degrees further,
        // at 72.
        float[] fromTop = at(p, -90 + 36 + 72 + 54, r * 0.6);
        assertAt(render(chart, "PieChartStartAngleTest"), colors[2], fromTop[0], fromTop[1], "slice 2 from a start angle of -90");

        PolarYDataSet set = new PolarYDataSet(Arrays.asList(10.0, 20.0), null, 60f);
        // Built directly with a third argument of 60, the first entry is expected to report a
        // sweep of 60.
        assertEquals("a full circle of 60", 60f, ((PolarChartEntry) set.getYVals().get(0)).getSweepAngle(), 0.01f);
    }

    @Test
    public void pointToLabelsEndAtTheirLeaderLinesInTheirFontSize() throws Exception {
        // Four equal quarters, each with a point-to indicator: green text "Left", a blue leader
        // line and a 24 px font.
        PolarAxisChartOption o = json("{'grid':{},'legends':{},'tooltip':{},'xAxises':[{'xCategories':['A','B','C','D']}],'series':[{'type':'pie',"
                + "'name':'p','lineWidth':1,'points':[[25,25,25,25]],'indicators':{'style':'point-to','data':[" + String.join(",", Collections.nCopies(4,
                "{'text':'Left','textColor':'#00ff00','lineColor':'#0000ff','textFontSize':24}")) + "]}}]}", PolarAxisChartOption.class);
        PolarChartBase chart = chart(new PolarChartBase(context), o);
        Bitmap b = render(chart, "PieChartLabelsTest");
        RectF p = plot(chart.getChartStrategy(), new RectF(0, 0, W, H));
        float r = Math.min(p.width(), p.height()) / 2;
        // Points 100 px beyond the rim at 135 degrees (lower left) and 225 degrees (upper left),
        // where the leader lines are expected to end.
        float[] lowerLeft = at(p, 135, r + 100), upperLeft = at(p, 225, r + 100);
        // The label text is expected 60 to 90 px left of that end and 2 to 12 px above it.
        assertTrue("lower left label", count(b, Color.GREEN, lowerLeft[0] - 90, lowerLeft[1] - 12, lowerLeft[0] - 60, lowerLeft[1] - 2) > 10);
        // No green 22 to 28 px above the end, which bounds the text height by its 24 px font.
        assertEquals("no taller than its 24px", 0, count(b, Color.GREEN, lowerLeft[0] - 120, lowerLeft[1] - 28, lowerLeft[0] - 60, lowerLeft[1] - 22));
        assertTrue("upper left label at its line's end", count(b, Color.GREEN, upperLeft[0] - 90, upperLeft[1] - 12, upperLeft[0] - 55, upperLeft[1] - 2) > 10);
    }

    @Test
    public void roseAfterAnotherSeriesDrawsItsSectorsInItsColoursUnderTitleAndLegend() throws Exception {
        // The bar series comes first, so only the rose series must reach the rose chart's data.
        PolarAxisChartOption o = json("{'grid':{},'legends':{},'tooltip':{},'xAxises':[{'xCategories':['A','B','C','D']}],'series':["
                + "{'type':'bar','name':'NotRose','colors':['#000000'],'points':[[1,1,1,1]]},"
                + "{'type':'rose','name':'RealRose','colors':['#ff0000','#00ff00'],'lineWidth':1,'points':[[10,20,30,40]]}]}", PolarAxisChartOption.class);
        NightingaleRoseChart chart = new NightingaleRoseChart(context);
        chart.setChartConfig(OptionTransUtil.parsePolarOption(o));
        chart.setChartData(OptionTransUtil.parsePolarChartData(o));
        // The first y set holds the rose series, so the bar series was skipped.
        assertEquals("RealRose", ((PolarYDataSet) chart.getChartData().getYVals().get(0)).getSetName());
        ((TitleDecorator) chart.getChartStrategy().mDecoratorList.get(0)).setTitleText("Rose");
        Bitmap b = render(chart, "RoseChartTest");
        RectF p = plot(chart.getChartStrategy(), new RectF(0, 0, W, H));
        float r = Math.min(p.width(), p.height()) / 2;
        int[] colors = {Color.RED, Color.GREEN};
        for (int i = 0; i < 4; i++) {
            // Sector radii are expected to grow linearly with the values 10 to 40: r/4, r/2, 3r/4
            // and r.
            float ri = r * (i + 1) / 4f;
            // Each sector is probed at its mid-angle, 15 % inside and 15 % outside its own radius.
            float[] in = at(p, 270 + 90 * i + 45, ri * 0.85), out = at(p, 270 + 90 * i + 45, ri * 1.15);
            // With two colours the sectors alternate red and green.
            assertAt(b, colors[i % 2], in[0], in[1], "sector " + i);
            if (i < 3) assertNotAt(b, colors[i % 2], out[0], out[1], "beyond sector " + i);
        }
        assertTrue("title", count(b, Color.BLACK, 0, 0, W, p.top) > 20);
        assertTrue("legend", count(b, Color.GREEN, 0, 0, W, p.top) > 10);

        // 80 degrees past 3 o'clock falls inside sector 1 (3 o'clock to 6 o'clock), and 0.4 r is
        // within its r/2 radius.
        float[] second = at(p, 270 + 90 + 80, r * 0.4);
        tap(chart, second[0], second[1]);
        assertEquals(Integer.valueOf(1), chart.getSelectedIndex());
        // With one data set null, the maximum y comes from the other set alone: 20.
        assertEquals("a missing set", 20.0, new NightingaleRoseChartData(Arrays.asList("A", "B"),
                Arrays.asList(new NightingaleRoseDataSet(Arrays.asList(10.0, 20.0)), null)).getMaxY(), 0);
    }

    @Test
    public void radarDrawsTheAreaThroughEachValueWithLabelsInsideAndATapSelectsTheNearestVertex() throws Exception {
        RadarChartOption o = json("{'radar':{'indicators':[{'name':'Speed','max':100},{'name':'Power','max':100},{'name':'Range','max':100},"
                + "{'name':'Armor','max':100},{'name':'Luck','max':100},{'name':'Wit','max':100}]},"
                + "'series':[{'name':'r','color':'#ff0000','lineWidth':2,'outterRatio':1,'points':[[80,60,40,90,50,70]]}]}", RadarChartOption.class);
        RadarChart chart = new RadarChart(context);
        chart.setChartConfig(OptionTransUtil.parseRadarChartConfig(o));
        chart.setChartData(OptionTransUtil.parseRadarChartData(o));
        // The bitmap is 720 by 540, so the radar's radius is half of 540, minus any plot insets.
        Bitmap b = render(chart, "RadarChartTest", 720, 540);
        RectF p = plot(chart.getChartStrategy(), new RectF(0, 0, 720, 540));
        float r = Math.min(p.width(), p.height()) / 2f;
        double[] v = {80, 60, 40, 90, 50, 70};
        for (int i = 0; i < 6; i++) {
            // Vertex i sits 60 degrees further counter-clockwise per index, starting at 12
            // o'clock, at a distance of r * value / 100.
            float[] vertex = at(p, -90 - 60 * i, r * v[i] / 100);
            assertAt(b, Color.RED, vertex[0], vertex[1], "vertex " + i);
        }
        // 0.9 r at 12 o'clock lies beyond vertex 0, which sits at 0.8 r.
        float[] beyond = at(p, -90, r * 0.9);
        assertNotAt(b, Color.RED, beyond[0], beyond[1], "beyond vertex 0");
        // Indicator labels in 0xffbbbbbb must appear both above and below the plot and still
        // inside the 720 by 540 bitmap.
        assertTrue("top and bottom labels in the view", count(b, 0xffbbbbbb, 0, 0, 720, p.top - 4) > 20
                && count(b, 0xffbbbbbb, 0, p.bottom + 4, 720, 540) > 20);

        for (int i = 0; i < 6; i++) {
            // Each tap lands at 0.6 r, 20 degrees to alternating sides of vertex i, and must
            // select that vertex.
            float[] beside = at(p, -90 - 60 * i + (i % 2 == 0 ? 20 : -20), r * 0.6);
            tap(chart, beside[0], beside[1]);
            assertEquals("tap beside vertex " + i, Integer.valueOf(i), chart.getSelectedIndex());
        }
    }

    @Test
    public void funnelDrawsEachLayerInItsColour() throws Exception {
        FunnelChartOption o = json("{'series':[{'colors':['#ff0000','#00ff00','#0000ff'],"
                + "'data':[{'name':'a','value':100},{'name':'b','value':60},{'name':'c','value':30}]}]}", FunnelChartOption.class);
        FunnelChart chart = new FunnelChart(context);
        chart.setFunnelConfig(OptionTransUtil.parseFunnelChartOption(o));
        chart.setChartData(OptionTransUtil.parseFunnelChartData(o));
        Bitmap b = render(chart, "FunnelChartTest");
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        // The funnel's centre is half of its scaled width, widthScale times the view width.
        float centerX = W * chart.getFunnelConfig().widthScale / 2;
        for (int i = 0; i < 3; i++) {
            // Three layers stacked in equal thirds from the top, each probed at its vertical
            // middle.
            assertAt(b, colors[i], centerX, (i + 0.5f) * H / 3, "layer " + i);
        }
        // 150 px right of centre in the bottom layer must not be blue, because the 30-value layer
        // is narrow.
        assertNotAt(b, Color.BLUE, centerX + 150, H * 5 / 6f, "beside the narrow bottom layer");
        // Label text is expected right of the funnel's scaled width, in the top third.
        assertTrue("labels", hasText(b, centerX * 2, 0, W, H / 3f));

        FunnelChartData data = (FunnelChartData) chart.getChartData();
        ((FunnelEntry) data.getDataSets().get(0).getYVals().get(1)).getValueMap().remove("value");
        // With entry 1's value removed, the bottom layer must still be drawn in blue.
        assertAt(render(chart, "FunnelChartMissingValueTest"), Color.BLUE, centerX, H * 5 / 6f, "layer after a missing value");
    }

    @Test
    public void progressBarDrawsItsPercentAndSourceGoalItsCurves() throws Exception {
        ProgressBarChart progress = new ProgressBarChart(context);
        progress.setConfig(new ProgressBarChart.Config.Builder().fillColor(Color.BLUE).backgroundColor(Color.LTGRAY)
                .isShowText(true).textSize(40).textColor(Color.BLACK).build());
        progress.setPercent(0.6f);
        Bitmap b = render(progress, "ProgressBarChartTest", W, 80);
        // The fill is expected to start 80 px from the left and cover 60 % of the remaining width.
        float fillRight = 80 + (W - 80) * 0.6f;
        // The probes 8 px on each side of the fill edge separate fill colour from background.
        assertAt(b, Color.BLUE, fillRight - 8, 40, "fill");
        assertAt(b, Color.LTGRAY, fillRight + 8, 40, "rest");
        assertTrue("percent text", count(b, Color.BLACK, W / 2f - 80, 10, W / 2f + 80, 70) > 20);
        // The drawn text formats 0.6 as a percentage with two decimals.
        assertEquals("60.00%", progress.mCurrentDrawText);

        SourceGoalChart goal = new SourceGoalChart(context);
        goal.setOption(json("{'position':'left','lineColor':'#ff0000','maxWidth':40}", SourceGoalChartOption.class));
        goal.setData(Arrays.<Number>asList(0.2, 0.5, 1.0, 0.3));
        b = render(goal, "SourceGoalChartTest");
        double[] v = {0.2, 0.5, 1.0, 0.3};
        for (int i = 0; i < 4; i++) {
            // Curve i ends at the middle of the i-th quarter of the height.
            float y = (i + 0.5f) * H / 4;
            int width = count(b, Color.RED, W - 3, y - 40, W - 2, y + 40);
            // The red run in a one-pixel column near the right edge must be 40 * value thick,
            // within 4 px; 1.0 gives 40 and 0.2 gives 8.
            assertTrue("curve " + i + " ends at its target with width " + width, Math.abs(width - 40 * v[i]) <= 4);
        }
        // All curves are expected to share one source at the left edge, at mid-height.
        assertAt(b, Color.RED, 2, H / 2f, "common source");
    }

    @Test
    public void emptyDataSetsDrawNoData() throws Exception {
        PolarChartBase pie = new PolarChartBase(context);
        // One category with an empty value list.
        pie.setChartData(new PolarChartData(Arrays.asList("A"), Arrays.asList(new PolarYDataSet(new ArrayList<Double>()))));
        Bitmap b = render(pie, "EmptyPieChartTest");
        // No palette colour may appear below the top 40 px of the bitmap.
        for (int color : pie.getChartPalette().colorArray) {
            assertEquals(0, count(b, color, 0, 40, W, H));
        }
        FunnelChart funnel = new FunnelChart(context);
        // An empty data array parsed through OptionTransUtil must draw no palette colour at all.
        funnel.setChartData(OptionTransUtil.parseFunnelChartData(json("{'series':[{'data':[]}]}", FunnelChartOption.class)));
        b = render(funnel, "EmptyFunnelChartTest");
        assertEquals(0, count(b, funnel.getChartPalette().colorArray[0], 0, 0, W, H));
    }
}
