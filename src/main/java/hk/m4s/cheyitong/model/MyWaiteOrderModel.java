/*
 * Serializable holder for one goods line of an order, carrying its own id plus orderId and
 * goods_id. Thirteen fields are strings and one, evaluate, is an int. All are set and read only
 * through plain accessors, with no checks.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;

/** 订单商品行 */
public class MyWaiteOrderModel implements Serializable {
    private String id;
    private String orderId;
    private String goods_id;
    private String name;
    private String img;
    private String price;
    private String size;
    private String buyNum;
    /**
     * Stored as text and not computed from price and buyNum here. For example, price "12.50" with
     * buyNum "2" leaves totalPrice null until a caller sets it.
     */
    private String totalPrice;
    private String details;
    /**
     * The only primitive field. It defaults to 0 rather than null, so an unset value cannot be
     * told apart from an explicit 0 set through setEvaluate.
     */
    private int evaluate;
    private String evaluate_id;
    private String state;
    private String time;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getOrderId() { return orderId; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public String getGoods_id() { return goods_id; }
    public void setGoods_id(String goods_id) { this.goods_id = goods_id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getSize() { return size; }
    public void setSize(String size) { this.size = size; }
    public String getBuyNum() { return buyNum; }
    public void setBuyNum(String buyNum) { this.buyNum = buyNum; }
    public String getTotalPrice() { return totalPrice; }
    public void setTotalPrice(String totalPrice) { this.totalPrice = totalPrice; }
    public String getDetails() { return details; }
    public void setDetails(String details) { this.details = details; }
    public int getEvaluate() { return evaluate; }
    public void setEvaluate(int evaluate) { this.evaluate = evaluate; }
    public String getEvaluate_id() { return evaluate_id; }
    public void setEvaluate_id(String evaluate_id) { this.evaluate_id = evaluate_id; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
}
