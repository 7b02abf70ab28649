/*
 * Changes the account's phone number in two steps: request an SMS code for the new number, then
 * submit the number together with that code. A TextWatcher keeps phoneNumVal in step with the
 * phone field and enables the countdown button only once at least 11 characters are typed. sendSms
 * stores the code returned in its response in the code field. onClick compares the typed code with
 * that value, and only on a match does updatePhone send the change. On success the number is saved
 * locally and returned to the caller.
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
import hk.m4s.cheyitong.model.UserinfoModel;
import hk.m4s.cheyitong.model.VcodeModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.service.user.MyService;
import hk.m4s.cheyitong.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class SetPhoneActivity extends UeBaseActivity implements View.OnClickListener{
	
	private Context context;
	private EditText newPhoneEt;
	private EditText codeEt;
	private Button edit_button;
	private TextView phone_name;
	private TimeButton send_code_btn;
	private String phoneNumVal="";
	private String codeVal="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.activity_resetphone);
		 context = this;
        hiddenFooter();
        hiddenNewMessage();
	    showGoBackBtn();
	    setTitleText("更换手机号");	
	    newPhoneEt=(EditText)findViewById(R.id.edit_phone);
	    codeEt=(EditText)findViewById(R.id.edit_code);
	    edit_button=(Button)findViewById(R.id.edit_button);
	    edit_button.setOnClickListener(this);
	    phone_name=(TextView)findViewById(R.id.phone_name);
	    
	    send_code_btn = (TimeButton) findViewById(R.id.send_code_btn);
	    send_code_btn.onCreate(savedInstanceState);
	    // The countdown lasts 60 * 1000 milliseconds, that is 60 seconds, showing the given texts
	    // before and during the count.
	    send_code_btn.setTextAfter("秒后重新获取").setTextBefore("获取手机验证码").setLenght(60 * 1000);
	    // phoneNumVal is still empty here; the watcher below passes the real number once it is
	    // long enough.
	    send_code_btn.setPhoneNumber(phoneNumVal); 
	    send_code_btn.setOnClickListener(this);
	    phone_name.setText("当前手机号:"+SharedPreferencesUtils.getSharedPreferences(Constant.phoneNum, ""));
	    
	  //电话号码
  		newPhoneEt.addTextChangedListener(new TextWatcher() {
  			@Override
  			public void onTextChanged(CharSequence s, int start, int before,
  					int count) {
  			}

  			@Override
  			public void beforeTextChanged(CharSequence s, int start, int count,
  					int after) {
  			}	
  			
  			@Override
  			public void afterTextChanged(Editable s) {
  				phoneNumVal=s.toString();
  				// There is no upper limit, so any input of 11 or more characters enables the
  				// button; for example, 10 digits keeps it disabled.
  				if(!phoneNumVal.equals("")&&phoneNumVal.length()>=11){
  					send_code_btn.setPhoneNumber(phoneNumVal); 
  					send_code_btn.setEnabled(true);
  				}
  				else{
  					send_code_btn.setEnabled(false);
  				}
  			}
  		});   
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.edit_button:
				if(newPhoneEt.getText().toString().trim().equals("")){
					ToastUtil.toast(context, "请填写手机号");
					return;
				}
				// The typed code is compared untrimmed with the value saved by sendSms's success
				// callback, so a stray space fails the check.
				if(!codeEt.getText().toString().equals(code)){
					ToastUtil.toast(context, "请确定验证码正确");
					return;
				}
				// Reads the field again so that the submitted number is the trimmed current text.
				phoneNumVal=newPhoneEt.getText().toString().trim();
				updatePhone();
				break;
			case R.id.send_code_btn:
				if(newPhoneEt.getText().toString().trim().equals("")){
					ToastUtil.toast(context, "请填写手机号");
					send_code_btn.setEnabled(false);
					return;
				}
				// sendSms uses the phoneNumVal kept by the watcher, not a fresh read of the field.
				sendSms();
				break;
		}
	}

	/**
	 * Holds the code from the last successful sendSms reply; updatePhone also sends it as
	 * registerCode.
	 */
	String code="";
	//获取验证码
	public void sendSms() {
        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("device_type", Constant.device_type);
        maps.put("phone", phoneNumVal.toString().trim());
        maps.put("type", "3");
        AccountSerive.sendSms(this, maps, new ResponseCallback<VcodeModel>() {
            @Override
            public void onSuccess(VcodeModel entity) {
                // Each successful send overwrites the code, so only the latest one passes the
                // check in onClick.
                code = entity.getRegisterCode();
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {
            	ToastUtil.toast(context, msg);
            }
        });
    }
	
	//开始更换手机号
			public void updatePhone() {
				try {
					Map<String, Object> maps = new HashMap<String, Object>();

					maps.put("device_type", Constant.device_type);
					maps.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
					maps.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
					// The phone parameter is left out of the map when the number is null or empty.
					if(phoneNumVal!=null&&!phoneNumVal.equals(""))
						maps.put("phone", phoneNumVal);
					maps.put("registerCode", code);
					MyService.updatePhone(context, maps, new ResponseCallback<UserinfoModel>() {
								@Override
								public void onSuccess(UserinfoModel entity) {
									// Saves the new number under Constant.phoneNum and hands it
									// back in the "edit" extra with RESULT_OK.
									SharedPreferencesUtils.addgetSharedPreferences(Constant.phoneNum, phoneNumVal);
									setResult(RESULT_OK, new Intent().putExtra("edit",phoneNumVal));
									finish();
								}

								@Override
								public void onError(Response response, int code, String msg, Exception e) {

								}
							});
				} catch (Exception e) {
					// Exceptions thrown while building or sending the request are printed, and the
					// screen stays open.
					e.printStackTrace();
				}
			}
}
