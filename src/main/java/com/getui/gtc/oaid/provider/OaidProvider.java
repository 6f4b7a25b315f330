package com.getui.gtc.oaid.provider;

import android.content.Context;

public interface OaidProvider {

    /**
     * 获取 OAID
     * @param context 上下文
     * @param callback 回调
     */
    void getOaid(Context context, OaidCallback callback);

    public interface OaidCallback {
        void onSuccess(String id);
        void onError(String error);
    }

}
