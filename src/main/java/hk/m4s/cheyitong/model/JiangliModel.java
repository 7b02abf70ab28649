/*
 * Serializable holder with a name, a state and a list of text-and-state rows; the nested ListBean
 * is a separate type, not another JiangliModel.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;
import java.util.List;

/** 原因/选项列表(列表外壳与行共用) */
public class JiangliModel implements Serializable {
    private String name;
    /**
     * The outer object and each ListBean carry their own state string, and each is set
     * independently.
     */
    private String state;
    private List<ListBean> list;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }

    public static class ListBean implements Serializable {
        private String text;
        private String state;

        public String getText() { return text; }
        public void setText(String text) { this.text = text; }
        public String getState() { return state; }
        public void setState(String state) { this.state = state; }
    }
}
