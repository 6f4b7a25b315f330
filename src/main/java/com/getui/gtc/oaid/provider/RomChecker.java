/*
 * Static checks of the device's brand against Build fields and of its ROM against system
 * properties.
 */
package com.getui.gtc.oaid.provider;

import android.os.Build;
import android.text.TextUtils;

/**
 * 判断手机品牌、ROM 类型
 */
public final class RomChecker {

    /**
     * @param brand 品牌名
     * @return 手机品牌或厂商是否为 brand
     */
    public static boolean matchesBrand(String brand) {
        // A null or empty brand gives false; otherwise the match is case-insensitive against
        // either BRAND or MANUFACTURER.
        return !TextUtils.isEmpty(brand)
                && (brand.equalsIgnoreCase(Build.BRAND) || brand.equalsIgnoreCase(Build.MANUFACTURER));
    }

    /**
     * @param rom ROM 名，如 EMUI、VIVO
     * @return 系统属性中是否有该 ROM 的版本号
     */
    public static boolean matchesRom(String rom) {
        // A ROM counts as present when its version property is non-empty; only EMUI and VIVO are
        // recognised, and any other name gives false.
        if ("EMUI".equalsIgnoreCase(rom)) {
            return !TextUtils.isEmpty(getProperty("ro.build.version.emui"));
        }
        if ("VIVO".equalsIgnoreCase(rom)) {
            return !TextUtils.isEmpty(getProperty("ro.vivo.os.version"));
        }
        return false;
    }

    public static String getProperty(String key) {
        try {
            // Reached by reflection; any failure returns an empty string, which callers treat as
            // "absent".
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            return (String) clazz.getMethod("get", String.class).invoke(null, key);
        } catch (Throwable t) {
            return "";
        }
    }
}
