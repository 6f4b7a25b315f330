/*
 * Keeps one shared static token string, empty until some code assigns it.
 */
package com.brameza.offcodesdk.http;

public class TokenHolder {
    public static String token = "";
}
