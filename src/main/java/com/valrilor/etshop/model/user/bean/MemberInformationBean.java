/*
 * Holds one member-profile reply: an errcode and message beside a single DataBean of contact and
 * account fields. The outer three fields have setters; DataBean has getters only, so code that
 * receives one cannot change it, and its values come from a parser that fills fields directly, as
 * Gson does.
 */
package com.valrilor.etshop.model.user.bean;

import com.valrilor.etshop.bean.BaseBean;

/**
 * member_info reply: the profile; sex 1 man, 2 woman, 3 secret.
 */
public class MemberInformationBean extends BaseBean {

    /**
     * No check on this value is made here; callers decide which code means success.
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

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String phone;
        private String headpic;
        private String username;
        private String nickname;
        private String birthday;
        /**
         * Kept as the raw int from the reply; nothing here maps or bounds it, so any number can
         * arrive, and a missing key reads as 0.
         */
        private int sex;
        private String realname;
        private String alipay_number;
        private String email;

        public String getPhone() {
            return phone;
        }

        public String getHeadpic() {
            return headpic;
        }

        public String getUsername() {
            return username;
        }

        public String getNickname() {
            return nickname;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getSex() {
            return sex;
        }

        public String getRealname() {
            return realname;
        }

        public String getAlipay_number() {
            return alipay_number;
        }

        public String getEmail() {
            return email;
        }
    }
}
