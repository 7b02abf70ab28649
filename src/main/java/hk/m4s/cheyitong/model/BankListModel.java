/*
 * Serializable bank-card row holding an id, name, number and logo, all as Strings.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;

/** 银行卡 */
public class BankListModel implements Serializable {
    private String bank_id;
    private String bank_name;
    /**
     * bank_number is text, so leading zeros and long runs of digits survive without numeric
     * overflow.
     */
    private String bank_number;
    private String bank_logo;

    public String getBank_id() { return bank_id; }
    public void setBank_id(String bank_id) { this.bank_id = bank_id; }
    public String getBank_name() { return bank_name; }
    public void setBank_name(String bank_name) { this.bank_name = bank_name; }
    public String getBank_number() { return bank_number; }
    public void setBank_number(String bank_number) { this.bank_number = bank_number; }
    public String getBank_logo() { return bank_logo; }
    public void setBank_logo(String bank_logo) { this.bank_logo = bank_logo; }
}
