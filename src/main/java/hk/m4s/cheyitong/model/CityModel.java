/*
 * Serializable city entry that pairs a display name with its city_id, both as Strings.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;

/** 城市(选择器用) */
public class CityModel implements Serializable {
    private String name;
    private String city_id;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCity_id() { return city_id; }
    public void setCity_id(String city_id) { this.city_id = city_id; }
}
