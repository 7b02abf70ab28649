/*
 * Carries the fuel card entry the user picked.
 */
package hk.m4s.cheyitong.ui.event;

import hk.m4s.cheyitong.model.OildNumModel;

/**
 * 选中了加油卡号。
 */
public class TakeCardNumEvent {
    private final OildNumModel bean;

    public TakeCardNumEvent(OildNumModel bean) {
        this.bean = bean;
    }

    public OildNumModel getBean() {
        return bean;
    }
}
