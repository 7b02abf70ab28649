/*
 * A dialog-styled screen that asks for the payment password before opening order details. The
 * input widget reports the finished password, which is kept in pwd1. On the pay button, that
 * password is digested with AppTools.payPasswordDigest and compared with the "pwd" preference. On
 * a match, the "model" extra from the launching intent is passed on to MyOlideDetailActivity;
 * otherwise an error toast is shown.
 */
package hk.m4s.cheyitong.ui.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.OildModel;
import hk.m4s.cheyitong.utils.ToastUtil;
import hk.m4s.cheyitong.utils.AppTools;

import lsp.com.lib.PasswordInputEdt;

public class InputPayPasDilogActivity extends Activity  implements View.OnClickListener {
    private ImageButton back_btn;
    private ProgressDialog progress;
    private Context mContex;
    private PasswordInputEdt pwdText1;
    /**
     * pwd1 stays empty until the widget reports that input is complete, so pressing pay earlier
     * compares the digest of an empty string.
     */
    private String pwd1="";
    private Button home_pay_order;
    private TextView forget_pass;
    private RelativeLayout bgColors;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_paymark_layout);
        mContex=this;
        back_btn=(ImageButton)this.findViewById(R.id.alert_close_btn);
        home_pay_order=(Button)this.findViewById(R.id.home_pay_order);
        forget_pass=(TextView)this.findViewById(R.id.forget_pass);
        pwdText1=(PasswordInputEdt) this.findViewById(R.id.input_pwd);
        pwdText1.setRectNormalColor(Color.parseColor("#cccccc"));
        pwdText1.setRectChooseColor(Color.parseColor("#cccccc"));
        pwdText1.setOnInputOverListener(new PasswordInputEdt.onInputOverListener() {
            @Override
            public void onInputOver(String password) {
                pwd1=password;
            }
        });
        home_pay_order.setOnClickListener(this);
        back_btn.setOnClickListener(this);
        forget_pass.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.alert_close_btn:
                finish();
                break;
            case R.id.forget_pass:
                Intent intent=new Intent(this, ForgetPayPassActivity.class);
                startActivity(intent);
                // This dialog closes so that returning from the reset flow does not show it again.
                finish();
                break;
            case R.id.home_pay_order:
                String  pwd= SharedPreferencesUtils.getSharedPreferences("pwd","");
                // The stored preference is compared as a digest, so it must hold the output of
                // payPasswordDigest, not the plain password.
                if(pwd.equals(AppTools.payPasswordDigest(pwd1))){
                    // The serialized model is forwarded unchanged, and it is null when the caller
                    // supplied no "model" extra.
                    OildModel.ListBean  model=(OildModel.ListBean)getIntent().getSerializableExtra("model");
                    Intent intent2=new Intent(this, MyOlideDetailActivity.class);
                    intent2.putExtra("model",model);
                    startActivity(intent2);
                    // The dialog closes only on success; after a wrong password it stays open for
                    // another try.
                    finish();
                } else{
                    ToastUtil.toast(mContex, "密码错误");
                }
                break;
        }
    }
}
