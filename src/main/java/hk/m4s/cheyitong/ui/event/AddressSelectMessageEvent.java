/*
 * Carries a newly added shipping address, fixed when the event is created.
 */
package hk.m4s.cheyitong.ui.event;

import hk.m4s.cheyitong.model.AddressModel;

/**
 * 新增了收货地址。
 */
public class AddressSelectMessageEvent {
    private final AddressModel bean;

    public AddressSelectMessageEvent(AddressModel bean) {
        this.bean = bean;
    }

    public AddressModel getBean() {
        return bean;
    }
}
