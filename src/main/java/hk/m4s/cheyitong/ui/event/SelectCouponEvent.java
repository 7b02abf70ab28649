/*
 * Carries a coupon request number together with the id of the shop group it applies to.
 */
package hk.m4s.cheyitong.ui.event;

/**
 * 为某个店铺分组选择优惠券。
 */
public class SelectCouponEvent {
    private final int num;
    private final String shopId;

    public SelectCouponEvent(int num, String shopId) {
        this.num = num;
        this.shopId = shopId;
    }

    public int getNum() {
        return num;
    }

    public String getShopId() {
        return shopId;
    }
}
