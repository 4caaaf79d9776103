/*
 * Holds a favourite-shops reply: errcode and message beside a DataBean whose list has one ListBean
 * per saved shop. Each entry carries three int ids and four text fields; the outer fields are
 * settable, while the nested beans expose getters only.
 */
package com.valrilor.etshop.model.user.bean;

import com.valrilor.etshop.bean.BaseBean;

import java.util.List;

/**
 * shop_collection_list reply: the member's favourite shops.
 */
public class ShopStoreCollectionBean extends BaseBean {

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
         * Null if the reply has no list key; empty for an empty array.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int shop_id;
            /**
             * shop_id, object_id and member_id are ints, so a key missing from the reply leaves 0,
             * which cannot be told apart from a real 0.
             */
            private int object_id;
            private int member_id;
            private String shop_logo;
            private String shop_name;
            /**
             * Counts are kept as text, as sent; NumberFormatUtils.getInteger converts them and
             * falls back to a default on junk.
             */
            private String shop_goods_num;
            private String shop_fants;

            public int getShop_id() {
                return shop_id;
            }

            public int getObject_id() {
                return object_id;
            }

            public int getMember_id() {
                return member_id;
            }

            public String getShop_logo() {
                return shop_logo;
            }

            public String getShop_name() {
                return shop_name;
            }

            public String getShop_goods_num() {
                return shop_goods_num;
            }

            public String getShop_fants() {
                return shop_fants;
            }
        }
    }
}
