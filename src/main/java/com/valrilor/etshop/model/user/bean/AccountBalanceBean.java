/*
 * Holds the parsed reply for the member's balance log: errcode and message at the top level, and
 * data.list with one row per log entry. Every row keeps its fields as the strings received, with
 * the amount carried by either income or expenditure.
 */
package com.valrilor.etshop.model.user.bean;

import com.valrilor.etshop.bean.BaseBean;

import java.util.List;

/**
 * predepositlog_list reply: balance log rows ("0.00" on the side that did not move).
 */
public class AccountBalanceBean extends BaseBean {

    /**
     * Callers elsewhere in this package treat zero as success.
     */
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

            private String remark;
            /**
             * Kept as the reply's text; no date parsing happens here.
             */
            private String create_time;
            /**
             * Amounts stay strings, so any sum or comparison needs parsing first.
             */
            private String income;
            private String expenditure;

            public String getRemark() {
                return remark;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getIncome() {
                return income;
            }

            public String getExpenditure() {
                return expenditure;
            }
        }
    }
}
