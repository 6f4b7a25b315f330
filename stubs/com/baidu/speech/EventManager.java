// Stand-in for the Baidu speech engine (com.baidu.speech): no recognition is done here.
// Every event sent to it reaches its registered listeners unchanged, so the app's handling runs.
package com.baidu.speech;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventManager {
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();

    public void registerListener(EventListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void send(String name, String params, byte[] data, int offset, int length) {
        for (EventListener listener : listeners) {
            listener.onEvent(name, params, data, offset, length);
        }
    }
}
