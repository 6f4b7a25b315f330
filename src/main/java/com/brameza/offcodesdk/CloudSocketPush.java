/*
 * Holds one push message read from JSON by Gson. The @SerializedName keys map the snake_case wire
 * names onto the three outer fields, and the nested MsgContent object carries the transaction
 * details. The getters and setters only read and write the public fields, so callers may use
 * either.
 */
package com.brameza.offcodesdk;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CloudSocketPush {

    /**
     * Filled from the "msg_content" JSON object. Like the String fields below, it stays null when
     * its key is absent from the message.
     */
    @SerializedName("msg_content")
    public MsgContent msgContent;
    /**
     * contentTag and contentType are kept as raw strings, and nothing in this class checks their
     * values.
     */
    @SerializedName("content_tag")
    public String contentTag;
    @SerializedName("content_type")
    public String contentType;

    public String getContentTag() {
        return contentTag;
    }

    public String getContentType() {
        return contentType;
    }

    public MsgContent getMsgContent() {
        return msgContent;
    }

    public void setContentTag(String contentTag) {
        this.contentTag = contentTag;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setMsgContent(MsgContent msgContent) {
        this.msgContent = msgContent;
    }

    /**
     * Every transaction field is a String exactly as received, so amounts and dates are neither
     * parsed nor validated here, and a consumer needing numbers must convert them itself. As a
     * non-static inner class, each instance is tied to an enclosing CloudSocketPush.
     */
    public class MsgContent implements Serializable {
        @SerializedName("tranAmt")
        public String tranAmt;// 交易金额
        @SerializedName("mercName")
        public String mercName;// 商户名
        @SerializedName("payPrdName")
        public String payPrdName; // 商品名
        @SerializedName("tranName")
        public String tranName;// 交易名称
        @SerializedName("tranDt")
        public String tranDt;//交易日期
        @SerializedName("outTradeNo")
        public String outTradeNo;//商户单号
        @SerializedName("toAcctId")
        public String toAcctId;//用户账号

        public String getMercName() {
            return mercName;
        }

        public String getOutTradeNo() {
            return outTradeNo;
        }

        public String getPayPrdName() {
            return payPrdName;
        }

        public String getToAcctId() {
            return toAcctId;
        }

        public String getTranAmt() {
            return tranAmt;
        }

        public String getTranDt() {
            return tranDt;
        }

        public String getTranName() {
            return tranName;
        }

        public void setMercName(String mercName) {
            this.mercName = mercName;
        }

        public void setOutTradeNo(String outTradeNo) {
            this.outTradeNo = outTradeNo;
        }

        public void setPayPrdName(String payPrdName) {
            this.payPrdName = payPrdName;
        }

        public void setToAcctId(String toAcctId) {
            this.toAcctId = toAcctId;
        }

        public void setTranAmt(String tranAmt) {
            this.tranAmt = tranAmt;
        }

        public void setTranDt(String tranDt) {
            this.tranDt = tranDt;
        }

        public void setTranName(String tranName) {
            this.tranName = tranName;
        }

        /**
         * Lists all seven fields in declaration order with literal single quotes around each
         * value. A null field therefore prints as 'null', the same as the text null, e.g.
         * tranAmt='null'.
         */
        @Override
        public String toString() {
            return "MsgContent{" +
                    "tranAmt='" + tranAmt + '\'' +
                    ", mercName='" + mercName + '\'' +
                    ", payPrdName='" + payPrdName + '\'' +
                    ", tranName='" + tranName + '\'' +
                    ", tranDt='" + tranDt + '\'' +
                    ", outTradeNo='" + outTradeNo + '\'' +
                    ", toAcctId='" + toAcctId + '\'' +
                    '}';
        }
    }
}
