/*
 * Serializable award detail row holding a time and a price, both as unparsed Strings.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;

/** 奖励明细行 */
public class JiangLiDetaileModel implements Serializable {
    private String time;
    private String price;

    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
}
