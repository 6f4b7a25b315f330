/*
 * Declares host, message, badge, version, cache, logout, token and mini-program operations. Each
 * takes an untyped options object and a DCUniMPJSCallback and returns nothing, so any result an
 * implementation produces reaches the caller only through that callback or side effects.
 */
package com.mirario.superapp.util;

import io.dcloud.feature.sdk.DCUniMPJSCallback;

public interface UniExtCallback {

    /**
     * Options is typed Object, so each implementation must check and cast whatever it receives.
     */
    void getCurrentHost(Object options, DCUniMPJSCallback callback);
    void setHost(Object options, DCUniMPJSCallback callback);
    void getHosts(Object options, DCUniMPJSCallback callback);

    void remove(Object options, DCUniMPJSCallback callback);
    void getAllMessage(Object options, DCUniMPJSCallback callback);
    void sysSetBadge(Object options, DCUniMPJSCallback callback);

    void sysGetAppVersion(Object options, DCUniMPJSCallback callback);
    void sysVersionUpdate(Object options, DCUniMPJSCallback callback);
    void sysCleanCache(Object options, DCUniMPJSCallback callback);
    void sysGetCacheSize(Object options, DCUniMPJSCallback callback);
    void sysLogout(Object options, DCUniMPJSCallback callback);

    void sysGetUserToken(Object options, DCUniMPJSCallback callback);
    void sysNavigateToMiniProgram(Object options, DCUniMPJSCallback callback);
}
