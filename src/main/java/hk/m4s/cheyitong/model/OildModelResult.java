/*
 * Implements Serializable and wraps a list of OildModel entries, which stays null until setList
 * stores the caller's list by reference.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;
import java.util.List;

public class OildModelResult implements Serializable {
    private List<OildModel> list;

    public List<OildModel> getList() {
        return list;
    }

    public void setList(List<OildModel> list) {
        this.list = list;
    }
}
