/*
 * Holds a nested set of data records as plain mutable objects with no behaviour beyond reading and
 * writing fields. The root carries an int code, a message string and one DataBean. DataBean
 * carries a ParamsBean of five strings, a hasmore flag, a list of GoodsListBean records, a list of
 * ProductAttributeBean entries (each with its own list of ValueBean), and two untyped lists. Every
 * getter returns its field as stored and every setter overwrites it without checks, so no member
 * depends on another and calls may come in any order. Fields never assigned keep Java defaults: 0
 * for int, false for boolean, null for String, Object and List references.
 */
package com.valrilor.etshop.model.home.bean;

import java.util.List;

/**
 * Root of the tree. An instance made with the implicit no-argument constructor has errcode 0 and
 * null message and data, so callers must null-check getData() before walking into goods or
 * attributes.
 */
public class SearchGoodsListBean {

    /**
     * Plain int with no range check. 0 is both the default and a storable value, so a fresh object
     * cannot be told apart from one whose code was explicitly set to 0.
     */
    private int errcode;
    private String message;
    /**
     * The only link from the root to the payload. Calling setData swaps the whole subtree at once,
     * and anyone still holding the previous DataBean keeps that old subtree unchanged.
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
     * Returns the stored reference itself, so changes made through it show up in this object. It
     * returns null until setData has been given a non-null value.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Accepts null and stores it as is, which detaches the whole payload from the root.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it needs no enclosing root instance and can be built and filled on its own
     * with new SearchGoodsListBean.DataBean().
     */
    public static class DataBean {

        /**
         * A String here, while GoodsListBean, ProductAttributeBean and ValueBean declare cid as
         * int. Comparing them needs a conversion, e.g. Integer.parseInt("5") == 5 is true, and
         * non-numeric text makes parseInt throw NumberFormatException.
         */
        private String cid;
        /**
         * Free-form String with no format enforced; nothing in this class reads, splits or checks
         * it.
         */
        private String p_v;
        /**
         * Nothing links params.getCid() to this DataBean's own cid, so the two strings may differ.
         */
        private ParamsBean params;
        /**
         * Primitive boolean, so it cannot be absent: an unset value reads as false, exactly like
         * an explicit false.
         */
        private boolean hasmore;
        /**
         * May be null or empty, and this class treats the two cases the same way, so loops must
         * guard against null before iterating.
         */
        private List<GoodsListBean> goods_list;
        /**
         * Each element owns a separate value list; replacing this list does not touch ValueBean
         * objects still referenced elsewhere.
         */
        private List<ProductAttributeBean> product_attribute;
        /**
         * Declared List<?>, so elements read back only as Object, and through this type nothing
         * but null can be added. Callers must cast each item before use.
         */
        private List<?> pids;
        private List<?> vids;

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getP_v() {
            return p_v;
        }

        public void setP_v(String p_v) {
            this.p_v = p_v;
        }

        public ParamsBean getParams() {
            return params;
        }

        public void setParams(ParamsBean params) {
            this.params = params;
        }

        /**
         * Uses the JavaBeans is prefix for a boolean property, so the property is hasmore even
         * though the getter's form differs from the get-named ones.
         */
        public boolean isHasmore() {
            return hasmore;
        }

        public void setHasmore(boolean hasmore) {
            this.hasmore = hasmore;
        }

        /**
         * Returns the list object itself, not a copy; adding or removing items through it changes
         * what this DataBean holds.
         */
        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        /**
         * Keeps the caller's reference, so later changes the caller makes to that list are visible
         * here too. Passing null clears it.
         */
        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        public List<ProductAttributeBean> getProduct_attribute() {
            return product_attribute;
        }

        public void setProduct_attribute(List<ProductAttributeBean> product_attribute) {
            this.product_attribute = product_attribute;
        }

        /**
         * The wildcard carries through, so getPids().get(0) yields an Object that needs a cast; an
         * empty or null list makes that call throw.
         */
        public List<?> getPids() {
            return pids;
        }

