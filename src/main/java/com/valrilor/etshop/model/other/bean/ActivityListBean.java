/*
 * Unlike the other replies here, data is a JSON array, so the top level holds a list of promotions
 * directly instead of a wrapper object. Each entry exposes getters only; its private fields are
 * filled from keys of the same name.
 */
package com.valrilor.etshop.model.other.bean;

import com.valrilor.etshop.bean.BaseBean;

import java.util.List;

/**
 * Promotions from getActivityList: {"data":[{"id":1,"title":"...","pic1":"/uploads/act/1.png"}]}.
 */
public class ActivityListBean extends BaseBean {

    private int errcode;
    private String message;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Left at 0 when the entry has no id key.
         */
        private int id;
        private String title;
        private String pic1;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPic1() {
            return pic1;
        }
    }
}
