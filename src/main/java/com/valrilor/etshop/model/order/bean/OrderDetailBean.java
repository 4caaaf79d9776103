/*
 * Holds one order-detail result in three nested levels: errcode, message and data at the top, a
 * DataBean holding one OrderInfoBean, and OrderInfoBean holding the order's fields plus a list of
 * GoodsListBean lines. Every member is a private field with a plain getter and setter. Nothing is
 * validated, converted or derived. Reaching a line item takes
 * getData().getOrder_info().getGoods_list(), and each step returns null if that level was never
 * set. Money amounts are Strings, codes and flags are ints, and many optional values are typed as
 * Object.
 */
package com.valrilor.etshop.model.order.bean;

import com.valrilor.etshop.bean.BaseBean;

import java.util.List;

public class OrderDetailBean extends BaseBean {

    /**
     * Status code. Its default is 0, so a fresh instance looks the same as one whose code was
     * explicitly set to 0.
     */
    private int errcode;
    /**
     * Text that goes with errcode. It is null until set.
     */
    private String message;
    /**
     * The only payload. It is null until set, so callers must check it before calling
     * getOrder_info.
     */
    private DataBean data;

    /**
     * Returns the raw int with no mapping to meanings.
     */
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
     * Returns the stored DataBean itself, so changes made through it are seen by everyone holding
     * this bean.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A wrapper whose only content is order_info. It adds one null check between the result and
     * the order fields.
     */
    public static class DataBean {

        /**
         * Null until set, which also makes every order field unreachable.
         */
        private OrderInfoBean order_info;

        public OrderInfoBean getOrder_info() {
            return order_info;
        }

        public void setOrder_info(OrderInfoBean order_info) {
            this.order_info = order_info;
        }

        /**
         * A flat holder for one order's fields and its goods list. Values are stored as given, so
         * this class does not enforce consistency between related fields such as the money amounts
         * or the flags.
         */
        public static class OrderInfoBean {

            /**
             * Identifier fields here are ints and default to 0 when never set.
             */
            private int order_id;
            private String order_no;
            private String order_unique;
            private int member_id;
            private int shop_id;
            /**
             * Typed as Object, so it holds whatever value is set, including null. Callers must
             * check the runtime type before casting.
             */
            private Object service_id;
            private String username;
            private int provinceid;
            private int cityid;
            private int countyid;
            private int order_status;
            /**
             * The money amounts in this class are Strings, so no parsing or rounding happens here.
             * A caller adding total_money and express_money must parse each first, for example
             * "12.50" plus "5.00" gives 17.50.
             */
            private String total_money;
            private String service_money;
            private String express_money;
            /**
             * Object-typed, unlike the String increment_money next to it, so the two related
             * fields need different handling.
             */
            private Object increment_id;
            private String increment_money;
            private String coupon_money;
            private String real_money;
            /**
             * An int, so "no coupon" can only appear as 0 or some other number, never as null.
             */
            private int coupon_id;
            private int pay_log_id;
            /**
             * pay_type, pay_from, pay_state and deliver_type keep raw numeric codes. This class
             * attaches no meaning to any value.
             */
            private int pay_type;
            private int pay_from;
            private int is_self;
            private int pay_state;
            private int deliver_type;
            private String logistics_number;
            private int community_id;
            private String user_address;
            /**
             * user_tel is an Object while user_phone below is a String, so these two phone-like
             * fields are read differently.
             */
            private Object user_tel;
            private String user_phone;
            private int is_invoice;
            private Object invoice_client;
            private Object order_remarks;
            /**
             * The time fields in this class are Strings, except finish_time. They are stored
             * without parsing or format checks.
             */
            private String require_time;
            private int is_appraises;
            private String create_time;
            private int is_closed;
            private int is_refund;
            private Object reason_id;
            private Object refund_remark;
            private int order_src;
            private int order_flag;
            /**
             * need_pay is a separate String alongside real_money. Nothing here computes one from
             * the other.
             */
            private String need_pay;
            private Object trade_no;
            private int settlement_id;
            /**
             * As an int, the rate holds only whole numbers, while poundage_money keeps its decimal
             * text.
             */
            private int poundage_rate;
            private String poundage_money;
            private String receive_time;
            private String delivery_time;
            private String refund_time;
            private String pay_time;
            /**
             * An int, unlike the String time fields around it, so it cannot be compared with them
             * without conversion.
             */
            private int finish_time;
            /**
             * Belongs to the order. GoodsListBean has its own type_del, and the two are never
             * synchronised.
             */
            private int type_del;
            /**
             * The Object-typed fields from here to shop_address take any value, and their getters
             * return it uncast.
             */
            private Object service_due;
            private Object shop_due;
            private Object send_out;
            private String predict_time;
            private Object payment_style;
            private Object deposit_amount;
            private Object ship_type;
            private Object other_name;
            private Object deliver_explain;
            private Object shop_address;
            /**
             * shop_name is a String while shop_address above is an Object.
             */
            private String shop_name;
            private String state_desc;
            private String payment_name;
            private String ownshop;
            /**
             * The if_* fields are int flags. Any int is stored, so readers decide which values
             * count as set.
             */
            private int if_cancel;
            private int if_refund_cancel;
            private int if_receive;
            private int if_lock;
            private int if_evaluation;
            private int if_delete;
            private int if_return;
            /**
             * The order's line items. Null until set; the list reference is stored and returned as
             * is.
             */
            private List<GoodsListBean> goods_list;

