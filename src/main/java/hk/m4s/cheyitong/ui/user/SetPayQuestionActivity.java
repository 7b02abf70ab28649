/*
 * Collects three security questions with their answers and submits them along with the payment
 * password passed in from the previous screen. On create it reads the "pwd1" and "pwd2" extras and
 * requests the server's question list in the background, which fills workList. Tapping a list row
 * assigns that question to slot 1, 2 or 3, chosen by the tag field that the question-row cases in
 * onClick set. The next button checks that all three answers are non-blank and then calls
 * getSetPayPassWord. On success that call saves a digest of the "pwd2" value locally and closes
 * the screen.
 */
package hk.m4s.cheyitong.ui.user;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.GoodsModel;
import hk.m4s.cheyitong.model.WorkBean;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.ui.adapter.WorkAdapter;
import hk.m4s.cheyitong.utils.ToastUtil;
import hk.m4s.cheyitong.utils.AppTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class SetPayQuestionActivity extends UeBaseActivity implements View.OnClickListener{

	private TextView nextText;
	private Button cancle;
	private Button confirm;
	private EditText pwdText1;
	private EditText pwdText2;
	private EditText pwText3;
	private Context context;
	private RelativeLayout click_q1;
	private RelativeLayout click_q2;
	private RelativeLayout click_q3;
	private RelativeLayout select_question;
	
	private String pwd1;
	private String pwd2;
	private ListView listView;
	private WorkAdapter workAdapter;
	private TextView title;
	private TextView user_label;
	private TextView user_labels;
	private TextView user_label2;
	/**
	 * The adapter is built over this list in onCreate; findAllProblem appends to it and then
	 * notifies the adapter.
	 */
	private List<WorkBean> workList=new ArrayList<WorkBean>();
	private TextView home_next_order;
	/**
	 * Slot that the next list pick fills: "1", "2", or any other value, including the initial
	 * empty string, which means the third slot.
	 */
	private String tag="";
	private String question_one_title="";
	/**
	 * Question ids stay empty strings until a question is picked for that slot, and they are sent
	 * as they are.
	 */
	private String question_key_one="";
	private String  question_key_two="";
	private String  question_two_title="";
	private String  answer_two="";
	private String  question_key_three="";
	private String  question_three_title="";
	private String  answer_three="";
	private String answer_one;
	private ProgressDialog progress;
	/**
	 * Holds the "pwd2" extra; only its digest is stored locally after a successful submit.
	 */
	private String repeat_password="";
	/**
	 * Holds the "pwd1" extra, which is sent to the server as payPassWord.
	 */
	private String password="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=this;
		baseSetContentView(R.layout.activity_set_pay_question);
		showGoBackBtn();
		hiddenFooter();
		setTitleText("密码保护设置");
		pwdText1=(EditText) findViewById(R.id.ppe_pwd1);
		pwdText2=(EditText) findViewById(R.id.ppe_pwd2);
		pwText3=(EditText) findViewById(R.id.ppe_pwd3);
		
		click_q1=(RelativeLayout) findViewById(R.id.home_order_wx);
		click_q2=(RelativeLayout) findViewById(R.id.home_order_w2);
		click_q3=(RelativeLayout) findViewById(R.id.home_order_w3);
		
		select_question=(RelativeLayout) findViewById(R.id.select_brank);
		
		cancle=(Button) findViewById(R.id.btn_canle1);
		confirm=(Button) findViewById(R.id.btn_confirm1);
		listView=(ListView) findViewById(R.id.listview);
		title=(TextView) findViewById(R.id.title);
		user_label=(TextView) findViewById(R.id.user_label);
		home_next_order=(TextView) findViewById(R.id.home_next_order);
		user_label2=(TextView) findViewById(R.id.user_label2);
		user_labels=(TextView) findViewById(R.id.user_labels);
		
		
		nextText=(TextView) findViewById(R.id.home_next_order);
		nextText.setOnClickListener(this);
		listView.setOnItemClickListener(clickItems);
		
		//上一页的数据
		repeat_password=getIntent().getStringExtra("pwd2");
		password=getIntent().getStringExtra("pwd1");
		
		// The adapter is created over the still-empty workList before the request starts, so rows
		// appear once findAllProblem's callback notifies it.
		workAdapter=new WorkAdapter(context, workList);
		listView.setAdapter(workAdapter);
		findAllProblem();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		
		// Only the three answers are checked for blank text; question ids are sent with whatever
		// value they hold, which is empty if no question was picked for that slot.
		case R.id.home_next_order:
			//提交数据
			if(pwdText1.getText().toString().trim().equals("")) 
			{
				Toast.makeText(context, "请回答问题!",Toast.LENGTH_SHORT).show();
				return;
			}
			if(pwdText2.getText().toString().trim().equals("")) 
			{
				Toast.makeText(context, "请回答问题!",Toast.LENGTH_SHORT).show();
				return;
			}
			if (pwText3.getText().toString().trim().equals("")) {
				Toast.makeText(context, "请回答问题!", Toast.LENGTH_SHORT).show();
				return;
			}
			// Answers are trimmed, so leading and trailing spaces never reach the server.
			answer_one=pwdText1.getText().toString().trim();
			answer_two=pwdText2.getText().toString().trim();
			answer_three=pwText3.getText().toString().trim();
			getSetPayPassWord();
			break;
		case R.id.home_order_wx:
			tag="1";
			select_question.setVisibility(View.VISIBLE);
			break;
		case R.id.home_order_w2:
			tag="2";
			select_question.setVisibility(View.VISIBLE);
			break;
		case R.id.home_order_w3:
			tag="3";
			select_question.setVisibility(View.VISIBLE);
			break;
		case R.id.btn_canle1:
			select_question.setVisibility(View.GONE);
			// Cancel clears only the label shown for the current slot; the stored question key and
			// title keep their last values.
			if(tag.equals("1")){
				user_label.setText("");
			}else if(tag.equals("2")){
				user_label2.setText("");
			}else{
				user_labels.setText("");
			}
			
			break;
		case R.id.btn_confirm1:
			select_question.setVisibility(View.GONE);
			break;
		}
		
	}
	
	/**
	 * Marks the tapped row through the adapter's flags field and copies that row's id and name
	 * into the slot chosen by tag. For example, with tag "2" and a tap on row 4, user_label2 shows
	 * row 4's name and question_key_two holds its id.
	 */
	AdapterView.OnItemClickListener clickItems=new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(workAdapter!=null){
					workAdapter.flags=position;
					workAdapter.notifyDataSetChanged();
					// Reads the row at the tapped position from the adapter's list field.
					WorkBean bean = workAdapter.list.get(position);
					
					if(tag.equals("1")){
						user_label.setText(bean.getName());
						question_key_one=bean.getId();
						question_one_title=bean.getName();
					}else  if(tag.equals("2")){
						user_label2.setText(bean.getName());
						question_key_two=bean.getId();
						question_two_title=bean.getName();
					}else{
						user_labels.setText(bean.getName());
						question_key_three=bean.getId();
						question_three_title=bean.getName();
					}
				}
			
		}
	};
	/**
	 * Builds the request from the stored userId and token, the three question ids and answers, and
	 * the "pwd1" password. The error callback is empty, so a failed request leaves the screen open
	 * with no message.
	 */
	public void getSetPayPassWord() {
		Map<String, Object> maps = new HashMap<String, Object>();

		maps.put("device_type", Constant.device_type);
		maps.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
		maps.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
		
		maps.put("problemOne", question_key_one);
		maps.put("answerOne", answer_one);
		maps.put("problemTwo", question_key_two);
		maps.put("answerTwo", answer_two);
		maps.put("problemThree", question_key_three);
		maps.put("answerThree", answer_three);
		maps.put("payPassWord", password);
		AccountSerive.setPayPassword(context, maps, new ResponseCallback<GoodsModel>() {
					@Override
					public void onSuccess(GoodsModel entites) {
						ToastUtil.toast(context, "密码设置成功");
						//保存支付密码
						SharedPreferencesUtils.addgetSharedPreferences("pwd", AppTools.payPasswordDigest(repeat_password));
						finish();
					}

					@Override
					public void onError(Response response, int code, String msg, Exception e) {

					}
				});
	}
	
	/**
	 * Requests the question list with the stored credentials. A null entity or a null list adds
	 * nothing, but the adapter is still notified, and errors are ignored.
	 */
	public void findAllProblem() {
		Map<String, Object> maps = new HashMap<String, Object>();

		maps.put("device_type", Constant.device_type);
		maps.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
		maps.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
		
		AccountSerive.findAllProblem(context, maps, new ResponseCallback<WorkBean>() {
					@Override
					public void onSuccess(WorkBean entity) {
						if(entity!=null&&entity.getList()!=null){
							workList.addAll(entity.getList());
						}
						workAdapter.notifyDataSetChanged();
					}

					@Override
					public void onError(Response response, int code, String msg, Exception e) {

					}
				});
	}
}
