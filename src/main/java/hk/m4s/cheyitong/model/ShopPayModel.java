/*
 * Holds a payment record as six strings and an id, each with a plain getter and setter. Nothing is
 * parsed, so `reality_price` keeps its exact text and unset fields stay null. Unlike the other
 * models in this package, it does not implement `Serializable`.
 */
package hk.m4s.cheyitong.model;

public class ShopPayModel {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }



    /**
     * All of these are strings, including the price. A caller adding amounts or comparing states
     * must convert them and handle null first.
     */
    private String reality_price;
    private String pay_type;
    private String state;
    private String countUrl;
    private String countTitle;
    private String companyName;

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }
    /**
     * Returns the price text unchanged, for example "0.10", with no rounding applied.
     */
    public String getReality_price() {
        return reality_price;
    }

    public void setReality_price(String reality_price) {
        this.reality_price = reality_price;
    }


    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }


    public String getCountUrl() {
        return countUrl;
    }

    public void setCountUrl(String countUrl) {
        this.countUrl = countUrl;
    }

    public String getCountTitle() {
        return countTitle;
    }

    public void setCountTitle(String countTitle) {
        this.countTitle = countTitle;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
