/*
 * Holds shipment-tracking data: a logistics name, a tracking number, an `encoding` string and a
 * list of `ExpressBean` steps, each with an accept time and station text. The getters return the
 * stored references and the setters overwrite them. No sorting or filtering happens here, so the
 * steps stay in the order they were set.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;
import java.util.List;

public class SmSModel implements Serializable {

    private String logisticsName;
    private String expressageNumber;
    private String encoding;


    public String getLogisticsName() {
        return logisticsName;
    }

    public void setLogisticsName(String logisticsName) {
        this.logisticsName = logisticsName;
    }

    public String getExpressageNumber() {
        return expressageNumber;
    }

    public void setExpressageNumber(String expressageNumber) {
        this.expressageNumber = expressageNumber;
    }

    public String getEncoding() {
        return encoding;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    /**
     * Returns the live list, so changes made through it change this model. The result is null
     * until the list is set.
     */
    public List<ExpressBean> getExpress() {
        return express;
    }

    public void setExpress(List<ExpressBean> express) {
        this.express = express;
    }


    private List<ExpressBean> express;


    /**
     * One tracking step with two strings. The capitalised field names mean default name matching
     * expects the keys `AcceptTime` and `AcceptStation` spelled exactly that way.
     */
    public static class ExpressBean {

        private String AcceptTime;
        private String AcceptStation;

        public String getAcceptStation() {
            return AcceptStation;
        }

        /**
         * The parameter is lower-case while the field is capitalised, so a bare assignment already
         * writes the field without `this.`.
         */
        public void setAcceptStation(String acceptStation) {
            AcceptStation = acceptStation;
        }

        public String getAcceptTime() {
            return AcceptTime;
        }

        public void setAcceptTime(String acceptTime) {
            AcceptTime = acceptTime;
        }
    }
}
