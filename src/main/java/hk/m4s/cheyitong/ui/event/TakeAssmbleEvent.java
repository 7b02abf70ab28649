/*
 * Carries a group-buy spec choice: the chosen SKU id, its price as text, and the chosen spec
 * values.
 */
package hk.m4s.cheyitong.ui.event;

/**
 * 拼团商品选定了规格。
 */
public class TakeAssmbleEvent {
    private final String skuId;
    private final String price;
    private final String colorSize;

    public TakeAssmbleEvent(String skuId, String price, String colorSize) {
        this.skuId = skuId;
        this.price = price;
        this.colorSize = colorSize;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getPrice() {
        return price;
    }

    public String getColorSize() {
        return colorSize;
    }
}
