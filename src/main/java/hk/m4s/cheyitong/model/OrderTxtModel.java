/*
 * Implements Serializable and holds five independent strings, four price values and a text, with
 * no computation between them. allPrice, for instance, is not derived from freightPrice, oilPrice
 * or zPrice, so callers must set it consistently themselves.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;

public class OrderTxtModel implements Serializable {

    private String allPrice;
    private String freightPrice;
    private String oilPrice;
    /**
     * Its accessors are spelled getzPrice and setzPrice with a lower-case z, so callers must use
     * that exact spelling.
     */
    private String zPrice;
    private String text;

    public String getAllPrice() {
        return allPrice;
    }

    public void setAllPrice(String allPrice) {
        this.allPrice = allPrice;
    }

    public String getFreightPrice() {
        return freightPrice;
    }

    public void setFreightPrice(String freightPrice) {
        this.freightPrice = freightPrice;
    }

    public String getOilPrice() {
        return oilPrice;
    }

    public void setOilPrice(String oilPrice) {
        this.oilPrice = oilPrice;
    }

    public String getzPrice() {
        return zPrice;
    }

    public void setzPrice(String zPrice) {
        this.zPrice = zPrice;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
