/*
 * Serializable holder that carries two separate groups in one object. One is a page of NoticeModel
 * rows with its page size; the other is a set of payment-style strings plus a list of GoodsBean
 * rows. Nothing ties the groups together, so any field may be null in a given instance, and each
 * getter returns the stored reference without copying.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;
import java.util.List;

/** 消息列表与支付结果 */
public class NoticeModelResult implements Serializable {
    /**
     * pageSize is a String, so a paging loop must parse it; Integer.parseInt throws on a null or
     * non-numeric value.
     */
    private String pageSize;
    /**
     * The elements are NoticeModel, which is itself Serializable, so serializing this object
     * carries the rows along as long as the list implementation is serializable.
     */
    private List<NoticeModel> newslist;
    private String state;
    private String pay_type;
    private String pay_line;
    private String companyName;
    /**
     * money and reality_price are separate text values; this class neither derives one from the
     * other nor checks them.
     */
    private String money;
    private String reality_price;
    private String arrive_award;
    private String giftNum;
    private String countUrl;
    private String countTitle;
    /**
     * Independent of newslist; setting one list leaves the other null.
     */
    private List<GoodsBean> listGoods;

    public String getPageSize() { return pageSize; }
    public void setPageSize(String pageSize) { this.pageSize = pageSize; }
    public List<NoticeModel> getNewslist() { return newslist; }
    public void setNewslist(List<NoticeModel> newslist) { this.newslist = newslist; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    public String getPay_type() { return pay_type; }
    public void setPay_type(String pay_type) { this.pay_type = pay_type; }
    public String getPay_line() { return pay_line; }
    public void setPay_line(String pay_line) { this.pay_line = pay_line; }
    public String getCompanyName() { return companyName; }
    public void setCompanyName(String companyName) { this.companyName = companyName; }
    public String getMoney() { return money; }
    public void setMoney(String money) { this.money = money; }
    public String getReality_price() { return reality_price; }
    public void setReality_price(String reality_price) { this.reality_price = reality_price; }
    public String getArrive_award() { return arrive_award; }
    public void setArrive_award(String arrive_award) { this.arrive_award = arrive_award; }
    public String getGiftNum() { return giftNum; }
    public void setGiftNum(String giftNum) { this.giftNum = giftNum; }
    public String getCountUrl() { return countUrl; }
    public void setCountUrl(String countUrl) { this.countUrl = countUrl; }
    public String getCountTitle() { return countTitle; }
    public void setCountTitle(String countTitle) { this.countTitle = countTitle; }
    public List<GoodsBean> getListGoods() { return listGoods; }
    public void setListGoods(List<GoodsBean> listGoods) { this.listGoods = listGoods; }

    /**
     * Goods row with four strings, the price also kept as text. It has the same shape as
     * OrderPaymentModel.GoodslistBean but is a distinct type, so a list of one cannot be assigned
     * to a variable of the other.
     */
    public static class GoodsBean implements Serializable {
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
