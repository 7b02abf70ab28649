/*
 * Holds the data for one return record as a plain serializable bean. Each private field is read
 * and written only through its own getter and setter, with no checks, conversions or derived
 * values. The nested ListBean type holds the entries of the list field. Nothing ties one field to
 * another, so callers may fill and read them in any order.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable but declares no serialVersionUID, so the JVM derives one from the
 * class's shape. Adding, removing or retyping a field changes that value, and objects serialized
 * before the change will then fail to deserialize.
 */
public class ReturnOrderDetailModel implements Serializable {
    /**
     * The int fields (type, coupon_rate, is_comment, deleteStatus, award_num) default to 0 when
     * never set, so a zero cannot be told apart from an unset value. The String, Object and List
     * fields default to null instead.
     */
    private int type;
    private String return_way;
    private String cause;
    /**
     * Declared as Object rather than String, so any value may be stored here. A caller that needs
     * text or a number from getDelivery_time must check the runtime type and cast it.
     * second_take_time and end_time are typed the same way.
     */
    private Object delivery_time;
    private String expressage;
    private String goods_details;
    private String user_id;
    private int coupon_rate;
    private int is_comment;
    private int deleteStatus;
    private String operation_id;
    private String second_deliverry_time;
    private Object second_take_time;
    private String good_spec;
    private String good_price;
    private String good_img;
    private String good_num;
    private String good_name;
    private String company_id;
    private String audit_time;
    private String explains;
    private String goodsDetailsId;
    /**
     * Amounts such as money, good_price, award_cash and return_cash are kept as text. Nothing here
     * parses or validates them, so a caller doing arithmetic must parse them and handle null or
     * non-numeric values.
     */
    private String money;
    private String orderId;
    private String expressage_number;
    private String shop_id;
    private String status;
    private String img;
    private String good_id;
    private String id;
    private String add_time;
    private String turn_down;
    private Object end_time;
    private String award_cash;
    private String take_time;
    private String operationBy;
    private String return_cash;
    private String return_status;
    private int award_num;
    /**
     * Holds ListBean entries and stays null until setList is called, so readers of getList must
     * allow for null as well as an empty list.
     */
    private List<ListBean> list;

    public String getGood_num() {
        return good_num;
    }

    public void setGood_num(String good_num) {
        this.good_num = good_num;
    }

    public String getGood_price() {
        return good_price;
    }

    public void setGood_price(String good_price) {
        this.good_price = good_price;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getReturn_cash() {
        return return_cash;
    }

    public void setReturn_cash(String return_cash) {
        this.return_cash = return_cash;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getGood_img() {
        return good_img;
    }

    public void setGood_img(String good_img) {
        this.good_img = good_img;
    }

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public Object getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(Object delivery_time) {
        this.delivery_time = delivery_time;
    }

    public Object getSecond_take_time() {
        return second_take_time;
    }

    public void setSecond_take_time(Object second_take_time) {
        this.second_take_time = second_take_time;
    }

    public String getGood_id() {
        return good_id;
    }

    public void setGood_id(String good_id) {
        this.good_id = good_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAudit_time() {
        return audit_time;
    }

    public void setAudit_time(String audit_time) {
        this.audit_time = audit_time;
    }

    public String getSecond_deliverry_time() {
        return second_deliverry_time;
    }

    public void setSecond_deliverry_time(String second_deliverry_time) {
        this.second_deliverry_time = second_deliverry_time;
    }

    public int getCoupon_rate() {
        return coupon_rate;
    }

    public void setCoupon_rate(int coupon_rate) {
        this.coupon_rate = coupon_rate;
    }

    public int getDeleteStatus() {
        return deleteStatus;
    }

    public void setDeleteStatus(int deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    public int getIs_comment() {
        return is_comment;
    }

    public void setIs_comment(int is_comment) {
        this.is_comment = is_comment;
    }

    public String getReturn_way() {
        return return_way;
    }

    public void setReturn_way(String return_way) {
        this.return_way = return_way;
    }

    public String getOperation_id() {
        return operation_id;
    }

    public void setOperation_id(String operation_id) {
        this.operation_id = operation_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAward_cash() {
        return award_cash;
    }

    public void setAward_cash(String award_cash) {
        this.award_cash = award_cash;
    }

    public String getExplains() {
        return explains;
    }

    public void setExplains(String explains) {
        this.explains = explains;
    }

    public String getTake_time() {
        return take_time;
    }

    public void setTake_time(String take_time) {
        this.take_time = take_time;
    }

    public String getGood_name() {
        return good_name;
    }

    public void setGood_name(String good_name) {
        this.good_name = good_name;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getOperationBy() {
        return operationBy;
    }

    public void setOperationBy(String operationBy) {
        this.operationBy = operationBy;
    }

    public String getExpressage_number() {
        return expressage_number;
    }

    public void setExpressage_number(String expressage_number) {
        this.expressage_number = expressage_number;
    }

    public String getGoods_details() {
        return goods_details;
    }

    public void setGoods_details(String goods_details) {
        this.goods_details = goods_details;
    }

    public Object getEnd_time() {
        return end_time;
    }

    public void setEnd_time(Object end_time) {
        this.end_time = end_time;
    }

    public int getAward_num() {
        return award_num;
    }

    public void setAward_num(int award_num) {
        this.award_num = award_num;
    }

    public String getGood_spec() {
        return good_spec;
    }

    public void setGood_spec(String good_spec) {
        this.good_spec = good_spec;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getExpressage() {
        return expressage;
    }

    public void setExpressage(String expressage) {
        this.expressage = expressage;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getTurn_down() {
        return turn_down;
    }

    public void setTurn_down(String turn_down) {
        this.turn_down = turn_down;
    }

    public String getReturn_status() {
        return return_status;
    }

    public void setReturn_status(String return_status) {
        this.return_status = return_status;
    }

    public String getGoodsDetailsId() {
        return goodsDetailsId;
    }

    public void setGoodsDetailsId(String goodsDetailsId) {
        this.goodsDetailsId = goodsDetailsId;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored list reference itself, not a copy, so adding to or removing from the
     * result changes this object's list.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list reference as given. Later changes the caller makes to that list show
     * up here, and passing null leaves the field null.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static, so it can be created and serialized without an outer ReturnOrderDetailModel
     * instance. It must stay Serializable because the entries of the outer list field are written
     * along with the outer object. It shares its simple name with ShopGoodsListModel.ListBean, so
     * code that uses both must qualify each by its outer class.
     */
    public static class ListBean implements Serializable {
        private String add_time;
        private String content;

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
