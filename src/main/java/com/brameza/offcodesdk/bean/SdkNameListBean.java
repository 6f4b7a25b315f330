/*
 * Holds a response with an error message, a result code and a nested object with two strings, as
 * public fields with getters and setters.
 */
package com.brameza.offcodesdk.bean;

/**
 * 描述：根据应用标识获取移动支付服务商SDK列表 返回sdk名称字符串
 */
public class SdkNameListBean {

    public String errmsg;
    public ObjBean obj;
    public String retcode;

    public String getErrmsg() {
        return errmsg;
    }

    public ObjBean getObj() {
        return obj;
    }

    public String getRetcode() {
        return retcode;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    public static class ObjBean {

        /**
         * All names arrive as one String; any splitting into separate names is left to the caller.
         */
        public String SDKNAMELIST;
        /**
         * Null until set; nothing here checks its value.
         */
        public String SCHOOLCODE;

        public String getSDKNAMELIST() {
            return SDKNAMELIST;
        }

        public String getSCHOOLCODE() {
            return SCHOOLCODE;
        }

        public void setSDKNAMELIST(String SDKNAMELIST) {
            this.SDKNAMELIST = SDKNAMELIST;
        }

        public void setSCHOOLCODE(String SCHOOLCODE) {
            this.SCHOOLCODE = SCHOOLCODE;
        }
    }
}
