/*
 * Holds a recharge-record reply: errcode and message beside a DataBean with one ListBean per
 * record. The nested shape matches RechargeDetailBean field for field, yet the two are distinct
 * types and one cannot be cast to the other.
 */
package com.valrilor.etshop.model.user.bean;

import com.valrilor.etshop.bean.BaseBean;

import java.util.List;

/**
 * rcblog reply: recharge records.
 */
public class RecharBean extends BaseBean {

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

        /**
         * Null when the reply carries no list; empty when it carries an empty array.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int id;
            private String remark;
            private String create_time;
            /**
             * The amount as text, kept exactly as sent, with its sign and decimals.
             */
            private String income;

            public int getId() {
                return id;
            }

            public String getRemark() {
                return remark;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getIncome() {
                return income;
            }
        }
    }
}
