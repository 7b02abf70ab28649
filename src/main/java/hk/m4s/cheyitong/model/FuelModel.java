/*
 * Plain holder of an int id and two money values kept as strings, with no arithmetic between them
 * and no Serializable marker.
 */
package hk.m4s.cheyitong.model;

/**
 * 加油
 */

public class FuelModel {
    private int id;
    private String saleMoney;
    private String nowMoney;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNowMoney() {
        return nowMoney;
    }

    public void setNowMoney(String nowMoney) {
        this.nowMoney = nowMoney;
    }

    public String getSaleMoney() {
        return saleMoney;
    }

    public void setSaleMoney(String saleMoney) {
        this.saleMoney = saleMoney;
    }
}
