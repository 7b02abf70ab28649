/*
 * Serializable holder for a page of rows: an int total and a list of ListBean entries with five
 * strings each.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;
import java.util.List;

/** 油卡充值记录 */
public class RechargeModel implements Serializable {
    /**
     * total is set separately from list, and nothing here keeps it equal to list.size(). For
     * example, total 25 with a list of 10 rows is a valid state, and an unset total reads 0.
     */
    private int total;
    private List<ListBean> list;

    public int getTotal() { return total; }
    public void setTotal(int total) { this.total = total; }
    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }

    /**
     * One row. Both money fields are text and no difference between them is computed here, so a
     * caller that wants the gap must parse each; for example, "100" and "95" give 5.
     */
    public static class ListBean implements Serializable {
        private String card_code;
        private String oil_card_recharge_money;
        private String oil_card_recharge_actually_money;
        private String pay_time;
        private String pay_way;

        public String getCard_code() { return card_code; }
        public void setCard_code(String card_code) { this.card_code = card_code; }
        public String getOil_card_recharge_money() { return oil_card_recharge_money; }
        public void setOil_card_recharge_money(String oil_card_recharge_money) { this.oil_card_recharge_money = oil_card_recharge_money; }
        public String getOil_card_recharge_actually_money() { return oil_card_recharge_actually_money; }
        public void setOil_card_recharge_actually_money(String oil_card_recharge_actually_money) { this.oil_card_recharge_actually_money = oil_card_recharge_actually_money; }
        public String getPay_time() { return pay_time; }
        public void setPay_time(String pay_time) { this.pay_time = pay_time; }
        public String getPay_way() { return pay_way; }
        public void setPay_way(String pay_way) { this.pay_way = pay_way; }
    }
}
