/*
 * Serializable holder for one order's detail: twenty-three flat string fields, three nested single
 * objects (OrderInfoBean, AddressInfoBean, OilRatioBean) and two lists of GoodsInfoBean rows.
 * Several flat fields sit beside similarly named fields of the nested beans, such as to_province
 * and AddressInfoBean.province. Nothing here copies values between them, so each must be set on
 * its own and a reader must pick whichever one holds data. Every accessor is a plain get or set of
 * the same reference, and nested objects and lists start null. The whole tree is Serializable, so
 * it can be serialized in one piece when the list instances are.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;
import java.util.List;

/** 订单详情 */
public class OrderDetailModel implements Serializable {
    private String id;
    /**
     * so_create, order_time, soc_create and pay_time are plain strings. This class neither parses
     * nor orders them, so any comparison of times happens in callers.
     */
    private String so_create;
    private String order_time;
    private String soc_create;
    private String pay_time;
    /**
     * pay_type is null until set, so an equals check on it should put the literal first or check
     * for null first.
     */
    private String pay_type;
    /**
     * The money and count fields from here down to oil_num_price are all text, with no relation
     * enforced. For example, goods_money "100", express_money "10" and actually_money "110" sit
     * side by side with no check that the third equals the sum of the first two.
     */
    private String reality_price;
    private String good_price;
    private String freight_num_price;
    /**
     * user_coupon_num and coupon_num, like user_award_num and award_num, are separate fields;
     * setting one leaves the other null.
     */
    private String user_coupon_num;
    private String user_award_num;
    private String goods_money;
    private String express_money;
    /**
     * actually_money here and actual_money in OrderInfoBean are distinct fields with different
     * spellings, and bean property names follow each spelling exactly.
     */
    private String actually_money;
    private String coupon_num;
    private String award_num;
    private String oil_num_price;
    /**
     * Recipient details flattened into six strings. AddressInfoBean holds a parallel set, and the
     * two are not kept in step.
     */
    private String to_contacts;
    private String to_contacts_phone;
    private String to_province;
    private String to_citys;
    private String to_areas;
    private String to_address;
    /**
     * The nested single objects are null until set, so callers must check before reading through
     * them. For example, getOrderInfo().getOrder_number() throws NullPointerException when
     * orderInfo was never set.
     */
    private OrderInfoBean orderInfo;
    private AddressInfoBean addressInfo;
    private OilRatioBean oilRatio;
    /**
     * goodsInfo and list share the element type GoodsInfoBean but are independent fields; rows
     * placed in one never show up through the other getter.
     */
    private List<GoodsInfoBean> goodsInfo;
    private List<GoodsInfoBean> list;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getSo_create() { return so_create; }
    public void setSo_create(String so_create) { this.so_create = so_create; }
    public String getOrder_time() { return order_time; }
    public void setOrder_time(String order_time) { this.order_time = order_time; }
    public String getSoc_create() { return soc_create; }
    public void setSoc_create(String soc_create) { this.soc_create = soc_create; }
    public String getPay_time() { return pay_time; }
    public void setPay_time(String pay_time) { this.pay_time = pay_time; }
    public String getPay_type() { return pay_type; }
    public void setPay_type(String pay_type) { this.pay_type = pay_type; }
    public String getReality_price() { return reality_price; }
    public void setReality_price(String reality_price) { this.reality_price = reality_price; }
    public String getGood_price() { return good_price; }
    public void setGood_price(String good_price) { this.good_price = good_price; }
    public String getFreight_num_price() { return freight_num_price; }
    public void setFreight_num_price(String freight_num_price) { this.freight_num_price = freight_num_price; }
    public String getUser_coupon_num() { return user_coupon_num; }
    public void setUser_coupon_num(String user_coupon_num) { this.user_coupon_num = user_coupon_num; }
    public String getUser_award_num() { return user_award_num; }
    public void setUser_award_num(String user_award_num) { this.user_award_num = user_award_num; }
    public String getGoods_money() { return goods_money; }
    public void setGoods_money(String goods_money) { this.goods_money = goods_money; }
    public String getExpress_money() { return express_money; }
    public void setExpress_money(String express_money) { this.express_money = express_money; }
    public String getActually_money() { return actually_money; }
    public void setActually_money(String actually_money) { this.actually_money = actually_money; }
    public String getCoupon_num() { return coupon_num; }
    public void setCoupon_num(String coupon_num) { this.coupon_num = coupon_num; }
    public String getAward_num() { return award_num; }
    public void setAward_num(String award_num) { this.award_num = award_num; }
    public String getOil_num_price() { return oil_num_price; }
    public void setOil_num_price(String oil_num_price) { this.oil_num_price = oil_num_price; }
    public String getTo_contacts() { return to_contacts; }
    public void setTo_contacts(String to_contacts) { this.to_contacts = to_contacts; }
    public String getTo_contacts_phone() { return to_contacts_phone; }
    public void setTo_contacts_phone(String to_contacts_phone) { this.to_contacts_phone = to_contacts_phone; }
    public String getTo_province() { return to_province; }
    public void setTo_province(String to_province) { this.to_province = to_province; }
    public String getTo_citys() { return to_citys; }
    public void setTo_citys(String to_citys) { this.to_citys = to_citys; }
    public String getTo_areas() { return to_areas; }
    public void setTo_areas(String to_areas) { this.to_areas = to_areas; }
    public String getTo_address() { return to_address; }
    public void setTo_address(String to_address) { this.to_address = to_address; }
    public OrderInfoBean getOrderInfo() { return orderInfo; }
    public void setOrderInfo(OrderInfoBean orderInfo) { this.orderInfo = orderInfo; }
    public AddressInfoBean getAddressInfo() { return addressInfo; }
    public void setAddressInfo(AddressInfoBean addressInfo) { this.addressInfo = addressInfo; }
    public OilRatioBean getOilRatio() { return oilRatio; }
    public void setOilRatio(OilRatioBean oilRatio) { this.oilRatio = oilRatio; }
    public List<GoodsInfoBean> getGoodsInfo() { return goodsInfo; }
    public void setGoodsInfo(List<GoodsInfoBean> goodsInfo) { this.goodsInfo = goodsInfo; }
    public List<GoodsInfoBean> getList() { return list; }
    public void setList(List<GoodsInfoBean> list) { this.list = list; }

