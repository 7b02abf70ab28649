/*
 * Carries a list of LatModel entries together with two String values, mj and is_kt, each with a
 * getter and setter. The nested ListBean holds a company image, name, contact phone and detailed
 * location as Strings. It is a separate type: the list field holds LatModel, not ListBean.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;
import java.util.List;

public class LatModelResult implements Serializable {

    /**
     * Null until setList runs; the getter returns that very reference.
     */
    private List<LatModel> list;
    private String mj;
    private String is_kt;

    public String getIs_kt() {
        return is_kt;
    }

    public void setIs_kt(String is_kt) {
        this.is_kt = is_kt;
    }

    public String getMj() {
        return mj;
    }

    public void setMj(String mj) {
        this.mj = mj;
    }

    public List<LatModel> getList() {
        return list;
    }

    public void setList(List<LatModel> list) {
        this.list = list;
    }

    /**
     * Static nested holder, so it can be created without an outer LatModelResult; all four fields
     * stay null until set.
     */
    public static class ListBean {

        private String company_image;
        private String company_name;
        private String company_link_phone;
        private String detail_location;

        public String getDetail_location() {
            return detail_location;
        }

        public void setDetail_location(String detail_location) {
            this.detail_location = detail_location;
        }

        public String getCompany_link_phone() {
            return company_link_phone;
        }

        public void setCompany_link_phone(String company_link_phone) {
            this.company_link_phone = company_link_phone;
        }

        public String getCompany_image() {
            return company_image;
        }

        public void setCompany_image(String company_image) {
            this.company_image = company_image;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }
    }
}
