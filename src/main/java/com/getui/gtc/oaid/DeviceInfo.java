/*
 * Holds device identifiers in a shared singleton. SemaphoreCallback fills oaid, and
 * getAdvertisingId caches the advertising ID after its first non-empty lookup.
 */
package com.getui.gtc.oaid;

import android.content.Context;
import android.text.TextUtils;

public final class DeviceInfo {

    public static final class DeviceInfoHolder {
        public static DeviceInfo ourInstance = new DeviceInfo();

        public static DeviceInfo getInstance() {
            return ourInstance;
        }
    }

    public DeviceIdentifier identifier = DeviceIdentifier.DeviceIdentifierHolder.getInstance();

    public String primaryId;
    public String secondaryId;
    public String tertiaryId;
    public String oaid;

    public String advertisingId;

    public String getAdvertisingId(Context context) {
        // A null or empty cache triggers a fresh query, so a failed lookup that returned "" is
        // retried on the next call; there is no locking, so concurrent calls may each query.
        if (TextUtils.isEmpty(advertisingId)) {
            advertisingId = DeviceIdentifier.getAdvertisingId(context);
        }
        return advertisingId;
    }

}
