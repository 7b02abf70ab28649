/*
 * Signals that the unread message count changed, with a number.
 */
package hk.m4s.cheyitong.ui.event;

/**
 * 未读消息数改变。
 */
public class CheNoticeEvent {
    private final int num;

    public CheNoticeEvent(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
