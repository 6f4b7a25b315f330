// Stand-in for the Baidu speech engine's listener type (com.baidu.speech): only what the app calls.
package com.baidu.speech;

public interface EventListener {
    void onEvent(String name, String params, byte[] data, int offset, int length);
}
