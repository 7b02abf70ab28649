/*
 * Holds one product record and its attached tag and coupon lists as plain mutable beans, with no
 * logic beyond field access. The outer class carries product text, prices and identifiers, and
 * nests lists of TagListBean and CouponListBean objects. Values arrive by field name through
 * Gson's reflective mapping, since the snake_case fields already match the keys. Callers then read
 * or replace them through getters and setters, which store and return references unchanged. All
 * three classes implement Serializable, so a whole product, lists included, can be written through
 * Java object serialization.
 */
package hk.m4s.cheyitong.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable only works end to end because both nested bean types implement it too;
 * any new reference-typed field must also be serializable or writing the object throws
 * NotSerializableException. No serialVersionUID is declared, so the default one is computed from
 * the class shape and changes whenever fields are added or renamed.
 */
public class GoodModel implements Serializable {

    /**
     * Field names are the wire keys themselves, which is why they stay in snake_case; renaming one
     * without adding a SerializedName annotation would leave that field null after parsing.
     */
    private String goods_name;
    private String goods_market_price;
    private String images;
    private String type_one;
    private String type_two;
    /**
     * Kept as a String rather than a boolean, so any comparison is left to callers and a missing
     * key yields null, not false.
     */
    private String is_shelves;
    private String type_id;
    private String goods_id;
    private String vice_title;
    /**
     * The getter and setter keep this all-capitals spelling, getURL and setURL, so bean-style
     * tools that derive property names from accessors must see the exact casing.
     */
    private String URL;
    private String award_rule;
    private String shop_id;
    private String goods_sell_count;
    private String evaluate_token;
    /**
     * Every price field is a String, so no number parsing or rounding happens in this class; a
     * value such as "19.90" is returned exactly as received, and callers must parse it and handle
     * null or malformed text themselves.
     */
    private String price;
    private String name;
    private String goods_jd_price;
    /**
     * Null when the key is absent from the input, not an empty list, so callers iterating it need
     * a null check.
     */
    private List<TagListBean> tagList;
    /**
     * The annotation names the same key the field already has, so it changes nothing today, but it
     * pins the JSON key if the field is ever renamed.
     */
    @SerializedName("couponList")
    private List<CouponListBean> couponList;

    public String getType_one() {
        return type_one;
    }

    public void setType_one(String type_one) {
        this.type_one = type_one;
    }

    public String getType_two() {
        return type_two;
    }

    public void setType_two(String type_two) {
        this.type_two = type_two;
    }

    public String getIs_shelves() {
        return is_shelves;
    }

