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

        public void setAddress_list(List<AddressListBean> address_list) {
            this.address_list = address_list;
        }

        public static class AddressListBean implements Serializable {

            private int address_id;
            private String address_name;
            private String address_phone;
            private String pre;
            private String city;
            private String country;
            private String address_street;
            private int address_preid;
            private int address_cityid;
            private int address_countryid;
            private int address_default;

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

            public int getAddress_preid() {
                return address_preid;
            }

            public void setAddress_preid(int address_preid) {
                this.address_preid = address_preid;
            }

            public int getAddress_cityid() {
                return address_cityid;
            }

            public void setAddress_cityid(int address_cityid) {
                this.address_cityid = address_cityid;
            }

            public int getAddress_countryid() {
                return address_countryid;
            }

            public void setAddress_countryid(int address_countryid) {
                this.address_countryid = address_countryid;
            }

            public int getAddress_default() {
                return address_default;
            }

            public void setAddress_default(int address_default) {
                this.address_default = address_default;
            }
        }
    }
}
