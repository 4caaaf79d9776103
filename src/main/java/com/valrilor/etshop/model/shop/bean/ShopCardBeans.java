/*
 * Maps the cart reply into a two-level list, with stores (CartListBean) holding goods lines
 * (GoodsInfoBean), plus the total as text. Each level also carries a select flag, and the line
 * count has a setter, so the screen can mark and edit lines in place on these same objects. A
 * parent's select is not derived from its children here; whoever changes one must keep the other
 * in step.
 */
package com.valrilor.etshop.model.shop.bean;

import com.valrilor.etshop.bean.BaseBean;
import java.util.List;

/**
 * 购物车: the member's cart lines grouped by store; select is kept by the screen only.
 */
public class ShopCardBeans extends BaseBean {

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

        /**
         * Sent as text by the server; it does not change when select flags or goods_number change
         * locally.
         */
        private String goods_total;
        private List<CartListBean> cart_list;

        public String getGoods_total() {
            return goods_total;
        }

        public List<CartListBean> getCart_list() {
            return cart_list;
        }

        public static class CartListBean {

            private String shop_name;
            private List<GoodsInfoBean> goods_info;
            /**
             * False after parsing unless the reply sets it; nothing here ties it to its goods'
             * flags.
             */
            private boolean select;

            public String getShop_name() {
                return shop_name;
            }

            public List<GoodsInfoBean> getGoods_info() {
                return goods_info;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public static class GoodsInfoBean {

                private int cart_id;
                /**
                 * goods_id is a string while cart_id is an int, so the two are not
                 * interchangeable.
                 */
                private String goods_id;
                private int goods_number;
                /**
                 * Price as text, so totals built from it need parsing, e.g. "9.90" with
                 * goods_number 2 gives 19.80.
                 */
                private String buy_price;
                private String title;
                private String goods_sku;
                private String pic_url;
                private boolean select;

                public int getCart_id() {
                    return cart_id;
                }

                public String getGoods_id() {
                    return goods_id;
                }

                public int getGoods_number() {
                    return goods_number;
                }

                /**
                 * Changes only this object and accepts any int.
                 */
                public void setGoods_number(int goods_number) {
                    this.goods_number = goods_number;
                }

                public String getBuy_price() {
                    return buy_price;
                }

                public String getTitle() {
                    return title;
                }

                public String getGoods_sku() {
                    return goods_sku;
                }

                public String getPic_url() {
                    return pic_url;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }
            }
        }
    }
}
