/*
 * Wraps a payload of type T with a status code, message, ID token and acknowledgement flag.
 */
package com.mirario.superapp.service.model;

public class Response<T> {
    public static int CODE_SUCCESS = 0;
    public static int CODE_FAIL = -1;
    /**
     * The code starts as CODE_FAIL (-1), so a response counts as failed unless it is set to
     * CODE_SUCCESS (0).
     */
    public int code = CODE_FAIL;
    public String message;
    public T data;
    public String idToken;
    public boolean acknowleged;
}
