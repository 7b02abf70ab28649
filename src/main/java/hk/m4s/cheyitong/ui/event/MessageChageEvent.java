/*
 * Carries a tab-switch code. MainActivity moves to the shop for 0 or 1.
 */
package hk.m4s.cheyitong.ui.event;

/**
 * 切换主页标签（支付成功返回商城为 0，去使用优惠券为 1）。
 */
public class MessageChageEvent {
    private final int num;

    public MessageChageEvent(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
