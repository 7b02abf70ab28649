/*
 * Serializable holder for a payment or order response: six strings and two lists of GoodslistBean
 * rows. Each accessor stores or returns the reference unchanged. list and listGoods are separate
 * fields, so filling one leaves the other null.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;
import java.util.List;

/** 下单/支付返回 */
public class OrderPaymentModel implements Serializable {
    private String order_id;
    private String pay_type;
    /**
     * returncode and payinfo are opaque strings that this class does not interpret; a caller that
     * branches on returncode must allow for null.
     */
    private String returncode;
    private String payinfo;
    private String title;
    private String url;
    private List<GoodslistBean> list;
    private List<GoodslistBean> listGoods;

    public String getOrder_id() { return order_id; }
    public void setOrder_id(String order_id) { this.order_id = order_id; }
    public String getPay_type() { return pay_type; }
    public void setPay_type(String pay_type) { this.pay_type = pay_type; }
    public String getReturncode() { return returncode; }
    public void setReturncode(String returncode) { this.returncode = returncode; }
    public String getPayinfo() { return payinfo; }
    public void setPayinfo(String payinfo) { this.payinfo = payinfo; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public List<GoodslistBean> getList() { return list; }
    public void setList(List<GoodslistBean> list) { this.list = list; }
    public List<GoodslistBean> getListGoods() { return listGoods; }
    public void setListGoods(List<GoodslistBean> listGoods) { this.listGoods = listGoods; }

    /**
     * Goods row with four strings; price is text, so any total must parse it. It has the same
     * structure as NoticeModelResult.GoodsBean but is a separate type, so rows cannot be swapped
     * between the two without copying.
     */
    public static class GoodslistBean implements Serializable {
        private String goods_id;
        private String goods_name;
        private String images;
        private String price;

        public String getGoods_id() { return goods_id; }
        public void setGoods_id(String goods_id) { this.goods_id = goods_id; }
        public String getGoods_name() { return goods_name; }
        public void setGoods_name(String goods_name) { this.goods_name = goods_name; }
        public String getImages() { return images; }
        public void setImages(String images) { this.images = images; }
        public String getPrice() { return price; }
        public void setPrice(String price) { this.price = price; }
    }
}
