/*
 * Models a shop card result as a tree of plain mutable objects: an outer object with an error
 * code, a message and a DataBean, which holds one ShopInfoBean (itself carrying a list of
 * BannerBean) and a list of RecGoodsListBean entries. No method computes, checks or converts
 * anything; each setter stores its argument and the paired getter hands back that same reference.
 * Nothing is filled in until a caller sets it, so unset object fields read as null and unset int
 * fields as 0. Readers go getData(), then getShop_info() or getRec_goods_list(), and must
 * null-check each level on the way down.
 */
package com.valrilor.etshop.model.order.bean;

import com.valrilor.etshop.bean.BaseBean;

import java.util.List;

/**
 * Top-level holder in which errcode, message and data are independent fields: setting a non-zero
 * errcode neither clears data nor is checked against it, so a caller deciding whether data is
 * usable must test errcode itself.
 */
public class ShopCardInfoBean extends BaseBean {

    /**
     * An int that defaults to 0, so a bean whose errcode was never set reads the same as one
     * explicitly set to 0.
     */
    private int errcode;
    private String message;
    /**
     * Null until setData is called; getData then returns exactly the object passed in, with no
     * copy.
     */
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

    /**
     * Returns null if setData was never called or was called with null.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Keeps the caller's reference, so later changes made through that DataBean are seen by
     * everyone holding this bean; passing null simply stores null.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created with new ShopCardInfoBean.DataBean() without an
     * outer instance; its two fields are set and read independently.
     */
    public static class DataBean {

        private ShopInfoBean shop_info;
        /**
         * Null, not an empty list, when never set; getRec_goods_list returns the stored list
         * itself, so adding or removing through the returned list changes this bean.
         */
        private List<RecGoodsListBean> rec_goods_list;

        public ShopInfoBean getShop_info() {
            return shop_info;
        }

        public void setShop_info(ShopInfoBean shop_info) {
            this.shop_info = shop_info;
        }

        public List<RecGoodsListBean> getRec_goods_list() {
            return rec_goods_list;
        }

        /**
         * Stores the given list without copying; a list later modified by the caller changes what
         * getRec_goods_list returns.
         */
        public void setRec_goods_list(List<RecGoodsListBean> rec_goods_list) {
            this.rec_goods_list = rec_goods_list;
        }

        /**
         * Shop record for this response, and a separate type from the ShopInfoBean nested in
         * ShopCardIntroductionBean, which lacks shop_province, shop_city, shop_town, shop_address
         * and banner, adds four other fields and types shop_create_time as String, so values
         * cannot be passed between the two without copying field by field.
         */
        public static class ShopInfoBean {

            /**
             * Plain int with no checks, so 0, negative or duplicate ids are all stored as given;
             * an unset bean reads 0.
             */
            private int shop_id;
            private int member_id;
            private int shop_name_state;
            private String shop_name;
            private String shop_url;
            private String shop_account;
            /**
             * Held as text, not a number; nothing here parses it, so a caller that does arithmetic
             * must handle null and any text that does not parse.
             */
            private String shop_money;
            private String shop_logo;
            private String shop_top_image;
            /**
             * These three region fields are ints and default to 0 when unset; the sibling
             * introduction bean has none of them and carries a single String area_info instead.
             */
            private int shop_province;
            private int shop_city;
            private int shop_town;
            private String shop_address;
            private String qq;
            private String wechat;
            private String wangwang;
            private String member_phone;
            /**
             * The is_ fields are ints rather than booleans, so any int value set is kept as is,
             * and an unset one reads 0.
             */
            private int is_one;
            private int is_strength;
            private int is_model;
            private int is_return;
            private int is_change;
            private int is_coupon;
            /**
             * Typed Object, as are shop_benefit, shop_dest, shop_credentials, phpqrcode and
             * starts, so any value can be stored; callers must test with instanceof before
             * casting, or a ClassCastException follows.
             */
            private Object shop_notice;
            private String shop_cate;
            private String shop_type;
            private Object shop_benefit;
            private Object shop_dest;
            private Object shop_credentials;
            private int state;
            private String fixed_phone;
            /**
             * Both time fields are ints, so they can only hold values within the 32-bit signed
             * range; in ShopCardIntroductionBean shop_create_time is a String while
             * shop_update_time stays int.
             */
            private int shop_create_time;
            private int shop_update_time;
            private String quicklink;
            private String shop_desc;
            private String shop_service;
            private String shop_delivery;
            private Object phpqrcode;
            private int is_delete;
            private int alarm;
            private String print_desc;
            private String print_img;
            private Object starts;
            /**
             * Spelled is_favorate and kept as an int like the other is_ fields; shop_collect
             * beside it is another int, and nothing here keeps the two consistent with each other.
             */
            private int is_favorate;
            private int shop_collect;
            /**
             * Null when unset, like rec_goods_list; getBanner returns the stored list itself.
             */
            private List<BannerBean> banner;

