/*
 * Serializable coupon list: a wrapper holding rows with a name, amount, start and end of validity,
 * remark, usage state and a tip string.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;
import java.util.List;

/** 我的优惠券 */
public class CouponModel implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }

    public static class ListBean implements Serializable {
        private String coupon_name;
        /**
         * coupon_money is text, so compare amounts only after parsing.
         */
        private String coupon_money;
        /**
         * first_time and end_time are unparsed strings, so checking whether a coupon is still
         * valid means parsing them in the caller.
         */
        private String first_time;
        private String end_time;
        private String remark;
        /**
         * use_state is a text code whose values are not defined here, so compare it against the
         * strings the caller expects.
         */
        private String use_state;
        private String showTips;

        public String getCoupon_name() { return coupon_name; }
        public void setCoupon_name(String coupon_name) { this.coupon_name = coupon_name; }
        public String getCoupon_money() { return coupon_money; }
        public void setCoupon_money(String coupon_money) { this.coupon_money = coupon_money; }
        public String getFirst_time() { return first_time; }
        public void setFirst_time(String first_time) { this.first_time = first_time; }
        public String getEnd_time() { return end_time; }
        public void setEnd_time(String end_time) { this.end_time = end_time; }
        public String getRemark() { return remark; }
        public void setRemark(String remark) { this.remark = remark; }
        public String getUse_state() { return use_state; }
        public void setUse_state(String use_state) { this.use_state = use_state; }
        public String getShowTips() { return showTips; }
        public void setShowTips(String showTips) { this.showTips = showTips; }
    }
}
