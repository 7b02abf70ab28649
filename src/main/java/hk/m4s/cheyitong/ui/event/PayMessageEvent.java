/*
 * Carries the payment note text entered by the user.
 */
package hk.m4s.cheyitong.ui.event;

/**
 * 支付备注。
 */
public class PayMessageEvent {
    private final String content;

    public PayMessageEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
