/*
 * Starts an OAID lookup through the MIIT SDK. The holder supplies a shared instance, and the
 * result arrives asynchronously through MiitIdentifierListener, which also stores it in the oaid
 * field.
 */
package com.getui.gtc.oaid.provider;

import android.content.Context;

import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.core.MdidSdkHelper;

public final class MiitOaidProvider implements OaidProvider {

    public static final class MiitProviderHolder {
        public static final MiitOaidProvider sMiitProvider = new MiitOaidProvider();

        public static MiitOaidProvider getInstance() {
            return sMiitProvider;
        }
    }

    @Override
    public void getOaid(Context context, OaidCallback callback) {
        try {

            // Fails at once with an empty message unless JLibrary.context is already set.
            if (JLibrary.context == null) {
                if (callback != null) {
                    callback.onError("");
                }
                return;
            }

            final int result = MdidSdkHelper.InitSdk(context, true, new MiitIdentifierListener(this, callback));
            // A nonzero result is reported as its decimal string. On zero nothing is reported
            // here, and the outcome must come through the listener.
            if (result != 0 && callback != null) {
                callback.onError(String.valueOf(result));
            }
        } catch (Throwable t) {
            if (callback != null) {
                callback.onError(t.getMessage());
            }
        }
    }

    public String oaid;

}
