/*
 * Holds the data for confirming an order: one delivery address, account figures, a reward rate,
 * the goods being bought and a list of coupons. Money values stay Strings as set, so any sum must
 * parse them first. award_rate and use_limit are ints and read 0 until set, so an unset value
 * cannot be told apart from a real zero. Every nested bean is also Serializable, because the whole
 * object graph must be serializable for the model to pass through an Intent.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;
import java.util.List;

/** 确认订单数据 */
public class UseCouponModel implements Serializable {
    /**
     * A single address object, not a list; it is null when none was set, so callers must check it
     * before reading its fields.
     */
    private AddressBean address;
    private String userAccount;
    /**
     * freightPrice is kept as text, like accountMoney, so null, empty or non-numeric values pass
     * through untouched to whatever displays or adds them.
     */
    private String freightPrice;
    private String accountMoney;
    private int award_rate;
    /**
     * goodsList and list are separate collections; the only link between them is the goods_id
     * value that both bean types carry.
     */
    private List<GoodsListBean> goodsList;
    private List<ListBean> list;

    public AddressBean getAddress() { return address; }
    public void setAddress(AddressBean address) { this.address = address; }
    public String getUserAccount() { return userAccount; }
    public void setUserAccount(String userAccount) { this.userAccount = userAccount; }
    public String getFreightPrice() { return freightPrice; }
    public void setFreightPrice(String freightPrice) { this.freightPrice = freightPrice; }
    public String getAccountMoney() { return accountMoney; }
    public void setAccountMoney(String accountMoney) { this.accountMoney = accountMoney; }
    public int getAward_rate() { return award_rate; }
    public void setAward_rate(int award_rate) { this.award_rate = award_rate; }
    public List<GoodsListBean> getGoodsList() { return goodsList; }
    public void setGoodsList(List<GoodsListBean> goodsList) { this.goodsList = goodsList; }
    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }

    /**
     * The address is split into province, city, area and a street line in address; nothing here
     * joins them into one string, so a display must do that itself.
     */
    public static class AddressBean implements Serializable {
        private String id;
        private String name;
        private String phone;
        private String province;
        private String city;
        private String area;
        private String address;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getPhone() { return phone; }
        public void setPhone(String phone) { this.phone = phone; }
        public String getProvince() { return province; }
        public void setProvince(String province) { this.province = province; }
        public String getCity() { return city; }
        public void setCity(String city) { this.city = city; }
        public String getArea() { return area; }
        public void setArea(String area) { this.area = area; }
        public String getAddress() { return address; }
        public void setAddress(String address) { this.address = address; }
    }

    /**
     * One purchased item: goods_id plus the String fields jlb and isCar, all stored without any
     * check.
     */
    public static class GoodsListBean implements Serializable {
        private String goods_id;
        private String jlb;
        private String isCar;

        public String getGoods_id() { return goods_id; }
        public void setGoods_id(String goods_id) { this.goods_id = goods_id; }
        public String getJlb() { return jlb; }
        public void setJlb(String jlb) { this.jlb = jlb; }
        public String getIsCar() { return isCar; }
        public void setIsCar(String isCar) { this.isCar = isCar; }
    }

    /**
     * One coupon: coupon_id and coupon_show_id are separate identifiers, and coupon_money is text.
     * first_time and end_time are raw Strings with no date parsing, and use_limit is the only int
     * field.
     */
    public static class ListBean implements Serializable {
        private String coupon_id;
        private String coupon_show_id;
        private String coupon_name;
        private String coupon_money;
        private int use_limit;
        private String use_scope;
        private String limit_scope;
        private String first_time;
        private String end_time;
        private String goods_id;

        public String getCoupon_id() { return coupon_id; }
        public void setCoupon_id(String coupon_id) { this.coupon_id = coupon_id; }
        public String getCoupon_show_id() { return coupon_show_id; }
        public void setCoupon_show_id(String coupon_show_id) { this.coupon_show_id = coupon_show_id; }
        public String getCoupon_name() { return coupon_name; }
        public void setCoupon_name(String coupon_name) { this.coupon_name = coupon_name; }
        public String getCoupon_money() { return coupon_money; }
        public void setCoupon_money(String coupon_money) { this.coupon_money = coupon_money; }
        public int getUse_limit() { return use_limit; }
        public void setUse_limit(int use_limit) { this.use_limit = use_limit; }
        public String getUse_scope() { return use_scope; }
        public void setUse_scope(String use_scope) { this.use_scope = use_scope; }
        public String getLimit_scope() { return limit_scope; }
        public void setLimit_scope(String limit_scope) { this.limit_scope = limit_scope; }
        public String getFirst_time() { return first_time; }
        public void setFirst_time(String first_time) { this.first_time = first_time; }
        public String getEnd_time() { return end_time; }
        public void setEnd_time(String end_time) { this.end_time = end_time; }
        public String getGoods_id() { return goods_id; }
        public void setGoods_id(String goods_id) { this.goods_id = goods_id; }
    }
}
