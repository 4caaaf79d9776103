/*
 * Response model for the category request: errcode and message give the outcome, and data gives
 * the top-level categories. The nested beans expose getters only, so the tree is read-only to code
 * that holds it. Both nested levels must be Serializable for a DataBean to pass through a Bundle.
 */
package com.valrilor.etshop.model.find.bean;

import com.valrilor.etshop.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Category tree from product_first_categroy: data holds the top categories, each with its
 * children, whose own children use the same ChildBean shape. Serializable because a DataBean
 * travels in FindOtherFragment's arguments.
 */
public class FindBean extends BaseBean {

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

    public static class DataBean implements Serializable {

        /**
         * class_id and class_name form the same pair at every level of the tree.
         */
        private int class_id;
        private String class_name;
        private List<ChildBean> child;

        public int getClass_id() {
            return class_id;
        }

        public String getClass_name() {
            return class_name;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        public static class ChildBean implements Serializable {

            private int class_id;
            private String class_name;
            /**
             * ChildBean lists children of its own type, so the depth of the tree comes from the
             * data rather than from the class.
             */
            private List<ChildBean> child;

            public int getClass_id() {
                return class_id;
            }

            public String getClass_name() {
                return class_name;
            }

            public List<ChildBean> getChild() {
                return child;
            }
        }
    }
}
