/*
 * Holds the member_return reply: a list of return entries with the id, shop id and name, a status
 * text, the goods picture, title and spec, the amount, the added time and the goods count. Its
 * entry type is named RefundListBean like the one in RefundBean, yet it is a separate class with
 * an extra goods_nums, so the two cannot be swapped for each other.
 */
package com.valrilor.etshop.model.order.bean;

import com.valrilor.etshop.bean.BaseBean;
import java.util.List;

/**
 * member_return: the member's returns.
 */
public class ReturnBean extends BaseBean {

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

        private List<RefundListBean> refund_list;

        public List<RefundListBean> getRefund_list() {
            return refund_list;
        }

        public static class RefundListBean {

            private int id;
            /**
             * shop_id is a String here, as in RefundBean, while cart and order beans hold shop ids
             * as ints.
             */
            private String shop_id;
            private String shop_name;
            private String result_show;
            private String pic_url;
            private String title;
            private String goods_spec;
            /**
             * The amount is text, so "15.00" must be parsed before it can be summed or compared.
             */
            private String return_money;
            private String addtime;
            /**
             * goods_nums is the only int besides id. If it was never assigned it stays 0 and shows
             * as a count of zero.
             */
            private int goods_nums;

            public int getId() {
                return id;
            }

            public String getShop_id() {
                return shop_id;
            }

            public String getShop_name() {
                return shop_name;
            }

            public String getResult_show() {
                return result_show;
            }

            public String getPic_url() {
                return pic_url;
            }

            public String getTitle() {
                return title;
            }

            public String getGoods_spec() {
                return goods_spec;
            }

            public String getReturn_money() {
                return return_money;
            }

            public String getAddtime() {
                return addtime;
            }

            public int getGoods_nums() {
                return goods_nums;
            }
        }
    }
}
