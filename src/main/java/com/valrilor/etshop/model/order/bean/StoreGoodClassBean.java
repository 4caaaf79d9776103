/*
 * Holds the store_goods_class reply: a data block with class entries, each with its id, name and
 * level. Every entry also owns a child list that starts empty, so a caller can nest children under
 * their level 1 parent without a null check. setData can replace the whole data block.
 */
package com.valrilor.etshop.model.order.bean;

import com.valrilor.etshop.bean.BaseBean;

import java.util.List;
import java.util.ArrayList;

/**
 * store_goods_class reply: a flat list where each level 1 class is followed by its children.
 */
public class StoreGoodClassBean extends BaseBean {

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

        private List<StoreGoodsClassBean> store_goods_class;

        public List<StoreGoodsClassBean> getStore_goods_class() {
            return store_goods_class;
        }

        public static class StoreGoodsClassBean {

            private int stc_id;
            private String class_name;
            /**
             * The grouping described in the class comment rests on level alone: entries with
             * levels 1, 2, 2, 1, 2 give two parents, the first with two children and the second
             * with one.
             */
            private int level;
            /**
             * Not in the reply: the screen attaches a level 1 class's children here.
             */
            private List<StoreGoodsClassBean> storeGoodsClassBeenList = new ArrayList<>();

            public int getStc_id() {
                return stc_id;
            }

            public String getClass_name() {
                return class_name;
            }

            public int getLevel() {
                return level;
            }

            public List<StoreGoodsClassBean> getStoreGoodsClassBeenList() {
                return storeGoodsClassBeenList;
            }

            /**
             * The setter keeps the given list itself, not a copy, so later changes to that list
             * show here. Passing null brings back the null that the field's initializer avoids.
             */
            public void setStoreGoodsClassBeenList(List<StoreGoodsClassBean> storeGoodsClassBeenList) {
                this.storeGoodsClassBeenList = storeGoodsClassBeenList;
            }
        }
    }
}
