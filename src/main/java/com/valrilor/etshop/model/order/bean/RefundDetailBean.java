/*
 * Holds the member_return_info reply for one refund or return. The return info block has the
 * cause, explanation, amount, status and fail reason, followed by the list of photo URLs. A detail
 * block then gives the pay type and an amount. Every value is a String and the nested types have
 * getters only.
 */
package com.valrilor.etshop.model.order.bean;

import com.valrilor.etshop.bean.BaseBean;
import java.util.List;

/**
 * member_return_info: one refund or return with its photos.
 */
public class RefundDetailBean extends BaseBean {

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

        private ReturnInfoBean return_info;
        /**
         * The photo list is null if it was never assigned, so a caller must check it before
         * counting or loading photos.
         */
        private List<String> pic_list;
        private DetailArrayBean detail_array;

        public ReturnInfoBean getReturn_info() {
            return return_info;
        }

        public List<String> getPic_list() {
            return pic_list;
        }

        public DetailArrayBean getDetail_array() {
            return detail_array;
        }

        public static class ReturnInfoBean {

            private String return_cause;
            private String explain;
            /**
             * return_money exists both here and in DetailArrayBean. No code links the two, so each
             * is read on its own and they can differ if the reply gives different values.
             */
            private String return_money;
            private String return_status;
            /**
             * failreason is kept as given, and it is null if it was never assigned.
             */
            private String failreason;

            public String getReturn_cause() {
                return return_cause;
            }

            public String getExplain() {
                return explain;
            }

            public String getReturn_money() {
                return return_money;
            }

            public String getReturn_status() {
                return return_status;
            }

            public String getFailreason() {
                return failreason;
            }
        }

        public static class DetailArrayBean {

            private String pay_type;
            private String return_money;

            public String getPay_type() {
                return pay_type;
            }

            public String getReturn_money() {
                return return_money;
            }
        }
    }
}
