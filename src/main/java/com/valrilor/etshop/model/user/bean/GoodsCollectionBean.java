/*
 * Holds the parsed favourite-goods reply that GoodsCollectionActivity pages through. errcode and
 * message decide success, and data.list holds one row per favourite with its id, picture URL,
 * title and price.
 */
package com.valrilor.etshop.model.user.bean;

import com.valrilor.etshop.bean.BaseBean;

import java.util.List;

/**
 * goods_collection_list reply: the member's favourite goods.
 */
public class GoodsCollectionBean extends BaseBean {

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
         * May come back shorter than a full page, or empty; the activity uses its size to decide
         * whether more pages follow.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * An int here; the activity turns it into a string both for the goods-detail extra and
             * for the removal request.
             */
            private int goods_id;
            private String pic_url;
            private String title;
            /**
             * The price stays text and is shown as received.
             */
            private String shop_price;

            public int getGoods_id() {
                return goods_id;
            }

            public String getPic_url() {
                return pic_url;
            }

            public String getTitle() {
                return title;
            }

            public String getShop_price() {
                return shop_price;
            }
        }
    }
}
