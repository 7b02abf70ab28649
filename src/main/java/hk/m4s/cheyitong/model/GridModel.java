/*
 * Holds a grid entry: a brand name, a bid, an image and a list of child GridModel entries, plus a
 * select marker that starts at "1".
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;
import java.util.List;

public class GridModel implements Serializable {
    private String brand_name;
    private String bid;
    private String image;
    private List<GridModel> list;
    private String select;
    {
        // Runs as part of every constructor call, so select reads "1" until replaced. This differs
        // from GoodsStyleModel's "-1", so a check written for one class does not carry over to the
        // other.
        select = "1";//默认值
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public List<GridModel> getList() {
        return list;
    }

    public void setList(List<GridModel> list) {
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
