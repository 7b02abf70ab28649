/*
 * Carries the text to show as the payment result.
 */
package hk.m4s.cheyitong.ui.event;

/**
 * 支付结果提示文字。
 */
public class PaySucessMessageEvent {
    private final String content;

    public PaySucessMessageEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
