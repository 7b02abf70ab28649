/*
 * Serializable wrapper around one list of CommonToolModel items; the getter returns the stored
 * list itself.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;
import java.util.List;

public class CommonToolModelResult implements Serializable{
    private List<CommonToolModel> list;

    public List<CommonToolModel> getList() {
        return list;
    }

    public void setList(List<CommonToolModel> list) {
        this.list = list;
    }
}
