/*
 * Groups shop fields, coupon fields and two lists: couponList of ListBean entries and goodsList of
 * GoodsListBean entries. All methods are plain getters and setters with no checks, copying or
 * computing, so the values and list references read back are exactly those stored. Unlike
 * OildModel, neither this class nor its nested classes implement Serializable, so writing an
 * instance with ObjectOutputStream throws NotSerializableException. No call order is required.
 * Unset references read as null, numbers read as 0, and the few initialized strings keep their
 * defaults until a setter replaces them.
 */
package hk.m4s.cheyitong.model;

import java.util.List;

public class OrderSureModel {

    /**
     * shopId and shopName sit at the order level, and each GoodsListBean carries its own shop_id.
     * Nothing here checks that they agree.
     */
    private String shopId;
    private String shopName;
    /**
     * couponId, couponName, coupon_id and coupon_show_id are four independent fields. Setting
     * couponId does not update coupon_id or the reverse, so callers that use both must keep them
     * consistent themselves.
     */
    private String couponId;
    private String couponName;
    /**
     * couponList and goodsList are null until set. The setters store the caller's list itself, so
     * later changes to that list appear here too.
     */
    private List<ListBean> couponList;
    private List<GoodsListBean> goodsList;
    private String coupon_id;
    private String coupon_show_id;
    private String remark;
    /**
     * This isCar is separate from the isCar field of each GoodsListBean, and neither is derived
     * from the other.
     */
    private String isCar;

    public String getIsCar() {
        return isCar;
    }

