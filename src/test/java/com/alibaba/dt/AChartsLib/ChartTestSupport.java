package com.alibaba.dt.AChartsLib;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.dt.AChartsLib.chartStrategys.ChartStrategy;
import com.alibaba.dt.AChartsLib.decorators.ChartDecorator;
import com.alibaba.dt.AChartsLib.decorators.blockDeocators.BlockDecorator;

import java.io.File;
import java.io.FileOutputStream;

/** Lays a view out at 800x600, draws it onto a white bitmap (also saved under target/screens) and reads pixels. */
public class ChartTestSupport {
    public static final int W = 800, H = 600;

    public static Bitmap render(View view, String name) throws Exception {
        return render(view, name, W, H);
    }

    public static Bitmap render(View view, String name, int w, int h) throws Exception {
        // EXACTLY specs fix the size whatever the view's layout params are.
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        view.draw(new Canvas(bitmap));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            // PNG is lossless, so the quality argument is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return bitmap;
    }

    /** A tap (down and up) at x, y through the view's touch handling. */
    public static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Both events share the down time t, and the UP comes 50 ms after it.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The plot rectangle: the view less every side the block decorators reserved. */
    public static RectF plot(ChartStrategy strategy, RectF r) {
        for (ChartDecorator d : strategy.mDecoratorList) {
            if (d instanceof ChartStrategy) {
                plot((ChartStrategy) d, r);
            } else if (d instanceof BlockDecorator) {
                BlockDecorator b = (BlockDecorator) d;
                // This mutates and returns r. Decorators are taken in list order and nested
                // strategies are recursed into, so the result is right only after a draw has set
                // the block sizes.
                r.set(r.left + b.blockLeft, r.top + b.blockTop, r.right - b.blockRight, r.bottom - b.blockBottom);
            }
        }
        return r;
    }

    public static boolean near(int pixel, int color) {
        // A difference under 24 per channel still matches, so anti-aliased edges count.
        return Math.abs(Color.red(pixel) - Color.red(color)) < 24 && Math.abs(Color.green(pixel) - Color.green(color)) < 24
                && Math.abs(Color.blue(pixel) - Color.blue(color)) < 24;
    }

    /** Pixels of about this colour in the box [x0,x1) x [y0,y1). */
    public static int count(Bitmap b, int color, float x0, float y0, float x1, float y1) {
        int n = 0;
        for (int x = Math.max(0, (int) x0); x < Math.min(b.getWidth(), (int) x1); x++)
            for (int y = Math.max(0, (int) y0); y < Math.min(b.getHeight(), (int) y1); y++)
                if (near(b.getPixel(x, y), color)) n++;
        return n;
    }

    /** A small box around (x,y) holds this colour. */
    public static void assertAt(Bitmap b, int color, float x, float y, String what) {
        // The box runs from x-3 to x+3, 7 by 7 pixels, while assertNotAt uses 5 by 5.
        assertTrue(what + " at " + (int) x + "," + (int) y, count(b, color, x - 3, y - 3, x + 4, y + 4) > 0);
    }

    public static void assertNotAt(Bitmap b, int color, float x, float y, String what) {
        assertTrue(what + " not at " + (int) x + "," + (int) y, count(b, color, x - 2, y - 2, x + 3, y + 3) == 0);
    }

    /** Some inked (text) pixels in the box: clearly darker than white and the light grid. */
    public static boolean hasText(Bitmap b, float x0, float y0, float x1, float y1) {
        for (int x = Math.max(0, (int) x0); x < Math.min(b.getWidth(), (int) x1); x++)
            for (int y = Math.max(0, (int) y0); y < Math.min(b.getHeight(), (int) y1); y++) {
                int p = b.getPixel(x, y);
                // Darkness is summed over the channels. A light grey of 200,200,200 scores 165 and
                // is not text, while 180,180,180 scores 225 and is.
                if (3 * 255 - Color.red(p) - Color.green(p) - Color.blue(p) > 200) return true;
            }
        return false;
    }

    /** The texts of a view tree, each followed by "|". */
    public static String texts(View view) {
        // A TextView's text is taken as it is, and only view groups are searched further.
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder s = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            s.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return s.toString();
    }
}
