/*
 * One serializable class serves both as the list wrapper and as each row: list holds further
 * ConsumptionModel objects, while the other fields describe a single record. Rows mix article
 * fields (title, image, publish time) with payment fields (order, pay time, pay details and three
 * expense amounts). Which fields are filled depends on whether an instance is used as the wrapper
 * or as a row.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;
import java.util.List;

/** 消费/奖励/现金记录与汽车课堂文章(列表外壳与行共用) */
public class ConsumptionModel implements Serializable {
    /**
     * The list type refers back to this class, and nothing stops a row from carrying its own list,
     * so code that walks nested lists must not assume a fixed depth.
     */
    private List<ConsumptionModel> list;
    private String id;
    private String title;
    private String name;
    private String image;
    /**
     * public_time and pay_time are kept as text in whatever format they arrive; no parsing happens
     * here.
     */
    private String public_time;
    private String order_id;
    private String pay_time;
    private String pay_line;
    private String pay_type;
    private String pay_company;
    private String pay_content;
    /**
     * The three expense amounts are Strings, so any total needs each field parsed and checked for
     * null.
     */
    private String expenseMoney;
    private String expenseAward;
    private String expenseCash;

    public List<ConsumptionModel> getList() { return list; }
    public void setList(List<ConsumptionModel> list) { this.list = list; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getPublic_time() { return public_time; }
    public void setPublic_time(String public_time) { this.public_time = public_time; }
    public String getOrder_id() { return order_id; }
    public void setOrder_id(String order_id) { this.order_id = order_id; }
    public String getPay_time() { return pay_time; }
    public void setPay_time(String pay_time) { this.pay_time = pay_time; }
    public String getPay_line() { return pay_line; }
    public void setPay_line(String pay_line) { this.pay_line = pay_line; }
    public String getPay_type() { return pay_type; }
    public void setPay_type(String pay_type) { this.pay_type = pay_type; }
    public String getPay_company() { return pay_company; }
    public void setPay_company(String pay_company) { this.pay_company = pay_company; }
    public String getPay_content() { return pay_content; }
    public void setPay_content(String pay_content) { this.pay_content = pay_content; }
    public String getExpenseMoney() { return expenseMoney; }
    public void setExpenseMoney(String expenseMoney) { this.expenseMoney = expenseMoney; }
    public String getExpenseAward() { return expenseAward; }
    public void setExpenseAward(String expenseAward) { this.expenseAward = expenseAward; }
    public String getExpenseCash() { return expenseCash; }
    public void setExpenseCash(String expenseCash) { this.expenseCash = expenseCash; }
}
