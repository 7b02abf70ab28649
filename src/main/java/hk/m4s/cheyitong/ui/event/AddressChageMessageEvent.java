/*
 * Carries the shipping address the user chose, fixed when the event is created.
 */
package hk.m4s.cheyitong.ui.event;

import hk.m4s.cheyitong.model.AddressModel;

/**
 * 选中了收货地址。
 */
public class AddressChageMessageEvent {
    private final AddressModel bean;

    public AddressChageMessageEvent(AddressModel bean) {
        this.bean = bean;
    }

    public AddressModel getBean() {
        return bean;
    }
}
