/*
 * Entry point of the OAID flow. When the MIIT SDK class can be loaded, the MIIT provider runs
 * first with a FallbackCallback. If it reports an error, fallbackToManufacturer wraps the caller's
 * callback in ErrorForwardCallback and passes it to OaidDispatcher; without MIIT, the dispatcher
 * is used directly. Either successful path stores the ID in the oaid field before informing the
 * caller.
 */
package com.getui.gtc.oaid.provider;

import android.content.Context;

import com.getui.gtc.log.FileLogger;

/**
 * OAID 获取类，整个 OAID 获取流程和接入入口
 */
public final class OaidManager implements OaidProvider {

    public OaidManager() {

    }

    public static final class OaidManagerHolder {
        public static final OaidManager sOaidManager = new OaidManager();

        public static OaidManager getInstance() {
            return sOaidManager;
        }
    }

    @Override
    public void getOaid(Context context, OaidCallback callback) {
        try {
            if (isMiitPresent()) {
                FileLogger.logVerbose();

                try {
                    MiitOaidProvider.MiitProviderHolder.getInstance().getOaid(context, new FallbackCallback(this, callback, context));
                } catch (Throwable t) {
                    // A synchronous throw from the MIIT provider goes straight to the caller
                    // without trying the manufacturer path.
                    reportError(t.getMessage(), callback);
                }
                return;
            }

            FileLogger.logVerbose();
            fallbackToManufacturer(context, callback);
        } catch (Throwable t) {
            reportError(t.getMessage(), callback);
        }
    }

    public void fallbackToManufacturer(Context context, OaidCallback callback) {
        try {
            OaidDispatcher.OaidDispatcherHolder.getInstance().getOaid(context, new ErrorForwardCallback(this, callback));
        } catch (Throwable t) {
            reportError(t.getMessage(), callback);
        }
    }

    public String oaid;

    public static void reportSuccess(String id, OaidCallback callback) {
        if (callback != null) {
            callback.onSuccess(id);
        }
    }

    public static void reportError(String error, OaidCallback callback) {
        if (callback != null) {
            callback.onError(error);
        }
    }

    public static boolean isMiitPresent() {
        try {
            // Class.forName also initializes the class; any Throwable, including a linkage error,
            // counts as absent.
            Class.forName("com.bun.miitmdid.core.MdidSdkHelper");
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

}
