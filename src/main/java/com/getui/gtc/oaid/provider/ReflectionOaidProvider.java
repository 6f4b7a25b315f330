/*
 * Obtains the OAID by reflection: it loads the implementation class by name, creates it with its
 * no-argument constructor and invokes getOAID(Context). A null result is reported as a null
 * success, and any other result is converted with String.valueOf. Any failure, including a missing
 * class, goes to onError with the throwable's message.
 */
package com.getui.gtc.oaid.provider;

import android.content.Context;

public final class ReflectionOaidProvider implements OaidProvider {

    public final OaidDispatcher dispatcher;

    public ReflectionOaidProvider(OaidDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void getOaid(Context context, OaidCallback callback) {
        try {
            Class<?> idProviderImpl = Class.forName("com.android.id.impl.IdProviderImpl");
            Object service = idProviderImpl.newInstance();
            Object oaid = idProviderImpl.getMethod("getOAID", Context.class).invoke(service, context);
            if (callback != null) {
                callback.onSuccess(oaid == null ? null : String.valueOf(oaid));
            }
        } catch (Throwable t) {
            if (callback != null) {
                callback.onError(t.getMessage());
            }
        }
    }
}
