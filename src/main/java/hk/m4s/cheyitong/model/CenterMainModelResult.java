/*
 * Serializable wrapper around a single list of CenterCheckMainModel items; the list is null until
 * setList is called.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;
import java.util.List;

public class CenterMainModelResult implements Serializable{
    private List<CenterCheckMainModel> list;

    public List<CenterCheckMainModel> getList() {
        return list;
    }

    public void setList(List<CenterCheckMainModel> list) {
        this.list = list;
    }
}
