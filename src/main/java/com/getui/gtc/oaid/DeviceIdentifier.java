/*
 * Reads device identifiers and turns every failure into an empty string. getAdvertisingId
 * delegates to queryAdvertisingId, which binds to the Google Play services identifier service and
 * blocks on AdvertisingConnection's queue until the binder arrives. It then reads the ID through
 * AdvertisingIdProxy and unbinds. getDeviceId reads the telephony device ID instead.
 */
package com.getui.gtc.oaid;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.getui.gtc.log.FileLogger;

import java.io.IOException;

/**
 * 设备信息工具类
 */
public final class DeviceIdentifier {

    public static final class DeviceIdentifierHolder {
        public static DeviceIdentifier deviceIdentifier = new DeviceIdentifier();

        public static DeviceIdentifier getInstance() {
            return deviceIdentifier;
        }
    }

    /**
     * 获取 google 广告 ID
     * @param context 应用上下文
     * @return 广告 ID
     */
    public static String getAdvertisingId(Context context) {
        // Only Exception is caught, so an Error from the query still propagates.
        try {
            return queryAdvertisingId(context);
        } catch (Exception e) {
            FileLogger.logInfo(e.toString());
        }
        return "";
    }

    /**
     * 获取 device id
     * @param context 应用上下文
     * @return Device Id
     */
    public static String getDeviceId(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                return telephonyManager.getDeviceId();
            }
        } catch (Throwable e) {
            FileLogger.logInfo(e.toString());
        }
        return "";
    }

    public static String queryAdvertisingId(Context context) {
        try {
            // Connection callbacks arrive on the main thread, so blocking it in take() would never
            // return; this check fails fast instead.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw new IllegalStateException("Cannot be called from the main thread");
            }

            try {
                // Throws NameNotFoundException when the Play Store package is absent, which stops
                // the call before any bind.
                context.getPackageManager().getPackageInfo("com.android.vending", 0);
            } catch (Exception e) {
                throw e;
            }

            Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
            intent.setPackage("com.google.android.gms");
            AdvertisingConnection connection = new AdvertisingConnection();
            if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {

                try {
                    // A fresh connection is created on each call, so the flag is false here and is
                    // set before the single take.
                    if (connection.retrieved) {
                        throw new IllegalStateException();
                    } else {
                        connection.retrieved = true;
                        // take() waits with no timeout until onServiceConnected puts the binder.
                        return new AdvertisingIdProxy(connection.binders.take()).getId();
                    }
                } catch (Exception e) {

                    throw e;
                } finally {
                    // Runs on both success and failure, so the binding never outlives the call.
                    context.unbindService(connection);
                }
            } else {
                throw new IOException("Google Play connection failed");
            }
        } catch (Throwable t) {
            // Rethrows the original throwable, checked or not, without wrapping it; the throw
            // keyword only satisfies the compiler, because sneakyThrow never returns.
            throw sneakyThrow(t);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The cast to T is erased at runtime, so any throwable passes through while no checked
        // exception is declared.
        throw (T) t;
    }

}
