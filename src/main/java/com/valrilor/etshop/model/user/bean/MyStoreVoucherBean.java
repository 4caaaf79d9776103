/*
 * Holds a shop-voucher reply: errcode and message beside a DataBean listing vouchers, one ListBean
 * each with its shop's id, logo and name. Outer fields are settable; the nested beans expose
 * getters only.
 */
package com.valrilor.etshop.model.user.bean;

import com.valrilor.etshop.bean.BaseBean;

import java.util.List;

/**
 * voucher_list reply: the member's shop vouchers.
 */
public class MyStoreVoucherBean extends BaseBean {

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
         * Null if the reply lacks the list key; check before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int shop_id;
            private String shop_logo;
            private String shop_name;
            /**
             * The end time as the reply's text; no parsing or time zone is applied here.
             */
            private String endtime;
            /**
             * money and full_money are both strings kept as sent; compare them only after parsing,
             * since text comparison would put "9" after "10".
             */
            private String money;
            private String full_money;

            public int getShop_id() {
                return shop_id;
            }

            public String getShop_logo() {
                return shop_logo;
            }

            public String getShop_name() {
                return shop_name;
            }

            public String getEndtime() {
                return endtime;
            }

            public String getMoney() {
                return money;
            }

            public String getFull_money() {
                return full_money;
            }
        }
    }
}
