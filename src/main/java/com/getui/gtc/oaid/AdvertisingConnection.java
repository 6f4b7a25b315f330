/*
 * Hands the binder from a service connection callback to a waiting thread through a one-slot
 * queue. The retrieved flag lets the caller take that binder only once per connection object.
 */
package com.getui.gtc.oaid;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.getui.gtc.log.FileLogger;

import java.util.concurrent.LinkedBlockingQueue;

public final class AdvertisingConnection implements ServiceConnection {
    public boolean retrieved = false;
    /**
     * Capacity 1 means a second put blocks until the first binder has been taken.
     */
    public final LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<>(1);

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        try {
            this.binders.put(binder);
        } catch (Exception e) {
            FileLogger.logWarn(e.toString());
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}
