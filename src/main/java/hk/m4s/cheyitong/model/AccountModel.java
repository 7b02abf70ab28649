/*
 * Serializable holder whose every field is a String, each with a plain getter and setter and no
 * checks, so it can be stored with SharedPreferencesUtils.saveObject.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;

/** 登录/注册返回，也是启动广告记录 */
public class AccountModel implements Serializable {
    private String carownerId;
    /**
     * count arrives as text, so parse it before doing arithmetic and allow for null or non-numeric
     * values.
     */
    private String count;
    private String evaluate_token;
    private String ggImg;
    private String ggName;
    private String phone;
    private String token;

    public String getCarownerId() { return carownerId; }
    public void setCarownerId(String carownerId) { this.carownerId = carownerId; }
    public String getCount() { return count; }
    public void setCount(String count) { this.count = count; }
    /**
     * The accessors keep the underscore so that the property name matches the field exactly.
     */
    public String getEvaluate_token() { return evaluate_token; }
    public void setEvaluate_token(String evaluate_token) { this.evaluate_token = evaluate_token; }
    public String getGgImg() { return ggImg; }
    public void setGgImg(String ggImg) { this.ggImg = ggImg; }
    public String getGgName() { return ggName; }
    public void setGgName(String ggName) { this.ggName = ggName; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
}
