// Shop server replacement: the catalogue, loaded from the seed file (system property shop.server.data).
package com.valrilor.etshop.server;

import com.google.gson.Gson;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Seed keys (stubs/server/seed.json), one typed class each below:
 * <ul>
 * <li>categories [{id, name, parent (0 = top level; 3 levels), pic}]</li>
 * <li>brands [{id, name, pic}]</li>
 * <li>stores [{id, name, logo, banner, phone, address, description, score, classes [{id, name}] (the store's
 * own goods classes), recommend [goods ids]}]</li>
 * <li>goods [{id, name, store_id, cat [top, second, third category ids], brand_id, store_class, price,
 * market_price, sales, stock, pics [paths], description, attrs [{name, value}], specs [{id, name (颜色/尺码/版本),
 * values [{id, name}]}], skus [{id, spec [spec value ids, one per spec group], price, stock}], add_time (unix s)}]</li>
 * <li>self_stores [ids of the stores the shop runs itself]</li>
 * <li>promotions [{id, title, pic1, goods [ids], start_time, end_time}]</li>
 * <li>vouchers [{id, store_id, title, money, full_money (threshold), end_time, total}] (store voucher templates)</li>
 * <li>goods_vouchers [{id, goods_id, money, full_money, end_time}] (issued by the shop to every member)</li>
 * <li>home {banner, categories, home_1, home_2, home_3, home4, home2, home3: pictures {pic_id, pic_name,
 * pic_url ("act_id=N", "goods_id=N", "store_id=N" or a web URL), pic_img, color, category_name};
 * goods, hot_goods: [goods ids]}</li>
 * <li>search_words [hot words]</li>
 * <li>areas [{id, name, children [{id, name, children [{id, name}]}]}] (province, city, area)</li>
 * </ul>
 * State changes (stock, sales) are made on these objects under LOCK.
 */
public class Db {
    /** The one lock for all server state; the core holds it around every handler call. */
    public static final Object LOCK = new Object();
    public static Seed seed;

    public static class Seed {
        public List<Category> categories = new ArrayList<>();
        public List<Brand> brands = new ArrayList<>();
        public List<Store> stores = new ArrayList<>();
        public List<Goods> goods = new ArrayList<>();
        public List<Integer> self_stores = new ArrayList<>();
        public List<Promotion> promotions = new ArrayList<>();
        public List<VoucherTpl> vouchers = new ArrayList<>();
        public List<GoodsVoucher> goods_vouchers = new ArrayList<>();
        public Home home = new Home();
        public List<String> search_words = new ArrayList<>();
        public List<Area> areas = new ArrayList<>();
    }

    public static class Category {
        public int id;
        public String name;
        public int parent;
        public String pic;
    }

    public static class Brand {
        public int id;
        public String name;
        public String pic;
    }

    public static class StoreClass {
        public int id;
        public String name;
    }

    public static class Store {
        public int id;
        public String name, logo, banner, phone, address, description;
        public double score;
        public List<StoreClass> classes = new ArrayList<>();
        public List<Integer> recommend = new ArrayList<>();
    }

    public static class SpecValue {
        public int id;
        public String name;
    }

    public static class Spec {
        public int id;
        public String name;
        public List<SpecValue> values = new ArrayList<>();
    }

    public static class Sku {
        public int id;
        public List<Integer> spec = new ArrayList<>();
        public BigDecimal price;
        public int stock;
    }

    public static class Attr {
        public String name, value;
    }

    public static class Goods {
        public int id;
        public String name;
        public int store_id;
        public List<Integer> cat = new ArrayList<>();
        public int brand_id;
        public int store_class;
        public BigDecimal price, market_price;
        public int sales, stock;
        public List<String> pics = new ArrayList<>();
        public String description;
        public List<Attr> attrs = new ArrayList<>();
        public List<Spec> specs = new ArrayList<>();
        public List<Sku> skus = new ArrayList<>();
        public long add_time;

        public Sku sku(int skuId) {
            for (Sku s : skus) {
                if (s.id == skuId) {
                    return s;
                }
            }
            return null;
        }

        /** Names of the SKU's spec values joined by a space, e.g. "黑色 128G". */
        public String specName(Sku sku) {
            StringBuilder sb = new StringBuilder();
            for (Spec sp : specs) {
                for (SpecValue v : sp.values) {
                    if (sku.spec.contains(v.id)) {
                        sb.append(sb.length() > 0 ? " " : "").append(v.name);
                    }
                }
            }
            return sb.toString();
        }
    }

    public static class Promotion {
        public int id;
        public String title, pic1, start_time, end_time;
        public List<Integer> goods = new ArrayList<>();
    }

    public static class VoucherTpl {
        public int id, store_id, total;
        public String title, end_time;
        public BigDecimal money, full_money;
    }

    public static class GoodsVoucher {
        public int id, goods_id;
        public BigDecimal money, full_money;
        public String end_time;
    }

    public static class Pic {
        public int pic_id;
        public String pic_name, pic_url, pic_img, color, category_name;
    }

    public static class Home {
        public List<Pic> banner = new ArrayList<>(), categories = new ArrayList<>();
        public Pic home_1, home_2, home_3;
        public List<Pic> home4 = new ArrayList<>(), home2 = new ArrayList<>(), home3 = new ArrayList<>();
        public List<Integer> goods = new ArrayList<>(), hot_goods = new ArrayList<>();
    }

    public static class Area {
        public int id;
        public String name;
        public List<Area> children = new ArrayList<>();
    }

    static void load() {
        String file = System.getProperty("shop.server.data", "stubs/server/seed.json");
        try (Reader r = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(r, Seed.class);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed " + file, e);
        }
    }

    public static Category category(int id) {
        for (Category c : seed.categories) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    /** The categories whose parent is the given id (0 = top level). */
    public static List<Category> children(int parent) {
        List<Category> list = new ArrayList<>();
        for (Category c : seed.categories) {
            if (c.parent == parent) {
                list.add(c);
            }
        }
        return list;
    }

    public static Brand brand(int id) {
        for (Brand b : seed.brands) {
            if (b.id == id) {
                return b;
            }
        }
        return null;
    }

    public static Store store(int id) {
        for (Store s : seed.stores) {
            if (s.id == id) {
                return s;
            }
        }
        return null;
    }

    public static Goods goods(int id) {
        for (Goods g : seed.goods) {
            if (g.id == id) {
                return g;
            }
        }
        return null;
    }

    /** The goods of one store. */
    public static List<Goods> storeGoods(int storeId) {
        List<Goods> list = new ArrayList<>();
        for (Goods g : seed.goods) {
            if (g.store_id == storeId) {
                list.add(g);
            }
        }
        return list;
    }

    public static Promotion promotion(int id) {
        for (Promotion p : seed.promotions) {
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }

    public static VoucherTpl voucherTpl(int id) {
        for (VoucherTpl v : seed.vouchers) {
            if (v.id == id) {
                return v;
            }
        }
        return null;
    }

    /** An area at any level of the province/city/area tree. */
    public static Area area(int id) {
        return find(seed.areas, id);
    }

    private static Area find(List<Area> list, int id) {
        for (Area a : list) {
            if (a.id == id) {
                return a;
            }
            Area in = find(a.children, id);
            if (in != null) {
                return in;
            }
        }
        return null;
    }
}
