/*
 * Wraps a single list of strings; getList returns the stored instance itself, or null before
 * setList runs.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;
import java.util.List;

/** 滚动消息 */
public class MessageModel implements Serializable {
    private List<String> list;

    public List<String> getList() { return list; }
    public void setList(List<String> list) { this.list = list; }
}
