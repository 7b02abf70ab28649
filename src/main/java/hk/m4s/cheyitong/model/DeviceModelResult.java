/*
 * Serializable wrapper holding a single list of DeviceModel entries, which the getter returns
 * exactly as it was set.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;
import java.util.List;

public class DeviceModelResult implements Serializable{
    private List<DeviceModel> list;

    public List<DeviceModel> getList() {
        return list;
    }

    public void setList(List<DeviceModel> list) {
        this.list = list;
    }
}
