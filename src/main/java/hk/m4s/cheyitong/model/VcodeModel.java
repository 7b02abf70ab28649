/*
 * Holds the single registerCode String as Serializable data, with no checks.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;

/** 短信验证码 */
public class VcodeModel implements Serializable {
    private String registerCode;

    public String getRegisterCode() { return registerCode; }
    public void setRegisterCode(String registerCode) { this.registerCode = registerCode; }
}
