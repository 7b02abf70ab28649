/*
 * Holds one nested user profile plus a set of counters and totals. The nested UserInfoBean keeps
 * every profile field as a String, including birthday and the region ids. Like the outer class it
 * is Serializable, so the whole object can go into an Intent or Bundle.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;

/** 个人中心 */
public class UserinfoModel implements Serializable {
    /**
     * Null until set; callers that read profile fields must check it first.
     */
    private UserInfoBean userInfo;
    /**
     * msgSUM, dfkSUM, dfhSUM, dshSUM, dpjSUM and salesSUM are ints, so they can be shown or
     * compared without parsing; any count that is never set reads 0.
     */
    private int msgSUM;
    private int dfkSUM;
    private int dfhSUM;
    private int dshSUM;
    private int dpjSUM;
    private int salesSUM;
    /**
     * Unlike the counts above, awardNum, couponNum and cardNum are Strings, so comparing or adding
     * them needs parsing that allows for null or non-numeric text.
     */
    private String awardNum;
    private String couponNum;
    private String cardNum;

    public UserInfoBean getUserInfo() { return userInfo; }
    public void setUserInfo(UserInfoBean userInfo) { this.userInfo = userInfo; }
    public int getMsgSUM() { return msgSUM; }
    public void setMsgSUM(int msgSUM) { this.msgSUM = msgSUM; }
    public int getDfkSUM() { return dfkSUM; }
    public void setDfkSUM(int dfkSUM) { this.dfkSUM = dfkSUM; }
    public int getDfhSUM() { return dfhSUM; }
    public void setDfhSUM(int dfhSUM) { this.dfhSUM = dfhSUM; }
    public int getDshSUM() { return dshSUM; }
    public void setDshSUM(int dshSUM) { this.dshSUM = dshSUM; }
    public int getDpjSUM() { return dpjSUM; }
    public void setDpjSUM(int dpjSUM) { this.dpjSUM = dpjSUM; }
    public int getSalesSUM() { return salesSUM; }
    public void setSalesSUM(int salesSUM) { this.salesSUM = salesSUM; }
    public String getAwardNum() { return awardNum; }
    public void setAwardNum(String awardNum) { this.awardNum = awardNum; }
    public String getCouponNum() { return couponNum; }
    public void setCouponNum(String couponNum) { this.couponNum = couponNum; }
    public String getCardNum() { return cardNum; }
    public void setCardNum(String cardNum) { this.cardNum = cardNum; }

    /**
     * Every profile field is a String passed through as set, so empty or null values reach the
     * screen unchanged.
     */
    public static class UserInfoBean implements Serializable {
        private String carownerId;
        private String nickName;
        private String userName;
        private String email;
        private String img;
        private String sex;
        /**
         * sex and birthday are raw Strings with no format or value check here.
         */
        private String birthday;
        /**
         * location is stored apart from the split province, city and area fields; nothing here
         * derives one from the other.
         */
        private String location;
        /**
         * Each region level has a display name and a separate id (province/provinceid,
         * city/cityid, area/areaid). Each is set on its own, so nothing keeps a name and its id
         * consistent.
         */
        private String province;
        private String provinceid;
        private String city;
        private String cityid;
        private String area;
        private String areaid;
        private String car_number;
        private String car_type;
        /**
         * qrcode and share_link are plain Strings; nothing here loads or validates them.
         */
        private String qrcode;
        private String share_link;

        public String getCarownerId() { return carownerId; }
        public void setCarownerId(String carownerId) { this.carownerId = carownerId; }
        public String getNickName() { return nickName; }
        public void setNickName(String nickName) { this.nickName = nickName; }
        public String getUserName() { return userName; }
        public void setUserName(String userName) { this.userName = userName; }
        public String getEmail() { return email; }
        public void setEmail(String email) { this.email = email; }
        public String getImg() { return img; }
        public void setImg(String img) { this.img = img; }
        public String getSex() { return sex; }
        public void setSex(String sex) { this.sex = sex; }
        public String getBirthday() { return birthday; }
        public void setBirthday(String birthday) { this.birthday = birthday; }
        public String getLocation() { return location; }
        public void setLocation(String location) { this.location = location; }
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
        public String getCar_number() { return car_number; }
        public void setCar_number(String car_number) { this.car_number = car_number; }
        public String getCar_type() { return car_type; }
        public void setCar_type(String car_type) { this.car_type = car_type; }
        public String getQrcode() { return qrcode; }
        public void setQrcode(String qrcode) { this.qrcode = qrcode; }
        public String getShare_link() { return share_link; }
        public void setShare_link(String share_link) { this.share_link = share_link; }
    }
}
