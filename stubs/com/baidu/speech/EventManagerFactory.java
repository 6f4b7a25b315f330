// Stand-in for the Baidu speech engine's factory (com.baidu.speech): hands out a stand-in EventManager.
package com.baidu.speech;

import android.content.Context;

public class EventManagerFactory {
    public static EventManager create(Context context, String name) {
        return new EventManager();
    }
}
