/*
 * Response model for the hot search words: errcode and message give the outcome, and data.list
 * gives the words, each read through getObject. The nested DataBean and ListBean are Serializable
 * as well, which the whole bean needs in order to be serialized.
 */
package com.valrilor.etshop.model.home.bean;

import com.valrilor.etshop.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Hot search words: {"errcode":0,"message":"","data":{"list":[{"object":"手机"}]}}.
 * Serializable because HomeFragment hands it to SearchActivity in an intent.
 */
public class SearchKeyBean extends BaseBean {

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

    public static class DataBean implements Serializable {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {

            /**
             * One search word, taken from the "object" field of a list entry.
             */
            private String object;

            public String getObject() {
                return object;
            }
        }
    }
}
