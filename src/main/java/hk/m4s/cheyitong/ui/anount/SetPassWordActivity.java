/*
 * Sets a login password for a phone number passed in the "phoneNumVal" intent extra. The submit
 * click requires the agreement tick and a password that passes the same checks as the registration
 * screen. It then sends md5 digests of both entries to AccountSerive.settingPassword. On success,
 * session values are written to SharedPreferences, pushId reports the stored push id using those
 * values, and jumpToMain posts an EventBus event and closes the screen.
 */
package hk.m4s.cheyitong.ui.anount;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.widgets.dialogs.UeDialog;
import framework.common.zanetwork.UeHttpUrl;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.AccountModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.ui.event.CheMessageEvent;
import hk.m4s.cheyitong.ui.webview.WebViewActivity;
import hk.m4s.cheyitong.utils.AppTools;
import hk.m4s.cheyitong.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class SetPassWordActivity extends UeBaseActivity implements View.OnClickListener {

    private Context context;
    private EditText reg_pass, reg_pass_agin;
          String code = "";
    /**
     * 1 while the agreement box is ticked and 0 after unticking; at 0 the submit click only shows
     * a toast.
     */
    private int check = 1;
    /**
     * Filled from the intent extra in onCreate. If the extra is absent it is null, and that null
     * goes into the request map.
     */
    private String phoneNumVal = "";
    private String passwordVal = "";
    private String repeatPass = "";
    private TextView clickCheck;
    private Button sendReg;
    private TextView yinsi, fuwu;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_setpassword);
        context = SetPassWordActivity.this;
        hiddenFooter();
        hiddenNewMessage();
        showGoBackBtn();
        setTitleText("设置登录密码");
        findBaseView(savedInstanceState);
        // Reading the extra after the views are bound is fine, because no click can be handled
        // before onCreate returns.
        phoneNumVal=getIntent().getStringExtra("phoneNumVal");
    }

    public void findBaseView(Bundle savedInstanceState) {
        reg_pass = (EditText) findViewById(R.id.reg_pass);
        reg_pass_agin = (EditText) findViewById(R.id.reg_agin_pass);
        yinsi = (TextView) findViewById(R.id.yinsi);
        fuwu = (TextView) findViewById(R.id.fuwu);
        sendReg = (Button) findViewById(R.id.reg_button);
        clickCheck = (TextView) findViewById(R.id.check_agree);
        sendReg.setOnClickListener(this);
        clickCheck.setOnClickListener(this);
        yinsi.setOnClickListener(this);
        fuwu.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.check_agree:
                // Toggles the agreement state and restyles the tick icon and submit button. The
                // restyling is only visual; submission is blocked by the check == 0 test.
                if (check == 1) {
                    check = 0;
                    Drawable nav_up = getResources().getDrawable(R.mipmap.select_no);
                    // setCompoundDrawables draws a drawable only within bounds already set on it,
                    // so the bounds are set first from its minimum size.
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
                // Both links open WebViewActivity with a title, a URL from UeHttpUrl and a "show"
                // extra of "2".
                Intent intent = new Intent(SetPassWordActivity.this, WebViewActivity.class);
                intent.putExtra("title", "隐私协议");
                intent.putExtra("url", UeHttpUrl.yinsi);
                intent.putExtra("show", "2");
                startActivity(intent);
                break;
            case R.id.fuwu:
                Intent intent2 = new Intent(SetPassWordActivity.this, WebViewActivity.class);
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
                // Checks run in order: not empty, AppTools.ispsd, at least 8 characters,
                // confirmation not empty, and both entries equal. Each failure shows its own toast
                // and stops.
                if (reg_pass.getText().toString() == null || reg_pass.getText().toString().equals("")) {
                    ToastUtil.toast(context, "请输入密码");
                    return;
                }
                if(!AppTools.ispsd(reg_pass.getText().toString())){
                    ToastUtil.toast(context, "密码不能为纯数字或纯字母");
                    return;
                }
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
                // Disabled before the request so repeated taps cannot send it twice. onError
                // re-enables it, and success closes the screen.
                sendReg.setClickable(false);
                passwordVal = reg_pass.getText().toString();
                repeatPass =reg_pass_agin.getText().toString();
                regist();
                break;
            default:
                break;
        }
    }

    /**
     * Both passwords are sent as AppTools.md5 digests under the keys "password" and "toPassWord",
     * together with the device type and phone number.
     */
    public void regist() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("device_type", Constant.device_type);
        map.put("phone", phoneNumVal);
        map.put("password", AppTools.md5(passwordVal));
        map.put("toPassWord", AppTools.md5(repeatPass));
        AccountSerive.settingPassword(context, map, new ResponseCallback<AccountModel>() {
            @Override
            public void onSuccess(AccountModel accountModel) {
                // These writes must come before pushId, because pushId reads the token and user id
                // back from SharedPreferences instead of from accountModel.
                SharedPreferencesUtils.addgetSharedPreferences(Constant.first, "1");
                SharedPreferencesUtils.addgetSharedPreferences(Constant.phoneNum, accountModel.getPhone());
                SharedPreferencesUtils.addgetSharedPreferences(Constant.token, accountModel.getToken());
                SharedPreferencesUtils.addgetSharedPreferences(Constant.userId, accountModel.getCarownerId());
                SharedPreferencesUtils.addgetSharedPreferences(Constant.evaluate_token, accountModel.getEvaluate_token());
                // "pwd" is derived from the reply's count through AppTools.payPasswordDigest.
                SharedPreferencesUtils.addgetSharedPreferences("pwd", AppTools.payPasswordDigest(accountModel.getCount()));
                pushId();
                jumpToMain();
            }

            @Override
            public void onError(Response response, int errorCode, String msg, Exception e) {
                // Re-enables submission after a failed request so the user can retry.
                sendReg.setClickable(true);
            }
        });
    }
    /**
     * Reports the stored push id (default "") with the saved token and user id and a phonetype of
     * "1". Both callbacks are empty, so a failure is silent, and the screen closes without waiting
     * for the reply.
     */
    public void pushId() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token,""));
        map.put("userid", SharedPreferencesUtils.getSharedPreferences(Constant.userId,""));
        map.put("phoneid", SharedPreferencesUtils.getSharedPreferences(Constant.pushId,""));
        map.put("phonetype", "1");
        AccountSerive.putPushId(this, map, new ResponseCallback<AccountModel>() {
            @Override
            public void onSuccess(AccountModel accountModel) {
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
     * Posts CheMessageEvent(1) on the default EventBus, hides any UeDialog progress dialog and
     * closes the screen.
     */
    private void jumpToMain() {
        EventBus.getDefault().post(new CheMessageEvent(1));
        UeDialog.hideProgress();
        finish();

    }
}
