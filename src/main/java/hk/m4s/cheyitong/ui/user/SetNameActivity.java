/*
 * Edits one text field of the user profile, selected by the "type" extra: "1" for real name, "2"
 * for nickname and "3" for email. onCreate sets the title and the hint visibility and attaches a
 * MaxLengthWatcher of 8 for types 1 and 2. The save button validates the entry into typeName, and
 * update() sends it to MyService.userByIdUpdate under the key for that type. On success the text
 * is returned to the caller under "edit" and the screen closes.
 */
package hk.m4s.cheyitong.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;
import framework.utils.StringsUtil;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.UserinfoModel;
import hk.m4s.cheyitong.service.user.MyService;
import hk.m4s.cheyitong.utils.MaxLengthWatcher;
import hk.m4s.cheyitong.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class SetNameActivity extends UeBaseActivity {
    private Context context;
    private EditText edit_name;
    private TextView tips_name;
    private String typeName = "";
    /**
     * Read once in onCreate; the save handler uses it to choose the validation, and update uses it
     * to choose the request key.
     */
    String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_reset_name);
        context = this;
        hiddenFooter();
        hiddenNewMessage();
        type = getIntent().getStringExtra("type");
        setRightText("保存");
        showGoBackBtn();
        String carInfo=getIntent().getStringExtra("name");
        edit_name = (EditText) findViewById(R.id.edit_name);
        tips_name= (TextView) findViewById(R.id.tips_name);
        edit_name.setText(carInfo);
        if (type.equals("1")) {
            setTitleText("真实姓名");
            tips_name.setVisibility(View.VISIBLE);
            edit_name.addTextChangedListener(new MaxLengthWatcher(8, edit_name));
        }else if(type.equals("2")) {
            setTitleText("昵称");
            tips_name.setVisibility(View.GONE);
            edit_name.addTextChangedListener(new MaxLengthWatcher(8, edit_name));
        }else if(type.equals("3")) {
            setTitleText("邮箱");
            tips_name.setVisibility(View.GONE);
        }
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals("2")) {
                    // Nicknames shorter than two characters are refused before any request is
                    // made.
                    if (edit_name.getText().toString().length()<2){
                        ToastUtil.toast(context,"昵称不能小于2位");
                        return;
                    }
                    typeName = edit_name.getText().toString();
                }else if (type.equals("3")) {
                    // Email text must pass StringsUtil.isEmail before typeName is set.
                    if(!StringsUtil.isEmail(edit_name.getText().toString())){
                        ToastUtil.toast(context,"邮箱格式不正确");
                        return;
                    }
                    typeName = edit_name.getText().toString();
                }else{
                    // Real names, and any other type value, are taken as typed with no checks, so
                    // an empty string can reach update.
                    typeName = edit_name.getText().toString();
                }

                update();
            }
        });
    }
    public void update(){
        Map<String,Object> map =new HashMap<String,Object>();
        map.put("device_type", Constant.device_type);
        map.put("userId",SharedPreferencesUtils.getSharedPreferences(Constant.userId,""));
        map.put("token",SharedPreferencesUtils.getSharedPreferences(Constant.token,""));
        // An empty typeName, or a type other than 1 to 3, adds no profile field, so the request
        // carries only device_type, userId and token.
        if (typeName!=null&&!typeName.equals("")){
            if (type.equals("1")) {
                map.put("userName",typeName);
            }else if(type.equals("2")){
                map.put("nickName",typeName);
            }else if(type.equals("3")) {
                map.put("email",typeName);
            }
        }
        MyService.userByIdUpdate(context,map, new ResponseCallback<UserinfoModel>() {
            @Override
            public void onSuccess(UserinfoModel model) {
                // Returns the text that was sent, so the caller can show it without reloading the
                // profile.
                setResult(RESULT_OK, new Intent().putExtra("edit", typeName));
                finish();
            }

            @Override
            public void onError(Response response, int errorCode, String msg, Exception e) {

            }
        });
    }
}
