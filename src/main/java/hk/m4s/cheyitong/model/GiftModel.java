/*
 * Serializable page of gift data: paging counters, counts, a status value, display messages and a
 * list of ListBean entries, each describing one item with goods, card and pricing fields. Both
 * classes only store and return values. pages, pageNum and pageSize are independent ints, and
 * nothing checks that pageNum stays within pages or that the list length matches pageSize. Int
 * fields start at 0 and String fields at null, so readers must handle both.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;
import java.util.List;

/**
 * 礼包信息的model
 */

public class GiftModel implements Serializable{

    /**
     * The paging counters are stored as given; for example, pageNum 3 with pages 2 is kept
     * unchanged, since no setter compares them.
     */
    private int pages;
    private String annotationMsg;
    /**
     * giftNoNum and giftNum are separate counts; neither is derived from the other or from the
     * list size.
     */
    private int giftNoNum;
    private String garageMoneyMsg;
    /**
     * The status is kept as a bare int with no set of allowed values enforced here, and 0 is also
     * its unset default.
     */
    private int state;
    private int giftNum;
    private int pageSize;
    /**
     * A string, not a boolean, so callers must compare its text rather than test it directly; it
     * is null before it is set.
     */
    private String is_banding;
    private int pageNum;
    /**
     * Replaced wholesale by setList and returned by reference, so changes made through the
     * returned list show up in this object.
     */
    private List<ListBean> list;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getGarageMoneyMsg() {
        return garageMoneyMsg;
    }

    public void setGarageMoneyMsg(String garageMoneyMsg) {
        this.garageMoneyMsg = garageMoneyMsg;
    }

    public String getAnnotationMsg() {
        return annotationMsg;
    }

    public void setAnnotationMsg(String annotationMsg) {
        this.annotationMsg = annotationMsg;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getGiftNoNum() {
        return giftNoNum;
    }

    public void setGiftNoNum(int giftNoNum) {
        this.giftNoNum = giftNoNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getIs_banding() {
        return is_banding;
    }

    public void setIs_banding(String is_banding) {
        this.is_banding = is_banding;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * The row type of list; it is Serializable so the outer object can be serialized along with
     * its list, provided the List implementation is serializable.
     */
    public static class ListBean implements Serializable{

        private String images;
        /**
         * id is a String while goods_id and shop_id are ints; they are separate identifiers, and
         * none is copied into another.
         */
        private String id;
        private int evaluate_number;
        /**
         * The sales count is kept as a string while evaluate_number is an int, so the two need
         * different handling when displayed or compared.
         */
        private String goods_sell_count;
        /**
         * price and goods_market_price are plain ints with no unit conversion here, and nothing
         * enforces any ordering between them.
         */
        private int price;
        private String name;
        private String evaluate;
        /**
         * gas_card_id is a String in this row type, whereas GasModel.ListBean stores its
         * gas_card_id as an int.
         */
        private String gas_card_id;
        private String goods_name;
        private int brand;
        private int goods_id;
        /**
         * is_top is an int and is_active a String; each is stored as given, so callers must know
         * the expected values.
         */
        private int is_top;
        private int shop_id;
        private String keyWord;
        private String is_active;
        private String card_number;
        private String card_image;
        private String  vice_title;
        private int  goods_market_price;

        public int getBrand() {
            return brand;
        }

        public void setBrand(int brand) {
            this.brand = brand;
        }

        public String getGas_card_id() {
            return gas_card_id;
        }

        public void setGas_card_id(String gas_card_id) {
            this.gas_card_id = gas_card_id;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEvaluate() {
            return evaluate;
        }

        public void setEvaluate(String evaluate) {
            this.evaluate = evaluate;
        }

        public int getEvaluate_number() {
            return evaluate_number;
        }

        public void setEvaluate_number(int evaluate_number) {
            this.evaluate_number = evaluate_number;
        }

        public String getGoods_sell_count() {
            return goods_sell_count;
        }

        public void setGoods_sell_count(String goods_sell_count) {
            this.goods_sell_count = goods_sell_count;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public int getIs_top() {
            return is_top;
        }

        public void setIs_top(int is_top) {
            this.is_top = is_top;
        }

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public String getKeyWord() {
            return keyWord;
        }

        public void setKeyWord(String keyWord) {
            this.keyWord = keyWord;
        }

        public String getIs_active() {
            return is_active;
        }

        public void setIs_active(String is_active) {
            this.is_active = is_active;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getCard_number() {
            return card_number;
        }

        public void setCard_number(String card_number) {
            this.card_number = card_number;
        }

        public String getCard_image() {
            return card_image;
        }

        public void setCard_image(String card_image) {
            this.card_image = card_image;
        }

        public String getVice_title() {
            return vice_title;
        }

        public void setVice_title(String vice_title) {
            this.vice_title = vice_title;
        }

        public int getGoods_market_price() {
            return goods_market_price;
        }

        public void setGoods_market_price(int goods_market_price) {
            this.goods_market_price = goods_market_price;
        }
    }
}
