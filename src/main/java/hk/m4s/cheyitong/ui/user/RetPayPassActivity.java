/*
 * Lets the user enter a new payment password twice and, when both entries are present and equal,
 * sends it to the server through AccountSerive.updatePasswordproblem. Each PasswordInputEdt
 * listener stores its finished entry in pwd1 or pwd2. onClick checks the two values, and
 * updatePasswordproblem builds the request from the stored userId and token. On success a digest
 * from AppTools.payPasswordDigest is saved locally under the "pwd" key and the screen closes.
 */
package hk.m4s.cheyitong.ui.user;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.GoodsModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.utils.AppTools;

import java.util.HashMap;
import java.util.Map;

import lsp.com.lib.PasswordInputEdt;

import okhttp3.Response;

public class RetPayPassActivity extends UeBaseActivity implements View.OnClickListener {
	private ProgressDialog progress;
	private Context context;
	private PasswordInputEdt pwdText1;
	private PasswordInputEdt pwdText2;
	private TextView nextText;
	/**
	 * pwd1 and pwd2 start empty and are assigned only by the input-over listeners, so a box the
	 * user has not finished still reads as "" and fails the checks in onClick.
	 */
	private String pwd1="";
	private String pwd2="";
	/**
	 * Overwritten from the intent extras in onCreate; getStringExtra returns null when an extra is
	 * absent, which replaces the "" default.
	 */
	private String question_key_one ="";
	private String answer_one ="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		baseSetContentView(R.layout.activity_set_pay_pass);
		hiddenFooter();
		setTitleText("重置密码");
		showGoBackBtn();
		pwdText1 = (PasswordInputEdt) findViewById(R.id.ppe_pwd);
		pwdText2 = (PasswordInputEdt) findViewById(R.id.ppe_pwd2);
		question_key_one = getIntent().getStringExtra("question_key_one");
		answer_one = getIntent().getStringExtra("answer_one");

		pwdText1 = (PasswordInputEdt) findViewById(R.id.ppe_pwd);
		pwdText2 = (PasswordInputEdt) findViewById(R.id.ppe_pwd2);
		pwdText1.setRectNormalColor(Color.parseColor("#cccccc"));
		pwdText1.setRectChooseColor(Color.parseColor("#cccccc"));
		pwdText2.setRectNormalColor(Color.parseColor("#cccccc"));
		pwdText2.setRectChooseColor(Color.parseColor("#cccccc"));
		// Fires when a box reports its input as complete and keeps that text for the confirm
		// button to check.
		pwdText1.setOnInputOverListener(new PasswordInputEdt.onInputOverListener() {
			@Override
			public void onInputOver(String text) {
				pwd1 = text;
			}
		});
		pwdText2.setOnInputOverListener(new PasswordInputEdt.onInputOverListener() {
			@Override
			public void onInputOver(String text) {
				pwd2 = text;
			}
		});
		nextText = (TextView) findViewById(R.id.home_next_order);
		nextText.setText("确认");
		nextText.setOnClickListener((android.view.View.OnClickListener) this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_next_order:
			// Both emptiness checks run before the comparison because two empty strings compare
			// equal and would otherwise be submitted.
			if (pwd1.equals("")) {
				Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show();
				return ;
			}
			if (pwd2.equals("")) {
				Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show();
				return ;
			}
			if (pwd1.equals(pwd2)) {
				updatePasswordproblem( );
			} else {
				Toast.makeText(context, "两次密码不一致", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	public void updatePasswordproblem( ) {
		Map<String,Object> map =new HashMap<String,Object>();
		map.put("device_type", Constant.device_type);
		map.put("userId",SharedPreferencesUtils.getSharedPreferences(Constant.userId,""));
		map.put("token",SharedPreferencesUtils.getSharedPreferences(Constant.token,""));
		// Only pwd1 is sent, since onClick calls this method only after confirming it equals pwd2.
		map.put("payPassWord",pwd1);
		AccountSerive.updatePasswordproblem(context,map, new ResponseCallback<GoodsModel>() {
			@Override
			public void onSuccess(GoodsModel model) {
				// The local digest is written only inside onSuccess, so a failed request leaves
				// the stored value unchanged and keeps the screen open.
				SharedPreferencesUtils.addgetSharedPreferences("pwd",AppTools.payPasswordDigest(pwd1));
				finish();
			}

			@Override
			public void onError(Response response, int errorCode, String msg, Exception e) {

			}
		});
	}
}
