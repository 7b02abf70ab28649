/*
 * Serializable data holder for one group-buying event record, carrying goods details, prices,
 * times, counts and share data. Every field is private and reached only through a plain getter and
 * setter pair, with no validation, parsing or cross-field logic. Prices and times are strings
 * while ids and counts are ints, so callers must parse the strings before any arithmetic and must
 * treat 0 in an int field as possibly unset. Only num has a non-default starting value.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;

/**
 * 拼友 拼单事件的model
 */

public class AssmbleEventModel implements Serializable{
    private String goods_name;
    private String images;
    private String URL;
    private String number;// 编号
    private String goods_jd_price;
    /**
     * An int, so it is 0 when never set; the setter accepts any value, including 0 or a negative
     * number.
     */
    private int goods_id;
    private String goods_sale_price;
    /**
     * Held as text; nothing here compares it with open_end_time or converts either one to a time
     * value.
     */
    private String now_time;
    private String user_award;
    private String group_msg;//活动
    private int group_buying_num;
    private String open_price;
    private String open_end_time;
    private int vote_goods_garage_id;
    /**
     * Separate from goods_id and vote_goods_garage_id; none of the three is derived from another.
     */
    private int id;
    /**
     * A count held as an int with no lower or upper bound, so negative values pass through
     * unchanged.
     */
    private int open_people_num;
    private String max_msg;
    private String max_use_msg;
    /**
     * Another price kept as text; nothing ties it to open_price or goods_sale_price.
     */
    private String vote_price;
    /**
     * Starts as the string "1" rather than null, so a fresh instance reports one unit even before
     * setNum is called; setNum(null) still replaces it with null.
     */
    private String num="1";
    /**
     * shopId and shop_id are two independent fields; setting one leaves the other unchanged, so
     * code must read whichever one its source filled.
     */
    private String shopId;
    private String shop_id;
    /**
     * The rate is kept as an unparsed string, and no range is enforced.
     */
    private String award_rate;
    private String award_num;// 拼券
    /**
     * Stored verbatim; no URL check or encoding is applied.
     */
    private String share_url;

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getAward_rate() {
        return award_rate;
    }

    public void setAward_rate(String award_rate) {
        this.award_rate = award_rate;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getVote_price() {
        return vote_price;
    }

    public void setVote_price(String vote_price) {
        this.vote_price = vote_price;
    }

    public String getUser_award() {
        return user_award;
    }

    public void setUser_award(String user_award) {
        this.user_award = user_award;
    }

    public String getGoods_jd_price() {
        return goods_jd_price;
    }

    public void setGoods_jd_price(String goods_jd_price) {
        this.goods_jd_price = goods_jd_price;
    }

    public String getMax_msg() {
        return max_msg;
    }

    public void setMax_msg(String max_msg) {
        this.max_msg = max_msg;
    }

    public String getMax_use_msg() {
        return max_use_msg;
    }

    public void setMax_use_msg(String max_use_msg) {
        this.max_use_msg = max_use_msg;
    }

    public String getNow_time() {
        return now_time;
    }

    public void setNow_time(String now_time) {
        this.now_time = now_time;
    }

    public String getAward_num() {
        return award_num;
    }

    public void setAward_num(String award_num) {
        this.award_num = award_num;
    }

    public String getGroup_msg() {
        return group_msg;
    }

    public void setGroup_msg(String group_msg) {
        this.group_msg = group_msg;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public int getGroup_buying_num() {
        return group_buying_num;
    }

    public void setGroup_buying_num(int group_buying_num) {
        this.group_buying_num = group_buying_num;
    }

    public String getOpen_end_time() {
        return open_end_time;
    }

    public void setOpen_end_time(String open_end_time) {
        this.open_end_time = open_end_time;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public int getVote_goods_garage_id() {
        return vote_goods_garage_id;
    }

    public void setVote_goods_garage_id(int vote_goods_garage_id) {
        this.vote_goods_garage_id = vote_goods_garage_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOpen_price() {
        return open_price;
    }

    public void setOpen_price(String open_price) {
        this.open_price = open_price;
    }

    public int getOpen_people_num() {
        return open_people_num;
    }

    public void setOpen_people_num(int open_people_num) {
        this.open_people_num = open_people_num;
    }

    public String getGoods_sale_price() {
        return goods_sale_price;
    }

    public void setGoods_sale_price(String goods_sale_price) {
        this.goods_sale_price = goods_sale_price;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }
}
