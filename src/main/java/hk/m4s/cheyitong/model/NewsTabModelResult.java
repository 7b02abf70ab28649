/*
 * Wraps a list of NewsTableModel items; the list is null until setList is called, and getList
 * returns that same reference.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;
import java.util.List;

public class   NewsTabModelResult implements Serializable {

    private List<NewsTableModel> list;

    public List<NewsTableModel> getList() {
        return list;
    }

    public void setList(List<NewsTableModel> list) {
        this.list = list;
    }

}
