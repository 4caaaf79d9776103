package com.valrilor.etshop.model.user.bean;

import com.valrilor.etshop.bean.BaseBean;

import java.util.List;

/**
 * shop_collection_list reply: the member's favourite shops.
 */
public class ShopStoreCollectionBean extends BaseBean {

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

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private int shop_id;
            private int object_id;
            private int member_id;
            private String shop_logo;
            private String shop_name;
            private String shop_goods_num;
            private String shop_fants;

            public int getShop_id() {
                return shop_id;
            }

            public void setShop_id(int shop_id) {
                this.shop_id = shop_id;
            }

            public int getObject_id() {
                return object_id;
            }

            public void setObject_id(int object_id) {
                this.object_id = object_id;
            }

            public int getMember_id() {
                return member_id;
            }

            public void setMember_id(int member_id) {
                this.member_id = member_id;
            }

            public String getShop_logo() {
                return shop_logo;
            }

            public void setShop_logo(String shop_logo) {
                this.shop_logo = shop_logo;
            }

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public String getShop_goods_num() {
                return shop_goods_num;
            }

            public void setShop_goods_num(String shop_goods_num) {
                this.shop_goods_num = shop_goods_num;
            }

            public String getShop_fants() {
                return shop_fants;
            }

            public void setShop_fants(String shop_fants) {
                this.shop_fants = shop_fants;
            }
        }
    }
}
