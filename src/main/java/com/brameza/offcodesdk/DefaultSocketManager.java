/*
 * Concrete subclass of the abstract socket manager that adds no behaviour of its own.
 */
package com.brameza.offcodesdk;

public class DefaultSocketManager extends SocketManager {

    public DefaultSocketManager(String url, SocketManagerCallBack callBack) {
        super(url, callBack);
    }
}
