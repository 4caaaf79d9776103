/*
 * Holds the buyStepThree reply: besides errcode and message, its data block carries one pay info
 * entry. That entry has the pay log id, the order id, the amount to pay and the member's available
 * balance, all read through getters only.
 */
package com.valrilor.etshop.model.order.bean;

import com.valrilor.etshop.bean.BaseBean;

/**
 * buyStepThree: the pay log of an order and the member's available balance.
 */
public class BuyStepThreeBean extends BaseBean {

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

        private PayInfoBean pay_info;

        public PayInfoBean getPay_info() {
            return pay_info;
        }

        public static class PayInfoBean {

            private int pay_log_id;
            private int order_id;
            /**
             * Both amounts are Strings, so comparing the balance with the amount needs parsing
             * first. As text, "9.00" sorts after "30.00" because '9' is greater than '3', although
             * 9 is less than 30.
             */
            private String pay_amount;
            private String member_available_pd;

            public int getPay_log_id() {
                return pay_log_id;
            }

            public int getOrder_id() {
                return order_id;
            }

            public String getPay_amount() {
                return pay_amount;
            }

            public String getMember_available_pd() {
                return member_available_pd;
            }
        }
    }
}
