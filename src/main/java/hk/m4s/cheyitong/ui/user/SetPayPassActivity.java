/*
 * First step of setting a payment password: the user types it twice in two PasswordInputEdt boxes,
 * and when both entries are present and equal the pair is passed to SetPayQuestionActivity as
 * "pwd1" and "pwd2". Nothing is sent to a server or stored here. The screen finishes as soon as
 * the next one starts, so going back from that step skips this one.
 */
package hk.m4s.cheyitong.ui.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import framework.common.baseui.UeBaseActivity;

import hk.m4s.cheyitong.R;

import lsp.com.lib.PasswordInputEdt;

public class SetPayPassActivity extends UeBaseActivity implements
		View.OnClickListener {
	private Context context;
	private ImageButton back;
	private TextView title;
	private PasswordInputEdt pwdText1;
	private PasswordInputEdt pwdText2;
	private String pwd1="";
	private String pwd2="";
	private TextView nextText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		baseSetContentView(R.layout.activity_set_pay_pass);
		showGoBackBtn();
		setTitleText("密码设置");
		hiddenFooter();

		pwdText1 = (PasswordInputEdt) findViewById(R.id.ppe_pwd);
		pwdText2 = (PasswordInputEdt) findViewById(R.id.ppe_pwd2);
		title = (TextView) findViewById(R.id.title);
		// The optional "title" extra overrides the heading view's text; without it the layout's
		// own text stays.
		if (getIntent().getStringExtra("title") != null) {
			title.setText(getIntent().getStringExtra("title"));
		}
		pwdText1.setRectNormalColor(Color.parseColor("#cccccc"));
		pwdText1.setRectChooseColor(Color.parseColor("#cccccc"));
		pwdText2.setRectNormalColor(Color.parseColor("#cccccc"));
		pwdText2.setRectChooseColor(Color.parseColor("#cccccc"));
		// pwd1 and pwd2 change only when a box reports completed input, so a partly typed box
		// still counts as empty.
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
		nextText.setOnClickListener((android.view.View.OnClickListener) this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_next_order:
			// The emptiness checks come first because two empty strings would pass the equality
			// test below.
			if (pwd1.equals("")) {
				Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show();
				return ;
			}
			if (pwd2.equals("")) {
				Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show();
				return ;
			}
			if (pwd1.equals(pwd2)) {
				// Both values are passed on even though they are equal, so the next screen
				// receives the same pair the user typed.
				Intent intent = new Intent(this, SetPayQuestionActivity.class);
				intent.putExtra("pwd1", pwd1);
				intent.putExtra("pwd2", pwd2);
				startActivity(intent);
				finish();
			} else {
				Toast.makeText(context, "两次密码不一致", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}
}
