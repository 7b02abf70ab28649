/*
 * Lets the user change the password. The confirm button runs a chain of input checks, and only
 * when all of them pass are the three fields copied into oldPass, pass and aginPass and sent by
 * updatePass. updatePass hashes each value with AppTools.md5 and posts them, with the stored token
 * and userId, through AccountSerive.updateOldPass. On success a toast appears and the screen
 * closes.
 */
package hk.m4s.cheyitong.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.AccountModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.utils.AppTools;
import hk.m4s.cheyitong.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class UpdatePassWordActivity extends UeBaseActivity implements View.OnClickListener {
    private Context context;
    private TextView reg_confirm;
    private EditText old_pass;
    private EditText new_passWord;
    private EditText new_agin_pass;
    /**
     * Filled only by onClick after validation passes; updatePass reads these fields, so it has to
     * run after onClick sets them.
     */
    String oldPass = "";
    String pass = "";
    String aginPass = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_edpassword);
        context = this;
        hiddenFooter();
        showGoBackBtn();
        hiddenNewMessage();
        setTitleText("修改密码");
        initView();
    }

    public void initView() {
        old_pass = (EditText) findViewById(R.id.old_pass);
        new_passWord = (EditText) findViewById(R.id.new_pass);
        new_agin_pass = (EditText) findViewById(R.id.old_agin_pass);
        reg_confirm = (TextView) findViewById(R.id.home_send_order);
        reg_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The checks run in order, and the first failure shows its toast and returns, so each tap
        // shows at most one message.
        switch (v.getId()) {
            case R.id.home_send_order:
                if (old_pass.getText().toString() == null || old_pass.getText().toString().equals("")) {
                    ToastUtil.toast(context, "请输入旧密码");
                    return;
                }
                // The old password needs at least 3 characters; "ab", for example, stops here.
                if (old_pass.getText().toString().length() < 3) {
                    ToastUtil.toast(context, "密码长度错误");
                    return;
                }
                if (new_passWord.getText().toString() == null || new_passWord.getText().toString().equals("")) {
                    ToastUtil.toast(context, "请输入密码");
                    return;
                }
                // AppTools.ispsd decides the mix rule; a false result shows the pure-digits or
                // pure-letters message.
                if (!AppTools.ispsd(new_passWord.getText().toString())) {
                    ToastUtil.toast(context, "密码不能为纯数字或纯字母");
                    return;
                }
                // A new password of 7 characters fails here; 8 or more characters pass.
                if (new_passWord.getText().toString().length() < 8) {
                    ToastUtil.toast(context, "密码不能小于6位");
                    return;
                }
                if (new_agin_pass.getText().toString() == null || new_agin_pass.getText().toString().equals("")) {
                    ToastUtil.toast(context, "请再次输入密码");
                    return;
                }
                // The confirmation must match exactly, including case and whitespace.
                if (!new_passWord.getText().toString().equals(new_agin_pass.getText().toString())) {
                    ToastUtil.toast(context, "两次密码不一致");
                    return;
                }
                oldPass = old_pass.getText().toString();
                pass = new_passWord.getText().toString();
                aginPass = new_agin_pass.getText().toString();
                updatePass();
                break;
        }
    }

    public void updatePass() {
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        // All three values are sent as AppTools.md5 results and never as the typed text.
        map.put("oldpassWord", AppTools.md5(oldPass));
        map.put("newPassWord", AppTools.md5(pass));
        map.put("toPassWord", AppTools.md5(aginPass));
        AccountSerive.updateOldPass(context, map, new ResponseCallback<AccountModel>() {
            @Override
            public void onSuccess(AccountModel am) {
                ToastUtil.toast(context, "修改成功");
                finish();
            }

            // On an error the screen stays open with the fields as the user typed them.
            @Override
            public void onError(okhttp3.Response response, int errorCode,
                                   String msg, Exception e) {

            }
        });
    }
}
