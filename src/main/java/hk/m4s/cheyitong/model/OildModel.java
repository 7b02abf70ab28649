/*
 * Holds data in three nested levels: an OildModel carries a few string fields and a list of
 * ListBean entries, and each entry may point to one OilDetailsBean. Every member is a plain field
 * with a getter and setter. No method checks, copies or computes anything, so values read back
 * exactly as they were stored. Lists and nested beans are shared by reference, so a change made
 * through one holder shows through every other. No call order is required. Unset String and object
 * fields read as null, int fields read as 0, and isDefault reads "1".
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable but declares no serialVersionUID, so the JVM computes one from the
 * class's members. Adding, removing or retyping members changes that value, and instances
 * serialized before the change then fail to deserialize with InvalidClassException.
 */
public class OildModel implements Serializable {

    /**
     * jsonText, images and the oild* fields are plain strings and no format is enforced here. Any
     * number or time they hold must be parsed by whoever reads them, and that reader must also
     * handle null.
     */
    private String jsonText;
    private String images;
    private String oildPro;
    private String oildPrice;
    private String oildTime;
    private String oildState;
    /**
     * Stays null until setList is called, so readers must check for null as well as for an empty
     * list. For an OildModel to serialize, the List put here must itself be serializable. An
     * ArrayList is; a subList view of one is not.
     */
    private List<ListBean> list;

    public String getJsonText() {
        return jsonText;
    }

