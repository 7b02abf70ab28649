/*
 * Lets a Map travel in an Intent; serializing works only if the map and every value it holds are
 * serializable.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;
import java.util.Map;

/** 可放进Intent的Map */
public class SerializableMap implements Serializable {
    private Map<String,Object> map;

    public Map<String,Object> getMap() { return map; }
    public void setMap(Map<String,Object> map) { this.map = map; }
}
