/*
 * Holds a response with an error message, a result code and a nested object of four strings, each
 * reachable through a getter and setter.
 */
package com.brameza.offcodesdk.bean;

/**
 * 描述：获取设备激活凭证实体
 */
public class VoucherBean {

    public ObjBean obj;
    public String errmsg;
    public String retcode;

    public ObjBean getObj() {
        return obj;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getRetcode() {
        return retcode;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    /**
     * Static nested, so it can be built on its own; every field starts null.
     */
    public static class ObjBean {

        //凭证
        public String VOUCHER;
        //账号
        public String ACCOUNT;
        //支付名称
        public String SDKNAME;
        //是否首次使用
        public String FIRSTUSE;


        public String getVOUCHER() {
            return VOUCHER;
        }

        public String getACCOUNT() {
            return ACCOUNT;
        }

        public String getSDKNAME() {
            return SDKNAME;
        }

        public void setVOUCHER(String VOUCHER) {
            this.VOUCHER = VOUCHER;
        }

        public void setACCOUNT(String ACCOUNT) {
            this.ACCOUNT = ACCOUNT;
        }

        public void setSDKNAME(String SDKNAME) {
            this.SDKNAME = SDKNAME;
        }

        /**
         * FIRSTUSE is a String in this bean, while FirstUseBean holds the same name as an int, so
         * values moved between them need conversion.
         */
        public String getFIRSTUSE() {
            return FIRSTUSE;
        }

        public void setFIRSTUSE(String FIRSTUSE) {
            this.FIRSTUSE = FIRSTUSE;
        }

    }
}
