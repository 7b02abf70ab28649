/*
 * Data holder for a gas listing: a list of ListBean rows plus remark and money strings at the top
 * level. Neither GasModel nor ListBean implements Serializable, so instances cannot go through
 * Java serialization as they stand. No field is computed or checked; the accessors only store and
 * return values.
 */
package hk.m4s.cheyitong.model;

import java.util.List;

/**
 * 加油的model
 */

public class GasModel {

    private List<ListBean> list;
    /**
     * user_remark and use_remark are two distinct fields with near-identical names, and each
     * accessor pair touches only its own field.
     */
    private String user_remark;
    private String use_remark;
    private String money;
    /**
     * Kept as a string beside money; nothing here relates the two.
     */
    private String first_money;

    public String getUser_remark() {
        return user_remark;
    }

    public void setUser_remark(String user_remark) {
        this.user_remark = user_remark;
    }

    public String getFirst_money() {
        return first_money;
    }

    public void setFirst_money(String first_money) {
        this.first_money = first_money;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getUse_remark() {
        return use_remark;
    }

    public void setUse_remark(String use_remark) {
        this.use_remark = use_remark;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * The int ids default to 0 when not set, so 0 cannot be told apart from a missing value.
         */
        private int id;
        private int gas_card_id;
        /**
         * Each row carries money values twice: as int fields (gas_card_money, gas_actually_money)
         * and as string fields (card_money, card_actually_money). The class keeps the two sets
         * apart and never converts one into the other.
         */
        private int gas_card_money;
        private int gas_actually_money;
        private int gas_card_sales;
        private String card_money;
        private String card_actually_money;

        public String getCard_money() {
            return card_money;
        }

        public void setCard_money(String card_money) {
            this.card_money = card_money;
        }

        public String getCard_actually_money() {
            return card_actually_money;
        }

        public void setCard_actually_money(String card_actually_money) {
            this.card_actually_money = card_actually_money;
        }

        public int getGas_card_money() {
            return gas_card_money;
        }

        public void setGas_card_money(int gas_card_money) {
            this.gas_card_money = gas_card_money;
        }

        public int getGas_card_sales() {
            return gas_card_sales;
        }

        public void setGas_card_sales(int gas_card_sales) {
            this.gas_card_sales = gas_card_sales;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getGas_card_id() {
            return gas_card_id;
        }

        public void setGas_card_id(int gas_card_id) {
            this.gas_card_id = gas_card_id;
        }

        public int getGas_actually_money() {
            return gas_actually_money;
        }

        public void setGas_actually_money(int gas_actually_money) {
            this.gas_actually_money = gas_actually_money;
        }
    }
}
