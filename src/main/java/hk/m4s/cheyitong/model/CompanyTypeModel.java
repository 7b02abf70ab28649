/*
 * Serializable list of merchant types, where each row holds an id, a name and an image field
 * app_logo3.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;
import java.util.List;

/** 商家类型 */
public class CompanyTypeModel implements Serializable {
    /**
     * Null until set; no empty list is supplied by default.
     */
    private List<ListBean> list;

    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }

    /**
     * Static nested row type, so rows can be created without an outer instance.
     */
    public static class ListBean implements Serializable {
        private String id;
        private String name;
        private String app_logo3;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getApp_logo3() { return app_logo3; }
        public void setApp_logo3(String app_logo3) { this.app_logo3 = app_logo3; }
    }
}
