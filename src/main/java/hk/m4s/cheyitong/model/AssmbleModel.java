/*
 * Serializable holder for a group-buying home screen: an ad list, a list of group-buy goods, and
 * one vote section that nests its own goods list. Each row type is a separate static nested class,
 * and every price, count and id is kept as a String. All lists stay null until they are set, so
 * check them before iterating.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;
import java.util.List;

/** 拼团首页 */
public class AssmbleModel implements Serializable {
    /**
     * Each ad entry pairs an image with a link URL.
     */
    private List<SysAdListBean> sysAdList;
    private List<GroupBuyingListBean> groupBuyingList;
    /**
     * Despite the name voteList, this is a single object, not a list.
     */
    private VoteListBean voteList;

    public List<SysAdListBean> getSysAdList() { return sysAdList; }
    public void setSysAdList(List<SysAdListBean> sysAdList) { this.sysAdList = sysAdList; }
    public List<GroupBuyingListBean> getGroupBuyingList() { return groupBuyingList; }
    public void setGroupBuyingList(List<GroupBuyingListBean> groupBuyingList) { this.groupBuyingList = groupBuyingList; }
    public VoteListBean getVoteList() { return voteList; }
    public void setVoteList(VoteListBean voteList) { this.voteList = voteList; }

    /**
     * One ad row, holding the image and the target URL as raw strings.
     */
    public static class SysAdListBean implements Serializable {
        private String img;
        private String url;

        public String getImg() { return img; }
        public void setImg(String img) { this.img = img; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
    }

    /**
     * One group-buy product row; both prices and the member count stay as text, so comparing or
     * summing them needs parsing first.
     */
    public static class GroupBuyingListBean implements Serializable {
        private String vote_goods_garage_id;
        private String goods_name;
        private String images;
        private String vote_price;
        private String goods_sale_price;
        /**
         * Because group_buying_num is text, a missing value arrives as null rather than zero.
         */
        private String group_buying_num;

        public String getVote_goods_garage_id() { return vote_goods_garage_id; }
        public void setVote_goods_garage_id(String vote_goods_garage_id) { this.vote_goods_garage_id = vote_goods_garage_id; }
        public String getGoods_name() { return goods_name; }
        public void setGoods_name(String goods_name) { this.goods_name = goods_name; }
        public String getImages() { return images; }
        public void setImages(String images) { this.images = images; }
        public String getVote_price() { return vote_price; }
        public void setVote_price(String vote_price) { this.vote_price = vote_price; }
        public String getGoods_sale_price() { return goods_sale_price; }
        public void setGoods_sale_price(String goods_sale_price) { this.goods_sale_price = goods_sale_price; }
        public String getGroup_buying_num() { return group_buying_num; }
        public void setGroup_buying_num(String group_buying_num) { this.group_buying_num = group_buying_num; }
    }

    /**
     * Vote section that carries a number, a share title and URL, and the goods offered in the
     * vote.
     */
    public static class VoteListBean implements Serializable {
        private String number;
        private String share_title;
        private String share_url;
        /**
         * Like every list in this file, it is null until set.
         */
        private List<GoodsListBean> goodsList;

        public String getNumber() { return number; }
        public void setNumber(String number) { this.number = number; }
        public String getShare_title() { return share_title; }
        public void setShare_title(String share_title) { this.share_title = share_title; }
        public String getShare_url() { return share_url; }
        public void setShare_url(String share_url) { this.share_url = share_url; }
        public List<GoodsListBean> getGoodsList() { return goodsList; }
        public void setGoodsList(List<GoodsListBean> goodsList) { this.goodsList = goodsList; }

        /**
         * Goods row inside the vote section; it is a separate class from GroupBuyingListBean and
         * has neither the vote price nor the member count.
         */
        public static class GoodsListBean implements Serializable {
            private String id;
            private String goods_name;
            private String images;
            private String goods_sale_price;

            public String getId() { return id; }
            public void setId(String id) { this.id = id; }
            public String getGoods_name() { return goods_name; }
            public void setGoods_name(String goods_name) { this.goods_name = goods_name; }
            public String getImages() { return images; }
            public void setImages(String images) { this.images = images; }
            public String getGoods_sale_price() { return goods_sale_price; }
            public void setGoods_sale_price(String goods_sale_price) { this.goods_sale_price = goods_sale_price; }
        }
    }
}
