/*
 * Mutable, serializable holder that pairs three top-level strings with two lists of nested rows,
 * one of ConfigListBean and one of GasListBean. Every field starts null and changes only through
 * its setter. Each getter returns the stored reference, so a caller that edits a returned list
 * edits this object's state. Both nested classes are static and Serializable, so the whole tree
 * can be serialized at once as long as the List instances put into it are serializable.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;
import java.util.List;

/** 共享加油: 配置、油站 */
public class LatOildModel implements Serializable {
    /**
     * Holds one String, not a collection.
     */
    private String gasNoticeList;
    /**
     * A String rather than a boolean, so any flag check has to compare text and allow for null.
     */
    private String is_activition;
    private String success_msg;
    private List<ConfigListBean> configList;
    private List<GasListBean> gasList;

    public String getGasNoticeList() { return gasNoticeList; }
    public void setGasNoticeList(String gasNoticeList) { this.gasNoticeList = gasNoticeList; }
    public String getIs_activition() { return is_activition; }
    public void setIs_activition(String is_activition) { this.is_activition = is_activition; }
    public String getSuccess_msg() { return success_msg; }
    public void setSuccess_msg(String success_msg) { this.success_msg = success_msg; }
    public List<ConfigListBean> getConfigList() { return configList; }
    public void setConfigList(List<ConfigListBean> configList) { this.configList = configList; }
    public List<GasListBean> getGasList() { return gasList; }
    public void setGasList(List<GasListBean> gasList) { this.gasList = gasList; }

    /**
     * One row of the config list: four strings. The three money values are kept as text, so any
     * sum or comparison must first parse them and handle null or non-numeric values.
     */
    public static class ConfigListBean implements Serializable {
        private String id;
        private String card_money;
        private String card_give_money;
        private String card_actually_money;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getCard_money() { return card_money; }
        public void setCard_money(String card_money) { this.card_money = card_money; }
        public String getCard_give_money() { return card_give_money; }
        public void setCard_give_money(String card_give_money) { this.card_give_money = card_give_money; }
        public String getCard_actually_money() { return card_actually_money; }
        public void setCard_actually_money(String card_actually_money) { this.card_actually_money = card_actually_money; }
    }

    /**
     * One row of the gas list. lat and lng are strings as they stand; placing or sorting rows by
     * them needs a parse that can fail on null or malformed text.
     */
    public static class GasListBean implements Serializable {
        private String name;
        private String address;
        private String lat;
        private String lng;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getAddress() { return address; }
        public void setAddress(String address) { this.address = address; }
        public String getLat() { return lat; }
        public void setLat(String lat) { this.lat = lat; }
        public String getLng() { return lng; }
        public void setLng(String lng) { this.lng = lng; }
    }
}
