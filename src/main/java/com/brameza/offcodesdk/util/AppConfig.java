/*
 * Reads and writes single settings through PrefsHelper using a static Context that setContext must
 * supply first. Each setting uses one fixed key shared by its getter and setter; string settings
 * default to the empty string, the update value is stored as a string and parsed back to an int,
 * and the verify flag is stored as a boolean.
 */
package com.brameza.offcodesdk.util;

import android.content.Context;

/*
 * 描述：app配置
 */
public class AppConfig {
    /**
     * Shared by every method; while it is null, PrefsHelper catches the failure, so writes are
     * dropped and reads return null.
     */
    public static Context context;

    public static String getFirstSetParams() {
        return PrefsHelper.get(context, "key_first_set_params", "");
    }

    /**
     * Stores the int as text, e.g. 1 becomes "1", which getNeedUpToDate parses back.
     */
    public static void setNeedUpToDate(int needUpToDate) {
        PrefsHelper.put(context, "key_app_need_up_to_date", String.valueOf(needUpToDate));
    }

    public static void setContext(Context context) {
        AppConfig.context = context;
    }

    public static void setFirstSetParams(String value) {
        PrefsHelper.put(context, "key_first_set_params", value);
    }

    public static void setVerifySo(boolean needUpToDate) {
        PrefsHelper.put(context, "key_app_verify_so", needUpToDate);
    }

    public static String getPosSn() {
        return PrefsHelper.get(context, "pos_sn", "");
    }

    public static void setPosSn(String value) {
        PrefsHelper.put(context, "pos_sn", value);
    }

    public static String getPosMac() {
        return PrefsHelper.get(context, "pos_mac", "");
    }

    public static void setPosMac(String value) {
        PrefsHelper.put(context, "pos_mac", value);
    }

    public static String getServerSocketIp() {
        return PrefsHelper.get(context, "key_app_serversocket_ip", "");
    }

    public static void setVerification(String verification) {
        PrefsHelper.put(context, "key_app_verification", verification);
    }

    public static int getNeedUpToDate() {
        // The "0" default gives 0 when nothing was stored; a stored string that is not a number
        // would make Integer.valueOf throw.
        String result = PrefsHelper.get(context, "key_app_need_up_to_date", "0");
        return Integer.valueOf(result);
    }

    public static void setServerSocketIp(String serverSocketIp) {
        PrefsHelper.put(context, "key_app_serversocket_ip", serverSocketIp);
    }


    public static boolean isVerifySo() {
        // The false default makes PrefsHelper read this key as a boolean.
        boolean result = PrefsHelper.get(context, "key_app_verify_so", false);
        return (boolean) result;
    }


}
