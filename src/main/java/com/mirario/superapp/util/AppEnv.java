/*
 * Returns the path of a serializeData folder under the app cache directory, creating it when
 * needed.
 */
package com.mirario.superapp.util;

import android.content.Context;

import java.io.File;

public class AppEnv {
    // 序列化对象的硬盘缓存目录
    public static String getSerializeDataDiskCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "serializeData");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
