// Shop server replacement: accounts (register, login, logout, cancellation), the picture captcha and SMS
// checks, password reset, login/pay password and phone changes.
package com.valrilor.etshop.server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

public class AccountApi {
    static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");
    static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    static final Pattern PASSWORD = Pattern.compile("[A-Za-z0-9]{6,20}");
    /** Session attributes of the multi-step forms. */
    private static final String FIND_PHONE = "find_phone", FIND_OK = "find_ok", PHONE_OK = "phone_ok";

    public static void register() {
        Routes.post("/api/register", AccountApi::registerMember);
        Routes.get("/api/phoneCode", AccountApi::phoneCode);
        Routes.post("/api/login", AccountApi::login);
        Routes.get("/api/logout", AccountApi::logout);
        Routes.get("/api/cancellation", AccountApi::cancellation);
        Routes.post("/api/find_password_check_phone", AccountApi::findCheckPhone);
        Routes.post("/api/find_password_send_sms", AccountApi::findSendSms);
        Routes.post("/api/find_password_update", AccountApi::findCheckSms);
        Routes.post("/api/find_password", AccountApi::findPassword);
        Routes.get("/api/isSetPhone", AccountApi::isSetPhone);
        Routes.get("/api/checkPhone", AccountApi::checkPhone);
        Routes.post("/api/phoneTest", AccountApi::phoneTest);
        Routes.post("/api/memberPasswordUpdata", r -> updatePassword(r, false));
        Routes.post("/api/memberPayPasswordUpdata", r -> updatePassword(r, true));
        Routes.post("/api/memberPhoneUpdata", AccountApi::updatePhone);
    }

    static Object registerMember(Req r) throws ApiError {
        r.requireToken();
        Member m = new Member();
        m.password = r.param("user_pwd", "");
        if (!PASSWORD.matcher(m.password).matches()) {
            throw new ApiError(1, "密码格式不正确");
        }
        if ("2".equals(r.param("type"))) {
            m.phone = r.param("user_phone", "");
            if (!PHONE.matcher(m.phone).matches()) {
                throw new ApiError(1, "手机号格式不正确");
            }
            if (Members.byPhone(m.phone) != null) {
                throw new ApiError(2, "该手机号已注册");
            }
            if (!Sms.check(m.phone, r.param("user_code"))) {
                throw new ApiError(1, "短信验证码错误");
            }
            m.name = m.phone;
        } else {
            m.name = r.param("user_name", "").trim();
            m.email = r.param("user_email", "");
            if (m.name.isEmpty() || !EMAIL.matcher(m.email).matches()) {
                throw new ApiError(1, "用户名或邮箱格式不正确");
            }
        }
        if (Members.byName(m.name) != null) {
            throw new ApiError(2, "用户名已存在");
        }
        Members.add(m);
        return Reply.ok("注册成功", null);
    }

    /** The SMS code of the phone registration. */
    static Object phoneCode(Req r) throws ApiError {
        String phone = r.param("mobile", "");
        if (!PHONE.matcher(phone).matches()) {
            throw new ApiError(1, "手机号格式不正确");
        }
        Sms.send(phone);
        return Reply.ok("短信验证码已发送", null);
    }

    /** By user name or phone. The session keeps the member; the reply tells the app what it stores. */
    static Object login(Req r) throws ApiError {
        r.requireToken();
        String name = r.param("user_name", "");
        Member m = Members.byName(name);
        if (m == null) {
            m = Members.byPhone(name);
        }
        if (m == null || !m.password.equals(r.param("user_pwd"))) {
            throw new ApiError(1, "用户名或密码错误");
        }
        r.session().memberId = m.id;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("member_id", String.valueOf(m.id));
        data.put("username", m.name);
        data.put("token", UUID.randomUUID().toString().replace("-", ""));
        data.put("pay_password", m.payPassword == null ? "" : "1");
        return Reply.ok("登录成功", data);
    }

    static Object logout(Req r) {
        r.session().memberId = null;
        r.session().attrs.clear();
        return Reply.ok("退出成功", null);
    }

    static Object cancellation(Req r) throws ApiError {
        Member m = r.requireMember();
        Members.remove(m);
        // fan counts, favourite counts and taken vouchers no longer count the member
        GoodsApi.FAV_GOODS.remove(m.id);
        StoreApi.FAV_STORES.remove(m.id);
        StoreApi.VOUCHERS.remove(m.id);
        CartApi.CARTS.remove(m.id);
        r.session().memberId = null;
        r.session().attrs.clear();
        return Reply.ok("账户已注销", null);
    }

    static void checkCaptcha(Req r, String code) throws ApiError {
        String want = r.session().captcha;
        if (code == null || want == null || !want.equalsIgnoreCase(code.trim())) {
            throw new ApiError(1, "图形验证码错误");
        }
    }

    static Member registeredPhone(String phone) throws ApiError {
        Member m = phone == null ? null : Members.byPhone(phone);
        if (m == null) {
            throw new ApiError(1, "该手机号未注册");
        }
        return m;
    }

