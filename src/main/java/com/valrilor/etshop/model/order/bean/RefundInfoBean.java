/*
 * Holds the refund_order_info reply: one goods info block for the order line, the shop's return
 * address as a single String and a list of return causes. Each cause wraps a single text. Nested
 * types have getters only, so these values cannot be changed through the bean.
 */
package com.valrilor.etshop.model.order.bean;

import com.valrilor.etshop.bean.BaseBean;
import java.util.List;

/**
 * refund_order_info: the order goods to refund, the store's return address and the reasons.
 */
public class RefundInfoBean extends BaseBean {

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

        private GoodsInfoBean goods_info;
        private String shop_address;
        private List<ReturnCauseBean> return_cause;

        public GoodsInfoBean getGoods_info() {
            return goods_info;
        }

        public String getShop_address() {
            return shop_address;
        }

        public List<ReturnCauseBean> getReturn_cause() {
            return return_cause;
        }

        public static class GoodsInfoBean {

            /**
             * id and goods_id are two separate ints; both default to 0 if never assigned.
             */
            private int id;
            private int goods_id;
            private String goods_name;
            /**
             * Both prices are text and nothing here chooses between them, so a caller must parse
             * them, e.g. "18.00" to 18.0, before any arithmetic.
             */
            private String goods_price;
            private String real_price;
            private int goods_nums;
            private String goods_sku;
            private String pic_url;

            public int getId() {
                return id;
            }

            public int getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getReal_price() {
                return real_price;
            }

            public int getGoods_nums() {
                return goods_nums;
            }

            public String getGoods_sku() {
                return goods_sku;
            }

            public String getPic_url() {
                return pic_url;
            }
        }

        /**
         * Each cause is an object with one text field, not a bare String, so a picker must map the
         * list to getText values first.
         */
        public static class ReturnCauseBean {

            private String text;

            public String getText() {
                return text;
            }
        }
    }
}
