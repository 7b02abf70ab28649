/*
 * Lists the user's gas cards and passes the chosen one on to CultivateOildActivity. initView
 * fetches the cards once from AccountSerive. The callback copies them into the list that
 * OlidListAdapter shows. Tapping the add button scans that same list for the card whose isDefault
 * is "2" and sends it as the "bean" extra. The screen also registers itself with AppManager, as
 * CultivateOildActivity does.
 */
package hk.m4s.cheyitong.ui.gift;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.AppManager;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.OildModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.ui.adapter.OlidListAdapter;
import hk.m4s.cheyitong.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class AddOlidActivity extends UeBaseActivity  {
	private ImageButton backs;
	private TextView  shop_adrress_check;
	private LinearLayout show_img;
	private TextView shop_et,shop_delete;
	private ListView shop_listView;
	private Button add;
	private Context context;
	/**
	 * This list object is shared with OlidListAdapter, so the callback refills it in place instead
	 * of replacing it.
	 */
	private List<OildModel.ListBean> list=new ArrayList<>();
	private OlidListAdapter adpter;
	private String checked ="1";
	/**
	 * oildBean holds the card found by the most recent add tap, or null when none was marked.
	 */
	OildModel.ListBean oildBean;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.activity_add_olid);
		hiddenFooter();
		hiddenNewMessage();
		showGoBackBtn();
		setTitleText("选择加油卡");
		context=this;
		initView();
		adpter=new OlidListAdapter(this,list);
		shop_listView.setAdapter(adpter);
	}
	public void initView() {
		AppManager.getAppManager().addActivity(this);
		shop_listView = (ListView) findViewById(R.id.address_list);
		findUserGasCardList();
	}
	public void findUserGasCardList(){
		Map<String,Object> map=new HashMap<>();
		map.put("device_type", Constant.device_type);
		map.put("token",SharedPreferencesUtils.getSharedPreferences(Constant.token,""));
		// The request keys the user as "userId", with the token and id read from SharedPreferences
		// and empty when absent.
		map.put("userId",SharedPreferencesUtils.getSharedPreferences(Constant.userId,""));
		AccountSerive.findUserGasCardList(context, map, new ResponseCallback<OildModel>() {
			@Override
			public void onSuccess(OildModel oildModel) {
				// A null model or null list leaves the cards already shown unchanged, and errors
				// are ignored the same way.
				if(oildModel!=null){
					if(oildModel.getList()!=null){
						list.clear();
						list.addAll(oildModel.getList());
						adpter.notifyDataSetChanged();
					}
				}
			}
			@Override
			public void onError(Response response, int code, String msg, Exception e) {

			}
		});
	}

	/**
	 * Only the add_btn id is handled; any other view passed here does nothing.
	 */
	public void onClick(View v){
		if(v.getId()==R.id.add_btn){
			Intent intent=new Intent(this,CultivateOildActivity.class);
			// The last card whose isDefault is "2" becomes the choice; a null isDefault throws
			// here. oildBean is cleared on each tap, so only a card selected now is sent.
			oildBean=null;
			for(OildModel.ListBean bean:list){
				if(bean.getIsDefault().equals("2")){
					oildBean=bean;
				}
			}
			if(oildBean!=null){
				intent.putExtra("bean",oildBean);
				startActivity(intent);
			}else {
				ToastUtil.toasts(context,"请选择要开通的加油卡");
			}
		}
	}
}
