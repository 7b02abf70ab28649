/*
 * Opens the exchange-details screen and fills the static likeList with four fixed sample products.
 * onCreate sets up the base layout, title and back button, then findBaseView looks up the grid and
 * calls infos1.
 */
package hk.m4s.cheyitong.ui.order;

import android.content.Context;
import android.os.Bundle;

import framework.common.baseui.UeBaseActivity;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.ShopModel;
import hk.m4s.cheyitong.ui.adapter.GoodsAdapter;
import hk.m4s.cheyitong.views.InnerGridView;

import java.util.ArrayList;
import java.util.List;

/*
 * 换货详情
 * */
public class HuanGoodsSucessActivity extends UeBaseActivity{
	private Context context;
	private InnerGridView pay_money_gird;
	private GoodsAdapter goodsAdapter;
	/**
	 * Static, so the list is shared by every instance and outlives the activity. Each onCreate
	 * refills it with four entries.
	 */
	public static List<ShopModel> likeList=new ArrayList<ShopModel>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.activity_huan_goods_sucess);
		hiddenFooter();
		setTitleText("换货详情");
		context=this;
		showGoBackBtn();
		findBaseView();
	}
	
	public void findBaseView(){
		pay_money_gird=(InnerGridView) findViewById(R.id.pay_money_gird);
		infos1();
	}
	/**
	 * Builds four ShopModel entries, each with a name, a sale string, an id from "1" to "4" and a
	 * logo address. It clears likeList before adding them, so repeated creation never grows the
	 * list past four, and the order is always model, model1, model2, model3.
	 */
	public void infos1(){
		ShopModel model=new ShopModel();
		model.setShop_name("休闲灯芯绒男士免烫西服");
		model.setShop_sale("125");
		model.setShop_id("1");
		model.setLogo("http://wenwen.soso.com/p/20110507/20110507180629-2048216044.jpg");
		ShopModel model1=new ShopModel();
		model1.setShop_name("西装女套装");
		model1.setShop_id("2");
		model1.setShop_sale("185");
		model1.setLogo("http://imgx.xiawu.com/xzimg/i4/i3/T1muGcFqBbXXXXXXXX_!!0-item_pic.jpg");
		ShopModel model2=new ShopModel();
		model2.setShop_name("休闲女套装春秋装");
		model2.setShop_id("3");
		model2.setShop_sale("285");
		model2.setLogo("http://img03.taobaocdn.com/bao/uploaded/i4/11946028003586766/T1RtB6FbtdXXXXXXXX_!!0-item_pic.jpg");
		ShopModel model3 = new ShopModel();
		model3.setShop_name("打底纱裙气质女装");
		model3.setShop_id("4");
		model3.setShop_sale("105");
		model3.setLogo("http://imgx.xiawu.com/xzimg/i4/i4/15797025456469425/T1QEVuFk4XXXXXXXXX_!!0-item_pic.jpg");

		likeList.clear();
		likeList.add(model);
		likeList.add(model1);
		likeList.add(model2);
		likeList.add(model3);
	}
	
}
