/*
 * The outer class has no fields of its own and only namespaces GoodsBean, a serializable goods
 * row.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;

/** 汽车课堂详情 */
public class CarEduDModel implements Serializable {

    /**
     * Being static, it can be created without a CarEduDModel instance; its price stays a String.
     */
    public static class GoodsBean implements Serializable {
        private String goods_name;
        private String goods_sale_price;
        private String images;

        public String getGoods_name() { return goods_name; }
        public void setGoods_name(String goods_name) { this.goods_name = goods_name; }
        public String getGoods_sale_price() { return goods_sale_price; }
        public void setGoods_sale_price(String goods_sale_price) { this.goods_sale_price = goods_sale_price; }
        public String getImages() { return images; }
        public void setImages(String images) { this.images = images; }
    }
}
