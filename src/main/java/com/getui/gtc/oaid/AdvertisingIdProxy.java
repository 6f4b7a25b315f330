/*
 * Wraps an IBinder for the Google advertising ID service and reads the ID with one raw binder
 * transaction.
 */
package com.getui.gtc.oaid;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * google 广告 ID 服务的 binder 代理
 */
public final class AdvertisingIdProxy {

    public IBinder remote;

    public AdvertisingIdProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    public String getId() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");

            // Transaction code 1 with flags 0 is a blocking call; the reply is read in order,
            // first the exception header, then the string.
            remote.transact(1, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
