/*
 * Holds a response made of an error message, a result code and a nested object with one integer,
 * each as a public field with a getter and setter.
 */
package com.brameza.offcodesdk.bean;

/**
 * 描述：判断是否首次使用实体
 */
public class FirstUseBean {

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
         * An int here, so it reads 0 until it is set.
         */
        public int FIRSTUSE;

        public int getFIRSTUSE() {
            return FIRSTUSE;
        }

        public void setFIRSTUSE(int FIRSTUSE) {
            this.FIRSTUSE = FIRSTUSE;
        }
    }
}
