/*
 * One class serves as both the wrapper, whose list holds the rows, and each row, which carries
 * keycode, name and a select value kept as a String.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;
import java.util.List;

/** 评价标签(列表外壳与行共用) */
public class TableModel implements Serializable {
    private String keycode;
    private String name;
    private String select;
    /**
     * The list is typed with this same class, so rows could nest further; nothing here limits the
     * depth.
     */
    private List<TableModel> list;

    public String getKeycode() { return keycode; }
    public void setKeycode(String keycode) { this.keycode = keycode; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getSelect() { return select; }
    public void setSelect(String select) { this.select = select; }
    public List<TableModel> getList() { return list; }
    public void setList(List<TableModel> list) { this.list = list; }
}
