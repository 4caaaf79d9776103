/*
 * Holds one page of the order_list reply: a list of order groups, each with its pay amount, add
 * time and one order block. The order block carries the ids, the shop name, the state text, the
 * freight as text, six if_ ints and the order's goods lines. All nested types have getters only,
 * so the page is read exactly as it was filled.
 */
package com.valrilor.etshop.model.order.bean;

import com.valrilor.etshop.bean.BaseBean;
import java.util.List;

/**
 * order_list: one page of the member's orders.
 */
public class MyOrderBean extends BaseBean {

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

        private List<OrderGroupListBean> order_group_list;

        public List<OrderGroupListBean> getOrder_group_list() {
            return order_group_list;
        }

        public static class OrderGroupListBean {

            /**
             * The pay amount and the add time are both text; arithmetic or sorting by time needs
             * parsing first.
             */
            private String pay_amount;
            private String add_time;
            /**
             * order_list holds a single OrderListBean, not a List, so each group maps to exactly
             * one order block.
             */
            private OrderListBean order_list;

            public String getPay_amount() {
                return pay_amount;
            }

            public String getAdd_time() {
                return add_time;
            }

            public OrderListBean getOrder_list() {
                return order_list;
            }

            public static class OrderListBean {

                private int order_id;
                private String order_no;
                private int member_id;
                private int shop_id;
                private String shop_name;
                private String ownshop;
                /**
                 * state_desc is read as given; the bean derives no state from the if_ ints below.
                 */
                private String state_desc;
                /**
                 * The freight is text, so "8.00" must be parsed before it can be added to goods
                 * prices.
                 */
                private String express_money;
                /**
                 * These six ints are read as returned and nothing here limits them to 0 or 1, so a
                 * test such as getIf_cancel() == 1 treats 2 the same as 0.
                 */
                private int if_cancel;
                private int if_refund_cancel;
                private int if_receive;
                private int if_evaluation;
                private int if_delete;
                private int if_return;
                private List<GoodsListBean> goods_list;

                public int getOrder_id() {
                    return order_id;
                }

                public String getOrder_no() {
                    return order_no;
                }

                public int getMember_id() {
                    return member_id;
                }

                public int getShop_id() {
                    return shop_id;
                }

                public String getShop_name() {
                    return shop_name;
                }

                public String getOwnshop() {
                    return ownshop;
                }

                public String getState_desc() {
                    return state_desc;
                }

                public String getExpress_money() {
                    return express_money;
                }

                public int getIf_cancel() {
                    return if_cancel;
                }

                public int getIf_refund_cancel() {
                    return if_refund_cancel;
                }

                public int getIf_receive() {
                    return if_receive;
                }

                public int getIf_evaluation() {
                    return if_evaluation;
                }

                public int getIf_delete() {
                    return if_delete;
                }

                public int getIf_return() {
                    return if_return;
                }

                public List<GoodsListBean> getGoods_list() {
                    return goods_list;
                }

                /**
                 * One goods line: for "25.00" and goods_nums 2, the line total is 50.0 after
                 * parsing the price.
                 */
                public static class GoodsListBean {

                    private String pic_url;
                    private String title;
                    private String goods_spec;
                    private String goods_price;
                    private int goods_nums;

                    public String getPic_url() {
                        return pic_url;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public String getGoods_spec() {
                        return goods_spec;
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
    }
}
