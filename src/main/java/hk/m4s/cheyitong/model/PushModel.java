/*
 * Holds an int id, a string name and an int state. Both ints default to 0 when unset, so 0 cannot
 * mark a missing value.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;

/** 推送开关 */
public class PushModel implements Serializable {
    private int id;
    private String name;
    private int state;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
}