        /**
         * Accepts a list of any element type, e.g. a List<Integer> or a List<String>, with no
         * check that its items match what readers will cast to.
         */
        public void setPids(List<?> pids) {
            this.pids = pids;
        }

        public List<?> getVids() {
            return vids;
        }

        public void setVids(List<?> vids) {
            this.vids = vids;
        }

        /**
         * All five fields, page and curpage included, are Strings. Arithmetic needs parsing first:
         * Integer.parseInt(curpage) + 1 turns "2" into 3, and a null field makes parseInt throw
         * NumberFormatException.
         */
        public static class ParamsBean {

            private String cid;
            private String page;
            private String curpage;
            /**
             * Any string is stored; no set of allowed values is enforced here.
             */
            private String sort;
            private String owner;

            public String getCid() {
                return cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public String getPage() {
                return page;
            }

            public void setPage(String page) {
                this.page = page;
            }

            /**
             * Returns the text as stored, e.g. "2", not a number, and it may be null if never set.
             */
            public String getCurpage() {
                return curpage;
            }

            public void setCurpage(String curpage) {
                this.curpage = curpage;
            }

            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public String getOwner() {
                return owner;
            }

            public void setOwner(String owner) {
                this.owner = owner;
            }
        }

        /**
         * One record per goods_list entry, holding 98 independent fields, each with exactly one
         * getter and one setter. No field is computed from another, so for instance price and
         * shop_price can disagree and nothing here reconciles them.
         */
        public static class GoodsListBean {

            /**
             * Defaults to 0 when unset, so 0 cannot be told apart from an id that was really
             * stored as 0.
             */
            private int goods_id;
            private int shop_id;
            private int provinceid;
            private int cityid;
            /**
             * Unlike provinceid and cityid, this is typed Object, so it may hold any type or null.
             * Callers must check the runtime type with instanceof before casting, since a wrong
             * cast throws ClassCastException.
             */
            private Object countyid;
            private int cid;
            private String title;
            private String seller_cids;
            /**
             * Both this and input_str are untyped Object fields; nothing here reads them, so their
             * shape is left entirely to callers.
             */
            private Object input_pids;
            private Object input_str;
            private String keywords;
            private String pic_url;
            /**
             * Primitive int, never null. An unset value reads as 0.
             */
            private int num;
            /**
             * Held as int, together with delist_time, create_time, update_time and verify_time, so
             * each holds at most 2147483647; no unit or conversion is applied here.
             */
            private int list_time;
            private int delist_time;
            private String stuff_status;
            /**
             * Whole numbers only; a fractional value cannot be stored in this field.
             */
            private int discount;
            private String freight_payer;
            private Object poop_desc;
            private int is_upgrade;
            private int is_coupon;
            private int has_invoice;
            private int has_warranty;
            private int has_showcase;
            /**
             * Another untyped field: store and read are unchecked, so any ClassCastException
             * appears only at the caller's cast, not here.
             */
            private Object increment;
            private int product_id;
            private int is_virtual;
            private int is_taobao;
            private int is_ex;
            private int is_timing;
            private int is_3D;
            private int score;
            private int one_station;
            /**
             * A String, although the nearby is_ fields are int. Test its content with equals, not
             * ==, since == compares references.
             */
            private String second_kill;
            private int violation;
            private int is_prepay;
            private int ww_status;
            private Object voice_desc;
            private Object wap_desc;
            private int cod_postage_id;
            private int freight_tem_id;
            private int sell_promise;
            /**
             * Object rather than int. Numeric use needs a check like v instanceof Number, then
             * ((Number) v).intValue().
             */
            private Object period_sold_quantity;
            private int is_area_sale;
            private Object nick;
            private Object type;
            private String desc;
            /**
             * Both props and props_name are kept as single opaque strings; any inner structure is
             * left for callers to split.
             */
            private String props;
            private String props_name;
            private int create_time;
            private String promoted_service;
            private int is_lightning_consignment;
            private int is_fenxiao;
            private int auction_point;
            private Object property_alias;
            private Object template_id;
            private Object after_sale_id;
            private int is_xinpin;
            private int sub_stock;
            private Object inner_shop_auction_template_id;
            private Object outer_shop_auction_template_id;
            private Object features;
            /**
             * A String, not a number, so weight comparisons need parsing first and fail on null or
             * non-numeric text.
             */
            private String item_weight;
            private Object item_size;
            private Object with_hold_quantity;
            private Object sell_point;
            private int valid_thru;
            private Object outer_id;
            private Object auto_fill;
            private Object desc_modules;
            private Object custom_made_type_id;
            private Object wireless_desc;
            private Object barcode;
            private int newprepay;
            private String unit;
            private int min_num;
            /**
             * Prices and fees here are Strings holding whatever text was stored. new
             * java.math.BigDecimal("12.50") gives an exact 12.50 for arithmetic; a null value
             * makes that constructor throw NullPointerException, and non-numeric text makes it
             * throw NumberFormatException.
             */
            private String price;
            private String post_fee;
            private String express_fee;
            private String ems_fee;
            private String tourism_address;
            private String shop_price;
            /**
             * The is_ fields are declared int, not boolean, and their range is not limited here,
             * so tests must compare against a specific value rather than treat them as true or
             * false.
             */
            private int is_sale;
            private int goods_status;
            private int goods_flag;
            private int is_ordinary;
            private int is_integral;
            private int is_tourism;
            private int is_activity;
            /**
             * These counters are plain ints with no increment logic; they change only through
             * their setters.
             */
            private int collection_number;
            private int click_number;
            private int sale_number;
            private int update_time;
            private int verify_time;
            /**
             * Kept as text, so ordering records by it needs parsing; string order puts "10" before
             * "9".
             */
            private String assess_score;
            private String close_reason;
            private String shop_name;
            private int comment;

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

