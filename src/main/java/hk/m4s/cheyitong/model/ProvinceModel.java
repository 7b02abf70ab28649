/*
 * Serializable holder of a name, a pro_key string and a list of CityModel. getCityList returns the
 * stored list, and serializing this object needs that list and its elements to be serializable.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;
import java.util.List;

/** 省份(选择器用) */
public class ProvinceModel implements Serializable {
    private String name;
    private String pro_key;
    private List<CityModel> cityList;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPro_key() { return pro_key; }
    public void setPro_key(String pro_key) { this.pro_key = pro_key; }
    public List<CityModel> getCityList() { return cityList; }
    public void setCityList(List<CityModel> cityList) { this.cityList = cityList; }
}
