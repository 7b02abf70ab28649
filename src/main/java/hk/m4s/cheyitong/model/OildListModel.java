/*
 * Wraps a list of rows, each pairing an image string with an int type.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;
import java.util.List;

/** 加油入口 */
public class OildListModel implements Serializable {
    private List<OilListBean> oilList;

    public List<OilListBean> getOilList() { return oilList; }
    public void setOilList(List<OilListBean> oilList) { this.oilList = oilList; }

    public static class OilListBean implements Serializable {
        private String img;
        /**
         * type is a primitive int, so an unset row reads 0, and code that switches on it must
         * treat 0 as a possible value.
         */
        private int type;

        public String getImg() { return img; }
        public void setImg(String img) { this.img = img; }
        public int getType() { return type; }
        public void setType(int type) { this.type = type; }
    }
}
