/*
 * Three-level tree of serializable beans: a list of ListBean entries, each holding a list of
 * CitiesBean, each holding a list of AreasBean, plus a version string. Every level pairs a name
 * string with an id string. Every list is returned as stored, so walking the tree needs a null
 * check at each level.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;
import java.util.List;

/** 省市区 */
public class ProModel implements Serializable {
    /**
     * version is plain text with no comparison logic here; any check against another value is done
     * by callers.
     */
    private String version;
    private List<ListBean> list;

    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }

    /**
     * Top level of the tree. getCities returns null until setCities runs, so check it before
     * indexing.
     */
    public static class ListBean implements Serializable {
        private String province;
        private String provinceid;
        private List<CitiesBean> cities;

        public String getProvince() { return province; }
        public void setProvince(String province) { this.province = province; }
        public String getProvinceid() { return provinceid; }
        public void setProvinceid(String provinceid) { this.provinceid = provinceid; }
        public List<CitiesBean> getCities() { return cities; }
        public void setCities(List<CitiesBean> cities) { this.cities = cities; }

        /**
         * A static class nested inside ListBean, so its full name is ProModel.ListBean.CitiesBean.
         * areas follows the same null-until-set rule.
         */
        public static class CitiesBean implements Serializable {
            private String city;
            private String cityid;
            private List<AreasBean> areas;

            public String getCity() { return city; }
            public void setCity(String city) { this.city = city; }
            public String getCityid() { return cityid; }
            public void setCityid(String cityid) { this.cityid = cityid; }
            public List<AreasBean> getAreas() { return areas; }
            public void setAreas(List<AreasBean> areas) { this.areas = areas; }

            /**
             * Leaf of the tree, with no further list. Reaching an area takes
             * getList().get(i).getCities().get(j).getAreas().get(k), and each step can throw on
             * null or an out-of-range index.
             */
            public static class AreasBean implements Serializable {
                private String area;
                private String areaid;

                public String getArea() { return area; }
                public void setArea(String area) { this.area = area; }
                public String getAreaid() { return areaid; }
                public void setAreaid(String areaid) { this.areaid = areaid; }
            }
        }
    }
}
