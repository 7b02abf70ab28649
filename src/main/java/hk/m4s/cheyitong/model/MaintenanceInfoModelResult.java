/*
 * Wraps a list of MaintenanceInfoModel entries; it stays null until setList is called, and getList
 * returns that same list.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;
import java.util.List;

public class MaintenanceInfoModelResult implements Serializable {
    private List<MaintenanceInfoModel> list;

    public List<MaintenanceInfoModel> getList() {
        return list;
    }

    public void setList(List<MaintenanceInfoModel> list) {
        this.list = list;
    }
}
