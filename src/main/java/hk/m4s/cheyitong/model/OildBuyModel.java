/*
 * Wraps a list of ListBean rows, each holding one card_issuer string. getList returns the stored
 * list, and both levels are Serializable.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;
import java.util.List;

/** 油卡发卡方 */
public class OildBuyModel implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }

    public static class ListBean implements Serializable {
        private String card_issuer;

        public String getCard_issuer() { return card_issuer; }
        public void setCard_issuer(String card_issuer) { this.card_issuer = card_issuer; }
    }
}
