/*
 * Holds the parsed home-index response: an error code, a message and a list of DataBean sections.
 * Each DataBean groups one set of home-page content. Banner, category, goods and hot-goods
 * sections each wrap an item list, while the home_1 to home_3 blocks are single pictures and home2
 * and home4 are picture lists. The adapters take the item lists straight from here. Getters return
 * the stored references unchanged, so any field left unset stays null, or 0 for int fields.
 */
package com.valrilor.etshop.model.home.bean;

import com.valrilor.etshop.bean.BaseBean;

import java.util.List;

public class HomeIndexBean extends BaseBean {

    /**
     * The shown code does not interpret this code; callers decide what values mean success.
     */
    private int errcode;
    private String message;
    /**
     * A list rather than a single object, so callers have to pick an element before reaching the
     * sections.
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

    /**
     * One section group of the home page. Among its fields, only adv_list and category_list have
     * setters; every other field can only be filled externally.
     */
    public static class DataBean {

        private AdvListBean adv_list;
        private CategoryListBean category_list;
        /**
         * home_1, home_2 and home_3 each hold one picture entry.
         */
        private Home1Bean home_1;
        private Home2Bean home_2;
        private Home3Bean home_3;
        /**
         * home3 wraps an item list, unlike the single-picture home_3 above.
         */
        private Home3BeanX home3;
        private GoodsBean goods;
        private HotGoodsBean hot_goods;
        /**
         * home4 and home2 are plain lists of pictures that also carry a category name.
         */
        private List<Home4Bean> home4;
        private List<Home2BeanX> home2;

        public AdvListBean getAdv_list() {
            return adv_list;
        }

        public void setAdv_list(AdvListBean adv_list) {
            this.adv_list = adv_list;
        }

        public CategoryListBean getCategory_list() {
            return category_list;
        }

        public void setCategory_list(CategoryListBean category_list) {
            this.category_list = category_list;
        }

        public Home1Bean getHome_1() {
            return home_1;
        }

        public Home2Bean getHome_2() {
            return home_2;
        }

        public Home3Bean getHome_3() {
            return home_3;
        }

