/*
 * Serializable gas-station list made of an outer is_kt string and a list of station rows, each
 * with a name, phone, location text, image, coordinates, a nominal value and a payment time. Every
 * field is a String.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;
import java.util.List;

/** 加油站列表 */
public class LatModelOilResult implements Serializable {
    /**
     * is_kt sits on the wrapper, so it applies to the whole response rather than to single rows.
     */
    private String is_kt;
    /**
     * Null until set.
     */
    private List<ListBean> list;

    public String getIs_kt() { return is_kt; }
    public void setIs_kt(String is_kt) { this.is_kt = is_kt; }
    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }

    /**
     * Static nested row, so rows can be created without an outer instance.
     */
    public static class ListBean implements Serializable {
        private String company_name;
        private String company_link_phone;
        private String detail_location;
        private String company_image;
        /**
         * The coordinates are text, so convert them before any map or distance math, as with
         * LatModel.
         */
        private String lat;
        private String lng;
        /**
         * nominal_value and payment_time are unparsed text; their accessors are declared ahead of
         * the others but work the same way.
         */
        private String nominal_value;
        private String payment_time;

        public String getNominal_value() { return nominal_value; }
        public void setNominal_value(String nominal_value) { this.nominal_value = nominal_value; }
        public String getPayment_time() { return payment_time; }
        public void setPayment_time(String payment_time) { this.payment_time = payment_time; }

        public String getCompany_name() { return company_name; }
        public void setCompany_name(String company_name) { this.company_name = company_name; }
        public String getCompany_link_phone() { return company_link_phone; }
        public void setCompany_link_phone(String company_link_phone) { this.company_link_phone = company_link_phone; }
        public String getDetail_location() { return detail_location; }
        public void setDetail_location(String detail_location) { this.detail_location = detail_location; }
        public String getCompany_image() { return company_image; }
        public void setCompany_image(String company_image) { this.company_image = company_image; }
        public String getLat() { return lat; }
        public void setLat(String lat) { this.lat = lat; }
        public String getLng() { return lng; }
        public void setLng(String lng) { this.lng = lng; }
    }
}
