/*
 * Holds the parsed voucher-list reply: errcode, message and data.list, with one row per voucher
 * giving the goods it belongs to, that goods' picture and title, an end time and two amounts.
 */
package com.valrilor.etshop.model.user.bean;

import com.valrilor.etshop.bean.BaseBean;

import java.util.List;

/**
 * chain_voucher_list reply: the member's goods vouchers.
 */
public class GoodsVoucherBean extends BaseBean {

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
             * The goods id is numeric, while the string fields below keep the reply's text with no
             * parsing.
             */
            private int goods_id;
            private String pic_url;
            private String title;
            private String endtime;
            /**
             * money and full_money are both strings, so any comparison between them needs parsing
             * first.
             */
            private String money;
            private String full_money;

            public int getGoods_id() {
                return goods_id;
            }

            public String getPic_url() {
                return pic_url;
            }

            public String getTitle() {
                return title;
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
