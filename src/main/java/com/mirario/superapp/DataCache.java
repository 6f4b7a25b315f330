/*
 * Keeps a shared disk cache of serialized objects under a directory that init resolves from the
 * context. init must run before any read or write, or cacheDir is still null. Entries are named
 * only by the hash string, such as getHashData's MD5 of the data, and reads are cast unchecked to
 * the caller's type.
 */
package com.mirario.superapp;

import android.content.Context;

import com.mirario.superapp.util.AppEnv;
import com.mirario.superapp.util.CacheDataUtils;
import com.mirario.superapp.util.HashUtil;

public class DataCache {
    public String cacheDir;  // 硬盘缓冲区基路径
    public static final DataCache instance = new DataCache();

    public String getHashData(String data) {
        return HashUtil.GetHashCode(data, HashUtil.HashType.MD5.toString());
    }

    public <T> T getCacheData(String netPath, String objectHashCode) {
        return (T) CacheDataUtils.readCacheData(cacheDir, objectHashCode);
    }

    public boolean saveCacheData(String netPath, String objectHashCode, Object obj) {
        return CacheDataUtils.writeCacheData(cacheDir, objectHashCode, obj);
    }

    public void init(Context context) {
        cacheDir = AppEnv.getSerializeDataDiskCacheDir(context);
    }

    public String getCacheDir() {
        return cacheDir;
    }
}