            public int getProvinceid() {
                return provinceid;
            }

            public void setProvinceid(int provinceid) {
                this.provinceid = provinceid;
            }

            public int getCityid() {
                return cityid;
            }

            public void setCityid(int cityid) {
                this.cityid = cityid;
            }

            /**
             * Returns the raw Object. For example, if it holds an Integer, (String) getCountyid()
             * throws ClassCastException.
             */
            public Object getCountyid() {
                return countyid;
            }

            /**
             * Stores any object without a type check, so a mismatch only surfaces later, when a
             * reader casts.
             */
            public void setCountyid(Object countyid) {
                this.countyid = countyid;
            }

            public int getCid() {
                return cid;
            }

            public void setCid(int cid) {
                this.cid = cid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSeller_cids() {
                return seller_cids;
            }

            public void setSeller_cids(String seller_cids) {
                this.seller_cids = seller_cids;
            }

            public Object getInput_pids() {
                return input_pids;
            }

            public void setInput_pids(Object input_pids) {
                this.input_pids = input_pids;
            }

            public Object getInput_str() {
                return input_str;
            }

            public void setInput_str(Object input_str) {
                this.input_str = input_str;
            }

            public String getKeywords() {
                return keywords;
            }

            public void setKeywords(String keywords) {
                this.keywords = keywords;
            }

            public String getPic_url() {
                return pic_url;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }

            public int getNum() {
                return num;
            }

            /**
             * Takes a primitive int. Passing a null Integer unboxes and throws
             * NullPointerException before the field is touched.
             */
            public void setNum(int num) {
                this.num = num;
            }

            public int getList_time() {
                return list_time;
            }

            public void setList_time(int list_time) {
                this.list_time = list_time;
            }

            public int getDelist_time() {
                return delist_time;
            }

            public void setDelist_time(int delist_time) {
                this.delist_time = delist_time;
            }

            public String getStuff_status() {
                return stuff_status;
            }

            public void setStuff_status(String stuff_status) {
                this.stuff_status = stuff_status;
            }

            public int getDiscount() {
                return discount;
            }

            public void setDiscount(int discount) {
                this.discount = discount;
            }

            public String getFreight_payer() {
                return freight_payer;
            }

            public void setFreight_payer(String freight_payer) {
                this.freight_payer = freight_payer;
            }

            public Object getPoop_desc() {
                return poop_desc;
            }

            public void setPoop_desc(Object poop_desc) {
                this.poop_desc = poop_desc;
            }

            public int getIs_upgrade() {
                return is_upgrade;
            }

            public void setIs_upgrade(int is_upgrade) {
                this.is_upgrade = is_upgrade;
            }

            public int getIs_coupon() {
                return is_coupon;
            }

            public void setIs_coupon(int is_coupon) {
                this.is_coupon = is_coupon;
            }

            public int getHas_invoice() {
                return has_invoice;
            }

            public void setHas_invoice(int has_invoice) {
                this.has_invoice = has_invoice;
            }

            public int getHas_warranty() {
                return has_warranty;
            }

            public void setHas_warranty(int has_warranty) {
                this.has_warranty = has_warranty;
            }

            public int getHas_showcase() {
                return has_showcase;
            }

            public void setHas_showcase(int has_showcase) {
                this.has_showcase = has_showcase;
            }

            public Object getIncrement() {
                return increment;
            }

            public void setIncrement(Object increment) {
                this.increment = increment;
            }

            public int getProduct_id() {
                return product_id;
            }

            public void setProduct_id(int product_id) {
                this.product_id = product_id;
            }

            public int getIs_virtual() {
                return is_virtual;
            }

            public void setIs_virtual(int is_virtual) {
                this.is_virtual = is_virtual;
            }

            public int getIs_taobao() {
                return is_taobao;
            }

            public void setIs_taobao(int is_taobao) {
                this.is_taobao = is_taobao;
            }

            public int getIs_ex() {
                return is_ex;
            }

            public void setIs_ex(int is_ex) {
                this.is_ex = is_ex;
            }

            public int getIs_timing() {
                return is_timing;
            }

            public void setIs_timing(int is_timing) {
                this.is_timing = is_timing;
            }

            public int getIs_3D() {
                return is_3D;
            }

            public void setIs_3D(int is_3D) {
                this.is_3D = is_3D;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public int getOne_station() {
                return one_station;
            }

            public void setOne_station(int one_station) {
                this.one_station = one_station;
            }

            public String getSecond_kill() {
                return second_kill;
            }

            public void setSecond_kill(String second_kill) {
                this.second_kill = second_kill;
            }

            public int getViolation() {
                return violation;
            }

            public void setViolation(int violation) {
                this.violation = violation;
            }

            public int getIs_prepay() {
                return is_prepay;
            }

            public void setIs_prepay(int is_prepay) {
                this.is_prepay = is_prepay;
            }

            public int getWw_status() {
                return ww_status;
            }

            public void setWw_status(int ww_status) {
                this.ww_status = ww_status;
            }

            public Object getVoice_desc() {
                return voice_desc;
            }

            public void setVoice_desc(Object voice_desc) {
                this.voice_desc = voice_desc;
            }

            public Object getWap_desc() {
                return wap_desc;
            }

            public void setWap_desc(Object wap_desc) {
                this.wap_desc = wap_desc;
            }

            public int getCod_postage_id() {
                return cod_postage_id;
            }

            public void setCod_postage_id(int cod_postage_id) {
                this.cod_postage_id = cod_postage_id;
            }

            public int getFreight_tem_id() {
                return freight_tem_id;
            }

            public void setFreight_tem_id(int freight_tem_id) {
                this.freight_tem_id = freight_tem_id;
            }

            public int getSell_promise() {
                return sell_promise;
            }

            public void setSell_promise(int sell_promise) {
                this.sell_promise = sell_promise;
            }

            public Object getPeriod_sold_quantity() {
                return period_sold_quantity;
            }

            public void setPeriod_sold_quantity(Object period_sold_quantity) {
                this.period_sold_quantity = period_sold_quantity;
            }

            public int getIs_area_sale() {
                return is_area_sale;
            }

            public void setIs_area_sale(int is_area_sale) {
                this.is_area_sale = is_area_sale;
            }

            public Object getNick() {
                return nick;
            }

            public void setNick(Object nick) {
                this.nick = nick;
            }

            public Object getType() {
                return type;
            }

            public void setType(Object type) {
                this.type = type;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getProps() {
                return props;
            }

            public void setProps(String props) {
                this.props = props;
            }

            public String getProps_name() {
                return props_name;
            }

            public void setProps_name(String props_name) {
                this.props_name = props_name;
            }

            public int getCreate_time() {
                return create_time;
            }

            public void setCreate_time(int create_time) {
                this.create_time = create_time;
            }

            public String getPromoted_service() {
                return promoted_service;
            }

            public void setPromoted_service(String promoted_service) {
                this.promoted_service = promoted_service;
            }

            public int getIs_lightning_consignment() {
                return is_lightning_consignment;
            }

            public void setIs_lightning_consignment(int is_lightning_consignment) {
                this.is_lightning_consignment = is_lightning_consignment;
            }

            public int getIs_fenxiao() {
                return is_fenxiao;
            }

            public void setIs_fenxiao(int is_fenxiao) {
                this.is_fenxiao = is_fenxiao;
            }

            public int getAuction_point() {
                return auction_point;
            }

            public void setAuction_point(int auction_point) {
                this.auction_point = auction_point;
            }

            public Object getProperty_alias() {
                return property_alias;
            }

            public void setProperty_alias(Object property_alias) {
                this.property_alias = property_alias;
            }

            public Object getTemplate_id() {
                return template_id;
            }

            public void setTemplate_id(Object template_id) {
                this.template_id = template_id;
            }

            public Object getAfter_sale_id() {
                return after_sale_id;
            }

            public void setAfter_sale_id(Object after_sale_id) {
                this.after_sale_id = after_sale_id;
            }

            public int getIs_xinpin() {
                return is_xinpin;
            }

            public void setIs_xinpin(int is_xinpin) {
                this.is_xinpin = is_xinpin;
            }

            public int getSub_stock() {
                return sub_stock;
            }

            public void setSub_stock(int sub_stock) {
                this.sub_stock = sub_stock;
            }

            public Object getInner_shop_auction_template_id() {
                return inner_shop_auction_template_id;
            }

            public void setInner_shop_auction_template_id(Object inner_shop_auction_template_id) {
                this.inner_shop_auction_template_id = inner_shop_auction_template_id;
            }

            public Object getOuter_shop_auction_template_id() {
                return outer_shop_auction_template_id;
            }

            public void setOuter_shop_auction_template_id(Object outer_shop_auction_template_id) {
                this.outer_shop_auction_template_id = outer_shop_auction_template_id;
            }

            public Object getFeatures() {
                return features;
            }

            public void setFeatures(Object features) {
                this.features = features;
            }

            public String getItem_weight() {
                return item_weight;
            }

            public void setItem_weight(String item_weight) {
                this.item_weight = item_weight;
            }

            public Object getItem_size() {
                return item_size;
            }

            public void setItem_size(Object item_size) {
                this.item_size = item_size;
            }

            public Object getWith_hold_quantity() {
                return with_hold_quantity;
            }

            public void setWith_hold_quantity(Object with_hold_quantity) {
                this.with_hold_quantity = with_hold_quantity;
            }

            public Object getSell_point() {
                return sell_point;
            }

            public void setSell_point(Object sell_point) {
                this.sell_point = sell_point;
            }

            public int getValid_thru() {
                return valid_thru;
            }

            public void setValid_thru(int valid_thru) {
                this.valid_thru = valid_thru;
            }

            public Object getOuter_id() {
                return outer_id;
            }

            public void setOuter_id(Object outer_id) {
                this.outer_id = outer_id;
            }

            public Object getAuto_fill() {
                return auto_fill;
            }

            public void setAuto_fill(Object auto_fill) {
                this.auto_fill = auto_fill;
            }

            public Object getDesc_modules() {
                return desc_modules;
            }

            public void setDesc_modules(Object desc_modules) {
                this.desc_modules = desc_modules;
            }

            public Object getCustom_made_type_id() {
                return custom_made_type_id;
            }

            public void setCustom_made_type_id(Object custom_made_type_id) {
                this.custom_made_type_id = custom_made_type_id;
            }

            public Object getWireless_desc() {
                return wireless_desc;
            }

            public void setWireless_desc(Object wireless_desc) {
                this.wireless_desc = wireless_desc;
            }

            public Object getBarcode() {
                return barcode;
            }

            public void setBarcode(Object barcode) {
                this.barcode = barcode;
            }

            public int getNewprepay() {
                return newprepay;
            }

            public void setNewprepay(int newprepay) {
                this.newprepay = newprepay;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public int getMin_num() {
                return min_num;
            }

            public void setMin_num(int min_num) {
                this.min_num = min_num;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getPost_fee() {
                return post_fee;
            }

            public void setPost_fee(String post_fee) {
                this.post_fee = post_fee;
            }

            public String getExpress_fee() {
                return express_fee;
            }

            public void setExpress_fee(String express_fee) {
                this.express_fee = express_fee;
            }

            public String getEms_fee() {
                return ems_fee;
            }

            public void setEms_fee(String ems_fee) {
                this.ems_fee = ems_fee;
            }

            public String getTourism_address() {
                return tourism_address;
            }

            public void setTourism_address(String tourism_address) {
                this.tourism_address = tourism_address;
            }

            public String getShop_price() {
                return shop_price;
            }

            public void setShop_price(String shop_price) {
                this.shop_price = shop_price;
            }

            public int getIs_sale() {
                return is_sale;
            }

            public void setIs_sale(int is_sale) {
                this.is_sale = is_sale;
            }

            public int getGoods_status() {
                return goods_status;
            }

            public void setGoods_status(int goods_status) {
                this.goods_status = goods_status;
            }

            public int getGoods_flag() {
                return goods_flag;
            }

            public void setGoods_flag(int goods_flag) {
                this.goods_flag = goods_flag;
            }

            public int getIs_ordinary() {
                return is_ordinary;
            }

            public void setIs_ordinary(int is_ordinary) {
                this.is_ordinary = is_ordinary;
            }

            public int getIs_integral() {
                return is_integral;
            }

            public void setIs_integral(int is_integral) {
                this.is_integral = is_integral;
            }

            public int getIs_tourism() {
                return is_tourism;
            }

            public void setIs_tourism(int is_tourism) {
                this.is_tourism = is_tourism;
            }

            public int getIs_activity() {
                return is_activity;
            }

            public void setIs_activity(int is_activity) {
                this.is_activity = is_activity;
            }

            public int getCollection_number() {
                return collection_number;
            }

            public void setCollection_number(int collection_number) {
                this.collection_number = collection_number;
            }

            public int getClick_number() {
                return click_number;
            }

            public void setClick_number(int click_number) {
                this.click_number = click_number;
            }

            public int getSale_number() {
                return sale_number;
            }

            public void setSale_number(int sale_number) {
                this.sale_number = sale_number;
            }

            public int getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(int update_time) {
                this.update_time = update_time;
            }

            public int getVerify_time() {
                return verify_time;
            }

            public void setVerify_time(int verify_time) {
                this.verify_time = verify_time;
            }

            public String getAssess_score() {
                return assess_score;
            }

            public void setAssess_score(String assess_score) {
                this.assess_score = assess_score;
            }

            public String getClose_reason() {
                return close_reason;
            }

            public void setClose_reason(String close_reason) {
                this.close_reason = close_reason;
            }

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            /**
             * Returns an int that defaults to 0; it is unrelated to any comment text, since no
             * string field of that name exists.
             */
            public int getComment() {
                return comment;
            }

            /**
             * Overwrites the stored count; no increment or bounds check happens here.
             */
            public void setComment(int comment) {
                this.comment = comment;
            }
        }

        /**
         * Describes one attribute entry whose value list holds ValueBean children. The children
         * repeat cid and pid, and nothing here enforces that they match the parent's.
         */
        public static class ProductAttributeBean {

            private int id;
            private int cid;
            /**
             * This pid and each child's pid are separate ints; changing one never updates the
             * other.
             */
            private int pid;
            private String name;
            /**
             * Like the goods flags, these is_ fields and must and multi are ints whose allowed
             * values are not constrained here.
             */
            private int is_key_prop;
            private int is_sale_prop;
            private int is_color_prop;
            private int is_enum_prop;
            private int is_item_prop;
            private int must;
            private int multi;
            private int status;
            /**
             * Stored only; the attribute list is not sorted by it here. Ordering must be done by
             * the caller, e.g. with Comparator.comparingInt(ProductAttributeBean::getSort_order).
             */
            private int sort_order;
            /**
             * Untyped and unread in this class; a null here and an absent value look the same.
             */
            private Object child_template;
            private int is_allow_alias;
            private int is_input_prop;
            /**
             * May be null or empty; a null list makes iteration throw NullPointerException, so
             * check it first.
             */
            private List<ValueBean> value;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getCid() {
                return cid;
            }

            public void setCid(int cid) {
                this.cid = cid;
            }

            public int getPid() {
                return pid;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getIs_key_prop() {
                return is_key_prop;
            }

            public void setIs_key_prop(int is_key_prop) {
                this.is_key_prop = is_key_prop;
            }

            public int getIs_sale_prop() {
                return is_sale_prop;
            }

            public void setIs_sale_prop(int is_sale_prop) {
                this.is_sale_prop = is_sale_prop;
            }

            public int getIs_color_prop() {
                return is_color_prop;
            }

            public void setIs_color_prop(int is_color_prop) {
                this.is_color_prop = is_color_prop;
            }

            public int getIs_enum_prop() {
                return is_enum_prop;
            }

            public void setIs_enum_prop(int is_enum_prop) {
                this.is_enum_prop = is_enum_prop;
            }

            public int getIs_item_prop() {
                return is_item_prop;
            }

            public void setIs_item_prop(int is_item_prop) {
                this.is_item_prop = is_item_prop;
            }

            public int getMust() {
                return must;
            }

            public void setMust(int must) {
                this.must = must;
            }

            public int getMulti() {
                return multi;
            }

            public void setMulti(int multi) {
                this.multi = multi;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getSort_order() {
                return sort_order;
            }

            public void setSort_order(int sort_order) {
                this.sort_order = sort_order;
            }

            public Object getChild_template() {
                return child_template;
            }

            public void setChild_template(Object child_template) {
                this.child_template = child_template;
            }

            public int getIs_allow_alias() {
                return is_allow_alias;
            }

            public void setIs_allow_alias(int is_allow_alias) {
                this.is_allow_alias = is_allow_alias;
            }

            public int getIs_input_prop() {
                return is_input_prop;
            }

            public void setIs_input_prop(int is_input_prop) {
                this.is_input_prop = is_input_prop;
            }

            /**
             * Returns the live list, so edits through it change this attribute's values directly.
             */
            public List<ValueBean> getValue() {
                return value;
            }

            public void setValue(List<ValueBean> value) {
                this.value = value;
            }

            /**
             * Nested two levels deep and static, so it is built as new
             * SearchGoodsListBean.DataBean.ProductAttributeBean.ValueBean() with no parent
             * instance.
             */
            public static class ValueBean {

                private int cid;
                private int pid;
                /**
                 * Kept separately from the parent's name, so the two strings may differ, and
                 * nothing here syncs them.
                 */
                private String prop_name;
                /**
                 * A plain int. Nothing links it to the untyped vids list in DataBean, so any
                 * matching between them is left to callers.
                 */
                private int vid;
                private String name;

                public int getCid() {
                    return cid;
                }

                public void setCid(int cid) {
                    this.cid = cid;
                }

                public int getPid() {
                    return pid;
                }

                public void setPid(int pid) {
                    this.pid = pid;
                }

                public String getProp_name() {
                    return prop_name;
                }

                public void setProp_name(String prop_name) {
                    this.prop_name = prop_name;
                }

                public int getVid() {
                    return vid;
                }

                public void setVid(int vid) {
                    this.vid = vid;
                }

                public String getName() {
                    return name;
                }

                /**
                 * Overwrites the name with any string, null included; there is no trimming or
                 * emptiness check.
                 */
                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