        public Home3BeanX getHome3() {
            return home3;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public HotGoodsBean getHot_goods() {
            return hot_goods;
        }

        public List<Home4Bean> getHome4() {
            return home4;
        }

        public List<Home2BeanX> getHome2() {
            return home2;
        }

        /**
         * Banner entries, wrapped in an item list.
         */
        public static class AdvListBean {

            private List<ItemBean> item;

            public List<ItemBean> getItem() {
                return item;
            }

            public void setItem(List<ItemBean> item) {
                this.item = item;
            }

            /**
             * One banner. It is the only picture type with a color string, and it keeps pic_id as
             * a String.
             */
            public static class ItemBean {

                private String pic_id;
                private String pic_name;
                private String pic_url;
                private String color;
                private String pic_img;

                public String getPic_id() {
                    return pic_id;
                }

                public String getPic_name() {
                    return pic_name;
                }

                public String getPic_url() {
                    return pic_url;
                }

                /**
                 * pic_url is the only field here with a setter, so it alone can be replaced after
                 * parsing.
                 */
                public void setPic_url(String pic_url) {
                    this.pic_url = pic_url;
                }

                public String getColor() {
                    return color;
                }

                public String getPic_img() {
                    return pic_img;
                }
            }
        }

        /**
         * Category entries. HomeShopAdapter binds their ItemBeanX elements.
         */
        public static class CategoryListBean {

            private List<ItemBeanX> item;

            public List<ItemBeanX> getItem() {
                return item;
            }

            public void setItem(List<ItemBeanX> item) {
                this.item = item;
            }

            /**
             * HomeShopAdapter reads pic_name as the label and pic_img as the picture path appended
             * to its host. pic_img must be non-null because the adapter trims it.
             */
            public static class ItemBeanX {

                private String pic_id;
                private String pic_name;
                private String pic_url;
                private String pic_img;
                private String category_name;

                public String getCategory_name() {
                    return category_name;
                }

                public void setCategory_name(String category_name) {
                    this.category_name = category_name;
                }

                public String getPic_name() {
                    return pic_name;
                }

                public String getPic_url() {
                    return pic_url;
                }

                public String getPic_id() {
                    return pic_id;
                }

                public String getPic_img() {
                    return pic_img;
                }
            }
        }

        /**
         * A single picture entry with an int pic_id, the same shape as Home2Bean, Home3Bean and
         * ItemBeanXX.
         */
        public static class Home1Bean {

            private String pic_name;
            private int pic_id;
            private String pic_url;
            private String pic_img;

            public String getPic_name() {
                return pic_name;
            }

            public String getPic_url() {
                return pic_url;
            }

            public int getPic_id() {
                return pic_id;
            }

            public String getPic_img() {
                return pic_img;
            }
        }

        /**
         * Same fields as Home1Bean, but kept as a separate type for the home_2 slot.
         */
        public static class Home2Bean {

            private String pic_name;
            private int pic_id;
            private String pic_url;
            private String pic_img;

            public String getPic_name() {
                return pic_name;
            }

            public String getPic_url() {
                return pic_url;
            }

            public int getPic_id() {
                return pic_id;
            }

            public String getPic_img() {
                return pic_img;
            }
        }

        /**
         * Wraps the item list stored under home3.
         */
        public static class Home3BeanX {

            private List<ItemBeanXX> item;

            public List<ItemBeanXX> getItem() {
                return item;
            }

            public void setItem(List<ItemBeanXX> item) {
                this.item = item;
            }

            /**
             * One picture in the home3 list, with the same four fields as Home1Bean.
             */
            public static class ItemBeanXX {

                private String pic_name;
                private int pic_id;
                private String pic_url;
                private String pic_img;

                public String getPic_name() {
                    return pic_name;
                }

                public String getPic_url() {
                    return pic_url;
                }

                public int getPic_id() {
                    return pic_id;
                }

                public String getPic_img() {
                    return pic_img;
                }
            }
        }

        /**
         * The single picture held under home_3.
         */
        public static class Home3Bean {

            private String pic_name;
            private int pic_id;
            private String pic_url;
            private String pic_img;

            public String getPic_name() {
                return pic_name;
            }

            public String getPic_url() {
                return pic_url;
            }

            public int getPic_id() {
                return pic_id;
            }

            public String getPic_img() {
                return pic_img;
            }
        }

        /**
         * Goods section. HomeYouLikeAdapter binds its ItemBeanXXX elements.
         */
        public static class GoodsBean {

            private List<ItemBeanXXX> item;

            public List<ItemBeanXXX> getItem() {
                return item;
            }

            public void setItem(List<ItemBeanXXX> item) {
                this.item = item;
            }

            /**
             * Prices are Strings, so the adapters simply prefix the currency sign without any
             * number formatting. market_price is not read by either goods adapter.
             */
            public static class ItemBeanXXX {

                private String goods_id;
                private String goods_pic;
                private String market_price;
                private String goods_name;
                private String goods_price;

                public String getGoods_id() {
                    return goods_id;
                }

                public String getMarket_price() {
                    return market_price;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public String getGoods_price() {
                    return goods_price;
                }

                public String getGoods_pic() {
                    return goods_pic;
                }
            }
        }

        /**
         * Hot-goods section. HomeAdapter binds its ItemBeanXXXX elements.
         */
        public static class HotGoodsBean {

            private List<ItemBeanXXXX> item;

            public List<ItemBeanXXXX> getItem() {
                return item;
            }

            public void setItem(List<ItemBeanXXXX> item) {
                this.item = item;
            }

            /**
             * Has exactly the same fields as ItemBeanXXX, but is a distinct type, so the two goods
             * adapters cannot share lists.
             */
            public static class ItemBeanXXXX {

                private String goods_id;
                private String goods_pic;
                private String market_price;
                private String goods_name;
                private String goods_price;

                public String getGoods_id() {
                    return goods_id;
                }

                public String getMarket_price() {
                    return market_price;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public String getGoods_price() {
                    return goods_price;
                }

                public String getGoods_pic() {
                    return goods_pic;
                }
            }
        }

        /**
         * A picture entry with an int pic_id plus a category_name, used for elements of the home4
         * list.
         */
        public static class Home4Bean {

            private String pic_name;
            private int pic_id;
            private String pic_url;
            private String pic_img;
            private String category_name;

            public String getPic_name() {
                return pic_name;
            }

            public String getPic_url() {
                return pic_url;
            }

            public int getPic_id() {
                return pic_id;
            }

            public String getPic_img() {
                return pic_img;
            }

            public String getCategory_name() {
                return category_name;
            }
        }

        /**
         * The same shape as Home4Bean, used for elements of the home2 list.
         */
        public static class Home2BeanX {

            private String pic_name;
            private int pic_id;
            private String pic_url;
            private String pic_img;
            private String category_name;

            public String getPic_name() {
                return pic_name;
            }

            public String getPic_url() {
                return pic_url;
            }

            public int getPic_id() {
                return pic_id;
            }

            public String getPic_img() {
                return pic_img;
            }

            public String getCategory_name() {
                return category_name;
            }
        }
    }
}
