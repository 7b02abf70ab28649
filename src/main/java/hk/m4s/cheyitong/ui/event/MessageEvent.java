/*
 * Signals that the cart count changed, carrying the new number.
 */
package hk.m4s.cheyitong.ui.event;

/**
 * 购物车数量改变。
 */
public class MessageEvent {
    private final int num;

    public MessageEvent(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
