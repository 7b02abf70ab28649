/*
 * Carries a number together with the order item that is to use vouchers.
 */
package hk.m4s.cheyitong.ui.event;

import hk.m4s.cheyitong.model.OrderSureModel;

/**
 * 订单中的某件商品要使用代金币。
 */
public class TakeOrderEvent {
    private final int num;
    private final OrderSureModel.GoodsListBean bean;

    public TakeOrderEvent(int num, OrderSureModel.GoodsListBean bean) {
        this.num = num;
        this.bean = bean;
    }

    public int getNum() {
        return num;
    }

    public OrderSureModel.GoodsListBean getBean() {
        return bean;
    }
}
