/*
 * Wraps a list of rows that each hold a keycode and a name; EnTableAdapter reads these rows and
 * shows each name as a tag.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;
import java.util.List;

/** 评价标签 */
public class enTableModel implements Serializable {
    /**
     * Null until set; EnTableAdapter calls size on the list it is given, so it must be non-null
     * there.
     */
    private List<ListBean> list;

    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }

    public static class ListBean implements Serializable {
        private String keycode;
        private String name;

        public String getKeycode() { return keycode; }
        public void setKeycode(String keycode) { this.keycode = keycode; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }
}
