/*
 * Runs phone-number registration as three steps on one screen, tracked by stateType: 1 for phone
 * entry, 2 for code entry and 3 for password entry. The send-code click calls sendSms and moves
 * straight to step two without waiting for the reply. The reply fills `code`, and the typed code
 * is compared with it locally. Step three checks the password and then calls regist. On success,
 * regist stores a first-run flag and a count, then calls login. login stores the session values
 * and ends in jumpToMain, which posts an EventBus event and finishes the activity.
 */
package hk.m4s.cheyitong.ui.anount;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.timer.TimeButton;
import framework.common.widgets.dialogs.UeDialog;
import framework.common.zanetwork.UeHttpUrl;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.AccountModel;
import hk.m4s.cheyitong.model.VcodeModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.ui.event.CheMessageEvent;
import hk.m4s.cheyitong.ui.webview.WebViewActivity;
import hk.m4s.cheyitong.utils.AppManager;
import hk.m4s.cheyitong.utils.AppTools;
import hk.m4s.cheyitong.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class RegistActivity extends UeBaseActivity implements View.OnClickListener {

    private Context context;
    private EditText reg_phone, reg_code, reg_pass, reg_pass_agin,reg_inavite_pass;
          /**
           * Registration code from the sendSms reply. It stays "" until that reply arrives, so any
           * non-empty code typed before then fails the step-two comparison.
           */
          String code = "";
    /**
     * 1 while the agreement box is ticked and 0 after the user unticks it. At 0, the submit click
     * is refused with a toast.
     */
    private int check = 1;
    private String phoneNumVal = "";
    private String codeVal = "";
    private String passwordVal = "";
    private String repeatPass = "";
    private String invitationCode = "";
    private TimeButton send_code_btn;
    private TextView clickCheck, phoneTips, vaTips, passTips, phoneVaTips;
    private Button sendReg;
    private TextView yinsi, fuwu;
    /**
     * Current step: 1 phone, 2 code, 3 password. The send-code click sets it to 2, a correct code
     * moves it to 3, and a failed SMS request resets it to 1.
     */
    private int stateType = 1;
    /**
     * Container for the password inputs, made visible only when the flow enters step three.
     */
    LinearLayout passLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_regist);
        context = RegistActivity.this;

        hiddenFooter();
        hiddenNewMessage();
        showGoBackBtn();
        setTitleText("新用户注册");
        findBaseView(savedInstanceState);
    }

    public void findBaseView(Bundle savedInstanceState) {
        reg_phone = (EditText) findViewById(R.id.reg_phone);
        reg_code = (EditText) findViewById(R.id.reg_code);
        reg_pass = (EditText) findViewById(R.id.reg_pass);
        passLayout = (LinearLayout) findViewById(R.id.passLayout);
        phoneTips = (TextView) findViewById(R.id.phoneTips);
        vaTips = (TextView) findViewById(R.id.vaTips);
        passTips = (TextView) findViewById(R.id.passTips);
        phoneVaTips = (TextView) findViewById(R.id.phoneVaTips);
        reg_pass_agin = (EditText) findViewById(R.id.reg_agin_pass);
        reg_inavite_pass = (EditText) findViewById(R.id.reg_inavite_pass);
        send_code_btn = (TimeButton) findViewById(R.id.send_code_btn);
        send_code_btn.onCreate(savedInstanceState);
        send_code_btn.setTextAfter("秒后重新获取").setTextBefore("获取手机验证码").setLenght(60 * 1000);
        yinsi = (TextView) findViewById(R.id.yinsi);
        fuwu = (TextView) findViewById(R.id.fuwu);
        sendReg = (Button) findViewById(R.id.reg_button);
        clickCheck = (TextView) findViewById(R.id.check_agree);
        // phoneNumVal is still "" here; the phone watcher below passes the real number once enough
        // characters are typed.
        send_code_btn.setPhoneNumber(phoneNumVal);
        send_code_btn.setOnClickListener(this);
        sendReg.setOnClickListener(this);
        clickCheck.setOnClickListener(this);
        yinsi.setOnClickListener(this);
        fuwu.setOnClickListener(this);
        reg_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                phoneNumVal = s.toString();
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.check_agree:
                // Toggles the agreement state and restyles the tick icon and submit button to
                // match. The gray style is only visual; the actual block is the check == 0 test in
                // the submit branch.
                if (check == 1) {
                    check = 0;
                    Drawable nav_up = getResources().getDrawable(R.mipmap.select_no);
                    // setCompoundDrawables draws a drawable only within bounds already set on it,
                    // so the bounds come from the drawable's minimum size first.
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    clickCheck.setCompoundDrawables(nav_up, null, null, null);
                    sendReg.setBackgroundResource(R.drawable.selector_btn_gray);
                    sendReg.setTextColor(Color.parseColor("#777777"));
                } else {
                    check = 1;
                    Drawable nav_up = getResources().getDrawable(R.mipmap.select_yes);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    clickCheck.setCompoundDrawables(nav_up, null, null, null);
                    sendReg.setBackgroundResource(R.drawable.selector_btn_back_blue);
                    sendReg.setTextColor(Color.parseColor("#ffffff"));
                }
                break;
            case R.id.yinsi:
                // Both agreement links open WebViewActivity with a title, a URL from UeHttpUrl and
                // a "show" extra of "2".
                Intent intent = new Intent(RegistActivity.this, WebViewActivity.class);
                intent.putExtra("title", "隐私协议");
                intent.putExtra("url", UeHttpUrl.yinsi);
                intent.putExtra("show", "2");
                startActivity(intent);
                break;
            case R.id.fuwu:
                Intent intent2 = new Intent(RegistActivity.this, WebViewActivity.class);
                intent2.putExtra("title", "服务说明");
                intent2.putExtra("url", UeHttpUrl.fuwu);
                intent2.putExtra("show", "2");
                startActivity(intent2);
                break;
            case R.id.reg_button:
                if (check == 0) {
                    ToastUtil.toast(context, "请同意隐私协议和服务说明");
                    return;
                }
                // Step two verifies the code on the device only, against the value from the
                // sendSms reply. An empty field and a mismatch each stop with their own toast.
                if (stateType == 2) {
                    if(reg_code.getText().toString()!=null&&!reg_code.getText().toString().equals("")){
                        if (!reg_code.getText().toString().equals(code)) {
                            ToastUtil.toast(context,"请确定验证码正确");
                            return;
                        }
                    }else {
                        ToastUtil.toast(context,"请输入验证码");
                        return;
                    }
                    // Advances to step three. The tip turned red marks the current step, so the
                    // code tip goes gray and the password tip turns red.
                    stateType=3;
                    phoneTips.setTextColor(Color.parseColor("#777777"));
                    vaTips.setTextColor(Color.parseColor("#777777"));
                    passTips.setTextColor(Color.parseColor("#ff3b30"));
                    phoneVaTips.setVisibility(View.GONE);
                    reg_code.setVisibility(View.GONE);
                    passLayout.setVisibility(View.VISIBLE);
                    // Hiding the code field does not clear its text, so the verified code can
                    // still be read here for regist.
                    codeVal=reg_code.getText().toString();
                    sendReg.setText("确认提交");
                }else if(stateType==3){
                    // Password checks run in a fixed order: not empty, AppTools.ispsd (its message
                    // rejects all-digit or all-letter passwords), at least 8 characters,
                    // confirmation not empty, and both entries equal. Only the first failure is
                    // reported.
                    if (reg_pass.getText().toString() == null || reg_pass.getText().toString().equals("")) {
                        ToastUtil.toast(context, "请输入密码");
                        return;
                    }
                    if(!AppTools.ispsd(reg_pass.getText().toString())){
                        ToastUtil.toast(context, "密码不能为纯数字或纯字母");
                        return;
                    }
                    // Length counts characters, so a 7-character password is refused here even if
                    // it passed ispsd.
                    if (reg_pass.getText().toString().length() < 8) {
                        ToastUtil.toast(context, "密码不能小于8位");
                        return;
                    }
                    if (reg_pass_agin.getText().toString() == null || reg_pass_agin.getText().toString().equals("")) {
                        ToastUtil.toast(context, "请再次输入密码");
                        return;
                    }
                    if (!reg_pass.getText().toString().equals(reg_pass_agin.getText().toString())) {
                        ToastUtil.toast(context, "两次密码不一致");
                        return;
                    }
                    // Values are copied into fields because regist reads the fields, not the
                    // inputs.
                    passwordVal = reg_pass.getText().toString();
                    repeatPass =reg_pass_agin.getText().toString();
                    invitationCode = reg_inavite_pass.getText().toString();
                    regist();
                }

                break;
            // An empty phone field disables the button and stays on step one. Otherwise the
            // request is sent and the screen switches to code entry at once; sendSms's onError
            // later switches it back if the request fails.
            case R.id.send_code_btn:
                if (reg_phone.getText().toString()==null||reg_phone.getText().toString().equals("")) {
                    ToastUtil.toast(context, "请输入手机号");
                    send_code_btn.setEnabled(false);
                    return;
                }else{
                    // Re-read from the field because sendSms builds its request from phoneNumVal.
                    phoneNumVal=reg_phone.getText().toString();
                    sendSms();
                    sendReg.setVisibility(View.VISIBLE);
                    sendReg.setText("提交验证码");
                    send_code_btn.setVisibility(View.GONE);
                    reg_phone.setVisibility(View.GONE);
                    reg_code.setVisibility(View.VISIBLE);
                    phoneTips.setTextColor(Color.parseColor("#777777"));
                    vaTips.setTextColor(Color.parseColor("#ff3b30"));
                    // Set synchronously, before the SMS reply, so the next submit click is handled
                    // as step two.
                    stateType=2;
                    phoneVaTips.setText("验证短信已发送到"+reg_phone.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Requests a registration SMS with device type, trimmed phone number and type "1". A null
     * reply model leaves `code` unchanged.
     */
    public void sendSms() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("device_type", Constant.device_type);
        map.put("phone", phoneNumVal.toString().trim());
        map.put("type", "1");
        AccountSerive.sendSms(this, map, new ResponseCallback<VcodeModel>() {
            @Override
            public void onSuccess(VcodeModel vcodeModel) {
                if (vcodeModel != null) {
                    code = vcodeModel.getRegisterCode();
                }
            }

            @Override
            public void onError(Response response, int errorCode, String msg, Exception e) {
                ToastUtil.toast(context,msg);
                // Returns the screen to step one: the code field is hidden, and the phone field
                // and send button are shown again. The submit button stays visible with its
                // step-two label, but at stateType 1 its click matches neither step branch and
                // does nothing.
                stateType=1;
                reg_code.setVisibility(View.GONE);
                reg_phone.setVisibility(View.VISIBLE);
                send_code_btn.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Sends both passwords as AppTools.md5 digests, together with the code captured in step two
     * and the invitation code. The invitation code may be an empty string when that field is left
     * blank.
     */
    public void regist() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("device_type", Constant.device_type);
        map.put("phone", phoneNumVal);
        map.put("passWord", AppTools.md5(passwordVal));
        map.put("toPassWord", AppTools.md5(repeatPass));
        map.put("registerCode", codeVal);
        map.put("invitationCode", invitationCode);
        AccountSerive.regist(context, map, new ResponseCallback<AccountModel>() {
            @Override
            public void onSuccess(AccountModel accountModel) {
                // The count is stored as "0" when the reply has none, so later reads of "count"
                // always find a value.
                SharedPreferencesUtils.addgetSharedPreferences(Constant.first, "1");
                if (accountModel.getCount()!=null){
                    SharedPreferencesUtils.addgetSharedPreferences("count", accountModel.getCount());
                }else{
                    SharedPreferencesUtils.addgetSharedPreferences("count", "0");
                }
                // The plain password is passed on, because login applies md5 itself.
                login(phoneNumVal,passwordVal);
            }

            @Override
            public void onError(Response response, int errorCode, String msg, Exception e) {
                // Re-enables the submit button after a failed registration request.
                sendReg.setClickable(true);
            }
        });
    }
    /**
     * Logs in with the phone number and the md5 of the password. On success it closes an activity
     * via AppManager's finishActivity, stores phone, token, user id, first-run flag, evaluate
     * token and a "pwd" value derived from the count by AppTools.payPasswordDigest, then calls
     * jumpToMain. Errors are ignored, so the screen stays as it is.
     */
    public void login(String phoneNum,final String password){

        AccountSerive.login(this,phoneNum, AppTools.md5(password), new ResponseCallback<AccountModel>() {
            @Override
            public void onSuccess(AccountModel accountModel) {
                AppManager.getAppManager().finishActivity();
                SharedPreferencesUtils.addgetSharedPreferences(Constant.phoneNum, accountModel.getPhone());
                SharedPreferencesUtils.addgetSharedPreferences(Constant.token, accountModel.getToken());
                SharedPreferencesUtils.addgetSharedPreferences(Constant.userId, accountModel.getCarownerId());
                SharedPreferencesUtils.addgetSharedPreferences(Constant.first, "1");
                SharedPreferencesUtils.addgetSharedPreferences(Constant.evaluate_token, accountModel.getEvaluate_token());
                SharedPreferencesUtils.addgetSharedPreferences("pwd", AppTools.payPasswordDigest(accountModel.getCount()));
                jumpToMain();
            }

            @Override
            public void onError(Response response, int errorCode, String msg, Exception e) {
            }
        });
    }

    /**
     * Ignores both arguments and only runs jumpToMain.
     */
    private void logins(String phoneNum, String password) {
        jumpToMain();
    }

    /**
     * Posts CheMessageEvent(1) on the default EventBus so subscribers can react to the login,
     * hides any progress dialog shown through UeDialog, and closes this screen.
     */
    private void jumpToMain() {
        EventBus.getDefault().post(new CheMessageEvent(1));
        UeDialog.hideProgress();
        finish();

    }
}
