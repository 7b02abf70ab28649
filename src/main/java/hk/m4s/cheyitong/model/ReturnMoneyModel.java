/*
 * Carries two amounts, money and awardMoney, each paired with a separate text field. All four are
 * kept as Strings exactly as set, with no parsing or formatting, and Serializable lets the object
 * travel in an Intent or Bundle.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;

/** 可退金额 */
public class ReturnMoneyModel implements Serializable {
    private String money;
    private String moneyText;
    private String awardMoney;
    private String awardMoneyText;

    public String getMoney() { return money; }
    public void setMoney(String money) { this.money = money; }
    public String getMoneyText() { return moneyText; }
    public void setMoneyText(String moneyText) { this.moneyText = moneyText; }
    public String getAwardMoney() { return awardMoney; }
    public void setAwardMoney(String awardMoney) { this.awardMoney = awardMoney; }
    public String getAwardMoneyText() { return awardMoneyText; }
    public void setAwardMoneyText(String awardMoneyText) { this.awardMoneyText = awardMoneyText; }
}
