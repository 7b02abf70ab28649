/*
 * Shows one fuel coupon handed over by the launching intent as the serializable "model" extra: its
 * name, amount, expiry, spaced code text and a scannable image of the same code. The map button in
 * the title bar opens OildMapActivity on top of this screen.
 */
package hk.m4s.cheyitong.ui.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.uuzuche.lib_zxing.activity.CodeUtils;

import framework.common.baseui.UeBaseActivity;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.OildModel;
import hk.m4s.cheyitong.utils.AppTools;
import hk.m4s.cheyitong.utils.MoneyTool;

public class MyOlideDetailActivity extends UeBaseActivity {
    private OildModel.ListBean model;
    private TextView olidPrice, olidState, olidTime, olidPass;
    private ImageView olidNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_my_olid_detaile);
        hiddenFooter();
        showGoBackBtn();
        setTitleText("我的加油券");
        getOildBtn().setVisibility(View.VISIBLE);
        // findBaseView calls getters on this without a null check, so the launching intent must
        // carry this extra.
        model = (OildModel.ListBean) getIntent().getSerializableExtra("model");
        findBaseView();

        getOildBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyOlideDetailActivity.this, OildMapActivity.class);
                startActivity(intent);
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void findBaseView() {
        olidPrice = (TextView) findViewById(R.id.olidPrice);
        olidState = (TextView) findViewById(R.id.olidState);
        olidTime = (TextView) findViewById(R.id.olidTime);
        olidPass = (TextView) findViewById(R.id.olidPass);
        olidNum = (ImageView) findViewById(R.id.olidNum);
        // A time_type of "1" shows the coupon as never expiring; any other value shows end_time
        // instead.
        if (model.getTime_type().equals("1")) {
            olidTime.setText("有效期截止: 永久有效");
        } else {
            olidTime.setText("有效期截止:" + model.getEnd_time());
        }
        olidPrice.setText(model.getGas_name());
        olidState.setText(MoneyTool.getLocalMoney(model.getGas_money()));
        olidPass.setText(AppTools.getFileAddSpace(model.getGas_coupon_code()));
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.codelogo);
        // The raw coupon code is encoded rather than the spaced display text, at 400×400 pixels,
        // with the codelogo bitmap passed as its logo.
        Bitmap bitmap = CodeUtils.createImage(model.getGas_coupon_code(), 400, 400, logo);
        olidNum.setImageBitmap(bitmap);
    }
}
