/*
 * Describes one goods item by image, id, price, old price, name, a deepimg string and a coupon
 * string, all held as Strings. It can also carry a list of further MakingModel items, so the same
 * type serves both as a single item and as a container.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;
import java.util.List;

public class MakingModel implements Serializable {


    /**
     * Package-private, unlike the other fields, so code in this package can read or write it
     * without the accessors.
     */
    String goodsImg;//图片地址
    private String goodsId;
    private String goodsPrice;
    private String goodsName;
    private String goodsPriceOld;
    private String deepimg;
    private String coupon;
    private List<MakingModel> list;

    public List<MakingModel> getList() {
        return list;
    }

    public void setList(List<MakingModel> list) {
        this.list = list;
    }

    public String getDeepimg() {
        return deepimg;
    }

    public void setDeepimg(String deepimg) {
        this.deepimg = deepimg;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsPriceOld() {
        return goodsPriceOld;
    }

    public void setGoodsPriceOld(String goodsPriceOld) {
        this.goodsPriceOld = goodsPriceOld;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    /**
     * setGoodsimg writes the same goodsImg field as setGoodsImg, so whichever runs last wins.
     */
    public void setGoodsimg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    /**
     * getGoodsid and setGoodsid read and write goodsId, the same field as getGoodsId and
     * setGoodsId.
     */
    public String getGoodsid() {
        return goodsId;
    }

    public void setGoodsid(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
}
