/*
 * Holds a store's goods listing as three nested layers: an outer result with an error code, a
 * message and a data object; inside it, the request parameters, a more-results flag and a list of
 * goods; and one goods record per list entry. Every class is a plain mutable holder whose
 * accessors read or write one field with no checks, conversion or copying, so values come out
 * exactly as they were set. Nothing is computed here. Whoever fills an instance links the layers
 * through setData, setParams and setGoods_list. Readers must null-check each layer, since unset
 * references stay null and unset numbers read as zero.
 */
package com.valrilor.etshop.model.order.bean;

import com.valrilor.etshop.bean.BaseBean;

import java.util.List;

/**
 * Extends BaseBean, whose members are not shown here; the three fields below are the only state
 * this class adds. No constructor is declared, so a new instance starts with errcode 0 and with
 * message and data null until the setters run.
 */
public class StoreAllGoodsBean extends BaseBean {

    /**
     * Stored as a primitive, so a response that never set it reads as 0. The class cannot tell an
     * explicit 0 from an absent one, and it gives no meaning to any particular code value.
     */
    private int errcode;
    /**
     * Null until setMessage is called; nothing in this class ties the text to errcode.
     */
    private String message;
    /**
     * The whole payload hangs off this one reference. When it is null, params, hasmore and the
     * goods list are all unreachable, so readers must check it before going deeper.
     */
    private DataBean data;

    /**
     * Returns the raw int without validation; a caller that branches on success must apply its own
     * rule, because no success value is defined here.
     */
    public int getErrcode() {
        return errcode;
    }

    /**
     * Overwrites any previous code with no check, so the last call wins.
     */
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
     * Returns the same DataBean instance that was set, not a copy. Changes made through the
     * returned object are therefore visible to every other holder of this bean.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the reference outright; a previous DataBean and its goods list are simply dropped
     * from this bean, and null is accepted.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an outer StoreAllGoodsBean instance; it
     * only becomes part of a result once setData is called on the outer object.
     */
    public static class DataBean {

        /**
         * Holds the parameters block rather than goods. It is an independent object and may be
         * null even when the goods list is present.
         */
        private ParamsBean params;
        /**
         * Defaults to false, so a missing value reads the same as an explicit false; a loop that
         * keeps fetching while this is true stops at once if it was never set.
         */
        private boolean hasmore;
        /**
         * The underscore spelling is kept in the field and in its accessors getGoods_list and
         * setGoods_list, so under the JavaBeans naming rule the property is goods_list. Renaming
         * either the field or the accessors changes that name for any code that matches properties
         * by name.
         */
        private List<GoodsListBean> goods_list;

        public ParamsBean getParams() {
            return params;
        }

        public void setParams(ParamsBean params) {
            this.params = params;
        }

        /**
         * Uses the is prefix because the field is a primitive boolean, which is the form the
         * JavaBeans convention expects for boolean getters.
         */
        public boolean isHasmore() {
            return hasmore;
        }

        public void setHasmore(boolean hasmore) {
            this.hasmore = hasmore;
        }

        /**
         * Returns the stored list itself, or null. An empty list and a null list behave
         * differently for a caller: a for-each over the empty one runs zero times, while the null
         * one throws NullPointerException.
         */
        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        /**
         * Keeps the caller's list reference without copying, so later adds or removes on that list
         * change what this bean reports.
         */
        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        /**
         * All four values are held as String, even ones with numeric-looking names such as page
         * and curpage, so numeric use needs parsing first; Integer.parseInt on a null value throws
         * NumberFormatException.
         */
        public static class ParamsBean {

            /**
             * page and curpage are separate fields with no link enforced between them; setting one
             * leaves the other unchanged.
             */
            private String page;
            private String curpage;
            /**
             * A String here but an int in GoodsListBean, so matching a goods record to these
             * params needs a conversion. For example, a params shop_id of "7" matches a goods
             * shop_id of 7 only after Integer.parseInt("7") == 7, while "7".equals(7) is false.
             */
            private String shop_id;
            /**
             * Stored verbatim; no set of allowed values is defined or checked in this class.
             */
            private String sort;

            public String getPage() {
                return page;
            }

            public void setPage(String page) {
                this.page = page;
            }

            public String getCurpage() {
                return curpage;
            }

            public void setCurpage(String curpage) {
                this.curpage = curpage;
            }

