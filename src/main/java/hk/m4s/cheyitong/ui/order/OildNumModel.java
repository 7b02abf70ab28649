/*
 * Holds eight string fields for an oil order: count, oil price, freight price, total, order id,
 * number, oil_num and value. Each field has a plain getter and setter, with no validation or
 * logic. Prices and counts are stored as strings, so any arithmetic must parse them first.
 */
package hk.m4s.cheyitong.ui.order;

public class OildNumModel {
    private String oilCount;
    private String freightPrice;
    private String oilPrice;
    private String order_id;
    private String number;
    private String oil_num;
    private String oilValue;
    private String allPrice;

    /**
     * allPrice is returned exactly as it was set; nothing here derives it from the oil or freight
     * prices.
     */
    public String getAllPrice() {
        return allPrice;
    }

    public void setAllPrice(String allPrice) {
        this.allPrice = allPrice;
    }

    public String getOilValue() {
        return oilValue;
    }

    public void setOilValue(String oilValue) {
        this.oilValue = oilValue;
    }

    public String getOilCount() {
        return oilCount;
    }

    public void setOilCount(String oilCount) {
        this.oilCount = oilCount;
    }

    public String getOilPrice() {
        return oilPrice;
    }

    public void setOilPrice(String oilPrice) {
        this.oilPrice = oilPrice;
    }

    public String getFreightPrice() {
        return freightPrice;
    }

    public void setFreightPrice(String freightPrice) {
        this.freightPrice = freightPrice;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getOil_num() {
        return oil_num;
    }

    public void setOil_num(String oil_num) {
        this.oil_num = oil_num;
    }
}
