/*
 * Holds a list of entries, each a name with a state String, as plain Serializable data; the list
 * stays null until it is set.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;
import java.util.List;

/** 快递公司 */
public class SmSCompnyModel implements Serializable {
    private List<ExpressBean> express;

    public List<ExpressBean> getExpress() { return express; }
    public void setExpress(List<ExpressBean> express) { this.express = express; }

    /**
     * Each entry stores only its two Strings, and nothing here checks what values state may take.
     */
    public static class ExpressBean implements Serializable {
        private String name;
        private String state;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getState() { return state; }
        public void setState(String state) { this.state = state; }
    }
}
