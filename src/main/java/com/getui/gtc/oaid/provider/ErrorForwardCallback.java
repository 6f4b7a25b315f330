/*
 * Last stage of the OAID chain. A success is stored in OaidManager.oaid and forwarded to the
 * caller's callback, while an error is forwarded unchanged with no further fallback. Both paths go
 * through OaidManager's helpers, which skip a null caller callback.
 */
package com.getui.gtc.oaid.provider;

import com.getui.gtc.log.FileLogger;

public final class ErrorForwardCallback implements OaidProvider.OaidCallback {
    public final OaidProvider.OaidCallback callback;
    public final OaidManager manager;

    public ErrorForwardCallback(OaidManager manager, OaidProvider.OaidCallback callback) {
        this.manager = manager;
        this.callback = callback;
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
        OaidManager.reportError(error, this.callback);
    }

}
