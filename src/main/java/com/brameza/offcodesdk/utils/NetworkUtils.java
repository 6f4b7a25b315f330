/*
 * Answers whether the device has an active network that reports itself available, using the
 * connectivity system service. It holds no state and needs only a Context.
 */
package com.brameza.offcodesdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;

public final class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm != null                                            //判断网络连接管理者对象不能为空
                && cm.getActiveNetworkInfo() != null                //判断网络连接信息对象不能为空
                && cm.getActiveNetworkInfo().isAvailable();            //判断网络连接信息是可用的


    }
}
