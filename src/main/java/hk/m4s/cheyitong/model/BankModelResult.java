/*
 * Serializable wrapper holding one list of BankListModel entries, read and replaced only through
 * its getter and setter.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;
import java.util.List;

public class BankModelResult implements Serializable {
    private List<BankListModel> list;

    public List<BankListModel> getList() {
        return list;
    }

    public void setList(List<BankListModel> list) {
        this.list = list;
    }
}
