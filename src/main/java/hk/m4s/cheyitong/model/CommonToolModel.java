/*
 * Serializable tool-box row holding a name, model, number and unit name, all as Strings.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;

/** 工具箱条目 */
public class CommonToolModel implements Serializable {
    private String name;
    private String model;
    /**
     * number is text and must be parsed before arithmetic; its unit is kept separately in
     * unitName.
     */
    private String number;
    private String unitName;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getModel() { return model; }
    public void setModel(String model) { this.model = model; }
    public String getNumber() { return number; }
    public void setNumber(String number) { this.number = number; }
    public String getUnitName() { return unitName; }
    public void setUnitName(String unitName) { this.unitName = unitName; }
}
