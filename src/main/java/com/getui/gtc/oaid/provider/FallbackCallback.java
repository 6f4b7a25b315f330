/*
 * Wraps the MIIT attempt. A success is stored in OaidManager.oaid and forwarded. An error is not
 * shown to the caller; instead it triggers fallbackToManufacturer, whose own outcome reaches the
 * same caller callback. The MIIT error text is dropped.
 */
package com.getui.gtc.oaid.provider;

import android.content.Context;

import com.getui.gtc.log.FileLogger;

public final class FallbackCallback implements OaidProvider.OaidCallback {
    public final OaidProvider.OaidCallback callback;
    public final Context context;
    public final OaidManager manager;

    public FallbackCallback(OaidManager manager, OaidProvider.OaidCallback callback, Context context) {
        this.manager = manager;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onSuccess(String oaid) {
        this.manager.oaid = oaid;
        OaidManager.reportSuccess(oaid, this.callback);
        FileLogger.logVerbose();
    }

    @Override
    public void onError(String error) {
        FileLogger.logVerbose();
        this.manager.fallbackToManufacturer(this.context, this.callback);
    }
}
