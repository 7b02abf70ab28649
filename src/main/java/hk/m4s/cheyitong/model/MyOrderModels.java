/*
 * Models a list of orders: the outer class holds ShopBean entries, and each ShopBean carries
 * order-level values plus a list of GoodsBean line items. Prices, counts and times are kept as
 * Strings exactly as set, so callers handle any arithmetic, formatting and null values. Every
 * class in the tree implements Serializable; only GoodsBean has int or package-private fields.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;
import java.util.List;

public class MyOrderModels implements Serializable {

    /**
     * Null until setList is called; getList returns this same list object.
     */
    private List<ShopBean> list;

    public List<ShopBean> getList() {
        return list;
    }

    public void setList(List<ShopBean> list) {
        this.list = list;
    }

    /**
     * One order, holding id, order_id, pay_order_number and three_order_id as separate Strings;
     * nothing here links or checks them against one another.
     */
    public static class ShopBean implements Serializable {

        /**
         * reality_price, good_price, actually_money and freight_num_price are plain Strings, and
         * no sum is computed here. A caller adding "12.50" and "3.00" must parse both first to get
         * 15.50.
         */
        private String reality_price;
        private String order_id;
        private String pay_order_number;
        private String id;
        private String state;
        private String three_order_id;
        private String good_price;
        private String actually_money;
        private String freight_num_price;
        private String user_coupon_num;
        private String user_award_num;
        private String so_create;
        /**
         * GoodsBean items of this order; null until setList is called, so code iterating it has to
         * check for null first.
         */
        private List<GoodsBean> list;

        public String getReality_price() {
            return reality_price;
        }

        public void setReality_price(String reality_price) {
            this.reality_price = reality_price;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getPay_order_number() {
            return pay_order_number;
        }

        public void setPay_order_number(String pay_order_number) {
            this.pay_order_number = pay_order_number;
        }

        public String getActually_money() {
            return actually_money;
        }

        public void setActually_money(String actually_money) {
            this.actually_money = actually_money;
        }

        public String getGood_price() {
            return good_price;
        }

        public void setGood_price(String good_price) {
            this.good_price = good_price;
        }

        public String getFreight_num_price() {
            return freight_num_price;
        }

        public void setFreight_num_price(String freight_num_price) {
            this.freight_num_price = freight_num_price;
        }

        public String getUser_award_num() {
            return user_award_num;
        }

        public void setUser_award_num(String user_award_num) {
            this.user_award_num = user_award_num;
        }

        public String getSo_create() {
            return so_create;
        }

        public void setSo_create(String so_create) {
            this.so_create = so_create;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getThree_order_id() {
            return three_order_id;
        }

        public void setThree_order_id(String three_order_id) {
            this.three_order_id = three_order_id;
        }

        public String getUser_coupon_num() {
            return user_coupon_num;
        }

        public void setUser_coupon_num(String user_coupon_num) {
            this.user_coupon_num = user_coupon_num;
        }

        public List<GoodsBean> getList() {
            return list;
        }

        public void setList(List<GoodsBean> list) {
            this.list = list;
        }

        /**
         * One line item inside a ShopBean. Its good_price is a separate field from the ShopBean's
         * good_price, and its order_id is likewise held apart from the parent's order_id.
         */
        public static class GoodsBean implements Serializable {

            /**
             * evaluate_id and is_comment are package-private, so other classes in this package can
             * touch them directly without the accessors.
             */
            String evaluate_id;
            private String good_id;
            private String good_img;
            private String good_name;
            /**
             * good_num is a String, so a quantity such as "2" has to be parsed before any
             * arithmetic with good_price.
             */
            private String good_num;
            private String good_price;
            private String good_spec;
            /**
             * goodsDetailsId uses camelCase while its neighbours use underscores; the getter and
             * setter keep that spelling.
             */
            private String goodsDetailsId;
            private String order_id;
            /**
             * An int, so it reads 0 when never set; a caller cannot tell an explicit 0 from a
             * missing value.
             */
            int is_comment;

            public int getIs_comment() {
                return is_comment;
            }

            public void setIs_comment(int is_comment) {
                this.is_comment = is_comment;
            }

            public String getEvaluate_id() {
                return evaluate_id;
            }

            public void setEvaluate_id(String evaluate_id) {
                this.evaluate_id = evaluate_id;
            }

            public String getGood_id() {
                return good_id;
            }

            public void setGood_id(String good_id) {
                this.good_id = good_id;
            }

            public String getGoodsDetailsId() {
                return goodsDetailsId;
            }

            public void setGoodsDetailsId(String goodsDetailsId) {
                this.goodsDetailsId = goodsDetailsId;
            }

            public String getGood_num() {
                return good_num;
            }

            public void setGood_num(String good_num) {
                this.good_num = good_num;
            }

            public String getGood_price() {
                return good_price;
            }

            public void setGood_price(String good_price) {
                this.good_price = good_price;
            }

            public String getGood_img() {
                return good_img;
            }

            public void setGood_img(String good_img) {
                this.good_img = good_img;
            }

            public String getGood_spec() {
                return good_spec;
            }

            public void setGood_spec(String good_spec) {
                this.good_spec = good_spec;
            }

            public String getGood_name() {
                return good_name;
            }

            public void setGood_name(String good_name) {
                this.good_name = good_name;
            }

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }
        }
    }
}
