// Shop server replacement: the pre-deposit wallet (balance ledger, recharge records, withdrawals) and the
// member's voucher lists.
//
// Rules:
// - Every change of Member.predeposit goes through change(...), which writes a ledger line (income or
//   expenditure, remark). OrderApi pays with the balance through it.
// - A recharge record exists only when a payment completes (the payment service's notification). The
//   payment services (Alipay, WeChat) are not rebuilt and never complete one, so the server makes none.
// - A withdrawal request (redpacket) is pending (state 1) and takes its amount off the balance at once
//   (it may not exceed the balance), so the money cannot be spent twice; cancelling it (redpacket_cancel,
//   state 4) gives the amount back. Review (state 2 passed / 3 rejected) is the seller side, not rebuilt.
// - Store vouchers are the ones the member took on store pages (StoreApi.vouchers), unused and not expired.
//   Goods vouchers are issued by the shop to every member (seed key "goods_vouchers": [{id, goods_id, money,
//   full_money, end_time}]); those not expired are listed.
package com.valrilor.etshop.server;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WalletApi {
    public static final int PENDING = 1, CANCELLED = 4;

    /** One ledger line: income or expenditure of the balance. */
    public static class Log {
        public BigDecimal income = BigDecimal.ZERO, expenditure = BigDecimal.ZERO;
        public String remark;
        public long time = System.currentTimeMillis();
    }

    public static class Recharge {
        public int id;
        public BigDecimal amount;
        public String payName;
        public long time = System.currentTimeMillis();
    }

    public static class Withdrawal {
        public int id, memberId, state = PENDING;
        public String name, alipay, note;
        public BigDecimal amount;
        public long time = System.currentTimeMillis();
    }

    /** member id -> ledger / recharges, oldest first. Guarded by Db.LOCK. */
    static final Map<Integer, List<Log>> LOGS = new HashMap<>();
    static final Map<Integer, List<Recharge>> RECHARGES = new HashMap<>();
    public static final List<Withdrawal> WITHDRAWALS = new ArrayList<>();
    private static int nextWithdrawal = 1;

    public static void register() {
        Routes.get("/api/member_asset", WalletApi::asset);
        Routes.get("/api/my_asset", WalletApi::asset);
        Routes.get("/api/predepositlog_list", WalletApi::logList);
        Routes.get("/api/pdrecharge_list", WalletApi::rechargeList);
        Routes.get("/api/rcblog", WalletApi::rechargeList);
        Routes.get("/api/pdcashlist", WalletApi::withdrawList);
        Routes.get("/api/redlog", WalletApi::withdrawList);
        Routes.post("/api/redpacket", WalletApi::withdraw);
        Routes.post("/api/redpacket_cancel", WalletApi::cancelWithdraw);
        Routes.get("/api/voucher_list", WalletApi::storeVouchers);
        Routes.get("/api/chain_voucher_list", WalletApi::goodsVouchers);
    }

    // ---- state for other areas (call under Db.LOCK, as handlers run) ----

    /** Changes the member's balance by delta (negative = expenditure) and logs it. */
    public static void change(Member m, BigDecimal delta, String remark) {
        Log l = new Log();
        if (delta.signum() >= 0) {
            l.income = delta;
        } else {
            l.expenditure = delta.negate();
        }
        l.remark = remark;
        LOGS.computeIfAbsent(m.id, k -> new ArrayList<>()).add(l);
        m.predeposit = m.predeposit.add(delta);
    }

    // ---- endpoints ----

    private static String money(BigDecimal v) {
        return v.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** The session's member; a member_id sent along must be that member's. */
    private static Member member(Req req) throws ApiError {
        Member m = req.requireMember();
        String id = req.param("member_id", "");
        if (!id.isEmpty() && !id.equals(String.valueOf(m.id))) {
            throw new ApiError(1, "会员信息有误");
        }
        return m;
    }

    /** Newest first, one page (curpage from 1, page rows, 10 by default). */
    private static <T> List<T> page(Req req, List<T> all) {
        List<T> list = new ArrayList<>(all == null ? Collections.<T>emptyList() : all);
        Collections.reverse(list);
        int size = Math.max(1, req.intParam("page", 10));
        int from = (Math.max(1, req.intParam("curpage", 1)) - 1) * size;
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + size));
    }

    private static Map<String, Object> list(List<Object> rows) {
        return Collections.singletonMap("list", rows);
    }

    private static boolean valid(String endTime) {
        return endTime == null || endTime.compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) >= 0;
    }

    private static List<StoreApi.Voucher> usableStoreVouchers(Member m) {
        List<StoreApi.Voucher> list = new ArrayList<>();
        for (StoreApi.Voucher v : StoreApi.vouchers(m.id)) {
            if (v.state == 0 && valid(v.endTime)) {
                list.add(v);
            }
        }
        return list;
    }

    private static List<Db.GoodsVoucher> usableGoodsVouchers() {
        List<Db.GoodsVoucher> list = new ArrayList<>();
        for (Db.GoodsVoucher v : Db.seed.goods_vouchers) {
            if (valid(v.end_time) && Db.goods(v.goods_id) != null) {
                list.add(v);
            }
        }
        return list;
    }

    /** member_asset / my_asset: the balance and how many vouchers the member can use. */
    static Object asset(Req req) throws ApiError {
        Member m = member(req);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("predepoit", money(m.predeposit));
        data.put("voucher", usableStoreVouchers(m).size() + usableGoodsVouchers().size());
        return data;
    }

    /** predepositlog_list: the balance ledger. */
    static Object logList(Req req) throws ApiError {
        Member m = member(req);
        List<Object> rows = new ArrayList<>();
        for (Log l : page(req, LOGS.get(m.id))) {
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("remark", l.remark);
            e.put("create_time", time(l.time));
            e.put("income", money(l.income));
            e.put("expenditure", money(l.expenditure));
            rows.add(e);
        }
        return list(rows);
    }

    /** pdrecharge_list / rcblog: completed recharges. */
    static Object rechargeList(Req req) throws ApiError {
        Member m = member(req);
        List<Object> rows = new ArrayList<>();
        for (Recharge r : page(req, RECHARGES.get(m.id))) {
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("id", r.id);
            e.put("remark", r.payName);
            e.put("create_time", time(r.time));
            e.put("income", money(r.amount));
            rows.add(e);
        }
        return list(rows);
    }

    /** pdcashlist / redlog: the member's withdrawals. */
    static Object withdrawList(Req req) throws ApiError {
        Member m = member(req);
        List<Withdrawal> mine = new ArrayList<>();
        for (Withdrawal w : WITHDRAWALS) {
            if (w.memberId == m.id) {
                mine.add(w);
            }
        }
        List<Object> rows = new ArrayList<>();
        for (Withdrawal w : page(req, mine)) {
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("id", w.id);
            e.put("state", w.state);
            e.put("create_time", time(w.time));
            e.put("money", money(w.amount));
            rows.add(e);
        }
        return list(rows);
    }

    /** redpacket: a withdrawal request to an Alipay account. */
    static Object withdraw(Req req) throws ApiError {
        req.requireToken();
        Member m = member(req);
        String name = req.param("name", "").trim();
        String alipay = req.param("alipay", "").trim();
        String amount = req.param("amount", "").trim();
        if (name.isEmpty()) {
            throw new ApiError(1, "请输入您的真实姓名");
        }
        if (alipay.isEmpty()) {
            throw new ApiError(1, "请输入您的支付宝账号");
        }
        if (!amount.matches("\\d{1,7}(\\.\\d{1,2})?") || new BigDecimal(amount).signum() <= 0) {
            throw new ApiError(1, "提现金额有误");
        }
        BigDecimal money = new BigDecimal(amount);
        if (money.compareTo(m.predeposit) > 0) {
            throw new ApiError(1, "可提现余额不足");
        }
        Withdrawal w = new Withdrawal();
        w.id = nextWithdrawal++;
        w.memberId = m.id;
        w.name = name;
        w.alipay = alipay;
        w.note = req.param("user_note", "").trim();
        w.amount = money;
        WITHDRAWALS.add(w);
        change(m, money.negate(), "申请提现");
        return Reply.ok("提现申请已提交，请等待审核", null);
    }

    /** redpacket_cancel: cancels a pending withdrawal (withd_id) and gives the amount back. */
    static Object cancelWithdraw(Req req) throws ApiError {
        req.requireToken();
        Member m = member(req);
        for (Withdrawal w : WITHDRAWALS) {
            if (w.memberId == m.id && w.id == req.intParam("withd_id", 0)) {
                if (w.state != PENDING) {
                    throw new ApiError(1, "该提现申请不能取消");
                }
                w.state = CANCELLED;
                change(m, w.amount, "取消提现");
                return Reply.ok("取消成功", null);
            }
        }
        throw new ApiError(1, "提现记录不存在");
    }

    /** voucher_list: the store vouchers the member took, unused and not expired. */
    static Object storeVouchers(Req req) throws ApiError {
        Member m = member(req);
        List<Object> rows = new ArrayList<>();
        for (StoreApi.Voucher v : usableStoreVouchers(m)) {
            Db.Store s = Db.store(v.storeId);
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("shop_id", v.storeId);
            e.put("shop_logo", s == null ? "" : s.logo);
            e.put("shop_name", s == null ? "" : s.name);
            e.put("endtime", v.endTime);
            e.put("money", money(v.money));
            e.put("full_money", money(v.fullMoney));
            rows.add(e);
        }
        return list(rows);
    }

    /** chain_voucher_list: the goods vouchers, not expired. */
    static Object goodsVouchers(Req req) throws ApiError {
        member(req);
        List<Object> rows = new ArrayList<>();
        for (Db.GoodsVoucher v : usableGoodsVouchers()) {
            Db.Goods g = Db.goods(v.goods_id);
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("goods_id", g.id);
            e.put("pic_url", g.pics.isEmpty() ? "" : g.pics.get(0));
            e.put("title", g.name);
            e.put("endtime", v.end_time);
            e.put("money", money(v.money));
            e.put("full_money", money(v.full_money));
            rows.add(e);
        }
        return list(rows);
    }
}
