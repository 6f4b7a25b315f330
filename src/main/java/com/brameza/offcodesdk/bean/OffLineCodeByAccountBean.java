/*
 * Holds two strings, a QR code data value and a tip message, with a getter and setter for each.
 */
package com.brameza.offcodesdk.bean;

public class OffLineCodeByAccountBean {

    public String qrcodeData;
    public String tipMessage;
    public String getQrcodeData() {
        return qrcodeData;
    }

    public void setQrcodeData(String qrcodeData) {
        this.qrcodeData = qrcodeData;
    }

    public String getTipMessage() {
        return tipMessage;
    }

    public void setTipMessage(String tipMessage) {
        this.tipMessage = tipMessage;
    }


}
