/*
 * Shows the details of one used fuel coupon that the caller passes in. onCreate reads the
 * serializable "model" extra and then calls findBaseView, which binds the text views and fills
 * them from that object. The extra must therefore be read before findBaseView runs.
 */
package hk.m4s.cheyitong.ui.gift;

import android.os.Bundle;
import android.widget.TextView;

import framework.common.baseui.UeBaseActivity;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.OildModel;
import hk.m4s.cheyitong.utils.AppTools;
import hk.m4s.cheyitong.utils.MoneyTool;

/**
 * 加油卡使用的详情
 */
public class MyOlideUsedDetailActivity extends UeBaseActivity {
    private TextView olidPrice;
    private TextView olidNUm;
    private TextView olidTime;
    private TextView olidStation;
    private TextView olidCard;
    private OildModel.ListBean  model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_my_olidused_detaile);
        setTitleText("加油券");
        hiddenFooter();
        showGoBackBtn();
        // The caller must supply an OildModel.ListBean under the key "model", and every value
        // shown below comes from it.
        model = (OildModel.ListBean) getIntent().getSerializableExtra("model");
        findBaseView();

    }

    public void findBaseView() {
        olidPrice = (TextView) findViewById(R.id.olidPrice);
        olidNUm = (TextView) findViewById(R.id.olidNUm);
        olidTime = (TextView) findViewById(R.id.olidTime);
        olidStation = (TextView) findViewById(R.id.olidStation);
        olidCard = (TextView) findViewById(R.id.olidCard);

        olidTime.setText(model.getUse_time());
        olidStation.setText(model.getCompany_name());
        // Money goes through MoneyTool and the coupon code through AppTools before display; the
        // other fields are shown exactly as returned.
        olidPrice.setText(MoneyTool.getLocalMoney(model.getGas_money()));
        olidCard.setText(AppTools.getFileAddSpace(model.getGas_coupon_code()));
        olidNUm.setText(model.getDeal_num());
    }

}