    /** Step 1 of the password reset: a registered phone and the picture captcha. */
    static Object findCheckPhone(Req r) throws ApiError {
        r.requireToken();
        checkCaptcha(r, r.param("captcha"));
        registeredPhone(r.param("mobile"));
        r.session().attrs.put(FIND_PHONE, r.param("mobile"));
        r.session().attrs.remove(FIND_OK);
        return Reply.ok("验证成功", null);
    }

    static Object findSendSms(Req r) throws ApiError {
        r.requireToken();
        checkCaptcha(r, r.param("captcha"));
        String phone = r.param("phone");
        if (phone == null || !phone.equals(r.session().attrs.get(FIND_PHONE))) {
            throw new ApiError(1, "请先验证手机号");
        }
        Sms.send(phone);
        return Reply.ok("短信验证码已发送", null);
    }

    /** Step 2: the SMS code (sent as "captcha"); the session then remembers the verified phone. */
    static Object findCheckSms(Req r) throws ApiError {
        r.requireToken();
        String phone = r.param("mobile");
        if (phone == null || !phone.equals(r.session().attrs.get(FIND_PHONE)) || !Sms.check(phone, r.param("captcha"))) {
            throw new ApiError(1, "短信验证码错误");
        }
        r.session().attrs.put(FIND_OK, phone);
        return Reply.ok("验证成功", null);
    }

    /** Step 3: the new password for the phone verified in this session. */
    static Object findPassword(Req r) throws ApiError {
        r.requireToken();
        String phone = r.param("mobile");
        if (phone == null || !phone.equals(r.session().attrs.get(FIND_OK))) {
            throw new ApiError(1, "请先验证短信验证码");
        }
        String pwd = r.param("password", "");
        if (!PASSWORD.matcher(pwd).matches()) {
            throw new ApiError(1, "密码格式不正确");
        }
        registeredPhone(phone).password = pwd;
        r.session().attrs.remove(FIND_PHONE);
        r.session().attrs.remove(FIND_OK);
        return Reply.ok("密码修改成功", null);
    }

    /** The bound phone as data ("" with errcode 1 when none is bound or nobody is logged in). */
    static Object isSetPhone(Req r) {
        Member m = r.member();
        if (m == null) {
            return Reply.of(1, "请先登录", "");
        }
        if (m.phone == null || m.phone.isEmpty()) {
            return Reply.of(1, "您还没有绑定手机号", "");
        }
        return Reply.ok(m.phone);
    }

    /**
     * Sends an SMS code after the picture captcha: to the bound phone, or, once that was verified in
     * this session (phoneTest), to a new phone that no other account uses.
     */
    static Object checkPhone(Req r) throws ApiError {
        Member m = r.requireMember();
        checkCaptcha(r, r.param("code"));
        String phone = r.param("mobile", "");
        if (!phone.equals(m.phone)) {
            if (!PHONE.matcher(phone).matches() || !Integer.valueOf(m.id).equals(r.session().attrs.get(PHONE_OK))) {
                throw new ApiError(1, "手机号不正确");
            }
            if (Members.byPhone(phone) != null) {
                throw new ApiError(2, "该手机号已被使用");
            }
        }
        Sms.send(phone);
        return Reply.ok("短信验证码已发送", null);
    }

    /** Checks the SMS code of the bound phone; the session may then change passwords or the phone. */
    static Object phoneTest(Req r) throws ApiError {
        r.requireToken();
        Member m = r.requireMember();
        if (m.phone == null || !m.phone.equals(r.param("mobile")) || !Sms.check(m.phone, r.param("auth_code"))) {
            throw new ApiError(1, "短信验证码错误");
        }
        r.session().attrs.put(PHONE_OK, m.id);
        return Reply.ok("验证成功", null);
    }

    static Member verifiedMember(Req r) throws ApiError {
        r.requireToken();
        Member m = r.requireMember();
        if (!Integer.valueOf(m.id).equals(r.session().attrs.get(PHONE_OK))) {
            throw new ApiError(1, "请先验证手机号");
        }
        return m;
    }

    static Object updatePassword(Req r, boolean pay) throws ApiError {
        Member m = verifiedMember(r);
        String pwd = r.param("password", "");
        if (!PASSWORD.matcher(pwd).matches()) {
            throw new ApiError(1, "密码格式不正确");
        }
        if (!pwd.equals(r.param("password1"))) {
            throw new ApiError(1, "两次输入的密码不相同");
        }
        if (pay) {
            m.payPassword = pwd;
        } else {
            m.password = pwd;
        }
        r.session().attrs.remove(PHONE_OK);
        return Reply.ok("修改成功", null);
    }

    /** The new phone with the code of the SMS sent to it; the member is logged out. */
    static Object updatePhone(Req r) throws ApiError {
        Member m = verifiedMember(r);
        String phone = r.param("mobile", "");
        if (!Sms.check(phone, r.param("auth_code"))) {
            throw new ApiError(1, "短信验证码错误");
        }
        if (Members.byPhone(phone) != null) {
            throw new ApiError(2, "该手机号已被使用");
        }
        m.phone = phone;
        r.session().memberId = null;
        r.session().attrs.clear();
        return Reply.ok("手机号修改成功，请重新登录", null);
    }
}
