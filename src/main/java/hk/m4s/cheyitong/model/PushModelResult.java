/*
 * Implements Serializable and wraps a list of PushModel entries, which stays null until setList
 * stores the caller's list by reference.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;
import java.util.List;

public class PushModelResult implements Serializable {
    private List<PushModel> list;

    public List<PushModel> getList() {
        return list;
    }

    public void setList(List<PushModel> list) {
        this.list = list;
    }
}
