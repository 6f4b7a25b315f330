/*
 * Picks a single manufacturer provider by testing brand and ROM through RomChecker in a fixed
 * order, with the first match winning: ReflectionOaidProvider, then the Huawei singleton, then
 * VivoOaidProvider. The brand field records which branch ran. If no branch matches, or a check or
 * provider throws synchronously, the callback receives onError.
 */
package com.getui.gtc.oaid.provider;

import android.content.Context;

/**
 * 获取 OAID supplier 分发类，提供统一的 OAID 获取实现
 */
public final class OaidDispatcher implements OaidProvider {

    public OaidDispatcher() {

    }

    public static final class OaidDispatcherHolder {
        public static final OaidDispatcher sOaidDispatcher = new OaidDispatcher();

        public static OaidDispatcher getInstance() {
            return sOaidDispatcher;
        }
    }

    public String brand;

    @Override
    public void getOaid(Context context, OaidCallback callback) {
        try {
            if (RomChecker.matchesBrand("") || RomChecker.matchesRom("")) {
                brand = "";
                new ReflectionOaidProvider(this).getOaid(context, callback);
                return;
            }

            if (RomChecker.matchesBrand("") || RomChecker.matchesRom("EMUI")) {
                brand = "";
                HuaweiOpenDeviceProvider.getInstance().getOaid(context, callback);
                return;
            }

            if (RomChecker.matchesBrand("vivo") || RomChecker.matchesRom("VIVO")) {
                brand = "vivo";
                new VivoOaidProvider(this).getOaid(context, callback);
                return;
            }

            if (callback != null) {
                // No match yields an empty error text.
                callback.onError("");
            }
        } catch (Throwable t) {

            if (callback != null) {
                callback.onError(t.getMessage());
            }
        }

    }

}
