/*
 * Wraps a list of MaintenanceModle items, null until setList is called; getList returns the stored
 * reference.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;
import java.util.List;

public class MaintenanceModelResult implements Serializable {

    private List<MaintenanceModle> list;

    public List<MaintenanceModle> getList() {
        return list;
    }

    public void setList(List<MaintenanceModle> list) {
        this.list = list;
    }
}
