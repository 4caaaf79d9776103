/*
 * Holds the server's reply for starting a payment: the outcome pair plus data, whose seven strings
 * are read back through getters only. data has no setter, so only Gson fills it.
 */
package com.valrilor.etshop.model.pay;

import com.valrilor.etshop.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * WxPayment: the fields of a WeChat pay request.
 */
public class WXpaymentBean extends BaseBean {

    private int errcode;
    private String message;
    /**
     * Null when the reply has no data key; check errcode before reading it.
     */
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String appid;
        private String partnerid;
        private String prepayid;
        private String timestamp;
        private String noncestr;
        @SerializedName("package")
        private String packageX;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getSign() {
            return sign;
        }
    }
}
