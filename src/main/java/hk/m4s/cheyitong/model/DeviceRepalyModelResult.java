/*
 * Serializable wrapper around one list of DeviceRepalyModel items; the getter returns the stored
 * list itself, or null before setList is called.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;
import java.util.List;

public class DeviceRepalyModelResult implements Serializable{
    private List<DeviceRepalyModel> list;

    public List<DeviceRepalyModel> getList() {
        return list;
    }

    public void setList(List<DeviceRepalyModel> list) {
        this.list = list;
    }
}