    /**
     * Order-level summary with ten string fields. The times are text, and so are the money fields,
     * which this class never adds up, so order_money, freight and actual_money can disagree
     * without error.
     */
    public static class OrderInfoBean implements Serializable {
        private String order_number;
        private String add_time;
        private String close_time;
        private String order_money;
        private String freight;
        private String coupon_arrive;
        private String award_arrive;
        private String actual_money;
        /**
         * payment and payment_time are independent strings; nothing here requires one to be set
         * when the other is.
         */
        private String payment;
        private String payment_time;

        public String getOrder_number() { return order_number; }
        public void setOrder_number(String order_number) { this.order_number = order_number; }
        public String getAdd_time() { return add_time; }
        public void setAdd_time(String add_time) { this.add_time = add_time; }
        public String getClose_time() { return close_time; }
        public void setClose_time(String close_time) { this.close_time = close_time; }
        public String getOrder_money() { return order_money; }
        public void setOrder_money(String order_money) { this.order_money = order_money; }
        public String getFreight() { return freight; }
        public void setFreight(String freight) { this.freight = freight; }
        public String getCoupon_arrive() { return coupon_arrive; }
        public void setCoupon_arrive(String coupon_arrive) { this.coupon_arrive = coupon_arrive; }
        public String getAward_arrive() { return award_arrive; }
        public void setAward_arrive(String award_arrive) { this.award_arrive = award_arrive; }
        public String getActual_money() { return actual_money; }
        public void setActual_money(String actual_money) { this.actual_money = actual_money; }
        public String getPayment() { return payment; }
        public void setPayment(String payment) { this.payment = payment; }
        public String getPayment_time() { return payment_time; }
        public void setPayment_time(String payment_time) { this.payment_time = payment_time; }
    }

    /**
     * Address block of six strings, parallel to the to_* fields on the outer class but set
     * independently of them.
     */
    public static class AddressInfoBean implements Serializable {
        private String name;
        private String phone;
        private String province;
        private String city;
        private String area;
        private String address;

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
     * Four strings held by the oilRatio field. nominal_value and count stay text and need parsing
     * before any arithmetic.
     */
    public static class OilRatioBean implements Serializable {
        private String company;
        private String nominal_value;
        private String count;
        private String img;

        public String getCompany() { return company; }
        public void setCompany(String company) { this.company = company; }
        public String getNominal_value() { return nominal_value; }
        public void setNominal_value(String nominal_value) { this.nominal_value = nominal_value; }
        public String getCount() { return count; }
        public void setCount(String count) { this.count = count; }
        public String getImg() { return img; }
        public void setImg(String img) { this.img = img; }
    }

    /**
     * One goods row in an order, with fourteen fields: twelve strings, int evaluate and long
     * addTime. The two primitives default to 0 instead of null.
     */
    public static class GoodsInfoBean implements Serializable {
        private String id;
        private String order_id;
        private String good_id;
        private String good_name;
        private String good_img;
        private String good_num;
        /**
         * good_price and good_num are text, so a line total must be worked out by the caller after
         * parsing both; for example "12.50" times "2" gives 25.00.
         */
        private String good_price;
        private String good_spec;
        private String goodsDetailsId;
        /**
         * Because evaluate is an int, an unset row and a row explicitly set to 0 look the same to
         * getEvaluate.
         */
        private int evaluate;
        private String evaluate_id;
        private String details;
        private String status;
        /**
         * addTime is a long while the other times in this file are strings, so it cannot be
         * compared with pay_time or add_time until those are parsed. An unset row reads 0.
         */
        private long addTime;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getOrder_id() { return order_id; }
        public void setOrder_id(String order_id) { this.order_id = order_id; }
        public String getGood_id() { return good_id; }
        public void setGood_id(String good_id) { this.good_id = good_id; }
        public String getGood_name() { return good_name; }
        public void setGood_name(String good_name) { this.good_name = good_name; }
        public String getGood_img() { return good_img; }
        public void setGood_img(String good_img) { this.good_img = good_img; }
        public String getGood_num() { return good_num; }
        public void setGood_num(String good_num) { this.good_num = good_num; }
        public String getGood_price() { return good_price; }
        public void setGood_price(String good_price) { this.good_price = good_price; }
        public String getGood_spec() { return good_spec; }
        public void setGood_spec(String good_spec) { this.good_spec = good_spec; }
        public String getGoodsDetailsId() { return goodsDetailsId; }
        public void setGoodsDetailsId(String goodsDetailsId) { this.goodsDetailsId = goodsDetailsId; }
        public int getEvaluate() { return evaluate; }
        public void setEvaluate(int evaluate) { this.evaluate = evaluate; }
        public String getEvaluate_id() { return evaluate_id; }
        public void setEvaluate_id(String evaluate_id) { this.evaluate_id = evaluate_id; }
        public String getDetails() { return details; }
        public void setDetails(String details) { this.details = details; }
        public String getStatus() { return status; }
        public void setStatus(String status) { this.status = status; }
        public long getAddTime() { return addTime; }
        public void setAddTime(long addTime) { this.addTime = addTime; }
    }
}
