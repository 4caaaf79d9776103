/*
 * Holds the parsed all-address reply, whose data is a list of provinces, each with its cities,
 * each city with its districts. Only the province level implements IPickerViewData, so the picker
 * takes the province text from getPickerViewText, while city and district names are read through
 * getName. Each level carries its own cityid.
 */
package com.valrilor.etshop.model.user.bean;

import com.valrilor.etshop.bean.BaseBean;
import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * all_address_list reply: data is the province tree (province, its cities, their districts) for the picker.
 */
public class AllAddressBean extends BaseBean {

    private int errcode;
    private String message;
    /**
     * Here data is a list, unlike the object-shaped data in the other replies of this package.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements IPickerViewData {

        private String name;
        private int cityid;
        private List<CityBean> city;

        public int getCityid() {
            return cityid;
        }

        public List<CityBean> getCity() {
            return city;
        }

        /**
         * The province name can be read only through this method, because DataBean has no getName.
         */
        @Override
        public String getPickerViewText() {
            return name;
        }

        public static class CityBean {

            private String name;
            private int cityid;
            private List<CountryBean> country;

            public String getName() {
                return name;
            }

            public int getCityid() {
                return cityid;
            }

            public List<CountryBean> getCountry() {
                return country;
            }

            public static class CountryBean {

                private String name;
                private int cityid;

                public String getName() {
                    return name;
                }

                public int getCityid() {
                    return cityid;
                }
            }
        }
    }
}
