// Shop server replacement: one account.
package com.valrilor.etshop.server;

import java.math.BigDecimal;

public class Member {
    public int id;
    public String name;
    /** Stored as the app sends it. */
    public String password;
    public String phone;
    public String email;
    public String payPassword;
    public String nickname;
    public String truename;
    public String sex;
    public String birthday;
    public String alipay;
    public String avatar;
    public BigDecimal predeposit = BigDecimal.ZERO;
}
