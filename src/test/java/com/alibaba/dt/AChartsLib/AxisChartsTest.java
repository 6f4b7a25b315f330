package com.alibaba.dt.AChartsLib;

import static com.alibaba.dt.AChartsLib.ChartTestSupport.*;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;

import com.alibaba.dt.AChartsLib.chartData.BarChartData;
import com.alibaba.dt.AChartsLib.chartData.dataSets.AxisXDataSet;
import com.alibaba.dt.AChartsLib.chartData.dataSets.BarDataSet;
import com.alibaba.dt.AChartsLib.chartStrategys.BarChartStrategy;
import com.alibaba.dt.AChartsLib.charts.AxisChart.BarChart;
import com.alibaba.dt.AChartsLib.charts.Chart;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.AxisDecorator;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.TitleDecorator;
import com.alibaba.dt.AChartsLib.utils.MathUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AxisChartsTest {
    static final String[] X = {"A", "B", "C", "D"};
    final Context context = RuntimeEnvironment.getApplication();

    static List<AxisXDataSet> xSets() {
        return Collections.singletonList(new AxisXDataSet(Arrays.asList((Object[]) X)));
    }

    static BarDataSet bars(int color, String name, Double... values) {
        BarDataSet set = new BarDataSet(Arrays.asList(values));
        set.setDataColor(color);
        set.setSetName(name);
        set.displayLegend = true;
        return set;
    }

    /** Pixel of value (x index, y) in a vertical chart, y on the left axis's range. */
    static float[] px(Chart chart, RectF p, float x, float y) {
        Float[] range = MathUtil.caculateAxisYDataMaxAndMin(chart, AxisDecorator.YAxisLocation.LEFT);
        double minX = chart.getChartData().getMinX(), maxX = chart.getChartData().getMaxX();
        return new float[]{(float) (p.left + (x - minX) / (maxX - minX) * p.width()),
                p.bottom - (y - range[0]) / (range[1] - range[0]) * p.height()};
    }

    @Test
    public void barChartDrawsBarsAtTheirValuesWithAxisLabelsTitleAndLegend() throws Exception {
        BarChart chart = new BarChart(context);
        ((TitleDecorator) chart.getChartStrategy().mDecoratorList.get(0)).setTitleText("Sales");
        chart.setChartData(new BarChartData(xSets(), Collections.singletonList(bars(Color.RED, "sales", 10.0, 20.0, 40.0, 30.0))));
        Bitmap b = render(chart, "BarChartTest");
        RectF p = plot(chart.getChartStrategy(), new RectF(0, 0, W, H));
        double[] v = {10, 20, 40, 30};
        for (int i = 1; i < 4; i++) {
            float[] top = px(chart, p, i, (float) v[i]);
            assertAt(b, Color.RED, top[0], top[1] + 4, "bar " + i);
            assertNotAt(b, Color.RED, top[0], top[1] - 6, "above bar " + i);
        }
        assertTrue("x labels", hasText(b, p.left + p.width() / 3 - 10, p.bottom + 2, p.left + p.width() / 3 + 10, H));
        assertTrue("y labels", hasText(b, 0, p.top, p.left - 2, p.bottom));
        assertTrue("title", hasText(b, 25, 10, 90, 31));
        assertTrue("legend", count(b, Color.RED, 0, 0, 120, p.top) > 20);

        chart.setBarOriention(BarChartStrategy.BarChartDirection.HORIZONTAL);
        chart.setChartData(chart.getChartData());
        b = render(chart, "BarChartHorizontalTest");
        p = plot(chart.getChartStrategy(), new RectF(0, 0, W, H));
        Float[] range = MathUtil.caculateAxisYDataMaxAndMin(chart, AxisDecorator.YAxisLocation.LEFT);
        for (int i = 1; i < 4; i++) {
            float y = p.top + i / 3f * p.height();
            float x = p.left + (float) ((v[i] - range[0]) / (range[1] - range[0])) * p.width();
            assertAt(b, Color.RED, x - 4, y, "horizontal bar " + i);
            assertNotAt(b, Color.RED, x + 6, y, "right of horizontal bar " + i);
        }
        assertTrue("category labels on the left", hasText(b, 0, p.top + p.height() / 3 - 8, p.left - 1, p.top + p.height() / 3 + 8));
        assertTrue("value labels at the bottom", hasText(b, p.left, p.bottom + 2, p.right, H));
    }
}
