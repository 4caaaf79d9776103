/*
 * Holds the buyStepTwo reply: errcode, message and a data block with the new order's id as an int
 * and its pay_sn and pay_type as Strings. Below the top level only getters exist, so app code
 * cannot change these values through the bean.
 */
package com.valrilor.etshop.model.order.bean;

import com.valrilor.etshop.bean.BaseBean;

/**
 * buyStepTwo: the order just created.
 */
public class BuyStepTwoBean extends BaseBean {

    private int errcode;
    private String message;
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

        private String pay_sn;
        private int order_id;
        private String pay_type;

        public String getPay_sn() {
            return pay_sn;
        }

        public int getOrder_id() {
            return order_id;
        }

        public String getPay_type() {
            return pay_type;
        }
    }
}
