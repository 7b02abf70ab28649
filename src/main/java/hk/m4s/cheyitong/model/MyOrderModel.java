/*
 * Flat, serializable holder for one order row: twelve string fields, each with a plain getter and
 * setter and no validation or defaults. Prices, counts and times all come in and go out as text,
 * so the class does no arithmetic and every numeric use is left to its callers.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;

/** 订单行 */
public class MyOrderModel implements Serializable {
    private String name;
    private String img;
    private String price;
    private String size;
    private String buyNum;
    private String state;
    /**
     * The field is spelled paySate and its accessors follow that spelling, so bean-style property
     * lookups see paySate.
     */
    private String paySate;
    private String time;
    private String actual_money;
    private String fan;
    /**
     * totalNum and totalPrice are stored as given, not derived from buyNum and price; nothing here
     * keeps them consistent.
     */
    private String totalNum;
    private String totalPrice;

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
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    public String getPaySate() { return paySate; }
    public void setPaySate(String paySate) { this.paySate = paySate; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getActual_money() { return actual_money; }
    public void setActual_money(String actual_money) { this.actual_money = actual_money; }
    public String getFan() { return fan; }
    public void setFan(String fan) { this.fan = fan; }
    public String getTotalNum() { return totalNum; }
    public void setTotalNum(String totalNum) { this.totalNum = totalNum; }
    public String getTotalPrice() { return totalPrice; }
    public void setTotalPrice(String totalPrice) { this.totalPrice = totalPrice; }
}
