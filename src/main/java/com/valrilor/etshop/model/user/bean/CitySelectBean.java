/*
 * Holds the parsed reply for one level of region lookup, where data.area_list lists the child
 * regions, each with an id and a name.
 */
package com.valrilor.etshop.model.user.bean;

import com.valrilor.etshop.bean.BaseBean;

import java.util.List;

/**
 * ajax_address reply: the regions under one parent region.
 */
public class CitySelectBean extends BaseBean {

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

        private List<AreaListBean> area_list;

        public List<AreaListBean> getArea_list() {
            return area_list;
        }

        /**
         * Only getters are exposed, so the parser fills these fields and callers can only read
         * them.
         */
        public static class AreaListBean {

            private int area_id;
            private String area_name;

            public int getArea_id() {
                return area_id;
            }

            public String getArea_name() {
                return area_name;
            }
        }
    }
}
