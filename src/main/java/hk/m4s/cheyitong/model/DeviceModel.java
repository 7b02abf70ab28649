/*
 * Serializable data holder for one device record: identifiers, name, logo, a count, text
 * descriptions and several video references. It performs no logic; each field is set and read
 * through a plain accessor pair, and nothing links one field to another.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;

/**
 * 维修店铺设备的实体类
 */

public class DeviceModel implements Serializable {
    /**
     * id is an int while deviceId and companyUseId are strings; they are separate values, and none
     * is computed from another.
     */
    private int id;
    private String name;
    /**
     * The logo reference is kept as a string and is null until set.
     */
    private String deviceLogo;
    private String deviceId;
    private String info;
    /**
     * An int count that is 0 until set, with no bound check.
     */
    private int number;
    /**
     * Kept as a raw string; no date parsing or format check happens here.
     */
    private String payTime;
    private String companyUseId;
    private String useInfo;//使用说明
    private String maintenanceInfo;//维护说明
    private String video;// 店铺实际操作录像
    /**
     * Stored as an unparsed string, so callers must parse the JSON themselves and handle null or
     * malformed text.
     */
    private String propertyJson;//器材 属性(json格式)
    /**
     * The video fields are independent strings; setting one never fills another.
     */
    private String useVideo;// 使用 教学视屏
    private String maintenanceVideo;//维护 教学视屏


    public String getMaintenanceVideo() {
        return maintenanceVideo;
    }

    public void setMaintenanceVideo(String maintenanceVideo) {
        this.maintenanceVideo = maintenanceVideo;
    }

    public String getUseVideo() {
        return useVideo;
    }

    public void setUseVideo(String useVideo) {
        this.useVideo = useVideo;
    }

    public String getPropertyJson() {
        return propertyJson;
    }

    public void setPropertyJson(String propertyJson) {
        this.propertyJson = propertyJson;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getUseInfo() {
        return useInfo;
    }

    public void setUseInfo(String useInfo) {
        this.useInfo = useInfo;
    }

    public String getMaintenanceInfo() {
        return maintenanceInfo;
    }

    public void setMaintenanceInfo(String maintenanceInfo) {
        this.maintenanceInfo = maintenanceInfo;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getCompanyUseId() {
        return companyUseId;
    }

    public void setCompanyUseId(String companyUseId) {
        this.companyUseId = companyUseId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDeviceLogo() {
        return deviceLogo;
    }

    public void setDeviceLogo(String deviceLogo) {
        this.deviceLogo = deviceLogo;
    }
}
