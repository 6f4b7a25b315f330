/*
 * At process start, gives the application context to AppConfig and then initialises DataCache with
 * it.
 */
package com.mirario.superapp;

import android.app.Application;

public class SuperApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.instance.setContext(this);
        DataCache.instance.init(this);
    }
}
