/*
 * Holds a response whose obj is a plain String, alongside an error message and a result code, with
 * a getter and setter for each.
 */
package com.brameza.offcodesdk.bean;

/**
 * 描述：非凭证实体
 */
public class VoucherBeanFailed {
    public String errmsg;
    public String retcode;
    /**
     * Unlike VoucherBean, obj here is text rather than a nested object.
     */
    public String obj;

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public String getRetcode() {
        return retcode;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    public String getObj() {
        return obj;
    }

    public void setObj(String obj) {
        this.obj = obj;
    }
}
