/*
 * Holds account money figures as strings plus a list of nested Garage entries, each with a title,
 * an id and a URL. The class only stores and returns values through getters and setters, and does
 * no arithmetic or formatting. Both the outer class and Garage implement Serializable, so an
 * instance can go through Java serialization as long as the List given to setGarage is itself
 * serializable.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;
import java.util.List;

/**
 * 资金帐号
 */
public class AcountMoney implements Serializable {
    private String non_arrival_money;

    public String getNon_arrival_money() {
        return non_arrival_money;
    }

    public void setNon_arrival_money(String non_arrival_money) {
        this.non_arrival_money = non_arrival_money;
    }

    public String getRemaining_sum() {
        return remaining_sum;
    }

    public void setRemaining_sum(String remaining_sum) {
        this.remaining_sum = remaining_sum;
    }

    /**
     * Money values here are kept as strings, so any sum or comparison must parse them first, and a
     * null stays null.
     */
    private String remaining_sum;
    private String award_expense;//奖励金额
    private String cash_expense;//返现金额
    private String arrived_money;//到帐金额
    /**
     * The list reference is stored as given and is null until setGarage is called.
     */
    private List<Garage> garage;


    public String getAward_expense() {
        return award_expense;
    }

    public void setAward_expense(String award_expense) {
        this.award_expense = award_expense;
    }

    public String getCash_expense() {
        return cash_expense;
    }

    public void setCash_expense(String cash_expense) {
        this.cash_expense = cash_expense;
    }

    public String getArrived_money() {
        return arrived_money;
    }

    public void setArrived_money(String arrived_money) {
        this.arrived_money = arrived_money;
    }

    public List<Garage> getGarage() {
        return garage;
    }

    public void setGarage(List<Garage> garage) {
        this.garage = garage;
    }

    public static class Garage implements Serializable {
        private String title;
        private String garageNewsId;
        private String URL;

        public String getURL() {
            return URL;
        }

        public void setURL(String URL) {
            this.URL = URL;
        }

        public String getGarageNewsId() {
            return garageNewsId;
        }

        public void setGarageNewsId(String garageNewsId) {
            this.garageNewsId = garageNewsId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