    public void setIs_shelves(String is_shelves) {
        this.is_shelves = is_shelves;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_market_price() {
        return goods_market_price;
    }

    public void setGoods_market_price(String goods_market_price) {
        this.goods_market_price = goods_market_price;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getVice_title() {
        return vice_title;
    }

    public void setVice_title(String vice_title) {
        this.vice_title = vice_title;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getAward_rule() {
        return award_rule;
    }

    public void setAward_rule(String award_rule) {
        this.award_rule = award_rule;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getGoods_sell_count() {
        return goods_sell_count;
    }

    public void setGoods_sell_count(String goods_sell_count) {
        this.goods_sell_count = goods_sell_count;
    }

    public String getEvaluate_token() {
        return evaluate_token;
    }

    public void setEvaluate_token(String evaluate_token) {
        this.evaluate_token = evaluate_token;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGoods_jd_price() {
        return goods_jd_price;
    }

    public void setGoods_jd_price(String goods_jd_price) {
        this.goods_jd_price = goods_jd_price;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this object's state.
     */
    public List<TagListBean> getTagList() {
        return tagList;
    }

    /**
     * Stores the given reference as is; a later change to the caller's list is visible through
     * this object, and passing null clears the tags.
     */
    public void setTagList(List<TagListBean> tagList) {
        this.tagList = tagList;
    }

    /**
     * Same sharing rule as the tag list: the live list is returned and may be null.
     */
    public List<CouponListBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<CouponListBean> couponList) {
        this.couponList = couponList;
    }

    /**
     * Each tag has only text fields, all of which stay null when their keys are missing.
     */
    public static class TagListBean implements Serializable {

        private String tag_name;
        private String tag_explain;
        private String tag_image;

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        public String getTag_explain() {
            return tag_explain;
        }

        public void setTag_explain(String tag_explain) {
            this.tag_explain = tag_explain;
        }

        public String getTag_image() {
            return tag_image;
        }

        public void setTag_image(String tag_image) {
            this.tag_image = tag_image;
        }
    }

    /**
     * Mixes String and primitive fields, which matters for absent keys: Strings stay null while
     * the int and long fields stay 0, so a coupon with no key for a flag cannot be told apart from
     * one whose flag was sent as 0.
     */
    public static class CouponListBean implements Serializable {

        private String coupon_id;
        private String title1;
        private String title2;
        /**
         * Unlike the long time fields, this one is a String, so it is handed back exactly as
         * received with no numeric conversion.
         */
        private String first_time;
        /**
         * The three timestamps are longs, so numeric JSON values wider than an int are accepted
         * here, unlike the int fields below, which a value above 2147483647 would fail to fit.
         */
        private long create_time;
        private long end_time;
        private int use_limit;
        private int get_number;
        private int put_type;
        private String remark;
        private int coupon_way;
        private String put_id;
        private String coupon_name;
        private int put_number;
        private int limit_get;
        private int limit_time;
        private int is_delete;
        private String create_by;
        private long update_time;
        private int is_put;
        /**
         * The amount is text, like the product prices, so arithmetic on it needs explicit parsing
         * by the caller.
         */
        private String coupon_money;
        private int is_lock;
        /**
         * Both this int and the String coupon_id exist side by side, each with its own accessor;
         * neither is derived from the other here.
         */
        private int id;
        private int time_type;
        private int is_use;
        private int use_scope;
        private String coupon_show_id;

        public String getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public String getTitle1() {
            return title1;
        }

        public void setTitle1(String title1) {
            this.title1 = title1;
        }

        public String getTitle2() {
            return title2;
        }

        public void setTitle2(String title2) {
            this.title2 = title2;
        }

        public String getFirst_time() {
            return first_time;
        }

        public void setFirst_time(String first_time) {
            this.first_time = first_time;
        }

        /**
         * Plain accessor with no range check: negative or zero counts pass through unchanged, and
         * the same holds for every int setter in this bean.
         */
        public int getPut_number() {
            return put_number;
        }

        public void setPut_number(int put_number) {
            this.put_number = put_number;
        }

        public int getUse_limit() {
            return use_limit;
        }

        public void setUse_limit(int use_limit) {
            this.use_limit = use_limit;
        }

        public int getTime_type() {
            return time_type;
        }

        public void setTime_type(int time_type) {
            this.time_type = time_type;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public long getEnd_time() {
            return end_time;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public int getPut_type() {
            return put_type;
        }

        public void setPut_type(int put_type) {
            this.put_type = put_type;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getCoupon_way() {
            return coupon_way;
        }

        public void setCoupon_way(int coupon_way) {
            this.coupon_way = coupon_way;
        }

        public String getPut_id() {
            return put_id;
        }

        public void setPut_id(String put_id) {
            this.put_id = put_id;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public void setCoupon_name(String coupon_name) {
            this.coupon_name = coupon_name;
        }

        public int getGet_number() {
            return get_number;
        }

        public void setGet_number(int get_number) {
            this.get_number = get_number;
        }

        public int getLimit_get() {
            return limit_get;
        }

        public void setLimit_get(int limit_get) {
            this.limit_get = limit_get;
        }

        public int getLimit_time() {
            return limit_time;
        }

        public void setLimit_time(int limit_time) {
            this.limit_time = limit_time;
        }

        public int getIs_delete() {
            return is_delete;
        }

        public void setIs_delete(int is_delete) {
            this.is_delete = is_delete;
        }

        public String getCreate_by() {
            return create_by;
        }

        public void setCreate_by(String create_by) {
            this.create_by = create_by;
        }

        public long getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(long update_time) {
            this.update_time = update_time;
        }

        public int getIs_put() {
            return is_put;
        }

        public void setIs_put(int is_put) {
            this.is_put = is_put;
        }

        public String getCoupon_money() {
            return coupon_money;
        }

        public void setCoupon_money(String coupon_money) {
            this.coupon_money = coupon_money;
        }

        public int getIs_lock() {
            return is_lock;
        }

        public void setIs_lock(int is_lock) {
            this.is_lock = is_lock;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIs_use() {
            return is_use;
        }

        public void setIs_use(int is_use) {
            this.is_use = is_use;
        }

        public int getUse_scope() {
            return use_scope;
        }

        public void setUse_scope(int use_scope) {
            this.use_scope = use_scope;
        }

        public String getCoupon_show_id() {
            return coupon_show_id;
        }

        public void setCoupon_show_id(String coupon_show_id) {
            this.coupon_show_id = coupon_show_id;
        }
    }
}
