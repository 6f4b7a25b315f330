/*
 * Holds a response with an untyped error message and result code plus an object that carries an
 * account, an account type and a list of entries. Each entry mixes string fields, integer fields
 * and one untyped field, all public and also reachable through getters and setters. Nothing here
 * validates or converts values; callers read them exactly as stored.
 */
package com.brameza.offcodesdk.bean;

import java.util.List;

/**
 * 描述：查询支付sdk渠道列表
 */
public class GetSdkListBean {


    /**
     * Typed as Object, unlike the String errmsg of the other response beans here, so callers must
     * check the runtime type before treating it as text.
     */
    public Object errmsg;
    public ObjBean obj;
    /**
     * Also Object; comparing it with a string code needs a type check or a toString call first.
     */
    public Object retcode;

    public Object getErrmsg() {
        return errmsg;
    }

    public ObjBean getObj() {
        return obj;
    }

    public Object getRetcode() {
        return retcode;
    }

    public void setErrmsg(Object errmsg) {
        this.errmsg = errmsg;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public void setRetcode(Object retcode) {
        this.retcode = retcode;
    }


    public static class ObjBean {

        public String ACCOUNT;
        public String ACCTYPE;
        /**
         * Null until set, so callers iterating it should check for null first.
         */
        public List<LISTBean> LIST;

        public String getACCOUNT() {
            return ACCOUNT;
        }

        public String getACCTYPE() {
            return ACCTYPE;
        }

        /**
         * Returns the stored list itself, so changes made through the returned list alter this
         * bean.
         */
        public List<LISTBean> getLIST() {
            return LIST;
        }

        public void setACCOUNT(String ACCOUNT) {
            this.ACCOUNT = ACCOUNT;
        }

        public void setACCTYPE(String ACCTYPE) {
            this.ACCTYPE = ACCTYPE;
        }

        public void setLIST(List<LISTBean> LIST) {
            this.LIST = LIST;
        }

        /**
         * One entry of the list; as a static nested class it can be created without an enclosing
         * instance.
         */
        public static class LISTBean {

            /**
             * These string fields keep their values as text, including limits such as SINGLELIMIT
             * and NONPWDLIMIT and values such as ISAUTO, so any numeric or boolean use needs
             * parsing by the caller.
             */
            public String DESCPAY;
            public String INDEXNO;
            public String INTERFACENAME;
            public String ISAUTO;
            public String NAME;
            public String NONPWDLIMIT;
            public String PICURL;
            public String SNAME;
            public String SINGLELIMIT;
            public String VALUE;
            public String ISDEFAULT;
            public String PARAM5;
            /**
             * ACCOUNT is an int here but a String in the enclosing ObjBean, so values moved
             * between the two need conversion.
             */
            public int ACCOUNT;
            /**
             * The int fields default to 0, so an entry never given a value reads 0 for each of
             * them.
             */
            public int ORDER;
            public int ORDERNO;
            public int PAYID;
            public int SHOWPAY;

            /**
             * ISDEFAULT is declared below the other fields but is stored and accessed the same way
             * as the rest.
             */
            public String getISDEFAULT() {
                return ISDEFAULT;
            }

            public void setISDEFAULT(String ISDEFAULT) {
                this.ISDEFAULT = ISDEFAULT;
            }

            /**
             * ID is a String, separate from the int PAYID, ORDER and ORDERNO fields.
             */
            public String ID;
            /**
             * Typed as Object, so it may hold any value type; getSTATE returns it without
             * conversion.
             */
            public Object STATE;

            public String getDESCPAY() {
                return DESCPAY;
            }

            public String getINDEXNO() {
                return INDEXNO;
            }

            public String getINTERFACENAME() {
                return INTERFACENAME;
            }

            public String getISAUTO() {
                return ISAUTO;
            }

            public String getNAME() {
                return NAME;
            }

            public String getNONPWDLIMIT() {
                return NONPWDLIMIT;
            }

            public String getPICURL() {
                return PICURL;
            }

            public String getSNAME() {
                return SNAME;
            }

            public String getSINGLELIMIT() {
                return SINGLELIMIT;
            }

            public String getVALUE() {
                return VALUE;
            }

            public int getACCOUNT() {
                return ACCOUNT;
            }

            public int getORDER() {
                return ORDER;
            }

            public int getORDERNO() {
                return ORDERNO;
            }

            public int getPAYID() {
                return PAYID;
            }

            public int getSHOWPAY() {
                return SHOWPAY;
            }

            public String getID() {
                return ID;
            }

            public Object getSTATE() {
                return STATE;
            }

            public String getPARAM5() {
                return PARAM5;
            }

            public void setPARAM5(String PARAM5) {
                this.PARAM5 = PARAM5;
            }

            public void setDESCPAY(String DESCPAY) {
                this.DESCPAY = DESCPAY;
            }

            public void setINDEXNO(String INDEXNO) {
                this.INDEXNO = INDEXNO;
            }

            public void setINTERFACENAME(String INTERFACENAME) {
                this.INTERFACENAME = INTERFACENAME;
            }

            public void setISAUTO(String ISAUTO) {
                this.ISAUTO = ISAUTO;
            }

            public void setNAME(String NAME) {
                this.NAME = NAME;
            }

            public void setNONPWDLIMIT(String NONPWDLIMIT) {
                this.NONPWDLIMIT = NONPWDLIMIT;
            }

            public void setPICURL(String PICURL) {
                this.PICURL = PICURL;
            }

            public void setSNAME(String SNAME) {
                this.SNAME = SNAME;
            }

            public void setSINGLELIMIT(String SINGLELIMIT) {
                this.SINGLELIMIT = SINGLELIMIT;
            }

            public void setVALUE(String VALUE) {
                this.VALUE = VALUE;
            }

            public void setACCOUNT(int ACCOUNT) {
                this.ACCOUNT = ACCOUNT;
            }

            public void setORDER(int ORDER) {
                this.ORDER = ORDER;
            }

            public void setORDERNO(int ORDERNO) {
                this.ORDERNO = ORDERNO;
            }

            public void setPAYID(int PAYID) {
                this.PAYID = PAYID;
            }

            public void setSHOWPAY(int SHOWPAY) {
                this.SHOWPAY = SHOWPAY;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public void setSTATE(Object STATE) {
                this.STATE = STATE;
            }
        }
    }
}
