/*
 * Maps one act_list page into data.act_info and data.goods_list, with getters only below the top
 * level, so each key must equal its field name. This class holds however many goods arrive and
 * does not check the count.
 */
package com.valrilor.etshop.model.other.bean;

import com.valrilor.etshop.bean.BaseBean;

import java.util.List;

/**
 * One page of a promotion's goods from act_list: data.act_info (the promotion, pic1 is its
 * banner path) and data.goods_list (20 per page).
 */
public class ActivityListDetailBean extends BaseBean {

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
         * Null when the reply lacks act_info, in which case there is no banner path to read.
         */
        private ActInfoBean act_info;
        private List<GoodsListBean> goods_list;

        public ActInfoBean getAct_info() {
            return act_info;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public static class ActInfoBean {

            private String pic1;

            public String getPic1() {
                return pic1;
            }
        }

        public static class GoodsListBean {

            private int goods_id;
            private String goods_name;
            /**
             * Price as text; ActivityDetailAdapter prints it unchanged behind a currency sign.
             */
            private String goods_price;
            /**
             * A path on the server, not a full address; the adapter prefixes the host before
             * loading.
             */
            private String goods_pic;

            public int getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getGoods_pic() {
                return goods_pic;
            }
        }
    }
}
