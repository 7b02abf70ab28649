/*
 * Wraps a single list of MaintenancekModel items; the list is null until setList is called, and
 * getList returns that same reference.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;
import java.util.List;

public class MaintenModelResult implements Serializable {

    private List<MaintenancekModel> list;

    public List<MaintenancekModel> getList() {
        return list;
    }

    public void setList(List<MaintenancekModel> list) {
        this.list = list;
    }

}
