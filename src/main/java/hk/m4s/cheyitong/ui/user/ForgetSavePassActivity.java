/*
 * Lets the user prove ownership of a phone number by SMS before moving on to SetPayPassActivity.
 * Once the typed number reaches 11 characters, the phone field's watcher enables the countdown
 * button and hands it the number. sendSms posts that number and stores the code from the server's
 * reply in the code field. When the submit button is pressed, onClick compares the typed code with
 * that stored value, so a request must have succeeded before any entry can pass.
 */
package hk.m4s.cheyitong.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.timer.TimeButton;
import framework.common.zanetwork.core.ResponseCallback;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.AccountModel;
import hk.m4s.cheyitong.model.VcodeModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.ui.anount.LoginActivity;
import hk.m4s.cheyitong.ui.anount.phoneNoTextWatcher;
import hk.m4s.cheyitong.utils.AppManager;
import hk.m4s.cheyitong.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetSavePassActivity extends UeBaseActivity implements View.OnClickListener {
    /**
     * Holds the code returned by the last successful sendSms. It stays empty until a reply
     * arrives, so any non-empty entry fails the check in onClick before then.
     */
    String code="";
    private int check=1;
    private Button sendReg;
    private EditText reg_phone;
    private EditText reg_code;
    private TextView clickCheck;
    private Context context;
    private TimeButton send_code_btn;
    private String phoneNumVal="";
    private String codeVal="";
    private  String type="4";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_forget_save_pass);
        this.context=this;
        hiddenFooter();
        showGoBackBtn();
        setTitleText("手机验证");
        AppManager.getAppManager().addActivity(this);
        // The saved state is passed along because findBaseView forwards it to the countdown
        // button's own onCreate.
        findBaseView(savedInstanceState);
    }
    public void  findBaseView( Bundle savedInstanceState){
        /** 输入框*/
        reg_phone=(EditText)findViewById(R.id.reg_phone);
        reg_code=(EditText)findViewById(R.id.reg_code);
        send_code_btn=(TimeButton)findViewById(R.id.send_code_btn);
        send_code_btn.onCreate(savedInstanceState);
        // The countdown length is 60*1000 = 60000, and the two texts are shown during and before
        // the countdown.
        send_code_btn.setTextAfter("秒后重新获取").setTextBefore("获取手机验证码").setLenght(60*1000);
        sendReg=(Button)findViewById(R.id.reg_button);
        /** 同意协议*/
        clickCheck=(TextView)findViewById(R.id.check_agree);
        // phoneNumVal is still empty at this point, so the button only gets a real number later,
        // from the watcher below.
        send_code_btn.setPhoneNumber(phoneNumVal);
        /** 监听*/
        send_code_btn.setOnClickListener(this);
        sendReg.setOnClickListener(this);
        reg_phone.addTextChangedListener(new phoneNoTextWatcher(reg_phone) {
            @Override
            public void afterTextChanged(Editable editable) {
                // The base watcher runs first, so phoneNumVal takes the text as it stands after
                // that watcher has handled it.
                super.afterTextChanged(editable);
                phoneNumVal = editable.toString();
                // Fewer than 11 characters keeps sending disabled: for example, "0123456789" (10
                // characters) disables the button, and one more digit enables it.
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
            case  R.id.reg_button:
                // The number is read again from the field so that it matches what is on screen at
                // submit time.
                phoneNumVal=reg_phone.getText().toString();
                codeVal=reg_code.getText().toString();
                // Verification happens on the device: the typed code must equal the code stored by
                // sendSms exactly, with no trimming, and an empty entry is rejected outright.
                if(codeVal.equals("") || !codeVal.equals(code)){
                    ToastUtil.toast(context,"验证码错误");
                    return;
                }
                Intent intent=new Intent(ForgetSavePassActivity.this,SetPayPassActivity.class);
                startActivity(intent);
                // Finishing this screen means Back from the next screen does not return here.
                finish();
                break;
            case R.id.send_code_btn:
                // With an empty field the user gets a prompt and the button is disabled; the
                // watcher enables it again once 11 or more characters are typed.
                if(reg_phone.getText().toString()==null || reg_phone.getText().toString().equals("")){
                    ToastUtil.toast(context,"请输入手机号");
                    send_code_btn.setEnabled(false);
                    return;
                }else{
                    sendSms();
                }

                break;
        }
    }
    /* 获取验证码
    * */
    public void sendSms(){
        // The body carries the device type and an empty token at the top level, and the phone,
        // type and registeredType fields as a JSON string under jsonText.
        Map<String, Object> map=new HashMap<String,Object>();
        map.put("device_type", Constant.device_type);
        map.put("token","");
        try {
            JSONObject otherObject = new JSONObject();
            otherObject.put("phone",phoneNumVal.toString().trim());
            otherObject.put("type","1");
            otherObject.put("registeredType","4");

            map.put("jsonText",otherObject.toString());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // The request runs asynchronously: code changes only on success, and on error the server
        // message is shown while any earlier code is kept.
        AccountSerive.sendSms(this, map, new ResponseCallback<VcodeModel>() {
            @Override
            public void onError(Response response, int code, String msg, Exception e) {
                ToastUtil.toast(context,msg);
            }
            @Override
            public void onSuccess(VcodeModel vcodeModel) {
                code=vcodeModel.getRegisterCode();
            }
        });
    }
    /*
    *忘记密码
    */
    public void forgetPass(){
        Map<String, Object> map=new HashMap<String,Object>();
        map.put("device_type", Constant.device_type);
        map.put("token","");
        try {
            JSONObject otherObject = new JSONObject();
            otherObject.put("phone",phoneNumVal);
            otherObject.put("verifyCode",codeVal);
            otherObject.put("type",type);
            map.put("jsonText",otherObject.toString());
            context.getResources().getAssets().open("rsa_public_key.pem").close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AccountSerive.forgetPass(context, map, new ResponseCallback<AccountModel>() {
            @Override
            public void onError(Response response, int code, String msg, Exception e) {
            }
            @Override
            public void onSuccess(AccountModel accountModel) {
                AppManager.getAppManager().finishActivity();
                Intent intent=new Intent(ForgetSavePassActivity.this,LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

}
