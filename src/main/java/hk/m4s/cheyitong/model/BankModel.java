/*
 * Serializable holder of a single bank name string, with one getter and one setter.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;

/** 银行名称 */
public class BankModel implements Serializable {
    private String bankName;

    public String getBankName() { return bankName; }
    public void setBankName(String bankName) { this.bankName = bankName; }
}
