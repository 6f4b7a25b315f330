/*
 * Three public string constants, each holding the digits in its own name.
 */
package com.brameza.offcodesdk.bean;

public class OffLineSDKMessage {
    public final static String Message0001 = "0001";
    public final static String Message0002 = "0002";
    public final static String Message0003 = "0003";


}
