/*
 * Serializable node holding an id, a name and a list of further DeviceMainTainModel nodes, so
 * instances can nest into a tree of any depth.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;
import java.util.List;

public class DeviceMainTainModel implements Serializable {
    private String DeviceMainTainId;//Id
    private String DeviceMainTainName;//维护
    private List<DeviceMainTainModel> list;

    public String getDeviceMainTainId() {
        return DeviceMainTainId;
    }

    /**
     * No this prefix is needed because the parameter name starts lowercase while the field name
     * starts uppercase.
     */
    public void setDeviceMainTainId(String deviceMainTainId) {
        DeviceMainTainId = deviceMainTainId;
    }

    public String getDeviceMainTainName() {
        return DeviceMainTainName;
    }

    public void setDeviceMainTainName(String deviceMainTainName) {
        DeviceMainTainName = deviceMainTainName;
    }

    public List<DeviceMainTainModel> getList() {
        return list;
    }

    public void setList(List<DeviceMainTainModel> list) {
        this.list = list;
    }
}
