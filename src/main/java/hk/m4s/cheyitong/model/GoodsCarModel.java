/*
 * Serializable shopping cart made of a count and a list of rows, each naming a product, its sku,
 * price, quantity, spec text, shop and selection and deletion flags. Every row field is a String,
 * and only the outer count is an int. Rows also carry an img field with lowercase accessors.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;
import java.util.List;

/** 购物车 */
public class GoodsCarModel implements Serializable {
    /**
     * num is independent of list.size(), and nothing here keeps the two in step.
     */
    private int num;
    private List<ListBean> list;

    public int getNum() { return num; }
    public void setNum(int num) { this.num = num; }
    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }

    /**
     * Row fields are set one by one with no cross-checks, so good_id and good_sku_id can disagree
     * if they are set separately.
     */
    public static class ListBean implements Serializable {
        private String id;
        private String good_id;
        private String good_sku_id;
        private String goods_name;
        private String images;
        /**
         * newPrice and good_num are text, so a line total needs both parsed; for example "12.50"
         * and "2" give 25.00.
         */
        private String newPrice;
        private String good_num;
        private String property;
        /**
         * spec_json holds the chosen spec as raw text; no JSON parsing happens in this class.
         */
        private String spec_json;
        private String shop_id;
        private String name;
        private String type_one;
        private String type_two;
        private String type_id;
        private String shoping_details_id;
        /**
         * select and if_delete are text flags, not booleans, so test them by string comparison and
         * allow for null.
         */
        private String select;
        private String if_delete;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getGood_id() { return good_id; }
        public void setGood_id(String good_id) { this.good_id = good_id; }
        public String getGood_sku_id() { return good_sku_id; }
        public void setGood_sku_id(String good_sku_id) { this.good_sku_id = good_sku_id; }
        public String getGoods_name() { return goods_name; }
        public void setGoods_name(String goods_name) { this.goods_name = goods_name; }
        public String getImages() { return images; }
        public void setImages(String images) { this.images = images; }
        public String getNewPrice() { return newPrice; }
        public void setNewPrice(String newPrice) { this.newPrice = newPrice; }
        public String getGood_num() { return good_num; }
        public void setGood_num(String good_num) { this.good_num = good_num; }
        public String getProperty() { return property; }
        public void setProperty(String property) { this.property = property; }
        public String getSpec_json() { return spec_json; }
        public void setSpec_json(String spec_json) { this.spec_json = spec_json; }
        public String getShop_id() { return shop_id; }
        public void setShop_id(String shop_id) { this.shop_id = shop_id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getType_one() { return type_one; }
        public void setType_one(String type_one) { this.type_one = type_one; }
        public String getType_two() { return type_two; }
        public void setType_two(String type_two) { this.type_two = type_two; }
        public String getType_id() { return type_id; }
        public void setType_id(String type_id) { this.type_id = type_id; }
        public String getShoping_details_id() { return shoping_details_id; }
        public void setShoping_details_id(String shoping_details_id) { this.shoping_details_id = shoping_details_id; }
        public String getSelect() { return select; }
        public void setSelect(String select) { this.select = select; }
        public String getIf_delete() { return if_delete; }
        public void setIf_delete(String if_delete) { this.if_delete = if_delete; }
        /**
         * Declared after the accessors, but it works like any other field; its accessors are
         * spelled getimg and setimg, lowercase after get and set, unlike every other accessor in
         * this file.
         */
        private String img;

        public String getimg() { return img; }
        public void setimg(String img) { this.img = img; }
    }
}