            public int getShop_id() {
                return shop_id;
            }

            public void setShop_id(int shop_id) {
                this.shop_id = shop_id;
            }

            public int getMember_id() {
                return member_id;
            }

            public void setMember_id(int member_id) {
                this.member_id = member_id;
            }

            public int getShop_name_state() {
                return shop_name_state;
            }

            public void setShop_name_state(int shop_name_state) {
                this.shop_name_state = shop_name_state;
            }

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public String getShop_url() {
                return shop_url;
            }

            public void setShop_url(String shop_url) {
                this.shop_url = shop_url;
            }

            public String getShop_account() {
                return shop_account;
            }

            public void setShop_account(String shop_account) {
                this.shop_account = shop_account;
            }

            public String getShop_money() {
                return shop_money;
            }

            public void setShop_money(String shop_money) {
                this.shop_money = shop_money;
            }

            public String getShop_logo() {
                return shop_logo;
            }

            public void setShop_logo(String shop_logo) {
                this.shop_logo = shop_logo;
            }

            public String getShop_top_image() {
                return shop_top_image;
            }

            public void setShop_top_image(String shop_top_image) {
                this.shop_top_image = shop_top_image;
            }

            public int getShop_province() {
                return shop_province;
            }

            public void setShop_province(int shop_province) {
                this.shop_province = shop_province;
            }

            public int getShop_city() {
                return shop_city;
            }

            public void setShop_city(int shop_city) {
                this.shop_city = shop_city;
            }

            public int getShop_town() {
                return shop_town;
            }

            public void setShop_town(int shop_town) {
                this.shop_town = shop_town;
            }

            public String getShop_address() {
                return shop_address;
            }

            public void setShop_address(String shop_address) {
                this.shop_address = shop_address;
            }

            public String getQq() {
                return qq;
            }

            public void setQq(String qq) {
                this.qq = qq;
            }

            public String getWechat() {
                return wechat;
            }

            public void setWechat(String wechat) {
                this.wechat = wechat;
            }

            public String getWangwang() {
                return wangwang;
            }

            public void setWangwang(String wangwang) {
                this.wangwang = wangwang;
            }

            public String getMember_phone() {
                return member_phone;
            }

            public void setMember_phone(String member_phone) {
                this.member_phone = member_phone;
            }

            public int getIs_one() {
                return is_one;
            }

            public void setIs_one(int is_one) {
                this.is_one = is_one;
            }

            public int getIs_strength() {
                return is_strength;
            }

            public void setIs_strength(int is_strength) {
                this.is_strength = is_strength;
            }

            public int getIs_model() {
                return is_model;
            }

            public void setIs_model(int is_model) {
                this.is_model = is_model;
            }

            public int getIs_return() {
                return is_return;
            }

            public void setIs_return(int is_return) {
                this.is_return = is_return;
            }

            public int getIs_change() {
                return is_change;
            }

            public void setIs_change(int is_change) {
                this.is_change = is_change;
            }

            public int getIs_coupon() {
                return is_coupon;
            }

            public void setIs_coupon(int is_coupon) {
                this.is_coupon = is_coupon;
            }

            public Object getShop_notice() {
                return shop_notice;
            }

            public void setShop_notice(Object shop_notice) {
                this.shop_notice = shop_notice;
            }

            public String getShop_cate() {
                return shop_cate;
            }

            public void setShop_cate(String shop_cate) {
                this.shop_cate = shop_cate;
            }

            public String getShop_type() {
                return shop_type;
            }

            public void setShop_type(String shop_type) {
                this.shop_type = shop_type;
            }

            public Object getShop_benefit() {
                return shop_benefit;
            }

            public void setShop_benefit(Object shop_benefit) {
                this.shop_benefit = shop_benefit;
            }

            public Object getShop_dest() {
                return shop_dest;
            }

            public void setShop_dest(Object shop_dest) {
                this.shop_dest = shop_dest;
            }

            public Object getShop_credentials() {
                return shop_credentials;
            }

