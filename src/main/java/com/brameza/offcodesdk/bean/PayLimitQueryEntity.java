/*
 * Holds a response with a string object, an error message and a result code, plus a nested record
 * of limits, balances, amounts, a type and a name, all stored as strings. Both classes expose
 * public fields with getters and setters and an explicit no-argument constructor.
 */
package com.brameza.offcodesdk.bean;

public class PayLimitQueryEntity {

    /**
     * obj is a plain String here, unlike the beans whose obj is a nested object.
     */
    public String obj;
    public String errmsg;
    public String retcode;
    /**
     * Null until it is set through setMessageBean or the public field.
     */
    public MessageBean messageBean;
    public PayLimitQueryEntity() {}

    public String getObj() {
        return obj;
    }

    public void setObj(String obj) {
        this.obj = obj;
    }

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

    public MessageBean getMessageBean() {
        return messageBean;
    }

    public void setMessageBean(MessageBean messageBean) {
        this.messageBean = messageBean;
    }

    /**
     * An inner, non-static class: each MessageBean keeps a reference to an enclosing
     * PayLimitQueryEntity and must be created through one, e.g. entity.new MessageBean().
     */
    public class MessageBean {

        /**
         * Every amount and limit is kept as text, so arithmetic or a comparison such as balance
         * against singlelimit needs the caller to parse both first.
         */
        public String daycostlimit;
        public String balance;
        public String nonpwdlimit;
        public String daycostamt;
        public String singlelimit;
        /**
         * The autotrans values are strings too; even the flag is not stored as a boolean.
         */
        public String autotrans_flag;
        public String autotrans_amt;
        public String autotrans_limite;
        public String type;
        public String name;
        /**
         * The only constructor, so the enclosing instance always creates it with every field null.
         */
        public MessageBean() {}

        public String getDaycostlimit() {
            return daycostlimit;
        }

        public void setDaycostlimit(String daycostlimit) {
            this.daycostlimit = daycostlimit;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getNonpwdlimit() {
            return nonpwdlimit;
        }

        public void setNonpwdlimit(String nonpwdlimit) {
            this.nonpwdlimit = nonpwdlimit;
        }

        public String getDaycostamt() {
            return daycostamt;
        }

        public void setDaycostamt(String daycostamt) {
            this.daycostamt = daycostamt;
        }

        public String getSinglelimit() {
            return singlelimit;
        }

        public void setSinglelimit(String singlelimit) {
            this.singlelimit = singlelimit;
        }

        public String getAutotrans_flag() {
            return autotrans_flag;
        }

        public void setAutotrans_flag(String autotrans_flag) {
            this.autotrans_flag = autotrans_flag;
        }

        public String getAutotrans_amt() {
            return autotrans_amt;
        }

        public void setAutotrans_amt(String autotrans_amt) {
            this.autotrans_amt = autotrans_amt;
        }

        public String getAutotrans_limite() {
            return autotrans_limite;
        }

        public void setAutotrans_limite(String autotrans_limite) {
            this.autotrans_limite = autotrans_limite;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
