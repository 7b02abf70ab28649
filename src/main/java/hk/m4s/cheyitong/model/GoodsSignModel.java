/*
 * Serializable product spec data split into two nested row types: sku price rows, and spec groups
 * with their option strings. No lookup between the two is done here.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;
import java.util.List;

/** 商品规格: list为各规格组合的价格, specList为规格组 */
public class GoodsSignModel implements Serializable {
    private List<ListBean> list;
    private List<SpecListBean> specList;

    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }
    public List<SpecListBean> getSpecList() { return specList; }
    public void setSpecList(List<SpecListBean> specList) { this.specList = specList; }

    public static class ListBean implements Serializable {
        private String skuId;
        /**
         * spec_json is raw text; matching a chosen set of options to a row is left to the caller.
         */
        private String spec_json;
        /**
         * price is a String, so parse it before comparing.
         */
        private String price;
        private String img;

        public String getSkuId() { return skuId; }
        public void setSkuId(String skuId) { this.skuId = skuId; }
        public String getSpec_json() { return spec_json; }
        public void setSpec_json(String spec_json) { this.spec_json = spec_json; }
        public String getPrice() { return price; }
        public void setPrice(String price) { this.price = price; }
        public String getImg() { return img; }
        public void setImg(String img) { this.img = img; }
    }

    public static class SpecListBean implements Serializable {
        private String name;
        /**
         * Option labels of this group, kept in list order; null until set.
         */
        private List<String> list;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public List<String> getList() { return list; }
        public void setList(List<String> list) { this.list = list; }
    }
}
