/*
 * Stores an OAID into DeviceInfo and releases a semaphore on either outcome, so a thread blocked
 * on acquire resumes whether or not an ID arrived.
 */
package com.getui.gtc.oaid;

import com.getui.gtc.oaid.provider.OaidProvider;

import java.util.concurrent.Semaphore;

public final class SemaphoreCallback implements OaidProvider.OaidCallback {
    public final Semaphore lock;
    public final DeviceInfo deviceInfo;

    public SemaphoreCallback(DeviceInfo deviceInfo, Semaphore lock) {
        this.deviceInfo = deviceInfo;
        this.lock = lock;
    }

    @Override
    public void onSuccess(String id) {
        // The ID is stored before release, so a thread that acquires the semaphore afterwards sees
        // it.
        deviceInfo.oaid = id;
        this.lock.release();
    }

    @Override
    public void onError(String error) {
        this.lock.release();
    }

}
