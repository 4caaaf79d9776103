/*
 * Holds a withdrawal-request reply: errcode and message beside a DataBean whose list has one
 * ListBean per request with id, state, creation time and amount. The nested beans expose getters
 * only.
 */
package com.valrilor.etshop.model.user.bean;

import com.valrilor.etshop.bean.BaseBean;

import java.util.List;

/**
 * redlog reply: withdrawal requests; state 1 pending, 2 passed, 3 rejected, 4 cancelled.
 */
public class WithDrawBean extends BaseBean {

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
         * Null when the reply has no list key; check before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int id;
            /**
             * The raw int from the reply; nothing here checks that it is one of the listed states,
             * and a missing key reads as 0.
             */
            private int state;
            private String create_time;
            private String money;

            public int getId() {
                return id;
            }

            public int getState() {
                return state;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getMoney() {
                return money;
            }
        }
    }
}
