/*
 * Holds the productDetail reply as nested read models. The data block groups the banner picture
 * URLs, one goods info block, a first batch of reviews, one shop block, recommended goods and the
 * SKU groups. Each SKU group has a pid and child values, each with a vid and a vname. setData
 * replaces the whole data block, while the nested types have getters only.
 */
package com.valrilor.etshop.model.order.bean;

import com.valrilor.etshop.bean.BaseBean;

import java.util.List;

/**
 * productDetail reply: pictures, goods info, first reviews, shop block, recommended goods and SKU groups (index 0 colour, 1 size).
 */
public class GoodsDetailBean extends BaseBean {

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
         * Each picture URL is a String, the data type GoodsImageHolderView takes for one banner
         * page.
         */
        private List<String> goods_image;
        private GoodsInfoBean goods_info;
        private List<GoodsEvalListBean> goods_eval_list;
        private ShopInfoBean shop_info;
        private List<GoodsListBean> goods_list;
        private List<GoodsSkusBean> goods_skus;

        public List<String> getGoods_image() {
            return goods_image;
        }

        public GoodsInfoBean getGoods_info() {
            return goods_info;
        }

        public List<GoodsEvalListBean> getGoods_eval_list() {
            return goods_eval_list;
        }

        public ShopInfoBean getShop_info() {
            return shop_info;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public List<GoodsSkusBean> getGoods_skus() {
            return goods_skus;
        }

        public static class GoodsInfoBean {

            /**
             * goods_id and shop_id are ints. collect is an int, not a boolean, so callers compare
             * it with a number. price, shop_price and assess_score are text and need parsing
             * before any arithmetic: as text, "99.00" sorts after "129.00".
             */
            private int goods_id;
            private int shop_id;
            private int collect;
            private String title;
            private String price;
            private String shop_price;
            /**
             * sale_number and goods_eval_num are ints and stay 0 if never assigned, so a missing
             * count looks the same as a real zero.
             */
            private int sale_number;
            private int goods_eval_num;
            private String assess_score;

            public int getGoods_id() {
                return goods_id;
            }

            public int getShop_id() {
                return shop_id;
            }

            public int getCollect() {
                return collect;
            }

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }

            public String getShop_price() {
                return shop_price;
            }

            public int getSale_number() {
                return sale_number;
            }

            public int getGoods_eval_num() {
                return goods_eval_num;
            }

            public String getAssess_score() {
                return assess_score;
            }
        }

        public static class GoodsEvalListBean {

            private String headpic;
            private String member_phone;
            private String content;
            /**
             * create_time is an int here but a String in GoodsCommentListBean's entries, so the
             * same review field needs different handling in each.
             */
            private int create_time;

            public String getHeadpic() {
                return headpic;
            }

            public String getMember_phone() {
                return member_phone;
            }

            public String getContent() {
                return content;
            }

            public int getCreate_time() {
                return create_time;
            }
        }

        /**
         * The shop block holds the shop's name, description, and service and delivery values, all
         * as Strings.
         */
        public static class ShopInfoBean {

            private String shop_name;
            private String shop_desc;
            private String shop_service;
            private String shop_delivery;

            public String getShop_name() {
                return shop_name;
            }

            public String getShop_desc() {
                return shop_desc;
            }

            public String getShop_service() {
                return shop_service;
            }

            public String getShop_delivery() {
                return shop_delivery;
            }
        }

        /**
         * One recommended goods: its int id, its title, its price as text and its picture URL.
         */
        public static class GoodsListBean {

            private int goods_id;
            private String title;
            private String shop_price;
            private String pic_url;

            public int getGoods_id() {
                return goods_id;
            }

            public String getTitle() {
                return title;
            }

            public String getShop_price() {
                return shop_price;
            }

            public String getPic_url() {
                return pic_url;
            }
        }

        /**
         * pid identifies the group and child holds its values. List order alone decides which
         * group is colour and which is size, so a reply with the groups in another order would
         * swap them.
         */
        public static class GoodsSkusBean {

            private int pid;
            private List<ChildBean> child;

            public int getPid() {
                return pid;
            }

            public List<ChildBean> getChild() {
                return child;
            }

            public static class ChildBean {

                /**
                 * vid is the value's number and vname its text. A vid never assigned stays 0,
                 * which a caller cannot tell apart from a real id 0.
                 */
                private int vid;
                private String vname;

                public int getVid() {
                    return vid;
                }

                public String getVname() {
                    return vname;
                }
            }
        }
    }
}