            public void setShop_credentials(Object shop_credentials) {
                this.shop_credentials = shop_credentials;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public String getFixed_phone() {
                return fixed_phone;
            }

            public void setFixed_phone(String fixed_phone) {
                this.fixed_phone = fixed_phone;
            }

            public int getShop_create_time() {
                return shop_create_time;
            }

            public void setShop_create_time(int shop_create_time) {
                this.shop_create_time = shop_create_time;
            }

            public int getShop_update_time() {
                return shop_update_time;
            }

            public void setShop_update_time(int shop_update_time) {
                this.shop_update_time = shop_update_time;
            }

            public String getQuicklink() {
                return quicklink;
            }

            public void setQuicklink(String quicklink) {
                this.quicklink = quicklink;
            }

            public String getShop_desc() {
                return shop_desc;
            }

            public void setShop_desc(String shop_desc) {
                this.shop_desc = shop_desc;
            }

            public String getShop_service() {
                return shop_service;
            }

            public void setShop_service(String shop_service) {
                this.shop_service = shop_service;
            }

            public String getShop_delivery() {
                return shop_delivery;
            }

            public void setShop_delivery(String shop_delivery) {
                this.shop_delivery = shop_delivery;
            }

            public Object getPhpqrcode() {
                return phpqrcode;
            }

            public void setPhpqrcode(Object phpqrcode) {
                this.phpqrcode = phpqrcode;
            }

            public int getIs_delete() {
                return is_delete;
            }

            public void setIs_delete(int is_delete) {
                this.is_delete = is_delete;
            }

            public int getAlarm() {
                return alarm;
            }

            public void setAlarm(int alarm) {
                this.alarm = alarm;
            }

            public String getPrint_desc() {
                return print_desc;
            }

            public void setPrint_desc(String print_desc) {
                this.print_desc = print_desc;
            }

            public String getPrint_img() {
                return print_img;
            }

            public void setPrint_img(String print_img) {
                this.print_img = print_img;
            }

            public Object getStarts() {
                return starts;
            }

            public void setStarts(Object starts) {
                this.starts = starts;
            }

            public int getIs_favorate() {
                return is_favorate;
            }

            public void setIs_favorate(int is_favorate) {
                this.is_favorate = is_favorate;
            }

            public int getShop_collect() {
                return shop_collect;
            }

            public void setShop_collect(int shop_collect) {
                this.shop_collect = shop_collect;
            }

            /**
             * Hands out the live list, so a caller that sorts or filters the result in place
             * reorders it for every other reader of this bean.
             */
            public List<BannerBean> getBanner() {
                return banner;
            }

            /**
             * Keeps the caller's list reference; the same list may be shared by other beans and
             * changes to it show up here.
             */
            public void setBanner(List<BannerBean> banner) {
                this.banner = banner;
            }

            /**
             * One banner entry holding two Strings, link and imgUrl, both null until set; imgUrl
             * is the only camel-case field name in these beans, so keep its spelling if the fields
             * are filled by name.
             */
            public static class BannerBean {

                private String link;
                private String imgUrl;

                public String getLink() {
                    return link;
                }

                public void setLink(String link) {
                    this.link = link;
                }

                /**
                 * Returns whatever String was last set, or null; no URL form is checked.
                 */
                public String getImgUrl() {
                    return imgUrl;
                }

                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
                }
            }
        }

        /**
         * One element of rec_goods_list; its shop_id is its own field and nothing here checks that
         * it matches shop_info's shop_id.
         */
        public static class RecGoodsListBean {

            /**
             * goods_id and shop_id default to 0 when unset, so a caller cannot tell a missing id
             * from a zero one through these getters.
             */
            private int goods_id;
            private int shop_id;
            private String title;
            /**
             * shop_price and price are both kept as Strings and are never compared or computed
             * here, so which one a caller shows is decided outside this class.
             */
            private String shop_price;
            private String price;
            /**
             * An int count defaulting to 0 when unset.
             */
            private int sale_number;
            private String unit;
            private String pic_url;

            public int getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(int goods_id) {
                this.goods_id = goods_id;
            }

            public int getShop_id() {
                return shop_id;
            }

            public void setShop_id(int shop_id) {
                this.shop_id = shop_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getShop_price() {
                return shop_price;
            }

            public void setShop_price(String shop_price) {
                this.shop_price = shop_price;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getSale_number() {
                return sale_number;
            }

            public void setSale_number(int sale_number) {
                this.sale_number = sale_number;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getPic_url() {
                return pic_url;
            }

            /**
             * Last setter of the type; like the others it stores the value unchecked, so null or
             * an empty string is accepted.
             */
            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }
        }
    }
}
