/*
 * Carries a result as an integer return code, a message code, a message, an optional byte array, a
 * string error code and a string sno, built through one of three constructors.
 */
package com.brameza.offcodesdk.bean;

public class ResponseBean {
    public int retCode;
    public String messageCode;
    public String message;
    public byte[] bytes;
    /**
     * bytes and sno are never set by a constructor, so they stay null until their setters run.
     */
    public String sno;
    public String errorCode;

    /**
     * Only this constructor sets retCode; the other two leave it at 0.
     */
    public ResponseBean(int retCode, String messageCode, String message) {
        this.retCode = retCode;
        this.messageCode = messageCode;
        this.message = message;
    }

    /**
     * Leaves retCode at 0 and errorCode null.
     */
    public ResponseBean(String messageCode, String message) {
        this.messageCode = messageCode;
        this.message = message;
    }

    /**
     * Three String arguments select this overload, which sets errorCode; an int first argument
     * selects the retCode constructor instead.
     */
    public ResponseBean(String errorCode, String messageCode, String message) {
        this.errorCode = errorCode;
        this.messageCode = messageCode;
        this.message = message;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public int getRetCode() {
        return retCode;
    }

    public String getMessageCode() {
        return messageCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public String getSno() {
        return sno;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }
}
