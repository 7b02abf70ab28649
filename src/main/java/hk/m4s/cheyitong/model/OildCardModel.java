/*
 * Holds a String state and a list of ListBean cards, each with a name, remark text and three ints:
 * an amount, an id and a sale amount. The block comment's sample shows one card with amount 1000
 * and id 0. The classes only store and return these values.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;
import java.util.List;

public class OildCardModel implements Serializable {

    /**
     * state : 0
     * list : [{"gas_coupon_money":1000,"gas_coupon_name":"1000元加油卡","id":0}]
     */

    private String state;
    /**
     * Null until setList is called; the getter returns the stored list itself.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Static nested card entry; its int fields read 0 when unset, so an id of 0, as in the sample,
     * looks the same as a missing id.
     */
    public static class ListBean implements Serializable {
        /**
         * gas_coupon_money : 1000
         * gas_coupon_name : 1000元加油卡
         * id : 0
         * gas_coupon_sale_money:500,
         * remarkStr:备注内容
         */

        private int gas_coupon_money;//对应的金额
        private String gas_coupon_name;//加油卡名称
        private String remarkStr;//备注
        private int id;//id
        /**
         * Stored as given; with sample values 1000 and 500, any result derived from both is
         * computed by callers, not here.
         */
        private int gas_coupon_sale_money;//折扣金额

        public String getRemarkStr() {
            return remarkStr;
        }

        public void setRemarkStr(String remarkStr) {
            this.remarkStr = remarkStr;
        }

        public int getGas_coupon_sale_money() {
            return gas_coupon_sale_money;
        }

        public void setGas_coupon_sale_money(int gas_coupon_sale_money) {
            this.gas_coupon_sale_money = gas_coupon_sale_money;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getGas_coupon_name() {
            return gas_coupon_name;
        }

        public void setGas_coupon_name(String gas_coupon_name) {
            this.gas_coupon_name = gas_coupon_name;
        }

        public int getGas_coupon_money() {
            return gas_coupon_money;
        }

        public void setGas_coupon_money(int gas_coupon_money) {
            this.gas_coupon_money = gas_coupon_money;
        }
    }
}
