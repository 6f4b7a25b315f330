/*
 * Holds a result code, an error message and a nested object of twenty-three string fields, in a
 * shape for Gson to fill from JSON by exact key names. Public fields sit alongside getters and
 * setters that read and write the same values. The nested object carries every field of
 * getOfflineQrCodeBean.ObjBean plus PAYACC, BARCODE, EXPIRES, ACCTYPE and PAYTYPE. Even so, the
 * two nested classes are separate types with no common parent other than Object, so values move
 * between them only by copying field by field.
 */
package com.brameza.offcodesdk.bean;

public class getOnlineQrCodeBean {

    /**
     * A String, so tests on it need equals or parsing, never ==.
     */
    public String retcode;
    public String errmsg;
    /**
     * Stays null when the JSON lacks obj or sets it to null, so guard against null before reaching
     * into it.
     */
    public ObjBean obj;

    public String getRetcode() {
        return retcode;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * A different type from getOfflineQrCodeBean.ObjBean despite the shared simple name, so code
     * that uses both must qualify each by its outer class.
     */
    public static class ObjBean {

        /**
         * A missing JSON key leaves its field null, and a key that differs only in letter case
         * does not match.
         */
        public String ACCOUNT;
        public String PAYACC;
        public String BARCODE;
        public String USERHASHKEY;
        public String EXPIRES;
        public String KEYID;
        public String ACCTYPE;
        public String OFFLINESWITCH;
        public String OFFLINEINVALIDDAYS;
        public String OFFLINENUMBER;
        public String PAYTYPE;
        public String LOSTFLAG;
        public String PID;
        public String IDNO;
        public String FREEZEFLAG;
        public String ALGORITHMFLAG;
        public String VERSION;
        public String CARDLOSTTRANSFLAG;
        /**
         * Gson reads the field name and not the accessor names, so renaming this field changes
         * which JSON key fills it, underscore included.
         */
        public String OFFLINE_AUTHCODEFLAG;
        public String SYSTEMTIME;
        public String OFFLINEPROHIBITPID;
        /**
         * The declaration order differs from the other bean, but Gson matches by name, so order
         * does not affect parsing.
         */
        public String OFFLINEEFFECTIVETIME;
        public String OFFLINEUSERDATA;

        public String getACCOUNT() {
            return ACCOUNT;
        }

        public void setACCOUNT(String ACCOUNT) {
            this.ACCOUNT = ACCOUNT;
        }

        public String getPAYACC() {
            return PAYACC;
        }

        public void setPAYACC(String PAYACC) {
            this.PAYACC = PAYACC;
        }

        public String getBARCODE() {
            return BARCODE;
        }

        public void setBARCODE(String BARCODE) {
            this.BARCODE = BARCODE;
        }

        public String getUSERHASHKEY() {
            return USERHASHKEY;
        }

        public void setUSERHASHKEY(String USERHASHKEY) {
            this.USERHASHKEY = USERHASHKEY;
        }

        public String getEXPIRES() {
            return EXPIRES;
        }

        public void setEXPIRES(String EXPIRES) {
            this.EXPIRES = EXPIRES;
        }

        public String getKEYID() {
            return KEYID;
        }

        public void setKEYID(String KEYID) {
            this.KEYID = KEYID;
        }

        public String getACCTYPE() {
            return ACCTYPE;
        }

        public void setACCTYPE(String ACCTYPE) {
            this.ACCTYPE = ACCTYPE;
        }

        public String getOFFLINESWITCH() {
            return OFFLINESWITCH;
        }

        public void setOFFLINESWITCH(String OFFLINESWITCH) {
            this.OFFLINESWITCH = OFFLINESWITCH;
        }

        public String getOFFLINEINVALIDDAYS() {
            return OFFLINEINVALIDDAYS;
        }

        public void setOFFLINEINVALIDDAYS(String OFFLINEINVALIDDAYS) {
            this.OFFLINEINVALIDDAYS = OFFLINEINVALIDDAYS;
        }

        public String getOFFLINENUMBER() {
            return OFFLINENUMBER;
        }

        public void setOFFLINENUMBER(String OFFLINENUMBER) {
            this.OFFLINENUMBER = OFFLINENUMBER;
        }

        public String getPAYTYPE() {
            return PAYTYPE;
        }

        public void setPAYTYPE(String PAYTYPE) {
            this.PAYTYPE = PAYTYPE;
        }

        public String getLOSTFLAG() {
            return LOSTFLAG;
        }

        public void setLOSTFLAG(String LOSTFLAG) {
            this.LOSTFLAG = LOSTFLAG;
        }

        public String getPID() {
            return PID;
        }

        public void setPID(String PID) {
            this.PID = PID;
        }

        public String getIDNO() {
            return IDNO;
        }

        public void setIDNO(String IDNO) {
            this.IDNO = IDNO;
        }

        public String getFREEZEFLAG() {
            return FREEZEFLAG;
        }

        public void setFREEZEFLAG(String FREEZEFLAG) {
            this.FREEZEFLAG = FREEZEFLAG;
        }

        public String getALGORITHMFLAG() {
            return ALGORITHMFLAG;
        }

        public void setALGORITHMFLAG(String ALGORITHMFLAG) {
            this.ALGORITHMFLAG = ALGORITHMFLAG;
        }

        public String getVERSION() {
            return VERSION;
        }

        public void setVERSION(String VERSION) {
            this.VERSION = VERSION;
        }

        public String getCARDLOSTTRANSFLAG() {
            return CARDLOSTTRANSFLAG;
        }

        public void setCARDLOSTTRANSFLAG(String CARDLOSTTRANSFLAG) {
            this.CARDLOSTTRANSFLAG = CARDLOSTTRANSFLAG;
        }

        public String getOFFLINE_AUTHCODEFLAG() {
            return OFFLINE_AUTHCODEFLAG;
        }

        public void setOFFLINE_AUTHCODEFLAG(String OFFLINE_AUTHCODEFLAG) {
            this.OFFLINE_AUTHCODEFLAG = OFFLINE_AUTHCODEFLAG;
        }

        public String getSYSTEMTIME() {
            return SYSTEMTIME;
        }

        public void setSYSTEMTIME(String SYSTEMTIME) {
            this.SYSTEMTIME = SYSTEMTIME;
        }

        public String getOFFLINEPROHIBITPID() {
            return OFFLINEPROHIBITPID;
        }

        public void setOFFLINEPROHIBITPID(String OFFLINEPROHIBITPID) {
            this.OFFLINEPROHIBITPID = OFFLINEPROHIBITPID;
        }

        public String getOFFLINEEFFECTIVETIME() {
            return OFFLINEEFFECTIVETIME;
        }

        public void setOFFLINEEFFECTIVETIME(String OFFLINEEFFECTIVETIME) {
            this.OFFLINEEFFECTIVETIME = OFFLINEEFFECTIVETIME;
        }

        public String getOFFLINEUSERDATA() {
            return OFFLINEUSERDATA;
        }

        public void setOFFLINEUSERDATA(String OFFLINEUSERDATA) {
            this.OFFLINEUSERDATA = OFFLINEUSERDATA;
        }
    }

}
