/*
 * Runs the login screen, which uses a 3D rotation to flip between SMS-code login and
 * account-password login, and also links to registration and password recovery. auotoOther records
 * which face is shown. It starts at 2, where the login button calls codeLogin using the code that
 * sendSms stored in codeVal; at 1 the button calls login with the typed account and password. Both
 * paths save the returned account fields to shared preferences, register the push id through
 * pushId, and finish through jumpToMain. A code login that returns no token sends the user to
 * SetPassWordActivity instead.
 */
package hk.m4s.cheyitong.ui.anount;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.runtimepermissions.PermissionsManager;
import framework.common.runtimepermissions.PermissionsResultAction;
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
import hk.m4s.cheyitong.views.roted3d.Rotate3D;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

//登陆
public class LoginActivity extends UeBaseActivity implements View.OnClickListener {

    //注册按钮
    private Button regsit_btn;
    //忘记密码
    private TextView forgetpwd_btn;
    //默认选中
    private int check = 1;
    //是否选择其他登录 2 不是 1 是
    private int auotoOther = 2;
    //默认选中
    private TextView login_check;
    /**
     * Set in onCreate; sendSms's error callback uses it to show the server's message.
     */
    private Context context;

    /**
     * init views
     */
    private EditText username, password, login_input_phone, reg_code;
    /**
     * parent_ll holds the two faces the Rotate3D animation flips between: account_phone_ll is the
     * positive view and aLogin the negative one.
     */
    private LinearLayout aLogin, account_phone_ll, parent_ll;
    private Button login, otherLogin;
    Rotate3D anim;
    //手机号
    private String phoneNumVal = "";
    //验证码
    private String codeVal = "";
    //发送验证码
    private TimeButton send_code_btn;
    // 更改title
    private TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_login);
        hiddenFooter();
        setTitleText("登录");
        showGoBackBtn();
        // Asks for every manifest permission when the screen opens; the results come back through
        // onRequestPermissionsResult.
        requestPermissions();
        context = this;
        // check starts at 1 for each new instance, so the stored choice is reset to 1 every time
        // this screen opens, even if the user cleared it earlier.
        SharedPreferencesUtils.addgetSharedPreferences(Constant.check, String.valueOf(check));
        AppManager.getAppManager().addActivity(this);
        // Both initView and the lookups that follow depend on baseSetContentView having set the
        // layout first.
        initView();
        titleText = (TextView) findViewById(R.id.titleText);
        login_input_phone = (EditText) findViewById(R.id.login_input_phone);
        reg_code = (EditText) findViewById(R.id.login_input_code);
        send_code_btn = (TimeButton) findViewById(R.id.send_code_btn);
        send_code_btn.onCreate(savedInstanceState);
        send_code_btn.setTextAfter("秒后重新获取").setTextBefore("获取手机验证码").setLenght(60 * 1000L);
        // phoneNumVal is empty at this point. The watcher below passes the real number once the
        // field reaches 11 characters, and disables the button below that length.
        send_code_btn.setPhoneNumber(phoneNumVal);
        send_code_btn.setOnClickListener(this);
        login_input_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                phoneNumVal = editable.toString();
                if (phoneNumVal.equals("") || phoneNumVal.length() < 11) {
                    send_code_btn.setEnabled(false);
                } else {
                    send_code_btn.setPhoneNumber(phoneNumVal);
                    send_code_btn.setEnabled(true);
                }
            }
        });
    }

    private void initView() {
        username = (EditText) findViewById(R.id.username);
        password = (EditText) findViewById(R.id.password);
        aLogin = (LinearLayout) findViewById(R.id.aLogin);
        account_phone_ll = (LinearLayout) findViewById(R.id.account_phone_ll);
        parent_ll = (LinearLayout) findViewById(R.id.parent_ll);
        login = (Button) findViewById(R.id.login);
        otherLogin = (Button) findViewById(R.id.otherLogin);

        login.setOnClickListener(this);
        otherLogin.setOnClickListener(this);

        regsit_btn = (Button) findViewById(R.id.regist);
        regsit_btn.setOnClickListener(this);
        forgetpwd_btn = (TextView) findViewById(R.id.forgetpwd_btn);
        forgetpwd_btn.setOnClickListener(this);
        login_check = (TextView) findViewById(R.id.login_check);
        login_check.setOnClickListener(this);
        // Fills the account field with the last saved phone number, skipping null and empty
        // values.
        if (SharedPreferencesUtils.getSharedPreferences(Constant.phoneNum, "") != null && !SharedPreferencesUtils.getSharedPreferences(Constant.phoneNum, "").equals("")) {
            username.setText(SharedPreferencesUtils.getSharedPreferences(Constant.phoneNum, ""));
        }
        // Builds the flip between account_phone_ll and aLogin inside parent_ll; onClick reads its
        // isOpen state after each transform.
        anim = new Rotate3D.Builder(this)
                .bindParentView(parent_ll)
                .bindPositiveView(account_phone_ll)
                .bindNegativeView(aLogin)
                .create();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.regist:
                //跳转到注册页面
                Intent intent = new Intent(this, RegistActivity.class);
                startActivity(intent);
                // Each navigation away finishes this screen, so it is not left on the back stack.
                finish();
                break;
            case R.id.forgetpwd_btn:
                //跳转到忘记密码页面
                Intent intent1 = new Intent(this, ForgetPassActivity.class);
                startActivity(intent1);
                finish();
                break;
            case R.id.login_check:
                // check toggles between 1 and 0. Each change is saved under Constant.check and
                // swaps the left drawable between select_yes and select_no. The bounds are set
                // from the drawable's minimum size because setCompoundDrawables needs explicit
                // bounds.
                if (check == 1) {
                    check = 0;
                    SharedPreferencesUtils.addgetSharedPreferences(Constant.check, String.valueOf(check));
                    Drawable drawable = getResources().getDrawable(R.mipmap.select_no);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    login_check.setCompoundDrawables(drawable, null, null, null);
                } else {
                    check = 1;
                    SharedPreferencesUtils.addgetSharedPreferences(Constant.check, String.valueOf(check));
                    Drawable drawable = getResources().getDrawable(R.mipmap.select_yes);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    login_check.setCompoundDrawables(drawable, null, null, null);
                }
                break;

            case R.id.login:
                // Mode 1 is password login. All spaces are stripped from the account, so "ab c"
                // becomes "abc", and both fields must be non-empty.
                if (auotoOther == 1) {
                    String account = username.getText().toString().replace(" ", "");  //去掉所有的空格
                    String pwd = password.getText().toString();
                    if (TextUtils.isEmpty(account)) {
                        ToastUtil.toast(this, "账号不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(pwd)) {
                        ToastUtil.toast(this, "密码不能为空");
                        return;
                    }
                    login(account, pwd);
                } else {
                    // Otherwise this is SMS login. The phone must pass AppTools.isMobileNO, and
                    // the typed code must equal codeVal as stored by sendSms; before any response
                    // codeVal is empty, so any non-empty code fails.
                    if (login_input_phone.getText().toString() == null || login_input_phone.getText().toString().equals("")) {
                        ToastUtil.toast(this, "请输入手机号");
                        return;
                    }
                    if (!AppTools.isMobileNO(login_input_phone.getText().toString())) {
                        ToastUtil.toast(this, "请输入正确手机号");
                        return;
                    }
                    if (reg_code.getText().toString() == null || reg_code.getText().toString().equals("")) {
                        ToastUtil.toast(this, "请输入验证码");
                        return;
                    }
                    if (!reg_code.getText().toString().equals(codeVal)) {
                        ToastUtil.toast(this, "请确定验证码正确");
                        return;
                    }
                    phoneNumVal = login_input_phone.getText().toString();
                    codeVal = reg_code.getText().toString();
                    codeLogin(phoneNumVal, codeVal);
                }
                break;
            case R.id.otherLogin:
                // transform flips the view first, then isOpen decides the mode: open means
                // password login (auotoOther 1) and closed means SMS login (2). The title names
                // the current mode and the button names the other one.
                anim.transform();
                if (anim.isOpen()) {
                    auotoOther = 1;
                    titleText.setText("密码登录");
                    otherLogin.setText("短信登录");
                } else {
                    auotoOther = 2;
                    titleText.setText("短信登录");
                    otherLogin.setText("密码登录");
                }
                break;
            case R.id.send_code_btn:
                // Empty input disables the button, while a malformed number only shows a toast.
                // The phone is copied into phoneNumVal just before sendSms reads it.
                if (login_input_phone.getText().toString() == null || login_input_phone.getText().toString().equals("")) {
                    ToastUtil.toast(this, "请输入手机号");
                    send_code_btn.setEnabled(false);
                    return;
                }
                if (!AppTools.isMobileNO(login_input_phone.getText().toString())) {
                    ToastUtil.toast(this, "请输入正确手机号");
                    return;
                }
                phoneNumVal = login_input_phone.getText().toString();
                sendSms();
                break;
        }
    }

    //获取验证码
    public void sendSms() {
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("phone", phoneNumVal.toString().trim());
        // Type "4" is the login verification type.
        map.put("type", "4");
        AccountSerive.sendSms(this, map, new ResponseCallback<VcodeModel>() {
            @Override
            public void onSuccess(VcodeModel o) {
                // A null response leaves codeVal unchanged.
                if (o != null) {
                    codeVal = o.getRegisterCode();
                }
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {
                // Shows the server's error message to the user.
                ToastUtil.toast(context, msg);
            }
        });
    }

    private void jumpToMain() {
        EventBus.getDefault().post(new CheMessageEvent(1));
        UeDialog.hideProgress();
        finish();
    }

    /**
     * Sends the MD5 of the password. On success it stores the account fields, registers the push
     * id, then leaves through logins, which only calls jumpToMain.
     */
    public void login(String phoneNum, String password) {
        UeDialog.showprogressDialog(this, "", "登录中...", false);
        AccountSerive.login(LoginActivity.this, phoneNum, AppTools.md5(password), new ResponseCallback<AccountModel>() {
            @Override
            public void onSuccess(AccountModel o) {
                //将获取到的 数据保存
                SharedPreferencesUtils.addgetSharedPreferences(Constant.phoneNum, o.getPhone());
                SharedPreferencesUtils.addgetSharedPreferences(Constant.token, o.getToken());
                SharedPreferencesUtils.addgetSharedPreferences(Constant.userId, o.getCarownerId());
                //评价的token
                SharedPreferencesUtils.addgetSharedPreferences(Constant.evaluate_token, o.getEvaluate_token());
                SharedPreferencesUtils.addgetSharedPreferences("pwd", AppTools.payPasswordDigest(o.getCount()));
                // pushId reads the token and user id from preferences, so it must run after the
                // saves above.
                pushId();
                logins(phoneNum, password);
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {
            }
        });
    }

    public void codeLogin(String phoneNum, String verCode) {
        UeDialog.showprogressDialog(this, "", "登录中...", false);
        AccountSerive.codeLogin(LoginActivity.this, phoneNum, verCode, new ResponseCallback<AccountModel>() {
            @Override
            public void onSuccess(AccountModel o) {
                if (o != null) {
                    // A non-empty token completes the login. A null response or a missing token
                    // instead passes the phone number to SetPassWordActivity under the extra
                    // "phoneNumVal" and closes this screen.
                    if (!(o.getToken() == null || o.getToken().equals(""))) {
                        //将获取到的 数据保存
                        SharedPreferencesUtils.addgetSharedPreferences(Constant.phoneNum, o.getPhone());
                        SharedPreferencesUtils.addgetSharedPreferences(Constant.token, o.getToken());
                        SharedPreferencesUtils.addgetSharedPreferences(Constant.userId, o.getCarownerId());
                        //评价的token
                        SharedPreferencesUtils.addgetSharedPreferences(Constant.evaluate_token, o.getEvaluate_token());
                        SharedPreferencesUtils.addgetSharedPreferences("pwd", AppTools.payPasswordDigest(o.getCount()));
                        // Called only after the saves above, because pushId reads them back from
                        // preferences.
                        pushId();
                        jumpToMain();
                    } else {
                        Intent intent = new Intent(LoginActivity.this, SetPassWordActivity.class);
                        intent.putExtra("phoneNumVal", phoneNumVal);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    Intent intent = new Intent(LoginActivity.this, SetPassWordActivity.class);
                    intent.putExtra("phoneNumVal", phoneNumVal);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }

    // 解决Android6.0权限问题
    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermissions() {
        // Both result callbacks are empty, so granting or denying a permission does not change
        // this screen.
        PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(this, new PermissionsResultAction() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied(String permission) {
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Forwards the system's permission results to PermissionsManager, which issued the request
        // in requestPermissions.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    private void logins(String phoneNum, final String password) {
        jumpToMain();
    }

    public void pushId() {
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        // The token, user id and the value stored under Constant.pushId are all read from
        // preferences, so this request depends on the login callback having saved them first;
        // phonetype is fixed at "1".
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("userid", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        map.put("phoneid", SharedPreferencesUtils.getSharedPreferences(Constant.pushId, ""));
        map.put("phonetype", "1");
        // Both callbacks are empty, so the outcome of this request does not affect the login flow.
        AccountSerive.putPushId(this, map, new ResponseCallback<AccountModel>() {
            @Override
            public void onSuccess(AccountModel o) {

            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }

}
