package com.valrilor.etshop.server;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Test support: what a payment service's notification of a completed payment would do. The payment services
 * answer unpaid, so only tests complete a payment. Call under Db.LOCK, as handlers run.
 */
public final class CompletedPayments {
    private static int nextRecharge = 1;

    private CompletedPayments() {
    }

    /** A completed recharge payment (payName e.g. 支付宝): a record and the balance goes up. */
    public static void recharge(Member m, BigDecimal amount, String payName) {
        WalletApi.Recharge r = new WalletApi.Recharge();
        r.id = nextRecharge++;
        r.amount = amount;
        r.payName = payName;
        WalletApi.RECHARGES.computeIfAbsent(m.id, k -> new ArrayList<>()).add(r);
        WalletApi.change(m, amount, payName + "充值");
    }

    /** Completed 支付宝 recharges of 1, 2, … count yuan, as count records. */
    public static void recharges(Member m, int count) {
        synchronized (Db.LOCK) {
            for (int i = 1; i <= count; i++) {
                recharge(m, new BigDecimal(i), "支付宝");
            }
        }
    }
}
