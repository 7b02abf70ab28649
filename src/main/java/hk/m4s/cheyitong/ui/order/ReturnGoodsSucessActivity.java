/*
 * Shows the return-details screen and, on creation, fills the shared static likeList with four
 * fixed goods entries. onCreate sets the layout and title first, then findBaseView looks up the
 * grid and calls infos1, so the views exist before the list is built.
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

/**
 * 
 * 退款退货详情
 */

public class ReturnGoodsSucessActivity extends UeBaseActivity {

	private Context context;
	private GoodsAdapter goodsAdapter;
	private InnerGridView pay_money_gird;
	/**
	 * Static, so it outlives the activity and is shared by every instance. Each onCreate refills
	 * it with the same four entries through infos1.
	 */
	public static List<ShopModel> likeList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.activity_return_goods_sucess);
		hiddenFooter();
		setTitleText("退货详情");
		context = this;
		showGoBackBtn();
		findBaseView();
	}

	public void findBaseView() {
		// The grid is looked up before infos1 runs, but infos1 itself only touches likeList.
		pay_money_gird = (InnerGridView) findViewById(R.id.pay_money_gird);
		infos1();
	}





	/**
	 * Fills the list with four fixed entries with ids "1" to "4". Prices such as "125" are kept as strings,
	 * not numbers.
	 */
	public void infos1() {
		// Each entry gets a name, an id, a sale price and a logo URL, with every value set as a
		// string.
		ShopModel shopModel = new ShopModel();
		shopModel.setShop_name("休闲灯芯绒男士免烫西服");
		shopModel.setShop_sale("125");
		shopModel.setShop_id("1");
		shopModel.setLogo("http://wenwen.soso.com/p/20110507/20110507180629-2048216044.jpg");
		ShopModel shopModel1 = new ShopModel();
		shopModel1.setShop_name("西装女套装");
		shopModel1.setShop_id("2");
		shopModel1.setShop_sale("185");
		shopModel1.setLogo("http://imgx.xiawu.com/xzimg/i4/i3/T1muGcFqBbXXXXXXXX_!!0-item_pic.jpg");
		ShopModel shopModel2 = new ShopModel();
		shopModel2.setShop_name("休闲女套装春秋装");
		shopModel2.setShop_id("3");
		shopModel2.setShop_sale("285");
		shopModel2.setLogo("http://img03.taobaocdn.com/bao/uploaded/i4/11946028003586766/T1RtB6FbtdXXXXXXXX_!!0-item_pic.jpg");
		ShopModel shopModel3 = new ShopModel();
		shopModel3.setShop_name("打底纱裙气质女装");
		shopModel3.setShop_id("4");
		shopModel3.setShop_sale("105");
		shopModel3.setLogo("http://imgx.xiawu.com/xzimg/i4/i4/15797025456469425/T1QEVuFk4XXXXXXXXX_!!0-item_pic.jpg");
		// Clearing before adding keeps the list at four entries. Opening the screen twice still
		// leaves four, not eight, entries.
		likeList.clear();
		likeList.add(shopModel);
		likeList.add(shopModel1);
		likeList.add(shopModel2);
		likeList.add(shopModel3);

	}

	}
