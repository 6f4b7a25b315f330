/*
 * Carries an integer return code, a message code, a message and a byte array, as public fields
 * with matching accessors.
 */
package com.brameza.offcodesdk.bean;

public class OffLineSDKBean {
    public int retCode;
    public String messageCode;
    public String message;
    public byte[] bytes;

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public String getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public byte[] getBytes() {
        return bytes;
    }

    /**
     * Stores the given array itself, so later changes the caller makes to it show through
     * getBytes.
     */
    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

}
