// Stand-in for the phone makers' identifier SDK (MSA, com.bun.miitmdid), a device service.
// It answers from what the device holds: the device's Settings.Secure.ANDROID_ID stands in for its OAID.
// InitSdk returns 0 and reports to the listener when it can answer, an error code otherwise.
package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.bun.miitmdid.supplier.IdSupplier;

public class MdidSdkHelper {
    public static final int INIT_ERROR_NOT_INITIALISED = 1;
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 2;

    public static int InitSdk(Context context, boolean isGetOAID, IIdentifierListener listener) {
        if (JLibrary.context == null) {
            return INIT_ERROR_NOT_INITIALISED;
        }
        final String oaid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(oaid)) {
            return INIT_ERROR_DEVICE_NOSUPPORT;
        }
        listener.OnSupport(true, new IdSupplier() {
            @Override
            public String getOAID() {
                return isGetOAID ? oaid : "";
            }

            @Override
            public void shutDown() {
            }
        });
        return 0;
    }
}