    public void setJsonText(String jsonText) {
        this.jsonText = jsonText;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getOildPro() {
        return oildPro;
    }

    public void setOildPro(String oildPro) {
        this.oildPro = oildPro;
    }

    public String getOildPrice() {
        return oildPrice;
    }

    public void setOildPrice(String oildPrice) {
        this.oildPrice = oildPrice;
    }

    public String getOildTime() {
        return oildTime;
    }

    public void setOildTime(String oildTime) {
        this.oildTime = oildTime;
    }

    public String getOildState() {
        return oildState;
    }

    public void setOildState(String oildState) {
        this.oildState = oildState;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the caller's list itself, not a copy. Later adds or removes on that list show through
     * getList, and changes made through getList reach the caller's list.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so it can be created without an OildModel instance. It implements
     * Serializable because OildModel's list of these entries is written out along with the
     * OildModel.
     */
    public static class ListBean implements Serializable {

        /**
         * status, carowner_id and count are primitives. They read 0 when never set, so a 0 cannot
         * be told apart from a missing value.
         */
        private int status;
        private String time;
        private int carowner_id;
        private String id;
        private String oil_number;
        private String img;
        private int count;
        private String nominal_value;
        private String company;
        /**
         * At most one detail bean per entry, null until set. It is serialized together with this
         * entry, which is why OilDetailsBean also implements Serializable.
         */
        private OilDetailsBean oilDetails;
        private String province;
        private String payment_time;
        private String deal_num;
        /**
         * first_money, first_recharge_money and first_recharge_sale are separate strings. None is
         * computed from another, and any sum or comparison must parse them first.
         */
        private String first_money;
        private String first_recharge_money;
        private String first_recharge_sale;
        private String card_code;
        private String card_id;
        /**
         * lat and lng are held as strings. A caller doing arithmetic must parse them and handle
         * null or non-numeric text itself.
         */
        private String lat;
        private String lng;
        private String gas_name;
        private String time_type;
        /**
         * This use_time is a String, while OilDetailsBean has its own use_time typed Object. The
         * two are separate fields, and setting one does not touch the other.
         */
        private String use_time;
        private String first_time;
        private String company_name;
        private String end_time;
        private String card_name;
        private String card_image;
        private String gas_remark;
        private String gas_money;
        private String gas_coupon_code;
        /**
         * The field name is upper case, so its accessors are getURL and setURL.
         */
        private String URL;
        private String card_number;
        /**
         * The only field here with an initializer: a new ListBean returns "1" from getIsDefault
         * until setIsDefault changes it, while every other String field starts as null. Passing
         * null to setIsDefault replaces the default with null.
         */
        private String isDefault="1";

        public String getCard_number() {
            return card_number;
        }

        public void setCard_number(String card_number) {
            this.card_number = card_number;
        }

        public String getCard_code() {
            return card_code;
        }

        public void setCard_code(String card_code) {
            this.card_code = card_code;
        }

        public String getCard_id() {
            return card_id;
        }

        public void setCard_id(String card_id) {
            this.card_id = card_id;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getGas_name() {
            return gas_name;
        }

        public void setGas_name(String gas_name) {
            this.gas_name = gas_name;
        }

        public String getTime_type() {
            return time_type;
        }

        public void setTime_type(String time_type) {
            this.time_type = time_type;
        }

        public String getUse_time() {
            return use_time;
        }

        public void setUse_time(String use_time) {
            this.use_time = use_time;
        }

        public String getFirst_time() {
            return first_time;
        }

        public void setFirst_time(String first_time) {
            this.first_time = first_time;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getDeal_num() {
            return deal_num;
        }

        public void setDeal_num(String deal_num) {
            this.deal_num = deal_num;
        }

        public String getGas_remark() {
            return gas_remark;
        }

        public void setGas_remark(String gas_remark) {
            this.gas_remark = gas_remark;
        }

        public String getGas_money() {
            return gas_money;
        }

        public void setGas_money(String gas_money) {
            this.gas_money = gas_money;
        }

        public String getGas_coupon_code() {
            return gas_coupon_code;
        }

        public void setGas_coupon_code(String gas_coupon_code) {
            this.gas_coupon_code = gas_coupon_code;
        }

        public String getIsDefault() {
            return isDefault;
        }

        public String getFirst_recharge_money() {
            return first_recharge_money;
        }

        public void setFirst_recharge_money(String first_recharge_money) {
            this.first_recharge_money = first_recharge_money;
        }

        public String getFirst_money() {
            return first_money;
        }

        public void setFirst_money(String first_money) {
            this.first_money = first_money;
        }

        public String getFirst_recharge_sale() {
            return first_recharge_sale;
        }

        public void setFirst_recharge_sale(String first_recharge_sale) {
            this.first_recharge_sale = first_recharge_sale;
        }

        public String getCard_name() {
            return card_name;
        }

        public void setCard_name(String card_name) {
            this.card_name = card_name;
        }

        public String getCard_image() {
            return card_image;
        }

        public void setCard_image(String card_image) {
            this.card_image = card_image;
        }

        public String getURL() {
            return URL;
        }

        public void setURL(String URL) {
            this.URL = URL;
        }

        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }

        public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getPayment_time() {
            return payment_time;
        }

        public void setPayment_time(String payment_time) {
            this.payment_time = payment_time;
        }



        public String getOil_number() {
            return oil_number;
        }

        public void setOil_number(String oil_number) {
            this.oil_number = oil_number;
        }


        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getNominal_value() {
            return nominal_value;
        }

        public void setNominal_value(String nominal_value) {
            this.nominal_value = nominal_value;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        /**
         * Returns the held reference, so edits to the returned bean change this entry's details
         * directly.
         */
        public OilDetailsBean getOilDetails() {
            return oilDetails;
        }

        public void setOilDetails(OilDetailsBean oilDetails) {
            this.oilDetails = oilDetails;
        }


        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getCarowner_id() {
            return carowner_id;
        }

        public void setCarowner_id(int carowner_id) {
            this.carowner_id = carowner_id;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Static and nested inside ListBean, so it is created on its own and attached with
         * setOilDetails.
         */
        public static class OilDetailsBean implements Serializable {

            /**
             * This id is an int, while ListBean.id is a String. Copying one into the other needs a
             * conversion, for example Integer.parseInt, which throws NumberFormatException on null
             * or non-digit text.
             */
            private int id;
            private String card_issuer;
            private String oil_coding;
            /**
             * oil_face_money is an int, unlike the string amount fields in ListBean, and it reads
             * 0 when unset.
             */
            private int oil_face_money;
            private String range_application;
            private String import_time;
            /**
             * expense_time and use_time are typed Object, so any value can be stored. Readers must
             * check the runtime type, for example with instanceof, before casting. For
             * serialization to succeed, the stored value must itself be serializable, or writing
             * fails with NotSerializableException.
             */
            private Object expense_time;
            private Object use_time;
            private String use_location;
            /**
             * state and delect are ints that default to 0. This class attaches no meaning to their
             * values.
             */
            private int state;
            private String operation_man;
            private String operation_time;
            private int delect;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCard_issuer() {
                return card_issuer;
            }

            public void setCard_issuer(String card_issuer) {
                this.card_issuer = card_issuer;
            }

            public String getOil_coding() {
                return oil_coding;
            }

            public void setOil_coding(String oil_coding) {
                this.oil_coding = oil_coding;
            }

            public int getOil_face_money() {
                return oil_face_money;
            }

            public void setOil_face_money(int oil_face_money) {
                this.oil_face_money = oil_face_money;
            }

            public String getRange_application() {
                return range_application;
            }

            public void setRange_application(String range_application) {
                this.range_application = range_application;
            }

            public String getImport_time() {
                return import_time;
            }

            public void setImport_time(String import_time) {
                this.import_time = import_time;
            }

            public Object getExpense_time() {
                return expense_time;
            }

            public void setExpense_time(Object expense_time) {
                this.expense_time = expense_time;
            }

            public Object getUse_time() {
                return use_time;
            }

            public void setUse_time(Object use_time) {
                this.use_time = use_time;
            }

            public String getUse_location() {
                return use_location;
            }

            public void setUse_location(String use_location) {
                this.use_location = use_location;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public String getOperation_man() {
                return operation_man;
            }

            public void setOperation_man(String operation_man) {
                this.operation_man = operation_man;
            }

            public String getOperation_time() {
                return operation_time;
            }

            public void setOperation_time(String operation_time) {
                this.operation_time = operation_time;
            }

            public int getDelect() {
                return delect;
            }

            public void setDelect(int delect) {
                this.delect = delect;
            }
        }
    }
}
