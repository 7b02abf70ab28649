/*
 * Serializable merchant location record with an id, name, address, phone, logo and URL, plus
 * latitude and longitude kept as Strings.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;

/** 地图上的商家 */
public class LatModel implements Serializable {
    private String garageId;
    private String companyName;
    private String address;
    /**
     * lat and lng are text, so parse them, for example with Double.parseDouble, before any map or
     * distance math; null throws NullPointerException and an empty string throws
     * NumberFormatException.
     */
    private String lat;
    private String lng;
    private String linkphone;
    private String companyLOGO;
    /**
     * Field names mix styles (garageId, companyLOGO, URL), and each accessor follows its field
     * name exactly.
     */
    private String URL;

    public String getGarageId() { return garageId; }
    public void setGarageId(String garageId) { this.garageId = garageId; }
    public String getCompanyName() { return companyName; }
    public void setCompanyName(String companyName) { this.companyName = companyName; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getLat() { return lat; }
    public void setLat(String lat) { this.lat = lat; }
    public String getLng() { return lng; }
    public void setLng(String lng) { this.lng = lng; }
    public String getLinkphone() { return linkphone; }
    public void setLinkphone(String linkphone) { this.linkphone = linkphone; }
    public String getCompanyLOGO() { return companyLOGO; }
    public void setCompanyLOGO(String companyLOGO) { this.companyLOGO = companyLOGO; }
    public String getURL() { return URL; }
    public void setURL(String URL) { this.URL = URL; }
}
