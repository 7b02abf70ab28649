/*
 * Wraps a list of NoticeDeviceModel items, null until setList is called; getList returns the
 * stored reference.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;
import java.util.List;

public class NoticeDeviceModelResult implements Serializable {
    private List<NoticeDeviceModel> list;

    public List<NoticeDeviceModel> getList() {
        return list;
    }

    public void setList(List<NoticeDeviceModel> list) {
        this.list = list;
    }
}
