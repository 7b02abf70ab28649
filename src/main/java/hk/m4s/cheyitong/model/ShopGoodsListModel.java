/*
 * Holds one page of goods results as a serializable bean. contentUrl and the paging counters
 * pageNum, pageSize and pages sit on the outer object, and each goods entry is a nested ListBean
 * in the list field. Every member is a plain getter or setter with no checks. Nothing keeps the
 * counters consistent with each other or with the list's length.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no serialVersionUID, so the JVM computes one from the fields of this class. Changing
 * any field here changes that value and breaks reading objects serialized before the change.
 */
public class ShopGoodsListModel implements Serializable {

    private String contentUrl;
    /**
     * The page counters are ints that default to 0 when unset. Nothing compares pageNum with pages
     * or the list length with pageSize, so callers paging through results must guard those bounds
     * themselves.
     */
    private int pageNum;
    private int pageSize;
    private int pages;
    private List<ListBean> list;

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    /**
     * Returns the live list reference, so edits made through the result alter this object, and the
     * result is null until setList is called.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static, so entries can be built and serialized on their own. Each entry must stay
     * Serializable for the outer object's list to serialize.
     */
    public static class ListBean implements Serializable {
        /**
         * A primitive long here, unlike the String add_time in ReturnOrderDetailModel.ListBean. It
         * reads as 0 when never set and can never be null.
         */
        private long add_time;
        /**
         * brand, goods_recommend, is_shelves, sales_return_time, sort and type_id are ints with a
         * default of 0. A missing value and an explicit 0 therefore look the same to callers.
         */
        private int brand;
        private String evaluate;
        private String evaluate_number;
        private String evaluateSUM;
        private String freight;
        private String goods_id;
        private String goods_inventory_count;
        /**
         * Prices, freight and the various counts are held as Strings. Comparing or sorting them as
         * text gives lexical order, so "10" sorts before "9". Numeric use requires parsing each
         * value and handling null or malformed text.
         */
        private String goods_market_price;
        private String goods_name;
        private String goods_number;
        private int goods_recommend;
        private String goods_sell_count;
        private String goods_sum_count;
        private String images;
        private int is_shelves;
        private String keyWord;
        private String operator_name;
        private String price;
        private int sales_return_time;
        private String shop_id;
        private int sort;
        private String spu;
        private int type_id;
        private String unit;
        private String vice_title;

        public String getGoods_market_price() {
            return goods_market_price;
        }

        public void setGoods_market_price(String goods_market_price) {
            this.goods_market_price = goods_market_price;
        }

        public String getEvaluate_number() {
            return evaluate_number;
        }

        public void setEvaluate_number(String evaluate_number) {
            this.evaluate_number = evaluate_number;
        }

        public String getEvaluateSUM() {
            return evaluateSUM;
        }

        public void setEvaluateSUM(String evaluateSUM) {
            this.evaluateSUM = evaluateSUM;
        }

        public int getIs_shelves() {
            return is_shelves;
        }

        public void setIs_shelves(int is_shelves) {
            this.is_shelves = is_shelves;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getGoods_sum_count() {
            return goods_sum_count;
        }

        public void setGoods_sum_count(String goods_sum_count) {
            this.goods_sum_count = goods_sum_count;
        }

        public int getType_id() {
            return type_id;
        }

        public void setType_id(int type_id) {
            this.type_id = type_id;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public int getGoods_recommend() {
            return goods_recommend;
        }

        public void setGoods_recommend(int goods_recommend) {
            this.goods_recommend = goods_recommend;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getVice_title() {
            return vice_title;
        }

        public void setVice_title(String vice_title) {
            this.vice_title = vice_title;
        }

        public String getKeyWord() {
            return keyWord;
        }

        public void setKeyWord(String keyWord) {
            this.keyWord = keyWord;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getOperator_name() {
            return operator_name;
        }

        public void setOperator_name(String operator_name) {
            this.operator_name = operator_name;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getGoods_sell_count() {
            return goods_sell_count;
        }

        public void setGoods_sell_count(String goods_sell_count) {
            this.goods_sell_count = goods_sell_count;
        }

        public String getGoods_number() {
            return goods_number;
        }

        public void setGoods_number(String goods_number) {
            this.goods_number = goods_number;
        }

        /**
         * Returns price exactly as stored, with no formatting or rounding, so what a caller shows
         * is whatever text was set.
         */
        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getSpu() {
            return spu;
        }

        public void setSpu(String spu) {
            this.spu = spu;
        }

        public int getBrand() {
            return brand;
        }

        public void setBrand(int brand) {
            this.brand = brand;
        }

        /**
         * Returns the raw long with no unit conversion applied, and returns 0 when setAdd_time was
         * never called.
         */
        public long getAdd_time() {
            return add_time;
        }

        public void setAdd_time(long add_time) {
            this.add_time = add_time;
        }

        public String getEvaluate() {
            return evaluate;
        }

        public void setEvaluate(String evaluate) {
            this.evaluate = evaluate;
        }

        public String getGoods_inventory_count() {
            return goods_inventory_count;
        }

        public void setGoods_inventory_count(String goods_inventory_count) {
            this.goods_inventory_count = goods_inventory_count;
        }

        public int getSales_return_time() {
            return sales_return_time;
        }

        public void setSales_return_time(int sales_return_time) {
            this.sales_return_time = sales_return_time;
        }
    }
}
