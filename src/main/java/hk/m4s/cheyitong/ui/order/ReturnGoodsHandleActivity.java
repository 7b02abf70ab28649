/*
 * Shows a return-handling screen with a hidden selection panel that lists two fixed entries.
 * Tapping the click_pay_type row opens the panel and hides the bottom button. Cancel and confirm
 * close the panel and bring the button back. Confirm also copies the chosen entry's name into
 * pay_order_name. The bottom button closes the screen, and no choice is sent anywhere.
 */
package hk.m4s.cheyitong.ui.order;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import framework.common.baseui.UeBaseActivity;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.JiangliModel;
import hk.m4s.cheyitong.ui.adapter.JiangliListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 退款退货pop
 */

public class ReturnGoodsHandleActivity extends UeBaseActivity implements View.OnClickListener{

	private Context context;
	private JiangliListAdapter jiangliListAdapter;
	private RelativeLayout click_pay_type, show_layout;
	private ListView jiangli_list;
	private TextView btn_cancle, btn_sure, pay_order_name;
	private List<JiangliModel> jiangliList = new ArrayList<>();
	private Button pay_btn;
	/**
	 * Holds the name shown after confirming. Empty means nothing is chosen, and cancel resets it
	 * to empty.
	 */
	private String jiangliName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.activity_order_returngoods_handle);
		hiddenFooter();
		setTitleText("退货详情");
		context = this;
		showGoBackBtn();
		findBaseView();
	}

	public void findBaseView() {
		pay_btn = (Button)findViewById(R.id.pay_ok_btn);
		click_pay_type = (RelativeLayout)findViewById(R.id.click_pay_type);
		show_layout = (RelativeLayout)findViewById(R.id.show_layout);
		pay_order_name = (TextView)findViewById(R.id.pay_order_name);
		btn_cancle = (TextView)findViewById(R.id.btn_cancle);
		btn_sure = (TextView)findViewById(R.id.btn_sure);
		jiangli_list = (ListView) findViewById(R.id.jiangli_list);

		pay_btn.setOnClickListener(this);
		click_pay_type.setOnClickListener(this);
		btn_cancle.setOnClickListener(this);
		btn_sure.setOnClickListener(this);

		// Two fixed entries back the list. An entry counts as chosen when its state is "1", and as
		// built here only the first one is, so confirming with no changes shows its name.
		JiangliModel jiangliModel = new JiangliModel();
		jiangliModel.setName("中通");
		jiangliModel.setState("1");
		JiangliModel jiangliModel1 = new JiangliModel();
		jiangliModel1.setName("申通");
		jiangliModel1.setState("2");
		jiangliList.add(jiangliModel);
		jiangliList.add(jiangliModel1);
		// The adapter is given this same list object, and the confirm loop reads states from that
		// list.
		jiangliListAdapter = new JiangliListAdapter(context, jiangliList);
		jiangli_list.setAdapter(jiangliListAdapter);

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.click_pay_type:
				// The panel and the bottom button are never visible together: opening the panel
				// hides the button, and both close paths restore it.
				show_layout.setVisibility(View.VISIBLE);
				pay_btn.setVisibility(View.GONE);
				break;
			case R.id.btn_cancle:
				show_layout.setVisibility(View.GONE);
				pay_btn.setVisibility(View.VISIBLE);
				jiangliName = "";
				break;
			case R.id.btn_sure:
				pay_btn.setVisibility(View.VISIBLE);
				show_layout.setVisibility(View.GONE);
				// If several entries have state "1", the last one wins. If none has, jiangliName
				// keeps its earlier value, which after a cancel is empty.
				for (JiangliModel jiangli: jiangliList){
					if (jiangli.getState().equals("1")){
						jiangliName=jiangli.getName();
					}
				}
				pay_order_name.setText(jiangliName);

				break;

			case R.id.pay_ok_btn:
				finish();
				break;
		}
	}
}
