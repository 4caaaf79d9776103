/*
 * Models a shop introduction result as plain mutable objects: an outer object with an error code,
 * a message and a DataBean that holds a single ShopInfoBean and nothing else. Each setter stores
 * its argument and the paired getter returns that same reference, with no checks or conversions,
 * so unset object fields read null and unset ints 0. Callers reach the shop through
 * getData().getShop_info() and must null-check both steps. The layout closely follows
 * ShopCardInfoBean, but its nested types are separate classes with a different field set.
 */
package com.valrilor.etshop.model.order.bean;

import com.valrilor.etshop.bean.BaseBean;

/**
 * Outer holder; errcode and message are not tied to data by any code here, so a caller must read
 * errcode itself before trusting data.
 */
public class ShopCardIntroductionBean extends BaseBean {

    /**
     * Defaults to 0, so an unset errcode cannot be told apart from one set to 0.
     */
    private int errcode;
    private String message;
    /**
     * Null until setData is called; getData returns the stored object itself.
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

    public DataBean getData() {
        return data;
    }

    /**
     * Stores the reference as given, including null, with no copy.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Carries only shop_info; unlike ShopCardInfoBean.DataBean there is no goods list field, so
     * anything read from that list must come from the other bean.
     */
    public static class DataBean {

        private ShopInfoBean shop_info;

        public ShopInfoBean getShop_info() {
            return shop_info;
        }

        public void setShop_info(ShopInfoBean shop_info) {
            this.shop_info = shop_info;
        }

        /**
         * Same-named as ShopCardInfoBean.DataBean.ShopInfoBean but a distinct type: it drops the
         * region ints, shop_address and banner, adds shop_image_url, shop_image_path, is_own_shop
         * and area_info, and holds shop_create_time as a String, so code that copies between the
         * two must convert that field and skip the ones missing on either side.
         */
        public static class ShopInfoBean {

            /**
             * An int with no range or uniqueness check; reads 0 when never set.
             */
            private int shop_id;
            private int member_id;
            private int shop_name_state;
            private String shop_name;
            private String shop_url;
            private String shop_account;
            /**
             * Kept as text; nothing here parses it, so a numeric caller must handle null and
             * non-numeric text.
             */
            private String shop_money;
            private String shop_logo;
            private String shop_top_image;
            /**
             * shop_image_url and shop_image_path are two independent Strings; nothing here builds
             * one from the other or keeps them in step.
             */
            private String shop_image_url;
            private String shop_image_path;
            private String qq;
            private String wechat;
            private String wangwang;
            private String member_phone;
            /**
             * The is_ fields are ints, not booleans, so any int value is stored unchanged and an
             * unset one reads 0.
             */
            private int is_one;
            private int is_strength;
            private int is_model;
            private int is_return;
            private int is_change;
            private int is_coupon;
            /**
             * Typed Object like shop_benefit, shop_dest, shop_credentials, phpqrcode and starts; a
             * caller must check the runtime type with instanceof before casting.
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
             * A String here, while shop_update_time just below stays an int; comparing or sorting
             * the two needs the caller to convert one of them, and nothing here checks the
             * string's format.
             */
            private String shop_create_time;
            /**
             * Limited to the 32-bit signed int range and 0 when unset.
             */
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
             * Spelled is_favorate, an int like the other is_ fields, set independently of
             * shop_collect.
             */
            private int is_favorate;
            private int shop_collect;
            /**
             * An int like the other is_ flags; the code gives no meaning to particular values, and
             * it reads 0 when unset.
             */
            private int is_own_shop;
            /**
             * A single String in place of the separate province, city and town ints of the other
             * ShopInfoBean; null when unset.
             */
            private String area_info;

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

            /**
             * Returns the stored String unchanged; no URL form is checked.
             */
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

            public String getShop_image_url() {
                return shop_image_url;
            }

            public void setShop_image_url(String shop_image_url) {
                this.shop_image_url = shop_image_url;
            }

            public String getShop_image_path() {
                return shop_image_path;
            }

            public void setShop_image_path(String shop_image_path) {
                this.shop_image_path = shop_image_path;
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

            /**
             * Held as a String, so leading zeros or symbols survive; no format is checked.
             */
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

            /**
             * An int with no fixed set of allowed values enforced here; 0 when unset.
             */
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

            /**
             * Returns the String as last set, or null; no parsing happens here.
             */
            public String getShop_create_time() {
                return shop_create_time;
            }

            public void setShop_create_time(String shop_create_time) {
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

            /**
             * Stores any int, including negative values, without checks.
             */
            public void setShop_collect(int shop_collect) {
                this.shop_collect = shop_collect;
            }

            public int getIs_own_shop() {
                return is_own_shop;
            }

            /**
             * Like every setter here, overwrites the field with no validation and no side effects
             * on other fields.
             */
            public void setIs_own_shop(int is_own_shop) {
                this.is_own_shop = is_own_shop;
            }

            public String getArea_info() {
                return area_info;
            }

            /**
             * Last field setter; stores the String reference as given, so null or an empty string
             * is accepted.
             */
            public void setArea_info(String area_info) {
                this.area_info = area_info;
            }
        }
    }
}
