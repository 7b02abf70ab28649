/*
 * Carries the login-state change code, which MainActivity posts as 1.
 */
package hk.m4s.cheyitong.ui.event;

/**
 * 登录状态改变（登录、注册、重置密码后为 1）。
 */
public class CheMessageEvent {
    private final int num;

    public CheMessageEvent(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
