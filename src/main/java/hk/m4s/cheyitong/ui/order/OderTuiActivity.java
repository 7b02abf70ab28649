/*
 * Lets the user choose exchange, refund only, or return for an order. It passes on the
 * goodsDetails and orderId strings it received. All three intent extras are read once in onCreate.
 * Depending on the tapped view, onClick opens HuanShopActivity, TuiMoneyActivity or
 * TuiShopActivity.
 */
package hk.m4s.cheyitong.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import framework.common.baseui.UeBaseActivity;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.utils.ToastUtil;

/**
 * 申请退货
 */
public class OderTuiActivity extends UeBaseActivity {

    /**
     * The intent "type" string. The value "6" blocks the refund-only option.
     */
    private String type;
    private String goodsDetails;
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_tui_order);
        hiddenFooter();
        showGoBackBtn();
        setTitleText("申请退款/退货");
        // Extras are read once here. A missing goodsDetails or orderId comes back as null and is
        // forwarded as it is.
        type = getIntent().getStringExtra("type");
        goodsDetails = getIntent().getStringExtra("goodsDetails");
        orderId = getIntent().getStringExtra("orderId");
    }

    /**
     * Each path forwards goodsDetails and orderId and closes this chooser after starting the next
     * screen.
     */
    public void onClick(View v){
        switch (v.getId()){
            case R.id.click_huan:
                Intent huanInten = new Intent(OderTuiActivity.this,HuanShopActivity.class);
                huanInten.putExtra("goodsDetails",goodsDetails);
                huanInten.putExtra("orderId",orderId);
                startActivity(huanInten);
                finish();
                break;
            case R.id.click_tui_money:
                // When type is "6", only a toast is shown and this screen stays open, so exchange
                // or return can still be chosen.
                if(type.equals("6")){
                    ToastUtil.toast(OderTuiActivity.this,"收到货后该选项不可选");
                }else{
                    Intent inten = new Intent(OderTuiActivity.this,TuiMoneyActivity.class);
                    inten.putExtra("goodsDetails",goodsDetails);
                    inten.putExtra("orderId",orderId);
                    startActivity(inten);
                    finish();
                }
                break;
            case R.id.click_tui_huo:
                Intent inten = new Intent(OderTuiActivity.this,TuiShopActivity.class);
                inten.putExtra("goodsDetails",goodsDetails);
                inten.putExtra("orderId",orderId);
                startActivity(inten);
                finish();
                break;
        }
    }
}
