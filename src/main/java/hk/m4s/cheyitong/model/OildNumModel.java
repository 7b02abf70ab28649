/*
 * Serializable holder of a single name string, null until setName runs.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;

/** 油卡卡号 */
public class OildNumModel implements Serializable {
    private String name;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
