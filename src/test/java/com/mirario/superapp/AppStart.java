/*
 * Boots the app under Robolectric with native graphics and writes PNG screenshots to
 * target/screens. start first runs openPaySdk, which starts a PaymentPlatform, seeds an account
 * with limits and points the SDK at it. openPaySdk then screenshots the SDK's verification and
 * pay-limit screens. Next, start builds and screenshots every activity the manifest declares, and
 * finally renders a sample bar chart. The platform is kept in a field so the @After method can
 * shut it down even if a later step in start throws.
 */
package com.mirario.superapp;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.alibaba.dt.AChartsLib.chartData.BarChartData;
import com.alibaba.dt.AChartsLib.chartData.dataSets.AxisXDataSet;
import com.alibaba.dt.AChartsLib.chartData.dataSets.BarDataSet;
import com.alibaba.dt.AChartsLib.charts.AxisChart.BarChart;
import com.brameza.offcodesdk.QrCodeSDKControl;
import com.brameza.offcodesdk.utils.MealViewUtils;
import com.brameza.offcodesdk.view.InputVerifyNumActivity;
import com.brameza.offcodesdk.view.PayLimitActivity;
import com.brameza.platform.PaymentPlatform;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (README: "Start the app"). Robolectric stands in for the phone: it starts the
 * Application named in the manifest; this opens each activity the manifest declares and saves a
 * screenshot of each under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * A relative path, so the screenshots land under the test run's working directory; a later run
     * overwrites files that have the same name.
     */
    public static final File SCREENS = new File("target/screens");

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // If the Application left DataCache.instance null, this line throws and the run stops
        // before any screen is opened.
        System.out.println("started " + app.getClass().getName() + ", cache dir " + DataCache.instance.getCacheDir());
        ActivityInfo[] activities = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // Runs before the manifest loop, so every activity built there sees AppConfig and initsdk
        // already set.
        openPaySdk(app);
        // A package that declares no activities gives a null array, which is treated as empty.
        for (ActivityInfo info : activities == null ? new ActivityInfo[0] : activities) {
            // Each activity is built with Robolectric's default intent and no extras; its
            // screenshot is named by the simple class name, e.g. com.a.B gives B.
            Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class))
                    .setup().get();
            screenshot(activity, info.name.substring(info.name.lastIndexOf('.') + 1));
        }
        barChartExample(app);
    }

    /** The chart library's README example: a bar chart built from a few values, saved as target/screens/BarChart.png. */
    public static void barChartExample(Context context) throws Exception {
        // The four bar values pair with the four x labels in order, Mon with 12.0 through Thu with
        // 45.0.
        BarDataSet visits = new BarDataSet(Arrays.asList(12.0, 30.0, 21.0, 45.0));
        visits.setSetName("visits");
        visits.displayLegend = true;
        BarChart chart = new BarChart(context);
        chart.setChartData(new BarChartData(Collections.singletonList(new AxisXDataSet(Arrays.asList("Mon", "Tue", "Wed", "Thu"))),
                Collections.singletonList(visits)));
        // An off-screen view has no size until it is measured and laid out; EXACTLY specs fix it
        // at 800 by 600 to match the bitmap.
        chart.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 800, 600);
        Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        // A new ARGB bitmap is transparent, so a white fill gives the PNG a background.
        bitmap.eraseColor(Color.WHITE);
        chart.draw(new Canvas(bitmap));
        SCREENS.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(SCREENS, "BarChart.png"))) {
            // PNG is lossless, so the quality 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("chart example saved as " + new File(SCREENS, "BarChart.png"));
    }

    /** the pay-code SDK's screens as the app opens them: with the platform's replacement running, after initsdk */
    public PaymentPlatform platform;

    public void openPaySdk(Context app) throws Exception {
        platform = new PaymentPlatform().start();
        PaymentPlatform.Account account = platform.addAccount("100001", "2021001", "13800000001", "张三", "123456",
                "token-100001", "50.00");
        // Preset limits give the pay-limit screen values to load: 20, 100 and 10.
        account.singleLimit = "20";
        account.dayCostLimit = "100";
        account.nonPwdLimit = "10";
        com.brameza.offcodesdk.util.AppConfig.setContext(app);
        com.brameza.offcodesdk.util.AppConfig.setServerSocketIp(platform.address());
        QrCodeSDKControl.getInstance().initsdk(app, account.token, bean -> { });
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MealViewUtils.toModifyPwd(host);
        // getNextStartedActivity consumes the intent started from host, so the next call gets the
        // pay-limit intent.
        screenshot(Robolectric.buildActivity(InputVerifyNumActivity.class, shadowOf(host).getNextStartedActivity())
                .setup().get(), "toModifyPwd");
        MealViewUtils.toSetPayLimit(host, account.account, account.acctype);
        PayLimitActivity limits = Robolectric.buildActivity(PayLimitActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // Polls at most 500 times with 10 ms sleeps, about five seconds, idling the main looper so
        // that posted replies can fill the fields. It stops once the total limit is filled, and
        // takes the screenshot either way.
        for (int i = 0; i < 500 && limits.totalLimitEdit.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        screenshot(limits, "toSetPayLimit");
    }

    @After
    public void stopPlatform() throws Exception {
        // platform is still null if start failed before openPaySdk assigned it.
        if (platform != null) {
            platform.shutdown();
        }
    }

    public static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view may not be laid out yet, giving a width or height of 0;
        // Bitmap.createBitmap rejects zero sizes, so each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        SCREENS.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(SCREENS, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("opened " + name + ", screenshot " + new File(SCREENS, name + ".png"));
    }
}
