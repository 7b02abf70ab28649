/*
 * Holds one shop's data as plain fields with matching getters and setters: shop text, counts and
 * links as strings, plus six lists of nested item types for recommended goods, ad goods, marketing
 * entries, goods types, goods and activities. No method computes, validates or converts anything;
 * each getter returns the stored reference and each setter overwrites it. When Gson fills the
 * object, each field is matched to the key of the same name, except the two nested `shop_idX`
 * fields, which `@SerializedName` binds to the key `shop_id`. The outer class and every nested
 * class implement `Serializable`, so a filled model with its lists can go through Java
 * serialization as one graph.
 */
package hk.m4s.cheyitong.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShopModel implements Serializable {



    /**
     * Both are kept as text, not numbers, so `count` must be parsed before any arithmetic. A key
     * missing from the input leaves the field null, and `Integer.parseInt(null)` throws
     * `NumberFormatException` rather than returning 0.
     */
    private String logo;
    private String count;


    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    /**
     * Declared after its own accessors. Field order has no effect in Java, but the field name is
     * the key Gson reads it from, so renaming it changes the mapping even though the getter name
     * stays `getShop_name`.
     */
    private String shop_name;

    /**
     * These three are stored exactly as received, with no trimming or conversion. Any yes/no style
     * test on `showoil` is a string comparison that the caller makes, and a missing value arrives
     * as null, not as an empty string.
     */
    private String jyk_text;
    private String msjy_text;
    private String showoil;

    public String getJyk_text() {
        return jyk_text;
    }

    public void setJyk_text(String jyk_text) {
        this.jyk_text = jyk_text;
    }

    public String getMsjy_text() {
        return msjy_text;
    }

    public void setMsjy_text(String msjy_text) {
        this.msjy_text = msjy_text;
    }

    public String getShowoil() {
        return showoil;
    }

    public void setShowoil(String showoil) {
        this.showoil = showoil;
    }



    /**
     * `select` is a `String`, not a `boolean`, so a caller testing it must compare text. It stays
     * null until set or filled, and no default is applied here.
     */
    private String shopSize;
    private String select;

    public String getShopSize() {
        return shopSize;
    }

    public void setShopSize(String shopSize) {
        this.shopSize = shopSize;
    }

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }


    public String getGoods_rebate() {
        return goods_rebate;
    }

    public void setGoods_rebate(String goods_rebate) {
        this.goods_rebate = goods_rebate;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getGoods_en_num() {
        return goods_en_num;
    }

    public void setGoods_en_num(String goods_en_num) {
        this.goods_en_num = goods_en_num;
    }

    public String getGoods_goodsnum() {
        return goods_goodsnum;
    }

    public void setGoods_goodsnum(String goods_goodsnum) {
        this.goods_goodsnum = goods_goodsnum;
    }



    /**
     * The goods figures are strings, so a value such as "12" stays the text "12". Sorting or
     * summing them needs parsing first; string comparison would put "100" before "9".
     */
    private String goods_rebate;
    private String goods_num;
    private String goods_en_num;
    private String goods_goodsnum;

    /**
     * Returns whatever string was stored, unchanged. Nothing here checks that it is a well-formed
     * address, so a caller opening it must handle null or malformed text itself.
     */
    public String getHtmlUrl() {
        return htmlUrl;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    private String htmlUrl;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * `shop_sale` is text like the other figures. A caller showing it as a number must parse it
     * and handle null.
     */
    public String getShop_sale() {
        return shop_sale;
    }

    public void setShop_sale(String shop_sale) {
        this.shop_sale = shop_sale;
    }



    /**
     * The outer shop id is read from the key `shop_id`. The nested goods beans read the same key
     * into their own `shop_idX` field, so the two values live in separate objects and never
     * overwrite each other.
     */
    private String shop_id;

    private String shop_sale;

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }



    /**
     * Each list is null when its key is absent, and empty when the input holds an empty array.
     * Callers must null-check before iterating, because nothing here substitutes an empty list.
     */
    private List<ListRecommendBean> listRecommend;
    private List<ListAdGoodsBean> listAdGoods;

    private List<ListMarkeBean> listMarke;

    private List<ListGoodsTypeBean> listGoodsType;
    private List<ListGoodsBean> listGoods;
    private List<ListactivityBean> listactivity;

    /**
     * Returns the field itself, not a copy, so adding or removing items through the result changes
     * this model's list too.
     */
    public List<ListRecommendBean> getListRecommend() {
        return listRecommend;
    }

    /**
     * Stores the caller's list by reference. Later changes to that list show up in this model, and
     * passing null clears it.
     */
    public void setListRecommend(List<ListRecommendBean> listRecommend) {
        this.listRecommend = listRecommend;
    }

    public List<ListAdGoodsBean> getListAdGoods() {
        return listAdGoods;
    }

    public void setListAdGoods(List<ListAdGoodsBean> listAdGoods) {
        this.listAdGoods = listAdGoods;
    }

    public List<ListMarkeBean> getListMarke() {
        return listMarke;
    }

    public void setListMarke(List<ListMarkeBean> listMarke) {
        this.listMarke = listMarke;
    }

    public List<ListGoodsTypeBean> getListGoodsType() {
        return listGoodsType;
    }

    public void setListGoodsType(List<ListGoodsTypeBean> listGoodsType) {
        this.listGoodsType = listGoodsType;
    }

    public List<ListGoodsBean> getListGoods() {
        return listGoods;
    }

    public void setListGoods(List<ListGoodsBean> listGoods) {
        this.listGoods = listGoods;
    }

    public List<ListactivityBean> getListactivity() {
        return listactivity;
    }

    public void setListactivity(List<ListactivityBean> listactivity) {
        this.listactivity = listactivity;
    }

    /**
     * One goods entry inside `listGoods`. Fields typed `Object` take whatever shape the input has,
     * while `int` and `long` fields read 0 when their key is missing, which cannot be told apart
     * from an explicit 0.
     */
    public static class ListGoodsBean implements Serializable {

        private String goods_id;
        /**
         * Gson reads and writes this field under the key `shop_id`, not `shop_idX`. Renaming the
         * Java field is harmless, but changing the annotation value stops it from being filled.
         */
        @SerializedName("shop_id")
        private String shop_idX;
        private String goods_name;
        private String spu;
        private String unit;
        /**
         * These are primitives, so an absent key leaves 0, not null. Callers cannot detect a
         * missing `brand` or `type_id`.
         */
        private int brand;
        /**
         * Under Gson, an `Object` field receives a `Double` for any number, a `String`, a map for
         * an object, a list for an array, or null. Callers must check the type with `instanceof`
         * before casting, because an integer in the input still arrives as `Double`, for example 3
         * becomes 3.0.
         */
        private Object category;
        private int type_id;
        private Object spec_id;
        private Object express_model;
        private String images;
        private String keyWord;
        /**
         * `price` is a string, so "9.90" keeps its trailing zero. Arithmetic on it needs parsing,
         * preferably with `BigDecimal` to avoid floating-point rounding.
         */
        private String price;
        private String detail;
        /**
         * A `long` that is 0 when the key is absent. No unit or time zone is applied here; the raw
         * number is kept as given.
         */
        private long add_time;
        private Object state;
        /**
         * A primitive with no defined set of values in this class, so any integer received is
         * accepted unchanged.
         */
        private int is_shelves;
        private Object is_beyond;
        private Object goods_sum_count;
        private Object goods_inventory_count;
        private Object goods_sell_count;
        private int goods_recommend;
        private Object goods_recommend_priority;
        private int sort;
        private String goods_number;
        private String vice_title;
        private int sales_return_time;
        /**
         * `freight` is text like `price`, and its value is never parsed or checked here.
         */
        private String freight;
        private Object section_money;
        private String operator_name;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        /**
         * Returns the value read from the `shop_id` key, because of the annotation on the field.
         */
        public String getShop_idX() {
            return shop_idX;
        }

        public void setShop_idX(String shop_idX) {
            this.shop_idX = shop_idX;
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

        public int getBrand() {
            return brand;
        }

        public void setBrand(int brand) {
            this.brand = brand;
        }

        public Object getCategory() {
            return category;
        }

        public void setCategory(Object category) {
            this.category = category;
        }

        public int getType_id() {
            return type_id;
        }

        public void setType_id(int type_id) {
            this.type_id = type_id;
        }

        public Object getSpec_id() {
            return spec_id;
        }

        public void setSpec_id(Object spec_id) {
            this.spec_id = spec_id;
        }

        public Object getExpress_model() {
            return express_model;
        }

        public void setExpress_model(Object express_model) {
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

        public Object getState() {
            return state;
        }

        public void setState(Object state) {
            this.state = state;
        }

        public int getIs_shelves() {
            return is_shelves;
        }

        public void setIs_shelves(int is_shelves) {
            this.is_shelves = is_shelves;
        }

        public Object getIs_beyond() {
            return is_beyond;
        }

        public void setIs_beyond(Object is_beyond) {
            this.is_beyond = is_beyond;
        }

        public Object getGoods_sum_count() {
            return goods_sum_count;
        }

        public void setGoods_sum_count(Object goods_sum_count) {
            this.goods_sum_count = goods_sum_count;
        }

        public Object getGoods_inventory_count() {
            return goods_inventory_count;
        }

        public void setGoods_inventory_count(Object goods_inventory_count) {
            this.goods_inventory_count = goods_inventory_count;
        }

        public Object getGoods_sell_count() {
            return goods_sell_count;
        }

        public void setGoods_sell_count(Object goods_sell_count) {
            this.goods_sell_count = goods_sell_count;
        }

        public int getGoods_recommend() {
            return goods_recommend;
        }

        public void setGoods_recommend(int goods_recommend) {
            this.goods_recommend = goods_recommend;
        }

        public Object getGoods_recommend_priority() {
            return goods_recommend_priority;
        }

        public void setGoods_recommend_priority(Object goods_recommend_priority) {
            this.goods_recommend_priority = goods_recommend_priority;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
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

        public int getSales_return_time() {
            return sales_return_time;
        }

        public void setSales_return_time(int sales_return_time) {
            this.sales_return_time = sales_return_time;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public Object getSection_money() {
            return section_money;
        }

        public void setSection_money(Object section_money) {
            this.section_money = section_money;
        }

        public String getOperator_name() {
            return operator_name;
        }

        public void setOperator_name(String operator_name) {
            this.operator_name = operator_name;
        }

        /**
         * The key is `keyWord`, with the capital W. Gson's default matching is case-sensitive, so
         * an input key `keyword` would leave this field null.
         */
        public String getKeyWord() {
            return keyWord;
        }

        public void setKeyWord(String keyWord) {
            this.keyWord = keyWord;
        }

        /**
         * `detail` is returned exactly as stored. Any markup or escaping in it is left for the
         * caller to handle.
         */
        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }

    /**
     * One entry of `listactivity`, with three string fields that are stored and returned as given.
     */
    public static class ListactivityBean implements Serializable {

        /**
         * The field is named `URL` in capitals, so by default it only matches an input key spelled
         * `URL` exactly. The setter needs `this.` because its parameter has the same name.
         */
        private String URL;
        private String id;
        private String title;

        public String getURL() {
            return URL;
        }

        public void setURL(String URL) {
            this.URL = URL;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * One entry of `listGoodsType`. Unlike the goods beans, `state` and `deleteStatus` here are
     * `int`, so a missing key reads as 0 rather than null.
     */
    public static class ListGoodsTypeBean implements Serializable {

        private String fix_function;
        private String type_url;
        private String cid;
        private String name;
        private String icon;
        private int state;
        private int deleteStatus;
        private long addTime;
        private String operator_name;
        /**
         * A missing `order` key leaves 0, the same as an explicit 0. Two types that both lack the
         * key would therefore tie in any ordering that uses this field.
         */
        private int order;

        public String getFix_function() {
            return fix_function;
        }

        public void setFix_function(String fix_function) {
            this.fix_function = fix_function;
        }

        public String getType_url() {
            return type_url;
        }

        public void setType_url(String type_url) {
            this.type_url = type_url;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getDeleteStatus() {
            return deleteStatus;
        }

        public void setDeleteStatus(int deleteStatus) {
            this.deleteStatus = deleteStatus;
        }

        public long getAddTime() {
            return addTime;
        }

        public void setAddTime(long addTime) {
            this.addTime = addTime;
        }

        public String getOperator_name() {
            return operator_name;
        }

        public void setOperator_name(String operator_name) {
            this.operator_name = operator_name;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }
    }

    /**
     * One entry of `listMarke`. Only the first seven fields are strings; the rest are `Object` and
     * keep whatever type the input supplied.
     */
    public static class ListMarkeBean implements Serializable {

        private String deepimg;
        private String locationId;
        private String ad_location;
        private String m_id;
        private String id;
        private String img;
        private String name;
        /**
         * The two times are untyped `Object`s, so a number, a string or null can all arrive here.
         * Callers must test the runtime type before converting either one.
         */
        private Object beginTime;
        private Object endTime;
        private Object deleteStatus;
        private Object operator_id;
        private Object operator_name;
        /**
         * `goods` and `status` are untyped as well. If the input holds an object, under Gson
         * `goods` becomes a map, not one of this file's bean types.
         */
        private Object goods;
        private Object status;

        public String getDeepimg() {
            return deepimg;
        }

        public void setDeepimg(String deepimg) {
            this.deepimg = deepimg;
        }

        public String getLocationId() {
            return locationId;
        }

        public void setLocationId(String locationId) {
            this.locationId = locationId;
        }

        public String getAd_location() {
            return ad_location;
        }

        public void setAd_location(String ad_location) {
            this.ad_location = ad_location;
        }

        public String getM_id() {
            return m_id;
        }

        public void setM_id(String m_id) {
            this.m_id = m_id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(Object beginTime) {
            this.beginTime = beginTime;
        }

        public Object getEndTime() {
            return endTime;
        }

        public void setEndTime(Object endTime) {
            this.endTime = endTime;
        }

        public Object getDeleteStatus() {
            return deleteStatus;
        }

        public void setDeleteStatus(Object deleteStatus) {
            this.deleteStatus = deleteStatus;
        }

        public Object getOperator_id() {
            return operator_id;
        }

        public void setOperator_id(Object operator_id) {
            this.operator_id = operator_id;
        }

        public Object getOperator_name() {
            return operator_name;
        }

        public void setOperator_name(Object operator_name) {
            this.operator_name = operator_name;
        }

        public Object getGoods() {
            return goods;
        }

        public void setGoods(Object goods) {
            this.goods = goods;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }
    }

    /**
     * One entry of `listAdGoods`. It carries its own `goods_id`, which is stored as text, separate
     * from the goods beans.
     */
    public static class ListAdGoodsBean implements Serializable{

        private String ad_name;
        /**
         * `ad_type`, `sort` and `aid` are primitives, so each one is 0 when its key is absent.
         */
        private int ad_type;
        private String ad_url;
        private String image;
        private String goods_id;
        private int sort;
        private int aid;
        /**
         * Like the goods beans' `add_time`, this `long` reads 0 when missing, and no unit
         * conversion is done.
         */
        private long add_time;

        public String getAd_name() {
            return ad_name;
        }

        public void setAd_name(String ad_name) {
            this.ad_name = ad_name;
        }

        public int getAd_type() {
            return ad_type;
        }

        public void setAd_type(int ad_type) {
            this.ad_type = ad_type;
        }

        public String getAd_url() {
            return ad_url;
        }

        public void setAd_url(String ad_url) {
            this.ad_url = ad_url;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getAid() {
            return aid;
        }

        public void setAid(int aid) {
            this.aid = aid;
        }

        public long getAdd_time() {
            return add_time;
        }

        public void setAdd_time(long add_time) {
            this.add_time = add_time;
        }
    }

    /**
     * Same fields and accessors as `ListGoodsBean`, but a distinct type. A list of one cannot be
     * assigned to the other's list field, and a field added to one class is not added to the
     * other.
     */
    public static class ListRecommendBean implements Serializable{

        private String goods_id;
        /**
         * Reads and writes the key `shop_id`, exactly as in `ListGoodsBean`.
         */
        @SerializedName("shop_id")
        private String shop_idX;
        private String goods_name;
        private String spu;
        private String unit;
        private int brand;
        private Object category;
        private int type_id;
        private Object spec_id;
        private Object express_model;
        private String images;
        private String keyWord;
        private String price;
        private String detail;
        private long add_time;
        /**
         * The same untyped fields as in `ListGoodsBean`. Under Gson, numeric values arrive as
         * `Double`.
         */
        private Object state;
        private int is_shelves;
        private Object is_beyond;
        private Object goods_sum_count;
        private Object goods_inventory_count;
        private Object goods_sell_count;
        private int goods_recommend;
        private Object goods_recommend_priority;
        private int sort;
        private String goods_number;
        private String vice_title;
        private int sales_return_time;
        private String freight;
        private Object section_money;
        private String operator_name;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getShop_idX() {
            return shop_idX;
        }

        public void setShop_idX(String shop_idX) {
            this.shop_idX = shop_idX;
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

        public int getBrand() {
            return brand;
        }

        public void setBrand(int brand) {
            this.brand = brand;
        }

        public Object getCategory() {
            return category;
        }

        public void setCategory(Object category) {
            this.category = category;
        }

        public int getType_id() {
            return type_id;
        }

        public void setType_id(int type_id) {
            this.type_id = type_id;
        }

        public Object getSpec_id() {
            return spec_id;
        }

        public void setSpec_id(Object spec_id) {
            this.spec_id = spec_id;
        }

        public Object getExpress_model() {
            return express_model;
        }

        public void setExpress_model(Object express_model) {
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

        public Object getState() {
            return state;
        }

        public void setState(Object state) {
            this.state = state;
        }

        public int getIs_shelves() {
            return is_shelves;
        }

        public void setIs_shelves(int is_shelves) {
            this.is_shelves = is_shelves;
        }

        public Object getIs_beyond() {
            return is_beyond;
        }

        public void setIs_beyond(Object is_beyond) {
            this.is_beyond = is_beyond;
        }

        public Object getGoods_sum_count() {
            return goods_sum_count;
        }

        public void setGoods_sum_count(Object goods_sum_count) {
            this.goods_sum_count = goods_sum_count;
        }

        public Object getGoods_inventory_count() {
            return goods_inventory_count;
        }

        public void setGoods_inventory_count(Object goods_inventory_count) {
            this.goods_inventory_count = goods_inventory_count;
        }

        public Object getGoods_sell_count() {
            return goods_sell_count;
        }

        public void setGoods_sell_count(Object goods_sell_count) {
            this.goods_sell_count = goods_sell_count;
        }

        public int getGoods_recommend() {
            return goods_recommend;
        }

        public void setGoods_recommend(int goods_recommend) {
            this.goods_recommend = goods_recommend;
        }

        public Object getGoods_recommend_priority() {
            return goods_recommend_priority;
        }

        public void setGoods_recommend_priority(Object goods_recommend_priority) {
            this.goods_recommend_priority = goods_recommend_priority;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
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

        public int getSales_return_time() {
            return sales_return_time;
        }

        public void setSales_return_time(int sales_return_time) {
            this.sales_return_time = sales_return_time;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public Object getSection_money() {
            return section_money;
        }

        public void setSection_money(Object section_money) {
            this.section_money = section_money;
        }

        public String getOperator_name() {
            return operator_name;
        }

        public void setOperator_name(String operator_name) {
            this.operator_name = operator_name;
        }

        /**
         * Matches the key `keyWord` case-sensitively, as in `ListGoodsBean`.
         */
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
    }

}
