/*
 * Holds the parsed address-list reply, where data.address_list carries one entry per saved
 * address. Each entry has display names and matching ids for three region levels (pre, city,
 * country), plus the receiver's name, phone and street line. The entries are Serializable, so a
 * single address can be passed as a Serializable extra in an Intent or Bundle, but the enclosing
 * classes are not.
 */
package com.valrilor.etshop.model.user.bean;

import com.valrilor.etshop.bean.BaseBean;
import java.io.Serializable;

import java.util.List;

/**
 * address_list reply: the member's addresses; address_default 1 marks the default one.
 */
public class AddressManagerListBean extends BaseBean {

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

        private List<AddressListBean> address_list;

        public List<AddressListBean> getAddress_list() {
            return address_list;
        }

        public static class AddressListBean implements Serializable {

            /**
             * Primitive ints stay 0 when the reply lacks the key, which cannot be told apart from
             * a real 0.
             */
            private int address_id;
            private String address_name;
            private String address_phone;
            private String pre;
            /**
             * pre, city and country hold the names, and address_preid, address_cityid and
             * address_countryid below hold the ids for the same three levels.
             */
            private String city;
            private String country;
            private String address_street;
            private int address_preid;
            private int address_cityid;
            private int address_countryid;
            /**
             * Any value other than 1 reads as not the default.
             */
            private int address_default;

            public int getAddress_id() {
                return address_id;
            }

            public String getAddress_name() {
                return address_name;
            }

            public String getAddress_phone() {
                return address_phone;
            }

            public String getPre() {
                return pre;
            }

            public String getCity() {
                return city;
            }

            public String getCountry() {
                return country;
            }

            public String getAddress_street() {
                return address_street;
            }

            public int getAddress_preid() {
                return address_preid;
            }

            public int getAddress_cityid() {
                return address_cityid;
            }

            public int getAddress_countryid() {
                return address_countryid;
            }

            public int getAddress_default() {
                return address_default;
            }
        }
    }
}
