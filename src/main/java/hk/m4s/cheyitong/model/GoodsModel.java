/*
 * Models one goods record as plain mutable fields, each with a getter and a setter, laid out for
 * Gson binding (the @SerializedName annotations) and for Java serialization. Besides the product's
 * own values it nests three lists: goodsBeanslist of GoodsBean rows that repeat most of the same
 * values, list of ListBean rows that pair a sku, price, count and award, and couponList of coupon
 * entries. Nearly every value, prices and counts included, is held as a String, so callers parse
 * numbers themselves and must expect null for keys the JSON left out. Only award_rate and add_time
 * are primitives, and they read 0 when absent. No method does more than read or store one field.
 */
package hk.m4s.cheyitong.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the shape of the class. Adding,
 * removing or retyping a field changes it, and bytes written under the earlier shape then fail to
 * read back with InvalidClassException.
 */
public class GoodsModel implements Serializable {

    /**
     * Package-private rather than private, so classes in this package can read or write it without
     * the accessors. As a primitive int it reads 0 when the JSON has no such key, and it can never
     * be null.
     */
    int award_rate;
    /**
     * No constructor is declared, so the implicit no-arg constructor runs this initializer for
     * every instance, including ones Gson creates. A response without this key therefore leaves
     * "0", while an explicit JSON null overwrites it with null.
     */
    private String jiangli = "0";
    /**
     * type_one and type_two exist only at this level. GoodsBean has no fields for them, so rows in
     * goodsBeanslist never carry these values.
     */
    private String type_one;
    private String type_two;
    private String award_rule;
    /**
     * Bound from the JSON key skuId under Gson's default naming. ListBean maps that same key onto
     * skuIdX, which Gson allows because it only rejects duplicate keys within one class.
     */
    private String skuId;
    /**
     * Elements are built as GoodsBean because the element type is declared. The list is null, not
     * empty, when the key is missing.
     */
    private List<GoodsBean> goodsBeanslist;
    /**
     * A flag held as text, so compare it with equals(), since == on two equal Strings produced by
     * parsing is normally false. GoodsBean has no such field.
     */
    private String isCar;
    private String name;
    private String id;
    private String activity_discounts;
    private String evaluate_token;
    /**
     * goods_jd_price, goods_market_price and price are all text. A value such as "12.50" needs new
     * BigDecimal(...) or Double.parseDouble(...) before arithmetic, and either call throws on null
     * or on a non-numeric string.
     */
    private String goods_jd_price;
    private String goods_market_price;
    /**
     * Under default naming, the upper-case field name is the JSON key. Only a key spelled exactly
     * URL fills it; url or Url leaves it null.
     */
    private String URL;
    private String shoping_details_id;
    private String proty;
    private String goods_id;
    private String shop_id;
    private String goods_name;
    private String spu;
    private String unit;
    private String brand;
    private String category;
    private String type_id;
    private String spec_id;
    private String express_model;
    private String images;
    private String price;
    /**
     * The only long in this class. A missing key reads 0, and the value is whatever integer the
     * JSON sends, since nothing here checks its unit or range.
     */
    private long add_time;
    /**
     * state, is_shelves and is_beyond are status values held as text. Test them with equals()
     * rather than ==, and guard against null first or call equals on the literal.
     */
    private String state;
    private String is_shelves;
    private String is_beyond;
    /**
     * goods_sum_count, goods_inventory_count and goods_sell_count are counts kept as text.
     * Integer.parseInt on them throws NumberFormatException for null, for an empty string and for
     * a decimal such as "3.0".
     */
    private String goods_sum_count;
    private String goods_inventory_count;
    private String goods_sell_count;
    private String goods_recommend;
    /**
     * goods_recommend_priority and sort are text, so ordering by them directly is lexicographic:
     * "10" sorts before "9" unless both are parsed to numbers first.
     */
    private String goods_recommend_priority;
    private String sort;
    private String goods_number;
    private String vice_title;
    private String sales_return_time;
    private String freight;
    private String section_money;
    private String operator_name;
    private String keyWord;
    private String detail;
    /**
     * Present only at this level, like isCar, type_one and type_two. GoodsBean rows carry none of
     * these.
     */
    private String shop;

