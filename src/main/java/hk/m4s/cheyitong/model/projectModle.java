/*
 * Holds a name and a state as plain Strings, in the same shape as SmSCompnyModel.ExpressBean, with
 * no checks on either.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;

/** 配件项目 */
public class projectModle implements Serializable {
    private String name;
    private String state;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
}
