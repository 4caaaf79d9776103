/*
 * Holds the parsed withdrawal-request list reply: errcode, message and data.list, where each row
 * has a numeric state code, a creation time and an amount, the last two as strings.
 */
package com.valrilor.etshop.model.user.bean;

import com.valrilor.etshop.bean.BaseBean;

import java.util.List;

/**
 * pdcashlist reply: withdrawal requests; state 1 pending, 2 passed, 3 rejected, 4 cancelled.
 */
public class BalanceWithDrawableBean extends BaseBean {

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

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * Stays 0 when the key is missing, which matches none of the four listed states.
             */
            private int state;
            private String create_time;
            private String money;

            public int getState() {
                return state;
            }

            public String getCreate_time() {
                return create_time;
            }

            /**
             * The amount is kept as text and shown as received.
             */
            public String getMoney() {
                return money;
            }
        }
    }
}
