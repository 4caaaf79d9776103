/*
 * Holds the member_refund_order reply: a data block with the order's goods lines. Each line has
 * its own id, the goods id, title, spec, picture, price text and count. Among the nested types
 * only the goods line declares Serializable, so single lines can go through Java serialization on
 * their own.
 */
package com.valrilor.etshop.model.order.bean;

import com.valrilor.etshop.bean.BaseBean;
import java.util.List;
import java.io.Serializable;

/**
 * member_refund_order: the goods of an order, to review or to refund.
 */
public class EvaluationBean extends BaseBean {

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

    public static class DataBean {

        private List<OrderGoodsBean> order_goods;

        public List<OrderGoodsBean> getOrder_goods() {
            return order_goods;
        }

        /**
         * Java serialization needs every non-transient field to be serializable too. All fields
         * here are ints and Strings, so a field added later must keep to that.
         */
        public static class OrderGoodsBean implements Serializable {

            private int id;
            private int goods_id;
            private String title;
            private String goods_spec;
            private String pic_url;
            /**
             * The price is text and the count is an int: "19.90" with goods_nums 2 gives 39.8 only
             * after parsing.
             */
            private String goods_price;
            private int goods_nums;

            public int getId() {
                return id;
            }

            public int getGoods_id() {
                return goods_id;
            }

            public String getTitle() {
                return title;
            }

            public String getGoods_spec() {
                return goods_spec;
            }

            public String getPic_url() {
                return pic_url;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public int getGoods_nums() {
                return goods_nums;
            }
        }
    }
}
