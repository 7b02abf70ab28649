/*
 * Holds reward data as Strings: reward amount, time, type, settlement way, actual money and
 * payment time. It also holds arriveAward, noArriveAward, awardCount, backtime and the remaining
 * total in cash_all. A list of further MyjiangLiModel objects lets one instance act as a container
 * whose items share the same fields.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;
import java.util.List;

public class MyjiangLiModel  implements Serializable {

    private String cash_jiangli; //奖励金额
    private String cash_all; //用户所有奖励剩余
    private String cash_time; //奖励时间
    /**
     * A String, so a check against the type codes in the comment must compare text such as "1",
     * not the int 1.
     */
    private String jiangli_type; //奖励类型：1到店2下单
    private String settlementWay; //结算方式
    /**
     * actualMoney is stored apart from cash_jiangli; no difference between them is computed here.
     */
    private String actualMoney; //实际结算金额
    private String paymentTime; //打款时间
    /**
     * Nested items of this same type; null until setList is called, and each item's own list may
     * be null as well.
     */
    private List<MyjiangLiModel> list;
    /**
     * arriveAward and noArriveAward are two independent Strings; nothing here adds them or checks
     * them against awardCount.
     */
    private String arriveAward;
    private String noArriveAward;
    private String awardCount; //奖励上限
    private String backtime; //返还时间


    public String getBacktime() {
        return backtime;
    }

    public void setBacktime(String backtime) {
        this.backtime = backtime;
    }

    public String getAwardCount() {
        return awardCount;
    }

    public void setAwardCount(String awardCount) {
        this.awardCount = awardCount;
    }

    public String getArriveAward() {
        return arriveAward;
    }

    public void setArriveAward(String arriveAward) {
        this.arriveAward = arriveAward;
    }

    public String getNoArriveAward() {
        return noArriveAward;
    }

    public void setNoArriveAward(String noArriveAward) {
        this.noArriveAward = noArriveAward;
    }

    public String getSettlementWay() {
        return settlementWay;
    }

    public void setSettlementWay(String settlementWay) {
        this.settlementWay = settlementWay;
    }

    public String getActualMoney() {
        return actualMoney;
    }

    public void setActualMoney(String actualMoney) {
        this.actualMoney = actualMoney;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public List<MyjiangLiModel> getList() {
        return list;
    }

    public void setList(List<MyjiangLiModel> list) {
        this.list = list;
    }

    public String getJiangli_type() {
        return jiangli_type;
    }

    public void setJiangli_type(String jiangli_type) {
        this.jiangli_type = jiangli_type;
    }

    public String getCash_jiangli() {
        return cash_jiangli;
    }

    public void setCash_jiangli(String cash_jiangli) {
        this.cash_jiangli = cash_jiangli;
    }

    public String getCash_all() {
        return cash_all;
    }

    public void setCash_all(String cash_all) {
        this.cash_all = cash_all;
    }

    public String getCash_time() {
        return cash_time;
    }

    public void setCash_time(String cash_time) {
        this.cash_time = cash_time;
    }
}