            /**
             * Returns the if_return flag unchanged, 0 if never set.
             */
            public int getIf_return() {
                return if_return;
            }

            /**
             * Stores the value with no range check.
             */
            public void setIf_return(int if_return) {
                this.if_return = if_return;
            }

            /**
             * Returns the int id, 0 when never set.
             */
            public int getOrder_id() {
                return order_id;
            }

            public void setOrder_id(int order_id) {
                this.order_id = order_id;
            }

            /**
             * Returns the order number text as stored, null if never set.
             */
            public String getOrder_no() {
                return order_no;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            public String getOrder_unique() {
                return order_unique;
            }

            public void setOrder_unique(String order_unique) {
                this.order_unique = order_unique;
            }

            public int getMember_id() {
                return member_id;
            }

            public void setMember_id(int member_id) {
                this.member_id = member_id;
            }

            public int getShop_id() {
                return shop_id;
            }

            public void setShop_id(int shop_id) {
                this.shop_id = shop_id;
            }

            /**
             * Returns an Object that may be null. Cast only after checking its type.
             */
            public Object getService_id() {
                return service_id;
            }

            public void setService_id(Object service_id) {
                this.service_id = service_id;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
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

            public int getCountyid() {
                return countyid;
            }

            public void setCountyid(int countyid) {
                this.countyid = countyid;
            }

            /**
             * Returns the raw status code, 0 until set.
             */
            public int getOrder_status() {
                return order_status;
            }

            /**
             * Accepts any int. No state transitions are checked here.
             */
            public void setOrder_status(int order_status) {
                this.order_status = order_status;
            }

            /**
             * Returns the text amount without parsing, so a null or malformed value reaches the
             * caller unchanged.
             */
            public String getTotal_money() {
                return total_money;
            }

            public void setTotal_money(String total_money) {
                this.total_money = total_money;
            }

            public String getService_money() {
                return service_money;
            }

            public void setService_money(String service_money) {
                this.service_money = service_money;
            }

            public String getExpress_money() {
                return express_money;
            }

            public void setExpress_money(String express_money) {
                this.express_money = express_money;
            }

            public Object getIncrement_id() {
                return increment_id;
            }

            public void setIncrement_id(Object increment_id) {
                this.increment_id = increment_id;
            }

            public String getIncrement_money() {
                return increment_money;
            }

            public void setIncrement_money(String increment_money) {
                this.increment_money = increment_money;
            }

            public String getCoupon_money() {
                return coupon_money;
            }

            public void setCoupon_money(String coupon_money) {
                this.coupon_money = coupon_money;
            }

            /**
             * Returned as stored, like total_money. It is not checked against the other amounts.
             */
            public String getReal_money() {
                return real_money;
            }

            public void setReal_money(String real_money) {
                this.real_money = real_money;
            }

            /**
             * Returns 0 when never set, the same as an explicit 0.
             */
            public int getCoupon_id() {
                return coupon_id;
            }

            public void setCoupon_id(int coupon_id) {
                this.coupon_id = coupon_id;
            }

            public int getPay_log_id() {
                return pay_log_id;
            }

            public void setPay_log_id(int pay_log_id) {
                this.pay_log_id = pay_log_id;
            }

            public int getPay_type() {
                return pay_type;
            }

            public void setPay_type(int pay_type) {
                this.pay_type = pay_type;
            }

            public int getPay_from() {
                return pay_from;
            }

            public void setPay_from(int pay_from) {
                this.pay_from = pay_from;
            }

            public int getIs_self() {
                return is_self;
            }

            public void setIs_self(int is_self) {
                this.is_self = is_self;
            }

            public int getPay_state() {
                return pay_state;
            }

            public void setPay_state(int pay_state) {
                this.pay_state = pay_state;
            }

            public int getDeliver_type() {
                return deliver_type;
            }

            public void setDeliver_type(int deliver_type) {
                this.deliver_type = deliver_type;
            }

            /**
             * Returns the text as stored. No format check is applied.
             */
            public String getLogistics_number() {
                return logistics_number;
            }

            public void setLogistics_number(String logistics_number) {
                this.logistics_number = logistics_number;
            }

            public int getCommunity_id() {
                return community_id;
            }

            public void setCommunity_id(int community_id) {
                this.community_id = community_id;
            }

            public String getUser_address() {
                return user_address;
            }

            public void setUser_address(String user_address) {
                this.user_address = user_address;
            }

            /**
             * Returns an Object. Calling toString on it throws NullPointerException when it was
             * never set.
             */
            public Object getUser_tel() {
                return user_tel;
            }

            public void setUser_tel(Object user_tel) {
                this.user_tel = user_tel;
            }

            /**
             * Returns the String phone value, separate from the Object user_tel.
             */
            public String getUser_phone() {
                return user_phone;
            }

            public void setUser_phone(String user_phone) {
                this.user_phone = user_phone;
            }

            public int getIs_invoice() {
                return is_invoice;
            }

            public void setIs_invoice(int is_invoice) {
                this.is_invoice = is_invoice;
            }

            public Object getInvoice_client() {
                return invoice_client;
            }

            public void setInvoice_client(Object invoice_client) {
                this.invoice_client = invoice_client;
            }

            /**
             * Object-typed. Readers that want text must check the type or handle null first.
             */
            public Object getOrder_remarks() {
                return order_remarks;
            }

            public void setOrder_remarks(Object order_remarks) {
                this.order_remarks = order_remarks;
            }

            public String getRequire_time() {
                return require_time;
            }

            public void setRequire_time(String require_time) {
                this.require_time = require_time;
            }

            public int getIs_appraises() {
                return is_appraises;
            }

            public void setIs_appraises(int is_appraises) {
                this.is_appraises = is_appraises;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public int getIs_closed() {
                return is_closed;
            }

            public void setIs_closed(int is_closed) {
                this.is_closed = is_closed;
            }

            public int getIs_refund() {
                return is_refund;
            }

            public void setIs_refund(int is_refund) {
                this.is_refund = is_refund;
            }

            /**
             * reason_id is an Object while is_refund is an int, so check it for null before use.
             */
            public Object getReason_id() {
                return reason_id;
            }

            public void setReason_id(Object reason_id) {
                this.reason_id = reason_id;
            }

            public Object getRefund_remark() {
                return refund_remark;
            }

            public void setRefund_remark(Object refund_remark) {
                this.refund_remark = refund_remark;
            }

            public int getOrder_src() {
                return order_src;
            }

            public void setOrder_src(int order_src) {
                this.order_src = order_src;
            }

            public int getOrder_flag() {
                return order_flag;
            }

            public void setOrder_flag(int order_flag) {
                this.order_flag = order_flag;
            }

            /**
             * Returns the text amount as stored. It is not derived from real_money.
             */
            public String getNeed_pay() {
                return need_pay;
            }

            public void setNeed_pay(String need_pay) {
                this.need_pay = need_pay;
            }

            public Object getTrade_no() {
                return trade_no;
            }

            public void setTrade_no(Object trade_no) {
                this.trade_no = trade_no;
            }

            public int getSettlement_id() {
                return settlement_id;
            }

            public void setSettlement_id(int settlement_id) {
                this.settlement_id = settlement_id;
            }

            /**
             * Returns the whole-number rate, 0 if unset.
             */
            public int getPoundage_rate() {
                return poundage_rate;
            }

            public void setPoundage_rate(int poundage_rate) {
                this.poundage_rate = poundage_rate;
            }

            public String getPoundage_money() {
                return poundage_money;
            }

            public void setPoundage_money(String poundage_money) {
                this.poundage_money = poundage_money;
            }

            public String getReceive_time() {
                return receive_time;
            }

            public void setReceive_time(String receive_time) {
                this.receive_time = receive_time;
            }

            public String getDelivery_time() {
                return delivery_time;
            }

            public void setDelivery_time(String delivery_time) {
                this.delivery_time = delivery_time;
            }

            public String getRefund_time() {
                return refund_time;
            }

            public void setRefund_time(String refund_time) {
                this.refund_time = refund_time;
            }

            public String getPay_time() {
                return pay_time;
            }

            public void setPay_time(String pay_time) {
                this.pay_time = pay_time;
            }

            /**
             * Returns the int time value, 0 when never set.
             */
            public int getFinish_time() {
                return finish_time;
            }

            /**
             * Takes an int, so a caller holding a time String must convert it before storing.
             */
            public void setFinish_time(int finish_time) {
                this.finish_time = finish_time;
            }

            /**
             * The order-level value only. It does not read or change the goods lines' type_del.
             */
            public int getType_del() {
                return type_del;
            }

            public void setType_del(int type_del) {
                this.type_del = type_del;
            }

            public Object getService_due() {
                return service_due;
            }

            public void setService_due(Object service_due) {
                this.service_due = service_due;
            }

            public Object getShop_due() {
                return shop_due;
            }

            public void setShop_due(Object shop_due) {
                this.shop_due = shop_due;
            }

            public Object getSend_out() {
                return send_out;
            }

            public void setSend_out(Object send_out) {
                this.send_out = send_out;
            }

            public String getPredict_time() {
                return predict_time;
            }

            public void setPredict_time(String predict_time) {
                this.predict_time = predict_time;
            }

            public Object getPayment_style() {
                return payment_style;
            }

            public void setPayment_style(Object payment_style) {
                this.payment_style = payment_style;
            }

            public Object getDeposit_amount() {
                return deposit_amount;
            }

            public void setDeposit_amount(Object deposit_amount) {
                this.deposit_amount = deposit_amount;
            }

            public Object getShip_type() {
                return ship_type;
            }

            public void setShip_type(Object ship_type) {
                this.ship_type = ship_type;
            }

            public Object getOther_name() {
                return other_name;
            }

            public void setOther_name(Object other_name) {
                this.other_name = other_name;
            }

            public Object getDeliver_explain() {
                return deliver_explain;
            }

            public void setDeliver_explain(Object deliver_explain) {
                this.deliver_explain = deliver_explain;
            }

            public Object getShop_address() {
                return shop_address;
            }

            public void setShop_address(Object shop_address) {
                this.shop_address = shop_address;
            }

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public String getState_desc() {
                return state_desc;
            }

            public void setState_desc(String state_desc) {
                this.state_desc = state_desc;
            }

            public String getPayment_name() {
                return payment_name;
            }

            public void setPayment_name(String payment_name) {
                this.payment_name = payment_name;
            }

            /**
             * ownshop is a String, not an int flag like the if_* fields below.
             */
            public String getOwnshop() {
                return ownshop;
            }

            public void setOwnshop(String ownshop) {
                this.ownshop = ownshop;
            }

            /**
             * Returns the raw flag. Callers decide which values allow the action.
             */
            public int getIf_cancel() {
                return if_cancel;
            }

            public void setIf_cancel(int if_cancel) {
                this.if_cancel = if_cancel;
            }

            public int getIf_refund_cancel() {
                return if_refund_cancel;
            }

            public void setIf_refund_cancel(int if_refund_cancel) {
                this.if_refund_cancel = if_refund_cancel;
            }

            public int getIf_receive() {
                return if_receive;
            }

            public void setIf_receive(int if_receive) {
                this.if_receive = if_receive;
            }

            public int getIf_lock() {
                return if_lock;
            }

            public void setIf_lock(int if_lock) {
                this.if_lock = if_lock;
            }

            public int getIf_evaluation() {
                return if_evaluation;
            }

            public void setIf_evaluation(int if_evaluation) {
                this.if_evaluation = if_evaluation;
            }

            public int getIf_delete() {
                return if_delete;
            }

            public void setIf_delete(int if_delete) {
                this.if_delete = if_delete;
            }

            /**
             * Returns the stored list itself, not a copy, so adding or removing items changes this
             * bean's goods list.
             */
            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            /**
             * Stores the reference passed in. Later changes to that list show through this bean,
             * and null is accepted.
             */
            public void setGoods_list(List<GoodsListBean> goods_list) {
                this.goods_list = goods_list;
            }

            /**
             * One order line with identifiers, a title, the price as text, the quantity as an int,
             * a picture path and status codes. Plain storage with no checks.
             */
            public static class GoodsListBean {

                /**
                 * id and goods_id are separate ints. Nothing here requires them to differ or to
                 * match.
                 */
                private int id;
                private int goods_id;
                private String title;
                /**
                 * The price is a String while goods_nums is an int, so a line total needs parsing
                 * first. For example, "9.90" times 3 gives 29.70.
                 */
                private String goods_price;
                private int goods_nums;
                /**
                 * The path is stored as given, and no host is added in this class.
                 */
                private String pic_url;
                /**
                 * An int code, 0 until set, kept apart from the order-level is_refund.
                 */
                private int return_status;
                /**
                 * The line-level value, independent of the order's field with the same name.
                 */
                private int type_del;
                /**
                 * goods_attr and goods_spec are separate Strings, and nothing here combines them.
                 */
                private String goods_attr;
                private String goods_spec;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(int goods_id) {
                    this.goods_id = goods_id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getGoods_price() {
                    return goods_price;
                }

                public void setGoods_price(String goods_price) {
                    this.goods_price = goods_price;
                }

                /**
                 * Returns the quantity, 0 if never set. Negative values are not rejected.
                 */
                public int getGoods_nums() {
                    return goods_nums;
                }

                public void setGoods_nums(int goods_nums) {
                    this.goods_nums = goods_nums;
                }

                /**
                 * Returns the stored path unchanged, null if never set.
                 */
                public String getPic_url() {
                    return pic_url;
                }

                public void setPic_url(String pic_url) {
                    this.pic_url = pic_url;
                }

                public int getReturn_status() {
                    return return_status;
                }

                public void setReturn_status(int return_status) {
                    this.return_status = return_status;
                }

                public int getType_del() {
                    return type_del;
                }

                public void setType_del(int type_del) {
                    this.type_del = type_del;
                }

                public String getGoods_attr() {
                    return goods_attr;
                }

                public void setGoods_attr(String goods_attr) {
                    this.goods_attr = goods_attr;
                }

                /**
                 * Returns goods_spec as stored, null if never set.
                 */
                public String getGoods_spec() {
                    return goods_spec;
                }

                public void setGoods_spec(String goods_spec) {
                    this.goods_spec = goods_spec;
                }
            }
        }
    }
}
