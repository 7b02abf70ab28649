/*
 * Plain holder for one address record: five string fields and an int flag, each read and written
 * only through its getter and setter with no checks.
 */
package hk.m4s.cheyitong.model;

/**
 * 拼友地址实体类
 */

public class AssmbleAddressModel {
    private String addressId;
    /**
     * Kept as a raw string; no time parsing happens here.
     */
    private String pay_time_msg;
    private String registeredAddress;
    /**
     * A primitive int reads 0 until set, so callers cannot tell an unset flag from an explicit 0.
     */
    private int if_having;
    private String linkphone;
    private String linkman;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getPay_time_msg() {
        return pay_time_msg;
    }

    public void setPay_time_msg(String pay_time_msg) {
        this.pay_time_msg = pay_time_msg;
    }

    public String getRegisteredAddress() {
        return registeredAddress;
    }

    public void setRegisteredAddress(String registeredAddress) {
        this.registeredAddress = registeredAddress;
    }

    public int getIf_having() {
        return if_having;
    }

    public void setIf_having(int if_having) {
        this.if_having = if_having;
    }

    public String getLinkphone() {
        return linkphone;
    }

    public void setLinkphone(String linkphone) {
        this.linkphone = linkphone;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }
}
