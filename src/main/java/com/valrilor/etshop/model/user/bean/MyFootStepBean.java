/*
 * Holds a viewed-goods reply: errcode and message beside a DataBean whose list carries one
 * ListBean per goods item, in the order the reply gives them. Only the outer fields have setters;
 * the nested beans are read-only to callers.
 */
package com.valrilor.etshop.model.user.bean;

import com.valrilor.etshop.bean.BaseBean;

import java.util.List;

/**
 * browse_list reply: goods the member viewed, newest first.
 */
public class MyFootStepBean extends BaseBean {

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
         * Null when the reply has no list key, while an empty array gives an empty list, so
         * callers must handle both.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int goods_id;
            private String goods_url;
            private String goods_name;
            /**
             * The price stays as text, exactly as sent; parse it, for example with
             * NumberFormatUtils.getDouble, before doing arithmetic.
             */
            private String goods_price;

            public int getGoods_id() {
                return goods_id;
            }

            public String getGoods_url() {
                return goods_url;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_price() {
                return goods_price;
            }
        }
    }
}
