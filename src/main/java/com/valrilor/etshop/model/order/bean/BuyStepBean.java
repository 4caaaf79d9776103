/*
 * Holds the buyStep reply as nested read models. Its data block gives the total to pay, one entry
 * per store and the default address; each store entry has its goods, price total, coupon amount
 * and coupon offers. Below the data block the only writers are setCoupon on a store entry and the
 * address setters. No method recomputes a total, so a value changed through a setter stays
 * independent of the others.
 */
package com.valrilor.etshop.model.order.bean;

import com.valrilor.etshop.bean.BaseBean;
import java.util.List;

/**
 * buyStep: stores with goods and coupons, the amount to pay and the default address.
 */
public class BuyStepBean extends BaseBean {

    /**
     * errcode and message are read as returned; a field never assigned keeps the Java default, 0
     * for the int and null for the String and the data block.
     */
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

    public static class DataBean {

        /**
         * The grand total is a double. setCoupon on a store entry does not change it, so a caller
         * that applies a coupon must work out the new total itself. Doubles are binary, so sums
         * can drift: 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double all_pay;
        /**
         * One entry per store. The list stays null if it was never assigned, so a loop over it
         * needs a null check first.
         */
        private List<StoreCartListBean> store_cart_list;
        private AddressInfoBean address_info;

        public double getAll_pay() {
            return all_pay;
        }

        public List<StoreCartListBean> getStore_cart_list() {
            return store_cart_list;
        }

        public AddressInfoBean getAddress_info() {
            return address_info;
        }

        public static class StoreCartListBean {

            /**
             * The shop block carries the shop name and the coupon offers this store has.
             */
            private ShopInfoBean shop_info;
            private List<GoodsListBean> goods_list;
            /**
             * all_price and coupon are doubles, while a goods line's price is a String, so mixing
             * them needs parsing first.
             */
            private double all_price;
            private double coupon;

            public ShopInfoBean getShop_info() {
                return shop_info;
            }

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            public double getAll_price() {
                return all_price;
            }

            public double getCoupon() {
                return coupon;
            }

            /**
             * This is the only setter in a store entry. It overwrites the coupon amount in place
             * and touches neither all_price nor the outer all_pay.
             */
            public void setCoupon(double coupon) {
                this.coupon = coupon;
            }

            public static class ShopInfoBean {

                private String shop_name;
                private List<CouponInfoBean> coupon_info;

                public String getShop_name() {
                    return shop_name;
                }

                public List<CouponInfoBean> getCoupon_info() {
                    return coupon_info;
                }

                /**
                 * One coupon offer holds its amount, the shop it belongs to and its own id;
                 * shop_id can be matched against a goods line's shop_id.
                 */
                public static class CouponInfoBean {

                    private double money;
                    private int shop_id;
                    private int id;

                    public double getMoney() {
                        return money;
                    }

                    public int getShop_id() {
                        return shop_id;
                    }

                    public int getId() {
                        return id;
                    }
                }
            }

            /**
             * One goods line of a store. price is text and goods_number is an int count, so the
             * line total for "12.50" and 3 is 37.5 only after parsing.
             */
            public static class GoodsListBean {

                private int shop_id;
                private String pic_url;
                private int goods_number;
                private String title;
                private String goods_sku;
                private String price;

                public int getShop_id() {
                    return shop_id;
                }

                public String getPic_url() {
                    return pic_url;
                }

                public int getGoods_number() {
                    return goods_number;
                }

                public String getTitle() {
                    return title;
                }

                public String getGoods_sku() {
                    return goods_sku;
                }

                public String getPrice() {
                    return price;
                }
            }
        }

        public static class AddressInfoBean {

            /**
             * address_id and each of the name, phone and region text fields have a getter and a
             * setter, so a caller can overwrite the whole address in place after parsing.
             */
            private int address_id;
            private String address_name;
            private String address_phone;
            private String pre;
            private String city;
            private String country;
            private String address_street;
            /**
             * The three region ids have setters but no getters in this class, so values written
             * here cannot be read back through it.
             */
            private int address_preid;
            private int address_cityid;
            private int address_countryid;

            public int getAddress_id() {
                return address_id;
            }

            public void setAddress_id(int address_id) {
                this.address_id = address_id;
            }

            public String getAddress_name() {
                return address_name;
            }

            public void setAddress_name(String address_name) {
                this.address_name = address_name;
            }

            public String getAddress_phone() {
                return address_phone;
            }

            public void setAddress_phone(String address_phone) {
                this.address_phone = address_phone;
            }

            public String getPre() {
                return pre;
            }

            public void setPre(String pre) {
                this.pre = pre;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getCountry() {
                return country;
            }

            public void setCountry(String country) {
                this.country = country;
            }

            public String getAddress_street() {
                return address_street;
            }

            public void setAddress_street(String address_street) {
                this.address_street = address_street;
            }

            public void setAddress_preid(int address_preid) {
                this.address_preid = address_preid;
            }

            public void setAddress_cityid(int address_cityid) {
                this.address_cityid = address_cityid;
            }

            public void setAddress_countryid(int address_countryid) {
                this.address_countryid = address_countryid;
            }
        }
    }
}
