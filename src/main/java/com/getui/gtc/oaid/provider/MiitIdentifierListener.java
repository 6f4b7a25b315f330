/*
 * Receives the MIIT SDK's identifier result and turns it into OaidCallback calls, storing the OAID
 * on the provider before reporting it.
 */
package com.getui.gtc.oaid.provider;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.supplier.IdSupplier;

public final class MiitIdentifierListener implements IIdentifierListener {

    public final MiitOaidProvider provider;
    public final OaidProvider.OaidCallback callback;

    public MiitIdentifierListener(MiitOaidProvider provider, OaidProvider.OaidCallback callback) {
        this.provider = provider;
        this.callback = callback;
    }

    @Override
    public void OnSupport(boolean supported, IdSupplier idSupplier) {
        try {

            if (idSupplier == null) {
                if (callback != null) {
                    callback.onError("idSupplier is null");
                }
                return;
            }

            this.provider.oaid = idSupplier.getOAID();
            if (this.callback != null) {
                this.callback.onSuccess(this.provider.oaid);
            }

            // Reached only after onSuccess returns. If getOAID or the callback throws, shutDown is
            // skipped and the catch reports onError, so a callback that throws in onSuccess also
            // gets onError.
            idSupplier.shutDown();
        } catch (Throwable t) {
            if (this.callback != null) {
                this.callback.onError(t.getMessage());
            }
        }
    }
}
