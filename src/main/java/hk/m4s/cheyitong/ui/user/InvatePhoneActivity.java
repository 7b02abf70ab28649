/*
 * Checks that the user can receive SMS on the phone number stored as the login number, then opens
 * SetPayPassActivity. The phone field's watcher enables the countdown button at 11 or more
 * characters and gives it the number. sendSms posts that number and keeps the returned code in the
 * code field. onClick then requires a non-empty number, a typed code equal to that stored code,
 * and a typed number equal to the Constant.phoneNum preference, in that order.
 */
package hk.m4s.cheyitong.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.timer.TimeButton;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.VcodeModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class InvatePhoneActivity extends UeBaseActivity implements View.OnClickListener{
    private Context context;
    private  TextView phone_name;
    private Button edit_button;
    private EditText newPhoneEt;
    private EditText codeEt;
    private TimeButton send_code_btn;

    private String phoneNumVal="";
    private String codeVal="";
    /**
     * Filled only by a successful sendSms reply; while it is empty, the code check in onClick
     * rejects every entry.
     */
    String code="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_invate_phone);
        context=this;
        hiddenFooter();
        hiddenNewMessage();
        showGoBackBtn();
        setTitleText("验证手机号");
        newPhoneEt=(EditText)findViewById(R.id.edit_phone);
        codeEt=(EditText)findViewById(R.id.edit_code);
        edit_button=(Button)findViewById(R.id.edit_button);
        edit_button.setOnClickListener(this);

        /** 获取验证码*/
        send_code_btn=(TimeButton)findViewById(R.id.send_code_btn);
        send_code_btn.onCreate(savedInstanceState);
        send_code_btn.setTextAfter("秒后重新获取").setTextBefore("获取手机验证码").setLenght(60*1000);
        // phoneNumVal is empty here, so the number the button receives comes from the watcher
        // below.
        send_code_btn.setPhoneNumber(phoneNumVal);
        send_code_btn.setOnClickListener(this);

        newPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                phoneNumVal=s.toString();
                // Same threshold as on the other phone screens: 10 characters disable sending and
                // 11 enable it.
                if(phoneNumVal.equals("") || phoneNumVal.length()<11){
                    send_code_btn.setEnabled(false);
                }else{
                    send_code_btn.setPhoneNumber(phoneNumVal);
                    send_code_btn.setEnabled(true);
                }
            }
        });


    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case  R.id.edit_button: //验证手机号
                // The empty check trims the number, but the later comparison with the saved number
                // does not, so "  " counts as empty while a number with a trailing space fails the
                // match.
                if(newPhoneEt.getText().toString().trim().equals("")){
                    ToastUtil.toast(context,"请填写手机号");
                    return;
                }
                // The order of checks decides which message appears: a missing code is reported
                // before a wrong login number.
                if(code == null || code.equals("") || !codeEt.getText().toString().equals(code)){
                    ToastUtil.toast(context,"请确定验证码正确");
                    return;
                }
                // The typed number must equal the saved login number exactly; an empty preference
                // default fails any non-empty entry.
                if(!newPhoneEt.getText().toString().equals(SharedPreferencesUtils.getSharedPreferences(Constant.phoneNum,""))){
                    ToastUtil.toast(context,"请确定登录手机号是否正确");
                    return;
                }
                phoneNumVal=newPhoneEt.getText().toString().trim();
                Intent intent=new Intent(this, SetPayPassActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.send_code_btn:
                // When the field is empty the button is disabled, and the watcher enables it again
                // at 11 characters.
                if(newPhoneEt.getText().toString().trim().equals("")){
                    ToastUtil.toast(context,"请填写手机号");
                    send_code_btn.setEnabled(false);
                    return;
                }
                sendSms();
                break;
        }

    }
    public void sendSms(){
        // Unlike the jsonText body built in ForgetSavePassActivity, the phone and type go as
        // top-level fields here, and no token is sent.
        Map<String, Object> map=new HashMap<String,Object>();
        map.put("device_type", Constant.device_type);
        map.put("phone",phoneNumVal.toString().trim());
        map.put("type","4");

        // On error the server message is shown and code keeps its earlier value; only success
        // replaces it.
        AccountSerive.sendSms(this, map, new ResponseCallback<VcodeModel>() {
            @Override
            public void onSuccess(VcodeModel vcodeModel) {
                code=vcodeModel.getRegisterCode();
            }
            @Override
            public void onError(Response response, int code, String msg, Exception e) {
                ToastUtil.toast(context,msg);
            }
        });
    }

}
