/*
 * Carries a fuel card's number in the list together with the activation code entered for it.
 */
package hk.m4s.cheyitong.ui.event;

/**
 * 激活加油卡：卡的序号与激活码。
 */
public class ChangeMainPoolMeassage {
    private final int num;
    private final String code;

    public ChangeMainPoolMeassage(int num, String code) {
        this.num = num;
        this.code = code;
    }

    public int getNum() {
        return num;
    }

    public String getCode() {
        return code;
    }
}
