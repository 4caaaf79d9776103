/*
 * Maps the store_promotion reply, whose discounts sit two objects deep: data, then promotion, then
 * the xianshi list. Callers walk getData().getPromotion().getXianshi(), and any of the three can
 * be null when its key is absent from the reply, since only the mapper assigns them.
 */
package com.valrilor.etshop.model.order.bean;

import com.valrilor.etshop.bean.BaseBean;

import java.util.List;

/**
 * store_promotion reply: the store's time-limited discounts.
 */
public class StorePromotionBean extends BaseBean {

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

        private PromotionBean promotion;

        public PromotionBean getPromotion() {
            return promotion;
        }

        public static class PromotionBean {

            private List<XianshiBean> xianshi;

            public List<XianshiBean> getXianshi() {
                return xianshi;
            }

            public static class XianshiBean {

                private String xianshi_name;
                /**
                 * Start and end times stay as the text the reply sends; this class neither parses
                 * them nor checks that the start comes before the end.
                 */
                private String start_time;
                private String end_time;
                /**
                 * A plain int, so a missing lower_limit reads as 0 rather than null.
                 */
                private int lower_limit;
                private String xianshi_explain;

                public String getXianshi_name() {
                    return xianshi_name;
                }

                public String getStart_time() {
                    return start_time;
                }

                public String getEnd_time() {
                    return end_time;
                }

                public int getLower_limit() {
                    return lower_limit;
                }

                public String getXianshi_explain() {
                    return xianshi_explain;
                }
            }
        }
    }
}
