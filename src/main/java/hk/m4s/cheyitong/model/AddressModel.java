/*
 * Serializable record of one shipping address that holds each region level twice, as a display
 * name and as an id, plus a default flag stored as text.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;

/** 收货地址 */
public class AddressModel implements Serializable {
    private String id;
    private String name;
    private String phone;
    /**
     * Province, city and area each pair a name with an id field; set both fields of a level
     * together so they never disagree.
     */
    private String province;
    private String provinceid;
    private String city;
    private String cityid;
    private String area;
    private String areaid;
    private String address;
    /**
     * isDefault is a String, not a boolean, so compare its text; null means it was never set.
     */
    private String isDefault;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getProvinceid() { return provinceid; }
    public void setProvinceid(String provinceid) { this.provinceid = provinceid; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getCityid() { return cityid; }
    public void setCityid(String cityid) { this.cityid = cityid; }
    public String getArea() { return area; }
    public void setArea(String area) { this.area = area; }
    public String getAreaid() { return areaid; }
    public void setAreaid(String areaid) { this.areaid = areaid; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getIsDefault() { return isDefault; }
    public void setIsDefault(String isDefault) { this.isDefault = isDefault; }
}
