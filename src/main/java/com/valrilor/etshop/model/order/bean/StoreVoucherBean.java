/*
 * Holds the voucher_tpl_list reply: an outcome pair plus data.voucher_list, one entry per voucher
 * with its id, two prices and an end time. The nested levels are read-only and are filled field by
 * field from JSON keys of the same name.
 */
package com.valrilor.etshop.model.order.bean;

import com.valrilor.etshop.bean.BaseBean;

import java.util.List;

/**
 * voucher_tpl_list reply: the store's vouchers that can be taken.
 */
public class StoreVoucherBean extends BaseBean {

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

        private List<VoucherListBean> voucher_list;

        public List<VoucherListBean> getVoucher_list() {
            return voucher_list;
        }

        public static class VoucherListBean {

            /**
             * The int id defaults to 0 when the key is missing, so 0 cannot be told apart from an
             * absent id here.
             */
            private int id;
            /**
             * Both prices are strings, so any comparison between them needs parsing first; as text
             * "10" sorts before "9".
             */
            private String reduce_price;
            private String small_price;
            private String end_time;

            public int getId() {
                return id;
            }

            public String getReduce_price() {
                return reduce_price;
            }

            public String getSmall_price() {
                return small_price;
            }

            public String getEnd_time() {
                return end_time;
            }
        }
    }
}