    public void setIsCar(String isCar) {
        this.isCar = isCar;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCoupon_show_id() {
        return coupon_show_id;
    }

    public void setCoupon_show_id(String coupon_show_id) {
        this.coupon_show_id = coupon_show_id;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public List<ListBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<ListBean> couponList) {
        this.couponList = couponList;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    /**
     * Returns the stored list itself, so removing an entry through it removes that entry from this
     * model.
     */
    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * Static nested entry type held in couponList. Its fields are declared in several places
     * between the accessors. Java allows a method to use a field declared further down the class,
     * as getLimit_scope does with limit_scope.
     */
    public static class ListBean {

        private String end_time;
        private String title1;
        private String title2;
        /**
         * time_type is an int here, while OildModel.ListBean stores its time_type as a String, so
         * values moved between the two need conversion.
         */
        private int time_type;
        private String first_time;
        private String goods_id;

        public String getLimit_scope() {
            return limit_scope;
        }

        public void setLimit_scope(String limit_scope) {
            this.limit_scope = limit_scope;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        /**
         * Every new entry starts with state "2", while the other String fields start as null.
         * Calling setState(null) clears that default.
         */
        private String state="2";

        public int getUse_limit() {
            return use_limit;
        }

        public void setUse_limit(int use_limit) {
            this.use_limit = use_limit;
        }

        /**
         * use_limit and put_id are ints and read 0 when never set.
         */
        private int use_limit;
        private String limit_scope;
        public int getTime_type() {
            return time_type;
        }

        public void setTime_type(int time_type) {
            this.time_type = time_type;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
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

        public int getPut_id() {
            return put_id;
        }

        public void setPut_id(int put_id) {
            this.put_id = put_id;
        }

        private String coupon_name;
        /**
         * limit_time is typed Object, so readers must check its runtime type before casting it.
         */
        private Object limit_time;
        /**
         * coupon_id and coupon_show_id are separate fields. An entry may have either, both or
         * neither set.
         */
        private String coupon_id;

        private int put_id;
        private String coupon_show_id;
        /**
         * is_put is a String while put_id is an int. The two are set independently and neither is
         * checked against the other.
         */
        private String is_put;
        private String coupon_money;
        private String use_scope;

        public String getUse_scope() {
            return use_scope;
        }

        public void setUse_scope(String use_scope) {
            this.use_scope = use_scope;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public void setCoupon_name(String coupon_name) {
            this.coupon_name = coupon_name;
        }

        public Object getLimit_time() {
            return limit_time;
        }

        public void setLimit_time(Object limit_time) {
            this.limit_time = limit_time;
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public String getIs_put() {
            return is_put;
        }

        public void setIs_put(String is_put) {
            this.is_put = is_put;
        }

        public String getFirst_time() {
            return first_time;
        }

        public void setFirst_time(String first_time) {
            this.first_time = first_time;
        }

        public String getCoupon_money() {
            return coupon_money;
        }

        public void setCoupon_money(String coupon_money) {
            this.coupon_money = coupon_money;
        }

        public String getCoupon_show_id() {
            return coupon_show_id;
        }

        public void setCoupon_show_id(String coupon_show_id) {
            this.coupon_show_id = coupon_show_id;
        }
    }

    /**
     * Static nested entry type held in goodsList. Counts, prices and sort keys are all Strings, so
     * any comparison or arithmetic must parse them first. Compared as text, "10" sorts before "9",
     * so ordering by sort or price without parsing gives the wrong order.
     */
    public static class GoodsListBean {

        private String goods_number;
        private String is_beyond;
        /**
         * goods_sum_count, goods_inventory_count and goods_sell_count are strings. For example, a
         * caller checking stock must parse goods_inventory_count, and a null or empty value makes
         * Integer.parseInt throw NumberFormatException.
         */
        private String goods_sum_count;
        private String goods_recommend;



        private String goods_id;
        private String shop_id;

        private String goods_name;

        private String goods_inventory_count;
        private String goods_sell_count;
        private String goods_recommend_priority;
        private String sort;
        /**
         * add_time is a long and reads 0 when unset. This class does not define its unit.
         */
        private long add_time;
        private String evaluate_token;
        private String vice_title;
        private String unit;
        private String brand;
        private String category;
        private String spec_id;
        private String express_model;
        private String images;
        private String section_money;
        private String operator_name;
        private String detail;
        private String shoping_details_id;
        /**
         * The field name is upper case, so its accessors are getURL and setURL.
         */
        private String URL;
        private String goods_market_price;
        private String goods_jd_price;
        /**
         * price, goods_market_price and goods_jd_price are three separate strings, and none is
         * computed from another.
         */
        private String price;
        private String activity_discounts;
        private String id;
        private String name;
        private String skuId;
        private String type_one;
        private String type_two;
        /**
         * jiangli and jiangliToatl start as "0" rather than null, so a fresh entry returns "0"
         * from both getters until they are set. Their values are not linked to award_rule or
         * award_rate here.
         */
        private String jiangli = "0";
        private String jiangliToatl = "0";

        private String award_rule;
        /**
         * award_rate has no access modifier, so any code in hk.m4s.cheyitong.model can read and
         * write it directly without going through setAward_rate. It is an int and reads 0 when
         * unset.
         */
        int award_rate;


        /**
         * Unlike ListBean.state, this state has no initializer and reads null until set.
         */
        private String state;
        private String is_shelves;
        /**
         * Each goods entry's coupon_id and coupon_show_id are independent of the fields with the
         * same names on OrderSureModel and on coupon entries. Nothing here copies values between
         * them.
         */
        private String coupon_id;
        private String coupon_show_id;
        private String type_id;
        private String isCar;

        private String spu;

        private String freight;
        private String sales_return_time;

        private String keyWord;
        private String proty;

        public String getGoods_number() {
            return goods_number;
        }

        public void setGoods_number(String goods_number) {
            this.goods_number = goods_number;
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

        public String getGoods_recommend() {
            return goods_recommend;
        }

        public void setGoods_recommend(String goods_recommend) {
            this.goods_recommend = goods_recommend;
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


        public String getVice_title() {
            return vice_title;
        }

        public void setVice_title(String vice_title) {
            this.vice_title = vice_title;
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


        public String getSpu() {
            return spu;
        }

        public void setSpu(String spu) {
            this.spu = spu;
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

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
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


        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }





        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }


        public String getSales_return_time() {
            return sales_return_time;
        }

        public void setSales_return_time(String sales_return_time) {
            this.sales_return_time = sales_return_time;
        }


        public String getKeyWord() {
            return keyWord;
        }

        public void setKeyWord(String keyWord) {
            this.keyWord = keyWord;
        }

        public String getProty() {
            return proty;
        }

        public void setProty(String proty) {
            this.proty = proty;
        }

        public String getIs_shelves() {
            return is_shelves;
        }

        public void setIs_shelves(String is_shelves) {
            this.is_shelves = is_shelves;
        }



        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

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

        public String getAward_rule() {
            return award_rule;
        }

        public void setAward_rule(String award_rule) {
            this.award_rule = award_rule;
        }


        public String getJiangliToatl() {
            return jiangliToatl;
        }

        public void setJiangliToatl(String jiangliToatl) {
            this.jiangliToatl = jiangliToatl;
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public String getCoupon_show_id() {
            return coupon_show_id;
        }

        public void setCoupon_show_id(String coupon_show_id) {
            this.coupon_show_id = coupon_show_id;
        }

        public String getIsCar() {
            return isCar;
        }

        public void setIsCar(String isCar) {
            this.isCar = isCar;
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
    }
}
