/*
 * Holds a selectable style entry: an id, a brand name, an optional list of child GoodsStyleModel
 * entries and a select marker that starts at "-1". Its methods only store and return fields.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;
import java.util.List;

public class GoodsStyleModel implements Serializable {
    private String goodsStyle;
    private String id;
    private List<GoodsStyleModel> list;
    private String brand_name;

    private String select;

    {
        // This instance initializer runs as part of every constructor call, so select reads "-1"
        // until a setter or deserialized data replaces it.
        select = "-1";//默认值
    }

    public String getGoodsStyle() {
        return goodsStyle;
    }

    public void setGoodsStyle(String goodsStyle) {
        this.goodsStyle = goodsStyle;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<GoodsStyleModel> getList() {
        return list;
    }

    public void setList(List<GoodsStyleModel> list) {
        this.list = list;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }
}
