/*
 * Wraps one private SharedPreferences file with generic put and get methods that pick the typed
 * call from a value's runtime class. put writes String, Long, Boolean, Integer or Float values and
 * skips null; get uses the default's type to choose the matching getter. Both catch and print any
 * exception, so a failure shows up as a skipped write or a null result rather than a throw.
 */
package com.brameza.offcodesdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/*
 * 描述：PrefsHelper工具类
 */
public class PrefsHelper {

    /**
     * 保存数据到SharedPreferences
     *
     * @param context
     * @param key     要保存数据的key
     * @param value   要保存数据的值
     */
    public static <T> void put(Context context, String key, T value) {
        try {

            // A null value writes nothing, leaving any earlier value under the key unchanged.
            if (isNotNull(value)) {
                SharedPreferences.Editor editor = context.getSharedPreferences("userQrCodePrefer", Context.MODE_PRIVATE).edit();
                if (value instanceof String) {
                    // Only String writes trim the key and value, e.g. put(" a ", " x ") stores "x"
                    // under "a", while other types keep the key exactly as given.
                    editor.putString(key.trim(), ((String) value).trim());
                } else if (value instanceof Long) {
                    editor.putLong(key, ((Long) value).longValue());
                } else if (value instanceof Boolean) {
                    editor.putBoolean(key, ((Boolean) value).booleanValue());
                } else if (value instanceof Integer) {
                    editor.putInt(key, ((Integer) value).intValue());
                } else if (value instanceof Float) {
                    editor.putFloat(key, ((Float) value).floatValue());
                }
                // Any other type, such as Double, reaches apply with no change; apply updates the
                // in-memory values at once and writes to disk in the background.
                editor.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isNotNull(Object obj) {
        return null != obj ? true : false;
    }

    public static <T> T get(Context context, String key, T defaultValue) {
        T result = null;
        try {
            if (PrefsHelper.isNotNull(key)) {
                SharedPreferences settings = context.getSharedPreferences("userQrCodePrefer", Context.MODE_PRIVATE);
                if (settings != null) {
                    // The default's runtime class decides the type read, so a null default returns
                    // null, and reading a key stored with another type throws ClassCastException
                    // inside the try, which also ends in null.
                    if (defaultValue instanceof String) {
                        // The cast to T is unchecked, so a caller assigning the result to a
                        // different type gets a ClassCastException at the call site instead of
                        // here.
                        result = (T) settings.getString(key, (String) defaultValue);
                    } else if (defaultValue instanceof Long) {
                        result = (T) Long.valueOf(settings.getLong(key, ((Long) defaultValue).longValue()));
                    } else if (defaultValue instanceof Boolean) {
                        result = (T) Boolean.valueOf(settings.getBoolean(key, ((Boolean) defaultValue).booleanValue()));
                    } else if (defaultValue instanceof Integer) {
                        result = (T) Integer.valueOf(settings.getInt(key, ((Integer) defaultValue).intValue()));
                    } else if (defaultValue instanceof Float) {
                        result = (T) Float.valueOf(settings.getFloat(key, ((Float) defaultValue).floatValue()));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
