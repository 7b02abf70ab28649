/*
 * Shows the amount paid and the payment method after a fuel coupon purchase, read from the
 * "oildTotales" and "type" extras that OrderOildActivity sets, and closes on the finish button.
 */
package hk.m4s.cheyitong.ui.gift;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import framework.common.baseui.UeBaseActivity;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.utils.MoneyTool;

public class PayOlidCardSucessActivity extends UeBaseActivity {
    private TextView pauMoney, payType;
    private String oilPrice;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_buy_card_sucess);
        showGoBackBtn();
        hiddenFooter();
        pauMoney = (TextView) findViewById(R.id.pauMoney);
        payType = (TextView) findViewById(R.id.payType);
        oilPrice = getIntent().getStringExtra("oildTotales");
        type = getIntent().getStringExtra("type");

        // Without the amount extra, the text keeps its layout default.
        if (oilPrice != null) {
            pauMoney.setText(MoneyTool.getLocalMoney(oilPrice));
        }

        // "1" is shown as WeChat Pay; any other value is shown as Alipay.
        if (type.equals("1")) {
            payType.setText("微信支付");
        } else {
            payType.setText("支付宝支付");
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.click_finish:
               finish();
                break;
        }
    }
}
