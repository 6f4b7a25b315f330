/*
 * Static view helpers that turn dip and sp into pixels from display metrics, read the status bar
 * height, debounce clicks using one shared static timestamp, and open a dialog or start
 * activities. The activity launchers cast the Context to Activity and call startActivityForResult,
 * so they need an Activity, and the caller's onActivityResult receives request code 1 or 2.
 */
package com.brameza.offcodesdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brameza.offcodesdk.view.InputVerifyNumActivity;
import com.brameza.offcodesdk.view.PayLimitActivity;
import com.brameza.offcodesdk.view.PwdInputActivity;
import com.brameza.offcodesdk.widget.ClearCarDialog;

public class MealViewUtils {

    /**
     * 限制保证不多次触发点击事件
     */
    public static long lastClickTime;


    /**
     * dip转为PX
     */
    public static int dip2px(Context context, double dipValue) {
        // Adding 0.5 before truncation rounds positive values to the nearest pixel: at density
        // 2.75, 10 dip gives 27.5 + 0.5 = 28.
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * density + 0.5f);
    }

    /**
     * 获取状态栏的高度
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        // getIdentifier returns 0 when no such dimen exists, which leaves the height at 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * 判断是否快速点击
     */
    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();
        // With an accepted click at 5000 ms, a click at 5400 ms returns true and leaves
        // lastClickTime unchanged, so the window is counted from the last accepted click.
        if (time - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 清除车辆
     */
    public static void showClearCar(Context context, ClearCarDialog.ClearCarListener clearCarlistener) {
        ClearCarDialog clearCarDialog = new ClearCarDialog(context);
        clearCarDialog.setListener(clearCarlistener);
        clearCarDialog.show();
    }

    /**
     * 跳转密码输入界面
     */
    public static void showPwdInput(Context context, String account, String verifyNum, String idType, String id) {
        // The receiving activity reads these extras by the exact same key strings, and isVerified
        // is sent as true on every call.
        Intent intent = new Intent(context, PwdInputActivity.class);
        intent.putExtra("account", account);
        intent.putExtra("verifyNum", verifyNum);
        intent.putExtra("idtype", idType);
        intent.putExtra("id", id);
        intent.putExtra("isVerified", true);
        ((Activity) context).startActivityForResult(intent, 1);
    }

    /**
     * 跳转验证码输入界面
     */
    public static void toModifyPwd(Context context) {

        // Uses request code 1, the same code as showPwdInput, so a result handler cannot tell the
        // two apart by code alone.
        Intent intent = new Intent(context, InputVerifyNumActivity.class);
        ((Activity) context).startActivityForResult(intent, 1);
    }

    /**
     * 跳转限额设置界面
     */
    public static void toSetPayLimit(Context context, String account, String acctype) {
        Intent intent = new Intent(context, PayLimitActivity.class);
        intent.putExtra("acctype", acctype);
        intent.putExtra("account", account);
        ((Activity) context).startActivityForResult(intent, 2);
    }


    /**
     * 是否允许刷新码以及获取码
     */
    public static boolean isAllowQrcodeGet;

    /**
     * 是否允许读取
     */
    public static boolean isAllowRead;

    /**
     * sp转为PX
     */
    public static int sp2px(Context context, float spValue) {
        // scaledDensity includes the user's font size setting: at 3.0, 14 sp gives 42.5, which is
        // truncated to 42.
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

}