    private List<ListBean> list;

    public String getIsCar() {
        return isCar;
    }

    public void setIsCar(String isCar) {
        this.isCar = isCar;
    }

    /**
     * Hands back the stored list itself, not a copy, so adding or removing through the result
     * changes this model. Returns null until the list is set or parsed.
     */
    public List<GoodsBean> getGoodsBeanslist() {
        return goodsBeanslist;
    }

    public void setGoodsBeanslist(List<GoodsBean> goodsBeanslist) {
        this.goodsBeanslist = goodsBeanslist;
    }

    /**
     * Returns 0 both when the JSON sent 0 and when it omitted the key; the two cases cannot be
     * told apart here.
     */
    public int getAward_rate() {
        return award_rate;
    }

    public void setAward_rate(int award_rate) {
        this.award_rate = award_rate;
    }

    /**
     * Returns "0" until something stores another value, because of the field initializer.
     */
    public String getJiangli() {
        return jiangli;
    }

    public void setJiangli(String jiangli) {
        this.jiangli = jiangli;
    }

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

    public String getAward_rule() {
        return award_rule;
    }

    public void setAward_rule(String award_rule) {
        this.award_rule = award_rule;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getActivity_discounts() {
        return activity_discounts;
    }

    public void setActivity_discounts(String activity_discounts) {
        this.activity_discounts = activity_discounts;
    }

    public String getEvaluate_token() {
        return evaluate_token;
    }

    public void setEvaluate_token(String evaluate_token) {
        this.evaluate_token = evaluate_token;
    }

    public String getGoods_jd_price() {
        return goods_jd_price;
    }

    public void setGoods_jd_price(String goods_jd_price) {
        this.goods_jd_price = goods_jd_price;
    }

    public String getGoods_market_price() {
        return goods_market_price;
    }

    public void setGoods_market_price(String goods_market_price) {
        this.goods_market_price = goods_market_price;
    }

    /**
     * The accessor names keep the field's capitals. JavaBeans introspection leaves a name whose
     * first two letters are upper case unchanged, so it reports the property as URL.
     */
    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getShoping_details_id() {
        return shoping_details_id;
    }

    public void setShoping_details_id(String shoping_details_id) {
        this.shoping_details_id = shoping_details_id;
    }

    public String getProty() {
        return proty;
    }

    public void setProty(String proty) {
        this.proty = proty;
    }

    /**
     * One row of the list field. As a static nested class it can be created without an enclosing
     * GoodsModel. It implements Serializable, so these rows don't block Java serialization of the
     * model that holds them.
     */
    public static class ListBean implements Serializable {

        /**
         * count and award are text, like the parent's prices. Parse before multiplying: count "2"
         * times price "9.90" gives 19.80 only after both are converted.
         */
        private String count;
        private String award;
        /**
         * Binds the JSON key skuId, not skuIdX. Renaming the Java field keeps parsing working as
         * long as this annotation stays, while changing the annotation's string moves the binding
         * to another key.
         */
        @SerializedName("skuId")
        private String skuIdX;
        /**
         * Reads the JSON key price into priceX in the same way; getPriceX is the only accessor for
         * it.
         */
        @SerializedName("price")
        private String priceX;
        /**
         * Uses the camel-case key goodsId, unlike the parent's goods_id. A row's value therefore
         * comes only from a member spelled goodsId and never lands in any goods_id field.
         */
        private String goodsId;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getAward() {
            return award;
        }

        public void setAward(String award) {
            this.award = award;
        }

        /**
         * Callers read the row's sku through getSkuIdX; ListBean has no getSkuId.
         */
        public String getSkuIdX() {
            return skuIdX;
        }

        public void setSkuIdX(String skuIdX) {
            this.skuIdX = skuIdX;
        }

        public String getPriceX() {
            return priceX;
        }

        public void setPriceX(String priceX) {
            this.priceX = priceX;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getSpu() {
        return spu;
    }

    public void setSpu(String spu) {
        this.spu = spu;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getSpec_id() {
        return spec_id;
    }

    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }

    public String getExpress_model() {
        return express_model;
    }

    public void setExpress_model(String express_model) {
        this.express_model = express_model;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getIs_shelves() {
        return is_shelves;
    }

    public void setIs_shelves(String is_shelves) {
        this.is_shelves = is_shelves;
    }

    public String getIs_beyond() {
        return is_beyond;
    }

    public void setIs_beyond(String is_beyond) {
        this.is_beyond = is_beyond;
    }

    public String getGoods_sum_count() {
        return goods_sum_count;
    }

    public void setGoods_sum_count(String goods_sum_count) {
        this.goods_sum_count = goods_sum_count;
    }

    public String getGoods_inventory_count() {
        return goods_inventory_count;
    }

    public void setGoods_inventory_count(String goods_inventory_count) {
        this.goods_inventory_count = goods_inventory_count;
    }

    public String getGoods_sell_count() {
        return goods_sell_count;
    }

    public void setGoods_sell_count(String goods_sell_count) {
        this.goods_sell_count = goods_sell_count;
    }

    public String getGoods_recommend() {
        return goods_recommend;
    }

    public void setGoods_recommend(String goods_recommend) {
        this.goods_recommend = goods_recommend;
    }

    public String getGoods_recommend_priority() {
        return goods_recommend_priority;
    }

    public void setGoods_recommend_priority(String goods_recommend_priority) {
        this.goods_recommend_priority = goods_recommend_priority;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getGoods_number() {
        return goods_number;
    }

    public void setGoods_number(String goods_number) {
        this.goods_number = goods_number;
    }

    public String getVice_title() {
        return vice_title;
    }

    public void setVice_title(String vice_title) {
        this.vice_title = vice_title;
    }

    public String getSales_return_time() {
        return sales_return_time;
    }

    public void setSales_return_time(String sales_return_time) {
        this.sales_return_time = sales_return_time;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getSection_money() {
        return section_money;
    }

    public void setSection_money(String section_money) {
        this.section_money = section_money;
    }

    public String getOperator_name() {
        return operator_name;
    }

    public void setOperator_name(String operator_name) {
        this.operator_name = operator_name;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getShop() {
        return shop;
    }

    public void setShop(String shop) {
        this.shop = shop;
    }

    /**
     * Follows the same sharing rule as getGoodsBeanslist: the stored list is returned directly,
     * and it is null when absent.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the caller's list without copying, so later changes the caller makes to it show
     * through getList.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One row of goodsBeanslist. It carries most of the parent's fields with the same names and
     * types, but none of isCar, type_one, type_two, shop or the three nested lists. It is static
     * and Serializable like ListBean, so a row can be built without a parent instance.
     */
    public static class GoodsBean implements Serializable {

        private String evaluate_token;
        private String name;
        private String id;
        private String activity_discounts;
        private String goods_jd_price;
        private String goods_market_price;
        /**
         * As in the parent, a missing key reads 0 here, while the String fields other than jiangli
         * stay null.
         */
        private long add_time;
        private String price;
        private String freight;
        private String skuId;
        private String goods_sum_count;
        private String goods_inventory_count;
        private String proty;
        private String shoping_details_id;
        private String URL;
        private String goods_id;
        private String shop_id;
        private String goods_name;
        private String spu;
        private String unit;
        private String brand;
        private String category;
        private String type_id;
        private String spec_id;
        private String express_model;
        private String images;
        private String state;
        private String is_shelves;
        private String is_beyond;
        private String goods_sell_count;
        private String goods_recommend;
        private String goods_recommend_priority;
        private String sort;
        private String goods_number;
        private String vice_title;
        private String sales_return_time;
        private String section_money;
        private String operator_name;
        private String keyWord;
        private String detail;

        /**
         * Each row gets the same "0" default as the parent, because GoodsBean also has an implicit
         * no-arg constructor that runs this initializer.
         */
        private String jiangli = "0";
        /**
         * Package-private like the parent's award_rate, so code in this package can access it
         * directly. It reads 0 when absent.
         */
        int award_rate;
        private String award_rule;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getSpu() {
            return spu;
        }

        public void setSpu(String spu) {
            this.spu = spu;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getSpec_id() {
            return spec_id;
        }

        public void setSpec_id(String spec_id) {
            this.spec_id = spec_id;
        }

        public String getExpress_model() {
            return express_model;
        }

        public void setExpress_model(String express_model) {
            this.express_model = express_model;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        /**
         * Returns "0" for a row whose JSON lacked the key, regardless of the parent's own jiangli.
         */
        public String getJiangli() {
            return jiangli;
        }

        public void setJiangli(String jiangli) {
            this.jiangli = jiangli;
        }

        public int getAward_rate() {
            return award_rate;
        }

        public void setAward_rate(int award_rate) {
            this.award_rate = award_rate;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getIs_shelves() {
            return is_shelves;
        }

        public void setIs_shelves(String is_shelves) {
            this.is_shelves = is_shelves;
        }

        public String getIs_beyond() {
            return is_beyond;
        }

        public void setIs_beyond(String is_beyond) {
            this.is_beyond = is_beyond;
        }

        public String getGoods_sum_count() {
            return goods_sum_count;
        }

        public void setGoods_sum_count(String goods_sum_count) {
            this.goods_sum_count = goods_sum_count;
        }

        public String getGoods_inventory_count() {
            return goods_inventory_count;
        }

        public void setGoods_inventory_count(String goods_inventory_count) {
            this.goods_inventory_count = goods_inventory_count;
        }

        public String getGoods_sell_count() {
            return goods_sell_count;
        }

        public void setGoods_sell_count(String goods_sell_count) {
            this.goods_sell_count = goods_sell_count;
        }

        public String getGoods_recommend() {
            return goods_recommend;
        }

        public void setGoods_recommend(String goods_recommend) {
            this.goods_recommend = goods_recommend;
        }

        public String getGoods_recommend_priority() {
            return goods_recommend_priority;
        }

        public void setGoods_recommend_priority(String goods_recommend_priority) {
            this.goods_recommend_priority = goods_recommend_priority;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getGoods_number() {
            return goods_number;
        }

        public void setGoods_number(String goods_number) {
            this.goods_number = goods_number;
        }

        public String getVice_title() {
            return vice_title;
        }

        public void setVice_title(String vice_title) {
            this.vice_title = vice_title;
        }

        public String getSales_return_time() {
            return sales_return_time;
        }

        public void setSales_return_time(String sales_return_time) {
            this.sales_return_time = sales_return_time;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public String getSection_money() {
            return section_money;
        }

        public void setSection_money(String section_money) {
            this.section_money = section_money;
        }

        public String getOperator_name() {
            return operator_name;
        }

        public void setOperator_name(String operator_name) {
            this.operator_name = operator_name;
        }

        public String getKeyWord() {
            return keyWord;
        }

        public void setKeyWord(String keyWord) {
            this.keyWord = keyWord;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getProty() {
            return proty;
        }

        public void setProty(String proty) {
            this.proty = proty;
        }

        public String getShoping_details_id() {
            return shoping_details_id;
        }

        public void setShoping_details_id(String shoping_details_id) {
            this.shoping_details_id = shoping_details_id;
        }

        public String getURL() {
            return URL;
        }

        public void setURL(String URL) {
            this.URL = URL;
        }

        public String getGoods_market_price() {
            return goods_market_price;
        }

        public void setGoods_market_price(String goods_market_price) {
            this.goods_market_price = goods_market_price;
        }

        public String getGoods_jd_price() {
            return goods_jd_price;
        }

        public void setGoods_jd_price(String goods_jd_price) {
            this.goods_jd_price = goods_jd_price;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public long getAdd_time() {
            return add_time;
        }

        public void setAdd_time(long add_time) {
            this.add_time = add_time;
        }

        public String getEvaluate_token() {
            return evaluate_token;
        }

        public void setEvaluate_token(String evaluate_token) {
            this.evaluate_token = evaluate_token;
        }

        public String getActivity_discounts() {
            return activity_discounts;
        }

        public void setActivity_discounts(String activity_discounts) {
            this.activity_discounts = activity_discounts;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getAward_rule() {
            return award_rule;
        }

        public void setAward_rule(String award_rule) {
            this.award_rule = award_rule;
        }
    }

    /**
     * Exposes elements of GoodModel.CouponListBean, the type named on the field. That is a
     * different class from the CouponListBean nested below, so code reading this list must use
     * GoodModel's type.
     */
    public List<GoodModel.CouponListBean> getCouponList() {
        return couponList;
    }

    /**
     * Stores the given list reference as is, with no copy.
     */
    public void setCouponList(List<GoodModel.CouponListBean> couponList) {
        this.couponList = couponList;
    }

    /**
     * The key given equals the field name, so it binds exactly as default naming would, but it
     * pins the key couponList even if the field is renamed. The blank line does not matter; the
     * annotation still applies to the next declaration.
     */
    @SerializedName("couponList")

    private List<GoodModel.CouponListBean> couponList;

    /**
     * A coupon record with int flags, long timestamps and String amounts. Unlike ListBean and
     * GoodsBean it does not implement Serializable, so Java serialization throws
     * NotSerializableException if an instance is reached in an object graph being written.
     */
    public static class CouponListBean {
        /**
         * end_time, create_time and update_time are longs, but first_time is a String. Comparing
         * the start with the end therefore needs first_time converted first, from whatever format
         * the JSON sends.
         */
        private long end_time;//结束时间
        private String coupon_show_id; //优惠券展示ID
        /**
         * is_use and the other int flags read 0 when absent, so an omitted flag cannot be told
         * apart from one sent as 0.
         */
        private int is_use;             //是否使用
        private String create_by;       //创建者
        private long create_time;       //创建时间
        /**
         * Text, like the goods prices. Parse before comparing amounts, because as strings "100"
         * sorts before "20".
         */
        private String coupon_money;    //优惠券金额
        private String coupon_name;     //优惠券名称
        private String put_id;          //投放活动id
        private int coupon_way;         //优惠券类型
        private String remark;          //备注
        private int put_type;           //投放范围
        private int time_type;           //优惠券使用时间类型
        private int use_limit;
        private String first_time;           //开始时间

        /**
         * title1 and title2 have no defaults; both stay null until the JSON or a setter fills
         * them.
         */
        private String title1;
        private String title2;
        private int put_number;         //投放数量
        private int is_lock;            //是否锁定
        /**
         * id is an int, while coupon_id and coupon_show_id are Strings. The three identifiers are
         * not interchangeable, and each must be compared as its own type.
         */
        private int id;
        private long update_time;
        private int is_put;         //是否投放
        private int is_delete;      //是否删除
        private int limit_get;      //每人限领
        private int limit_time;     //每个用户限领时间
        private int get_number;     //已领数量
        private String coupon_id;
        private int use_scope;      // 使用范围类型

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

        /**
         * Returns 0 for a coupon whose JSON had no id, since an int cannot hold null.
         */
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

    /**
     * A non-static inner class. Creating one needs an enclosing GoodsModel, written as model.new
     * DataBean(), and each instance keeps a hidden reference to that model. It does not implement
     * Serializable.
     */
    public class DataBean {
        private String tag_name;
        private String tag_image;
        /**
         * Tags nest recursively through this list, one DataBean per child tag. The list is null at
         * a leaf whose JSON omitted the key.
         */
        private List<DataBean> tagList;
        /**
         * Inside DataBean this field hides the outer GoodsModel.couponList, so the bare name here
         * always means this list. With element type ?, Gson fills it with generic values such as
         * maps, strings and numbers, not typed coupon objects.
         */
        private List<?> couponList;

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        public String getTag_image() {
            return tag_image;
        }

        public void setTag_image(String tag_image) {
            this.tag_image = tag_image;
        }

        public List<DataBean> getTagList() {
            return tagList;
        }

        public void setTagList(List<DataBean> tagList) {
            this.tagList = tagList;
        }

        /**
         * Callers must check or cast each element, since List<?> yields only Object.
         */
        public List<?> getCouponList() {
            return couponList;
        }

        public void setCouponList(List<?> couponList) {
            this.couponList = couponList;
        }
    }
}
