/*
 * Fetches an OAID from an open-device identifier service over a hand-marshalled binder interface.
 * getOaid stores the context and callback, then binds with the single connection field;
 * OpenDeviceConnection later calls setService, collectIds and unbind in that order. collectIds
 * reads the OAID and the tracking-limit flag, stores them with the version name and reports
 * success, while failures go through failWith. All of this state lives in a shared singleton, so a
 * second getOaid call replaces the callback that a pending connection will report to.
 */
package com.getui.gtc.oaid.provider;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.getui.gtc.log.FileLogger;

/**
 * 华为 OAID 获取类
 */
public class HuaweiOpenDeviceProvider implements OaidProvider {

    public OaidCallback callback;
    public Context context;

    public String versionName;
    public String oaid;
    public boolean trackLimited;
    public boolean finished;

    /**
     * Each call writes the interface token, sends a transaction code and reads the reply,
     * recycling both parcels in finally even when the call throws.
     */
    public static final class OpenDeviceIdProxy {

        public IBinder remote;

        public OpenDeviceIdProxy(IBinder iBinder) {
            this.remote = iBinder;
        }

        public final String readOaid() throws RemoteException {

            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");

                remote.transact(1, data, reply, 0);
                // Rethrows any exception the remote side wrote into the reply, before a result is
                // read.
                reply.readException();
                return reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        public final boolean isTrackLimited() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");

                remote.transact(2, data, reply, 0);
                reply.readException();
                // Any nonzero reply int means true.
                return reply.readInt() != 0;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }

    private String readVersionName() {
        try {
            // Any failure is logged and yields "", so collectIds can still finish.
            return context.getPackageManager().getPackageInfo("", 0).versionName;
        } catch (Throwable t) {
            FileLogger.logWarn(t.toString());
            return "";
        }
    }

    /**
     * The throwable's message, possibly null, becomes the error text; an exception thrown by the
     * callback itself is logged and swallowed so it cannot escape into the connection callback.
     */
    private void failWith(Throwable throwable) {
        try {
            if (callback != null) {
                callback.onError(throwable.getMessage());
            }
        } catch (Throwable t) {
            FileLogger.logWarn(t.toString());
        }
    }

    /**
     * volatile makes the double-checked locking below publish a fully constructed instance to
     * other threads.
     */
    public static volatile HuaweiOpenDeviceProvider instance = null;

    public static HuaweiOpenDeviceProvider getInstance() {
        if (instance == null) {
            synchronized (HuaweiOpenDeviceProvider.class) {
                if (instance == null) {
                    instance = new HuaweiOpenDeviceProvider();
                }
            }
        }
        return instance;
    }

    public OpenDeviceIdProxy service;

    public static OpenDeviceIdProxy setService(HuaweiOpenDeviceProvider provider, OpenDeviceIdProxy service) {
        provider.service = service;
        return service;
    }

    public static void collectIds(HuaweiOpenDeviceProvider provider) {
        try {
            // The reads run in order, and finished is set only after all of them succeed; if a
            // read or onSuccess throws, failWith reports onError, so a callback that throws in
            // onSuccess also receives onError.
            provider.oaid = provider.service.readOaid();
            provider.trackLimited = provider.service.isTrackLimited();
            provider.versionName = provider.readVersionName();
            provider.finished = true;
            FileLogger.logVerbose();
            if (provider.callback != null) {
                provider.callback.onSuccess(provider.oaid);
            }
        } catch (Throwable t) {
            FileLogger.logWarn(t.toString());
            provider.failWith(t);
        }
    }

    public static void reportFailure(HuaweiOpenDeviceProvider provider, Throwable t) {
        provider.failWith(t);
    }

    public static void unbind(HuaweiOpenDeviceProvider provider) {
        // Uses the context stored by getOaid, so it must follow a getOaid call.
        provider.context.unbindService(provider.connection);
        FileLogger.logVerbose();
    }

    /**
     * One connection per provider instance, reused for every bind and unbind.
     */
    public ServiceConnection connection = new OpenDeviceConnection(this);

    @Override
    public void getOaid(Context context, OaidCallback callback) {
        try {
            this.context = context;
            this.callback = callback;

            FileLogger.logVerbose();
            Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE");
            intent.setPackage("");
            // On a successful bind nothing is reported here; the result arrives later through
            // OpenDeviceConnection.
            if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                failWith(new IllegalStateException("bindService failed"));
            }
        } catch (Throwable t) {
            FileLogger.logWarn(t.toString());
            failWith(t);
        }
    }
}