            public String getShop_id() {
                return shop_id;
            }

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
            }

            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }
        }

        /**
         * One entry of the goods list: many flat fields and no behavior beyond get and set. No
         * equals or hashCode is declared, so two records with identical contents are still
         * different objects under equals or in a HashSet.
         */
        public static class GoodsListBean {

            /**
             * An int primitive, so an entry whose id was never set reads as 0 rather than null; a
             * lookup by id cannot tell that from a real id of 0.
             */
            private int goods_id;
            private int shop_id;
            private int provinceid;
            private int cityid;
            /**
             * Declared as Object while provinceid and cityid are int, so whatever object is
             * assigned is kept as is. A reader must test the runtime type before casting, because
             * a cast to Integer throws ClassCastException if the field holds a String.
             */
            private Object countyid;
            private int cid;
            private String title;
            private String seller_cids;
            /**
             * This field and the other Object-typed fields carry no type information. Their
             * getters return Object, so each use needs an instanceof check or a cast.
             */
            private Object input_pids;
            private Object input_str;
            private String keywords;
            /**
             * Kept as a String and neither checked nor parsed here; it may be null.
             */
            private String pic_url;
            /**
             * Plain int count with no lower bound enforced; a negative value is stored like any
             * other.
             */
            private int num;
            /**
             * This and the other time fields below are int, whose maximum is 2147483647; no unit
             * or conversion is applied anywhere in this class.
             */
            private int list_time;
            private int delist_time;
            private String stuff_status;
            /**
             * An int with no range check. The class does not define whether it is a percentage or
             * some other scale, so callers must not assume one.
             */
            private int discount;
            private String freight_payer;
            private Object poop_desc;
            private int is_upgrade;
            private int is_coupon;
            private int has_invoice;
            private int has_warranty;
            private int has_showcase;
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
             * A String, unlike the int flags around it, so comparisons need equals on text; ==
             * compares references and can be false for equal text.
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
            private Object period_sold_quantity;
            private int is_area_sale;
            private Object nick;
            private Object type;
            private String desc;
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
             * A String rather than a number, so weight arithmetic needs a parse first; for
             * example, Double.parseDouble("1.5") gives 1.5, and a null or non-numeric value
             * throws.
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
             * This field and the fee and price fields that follow are Strings. Adding two of them
             * with + concatenates text, so "10" + "5" gives "105" instead of 15; sums must parse
             * first, and BigDecimal avoids binary rounding on decimal amounts.
             */
            private String price;
            private String post_fee;
            private String express_fee;
            private String ems_fee;
            private String tourism_address;
            /**
             * Separate from price, with no relation enforced; setting one leaves the other
             * unchanged.
             */
            private String shop_price;
            /**
             * This and the later is_ flags are ints, not booleans, and nothing limits them to 0
             * and 1. A test written as == 1 treats a stored 2 as false, while != 0 treats it as
             * true.
             */
            private int is_sale;
            private int goods_status;
            private int goods_flag;
            private int is_ordinary;
            private int is_integral;
            private int is_tourism;
            private int is_activity;
            /**
             * Plain int counters. If a caller increments one past 2147483647 it wraps to a
             * negative number, because the setters just store what is passed.
             */
            private int collection_number;
            private int click_number;
            private int sale_number;
            private int update_time;
            private int verify_time;
            /**
             * A String, so ordering goods by this value sorts text, where "10".compareTo("9") is
             * negative, unless the values are parsed to numbers first.
             */
            private String assess_score;
            /**
             * Null when unset; no link to goods_status is checked.
             */
            private String close_reason;

            /**
             * Every getter in this class returns its field directly and every setter assigns it
             * without validation, so the record holds exactly what its filler wrote.
             */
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

            public Object getCountyid() {
                return countyid;
            }

            /**
             * Accepts any object or null; the type check is deferred to whoever reads the value
             * back.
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

            /**
             * Like the other flag getters, returns the raw int, so the caller decides which values
             * count as set.
             */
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

            /**
             * Returns Object, so numeric use needs a type check. If it holds an Integer,
             * ((Integer) o).intValue() works, but the same cast throws when it holds a Double.
             */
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

            /**
             * Returns the int exactly as stored; turning it into a date is left to the caller, and
             * this class fixes no unit.
             */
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

            /**
             * Stored without comparison to num; nothing here stops min_num from exceeding num.
             */
            public int getMin_num() {
                return min_num;
            }

            public void setMin_num(int min_num) {
                this.min_num = min_num;
            }

            /**
             * Returns the price text as set, possibly null; parsing it is left to the caller.
             */
            public String getPrice() {
                return price;
            }

            /**
             * Stores the text without trimming or format checks, so " 12.50" keeps its leading
             * space and would make a later Double.parseDouble or new BigDecimal fail unless
             * trimmed.
             */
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

            /**
             * Returns the stored count unchanged; nothing in this class increments it, so it only
             * changes through setSale_number.
             */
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

            /**
             * Overwrites any earlier reason, and passing null clears it.
             */
            public void setClose_reason(String close_reason) {
                this.close_reason = close_reason;
            }
        }
    }
}
