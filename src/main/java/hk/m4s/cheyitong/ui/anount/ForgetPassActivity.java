/*
 * Runs the forgot-password screen: the user enters a phone number, asks for an SMS code, types a
 * new password twice, and is then logged straight in. The phone field's watcher keeps the
 * send-code button and its target number in step with the text. sendSms stores the code the server
 * returns in code, and the submit handler checks the typed code against it before calling
 * forgetPass. forgetPass then chains into login, which saves the account fields to shared
 * preferences and leaves through jumpToMain, so the screen closes only after both requests
 * succeed.
 */
package hk.m4s.cheyitong.ui.anount;

import android.content.Context;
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
import framework.common.widgets.dialogs.UeDialog;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.AccountModel;
import hk.m4s.cheyitong.model.VcodeModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.ui.event.CheMessageEvent;
import hk.m4s.cheyitong.utils.AppManager;
import hk.m4s.cheyitong.utils.AppTools;
import hk.m4s.cheyitong.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ForgetPassActivity extends UeBaseActivity implements View.OnClickListener {

    /**
     * Set in onCreate and used as the context for toasts and the forgetPass request.
     */
    private Context context;
    //手机号
    private EditText reg_phone;
    //验证码
    private EditText reg_code;
    //注册跳转到主页
    private Button sendReg;
    //发送验证码
    private TimeButton send_code_btn;
    //协议勾选
    private TextView clickCheck;
    //输入密码
    private EditText reg_pass;
    //确认密码
    private EditText reg_pass_agin;
    //获取验证码
    String code = "";
    //默认选中
    private int check = 1;
    //手机号
    private String phoneNumVal = "";
    //验证码
    private String codeVal = "";
    //密码
    private String passwordVal = "";
    //再次输入密码
    private String repeatPass = "";
    //验证类型(1：注册，2：忘记密码，3：提现，4：登录 )
    private String type = "4";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findBaseView, because every findViewById there looks up
        // views in it.
        baseSetContentView(R.layout.activity_forget_pass);
        context = this;
        hiddenFooter();
        showGoBackBtn();
        setTitleText("忘记密码");
        AppManager.getAppManager().addActivity(this);
        findBaseView(savedInstanceState);
        // The last phone number saved at login fills in the field. Because setText notifies the
        // watcher attached in findBaseView, a saved number of 11 or more characters also enables
        // the send-code button and becomes its target number.
        if (SharedPreferencesUtils.getSharedPreferences(Constant.phoneNum, "") != null) {
            phoneNumVal = SharedPreferencesUtils.getSharedPreferences(Constant.phoneNum, "");
            reg_phone.setText(phoneNumVal);
        }
    }

    public void findBaseView(Bundle savedInstanceState) {

        reg_phone = (EditText) findViewById(R.id.reg_phone);
        reg_code = (EditText) findViewById(R.id.reg_code);
        reg_pass = (EditText) findViewById(R.id.reg_pass);
        reg_pass_agin = (EditText) findViewById(R.id.reg_agin_pass);
        send_code_btn = (TimeButton) findViewById(R.id.send_code_btn);
        // Passes the saved instance state to the TimeButton before the button is configured.
        send_code_btn.onCreate(savedInstanceState);
        // Before a request the button reads "get SMS code". Afterwards it uses the suffix "seconds
        // until retry", with 60 * 1000 = 60000 passed as the length.
        send_code_btn.setTextAfter("秒后重新获取").setTextBefore("获取手机验证码").setLenght(60 * 1000L);
        sendReg = (Button) findViewById(R.id.reg_button);
        clickCheck = (TextView) findViewById(R.id.check_agree);

        // phoneNumVal is still the empty initial value here, because onCreate reads the saved
        // number only after this method returns; the watcher below supplies the real number.
        send_code_btn.setPhoneNumber(phoneNumVal);
        send_code_btn.setOnClickListener(this);
        sendReg.setOnClickListener(this);
        reg_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                phoneNumVal = editable.toString();
                // Length is the only check here. A 10-character entry keeps the button disabled,
                // while an 11-character one enables it and becomes the TimeButton's target number.
                if (phoneNumVal.equals("") || phoneNumVal.length() < 11) {
                    send_code_btn.setEnabled(false);
                } else {
                    send_code_btn.setPhoneNumber(phoneNumVal);
                    send_code_btn.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_code_btn:
                // With an empty phone field this shows a prompt, disables the button and requests
                // no SMS.
                if (reg_phone.getText().toString() == null || reg_phone.getText().toString().equals("")) {
                    ToastUtil.toast(context, "请输入手机号");
                    send_code_btn.setEnabled(false);
                    return;
                }
                sendSms();
                break;
            case R.id.reg_button:
                if (reg_phone.getText().toString() == null || reg_phone.getText().toString().equals("")) {
                    ToastUtil.toast(context, "请输入手机号");
                    return;
                }
                if(reg_code.getText().toString()==null||reg_code.getText().toString().equals("")){
                    ToastUtil.toast(context,"请输入验证码");
                    return;
                }

                // The typed code must equal the value that sendSms stored in code. Until an SMS
                // response arrives, code is still empty, so any non-empty entry fails here.
                if(!reg_code.getText().toString().equals(code)){
                    ToastUtil.toast(context,"请确定验证码正确");
                    return;
                }

                if(reg_pass.getText().toString()==null||reg_pass.getText().toString().equals("")){
                    ToastUtil.toast(context,"请输入密码");
                    return;

                }
                // The toast describes this rule as "not all digits or all letters". The
                // 8-character minimum is checked only after it.
                if(!AppTools.ispsd(reg_pass.getText().toString())){
                    ToastUtil.toast(context,"密码不能为纯数字或纯字母");
                    return;
                }
                if(reg_pass.getText().toString().length()<8){
                    ToastUtil.toast(context,"密码不能小于8位");
                    return;
                }
                if(reg_pass_agin.getText().toString()==null||reg_pass_agin.getText().toString().equals("")){
                    ToastUtil.toast(context,"请再次输入密码");
                    return;
                }
                if(!reg_pass.getText().toString().equals(reg_pass_agin.getText().toString())){
                    ToastUtil.toast(context,"两次密码不一致");
                    return;
                }
                // The fields are copied into members only after every check passes, because
                // forgetPass and its login callback read these members rather than the views.
                phoneNumVal = reg_phone.getText().toString();
                codeVal = reg_code.getText().toString();
                passwordVal = reg_pass.getText().toString();
                repeatPass = reg_pass_agin.getText().toString();
                forgetPass();
                break;
        }
    }

    //获取验证码
    public void sendSms() {
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("phone", phoneNumVal.toString().trim());
        // Type "2" is the forgot-password entry in the list of verification types documented on
        // the type field.
        map.put("type", "2");
        AccountSerive.sendSms(this, map, new ResponseCallback<VcodeModel>() {
            @Override
            public void onSuccess(VcodeModel o) {
                // Keeps the server's returned code so the submit handler can compare the typed
                // code with it.
                code = o.getRegisterCode();
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }

    public void forgetPass() {
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("token", "");
        map.put("phone", phoneNumVal);
        // Both password fields are sent as MD5 digests. The plain passwordVal is kept because
        // login hashes it again itself.
        map.put("passWord", AppTools.md5(passwordVal));
        map.put("toPassWord", AppTools.md5(repeatPass));
        map.put("code", codeVal);
        AccountSerive.forgetPass(context, map, new ResponseCallback<AccountModel>() {
            @Override
            public void onSuccess(AccountModel o) {
                // On success the new password is used to log in at once, so the user goes to the
                // main screen without passing through the login form.
                login(phoneNumVal, passwordVal);
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }

    public void login(String phoneNumVal, String passwordVal) {
        // The progress dialog opened here is closed in jumpToMain.
        UeDialog.showprogressDialog(this, "", "登录中...", false);
        AccountSerive.login(ForgetPassActivity.this, phoneNumVal, AppTools.md5(passwordVal), new ResponseCallback<AccountModel>() {
            @Override
            public void onSuccess(AccountModel o) {
                // Saves the phone, token, user id, evaluation token and a digest of the count
                // field under the same keys LoginActivity writes. Its form fills in from the saved
                // phone number.
                SharedPreferencesUtils.addgetSharedPreferences(Constant.phoneNum, o.getPhone());
                SharedPreferencesUtils.addgetSharedPreferences(Constant.token, o.getToken());
                SharedPreferencesUtils.addgetSharedPreferences(Constant.userId, o.getCarownerId());
                //评价的token
                SharedPreferencesUtils.addgetSharedPreferences(Constant.evaluate_token, o.getEvaluate_token());
                SharedPreferencesUtils.addgetSharedPreferences("pwd", AppTools.payPasswordDigest(o.getCount()));
                jumpToMain();
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }

    private void jumpToMain() {
        // Posts CheMessageEvent(1) on the default EventBus for subscribers elsewhere, hides the
        // progress dialog, then finishes this screen.
        EventBus.getDefault().post(new CheMessageEvent(1));
        UeDialog.hideProgress();
        finish();
    }

    private void logins(String phoneNum, final String password) {
        jumpToMain();
    }
}
