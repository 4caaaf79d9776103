/*
 * Holds one page of the product_eval_list reply: errcode, message and a data block with review
 * entries. Each entry carries the reviewer's head picture and phone, the creation time, the review
 * text, the reply text and a list of picture URLs. setData lets a caller replace the whole data
 * block, while the entries have getters only.
 */
package com.valrilor.etshop.model.order.bean;

import com.valrilor.etshop.bean.BaseBean;

import java.util.List;

/**
 * product_eval_list reply: one page of a goods' reviews.
 */
public class GoodsCommentListBean extends BaseBean {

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

        private List<GoodsEvalListBean> goods_eval_list;

        public List<GoodsEvalListBean> getGoods_eval_list() {
            return goods_eval_list;
        }

        public static class GoodsEvalListBean {

            private String headpic;
            private String member_phone;
            /**
             * create_time is a String here, but the review entries in GoodsDetailBean hold it as
             * an int, so one formatting routine cannot serve both as is.
             */
            private String create_time;
            private String content;
            private String reply_comment;
            /**
             * The picture list is null if it was never assigned, so a caller must check it before
             * counting or showing pictures.
             */
            private List<String> pic_url;

            public String getHeadpic() {
                return headpic;
            }

            public String getMember_phone() {
                return member_phone;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getContent() {
                return content;
            }

            public String getReply_comment() {
                return reply_comment;
            }

            public List<String> getPic_url() {
                return pic_url;
            }
        }
    }
}
