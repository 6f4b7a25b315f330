/*
 * Bridges the binder connection to HuaweiOpenDeviceProvider: on connect it wraps the binder in a
 * proxy, collects the IDs and then unbinds.
 */
package com.getui.gtc.oaid.provider;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.getui.gtc.log.FileLogger;

public final class OpenDeviceConnection implements ServiceConnection {

    public final HuaweiOpenDeviceProvider provider;

    public OpenDeviceConnection(HuaweiOpenDeviceProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        try {
            HuaweiOpenDeviceProvider.setService(provider, new HuaweiOpenDeviceProvider.OpenDeviceIdProxy(service));
            // collectIds catches its own failures, so unbind still runs after a failed read; the
            // catch below handles anything that escapes, such as a failing unbind.
            HuaweiOpenDeviceProvider.collectIds(provider);
            HuaweiOpenDeviceProvider.unbind(provider);
        } catch (Throwable t) {
            FileLogger.logWarn(t.toString());
            HuaweiOpenDeviceProvider.reportFailure(provider, t);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Only logs; the stored proxy is left in place.
        FileLogger.logVerbose();
    }
}
