/*
 * Forwards a tag and a message to Android's error-level log.
 */
package com.brameza.offcodesdk.utils;

import android.util.Log;

public class LogUtils {

    static public void logError(String tag,String msg) {
        Log.e(tag, msg);
    }
}
