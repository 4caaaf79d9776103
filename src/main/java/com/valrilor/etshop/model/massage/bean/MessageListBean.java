/*
 * Carries a decoded message-list reply: a top-level error code and text, and under data a list of
 * message entries, each holding an id, a title, body text, a send time, an avatar, a link and a
 * read state. Inside an entry only the read state can be set after decoding; every other entry
 * field is read through its getter alone.
 */
package com.valrilor.etshop.model.massage.bean;

import com.valrilor.etshop.bean.BaseBean;

import java.util.List;

/**
 * get_user_list reply: the member's messages; r_state 2 unread, 1 read.
 */
public class MessageListBean extends BaseBean {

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
         * No setter exists, so this stays null unless it is set some other way; check for null
         * before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int id;
            private String message_url;
            private int r_state;
            private String avatar;
            private String message_title;
            private String send_time;
            private String message_txt;

            public int getId() {
                return id;
            }

            public String getMessage_url() {
                return message_url;
            }

            public int getR_state() {
                return r_state;
            }

            /**
             * Lets a caller change an entry in place, for example moving it from 2 to 1, without
             * rebuilding the list.
             */
            public void setR_state(int r_state) {
                this.r_state = r_state;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getMessage_title() {
                return message_title;
            }

            public String getSend_time() {
                return send_time;
            }

            public String getMessage_txt() {
                return message_txt;
            }
        }
    }
}
