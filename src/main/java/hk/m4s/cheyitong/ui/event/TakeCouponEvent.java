/*
 * Carries the coupon the user just claimed on a product page.
 */
package hk.m4s.cheyitong.ui.event;

import hk.m4s.cheyitong.model.GoodModel;

/**
 * 领取了商品优惠券。
 */
public class TakeCouponEvent {
    private final GoodModel.CouponListBean bean;

    public TakeCouponEvent(GoodModel.CouponListBean bean) {
        this.bean = bean;
    }

    public GoodModel.CouponListBean getBean() {
        return bean;
    }
}
