/*
 * Displays the refund detail screen with a fixed remote image loaded into the product image view.
 * infos1 appends four hard-coded ShopModel entries to the static likeList.
 */
package hk.m4s.cheyitong.ui.order;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import framework.common.baseui.UeBaseActivity;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.ShopModel;
import hk.m4s.cheyitong.ui.adapter.GoodsAdapter;
import hk.m4s.cheyitong.views.InnerGridView;

import java.util.ArrayList;
import java.util.List;

public class RefundSucessActivity extends UeBaseActivity {
    /**
     * Static, so one list is shared by every instance and outlives the screen; each infos1 call
     * adds four more entries.
     */
    public static List<ShopModel> likeList = new ArrayList<>();
    private ImageView order_shop_img;
    private Context context;
    private InnerGridView pay_money_gird;
    private GoodsAdapter goodsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_order_money_sucess);
        hiddenFooter();
        setTitleText("退款详情");
        context = RefundSucessActivity.this;
        showGoBackBtn();
        findBaseView();
    }


    public void findBaseView() {
        pay_money_gird = (InnerGridView) findViewById(R.id.pay_money_gird);
        order_shop_img = (ImageView) findViewById(R.id.order_shop_img);
        // Glide errors are caught and printed so the screen still opens; a failed load shows the
        // upload_photo image instead.
        try {
            Glide.with(context).load("http://wenwen.soso.com/p/20110507/20110507180629-2048216044.jpg").
                    apply(RequestOptions.centerCropTransform().error(R.mipmap.upload_photo)).into(order_shop_img);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends four entries with names, ids, sale figures and logo URLs; the list is not cleared
     * first, so two calls leave eight entries, the same four repeated.
     */
    public void infos1() {

        ShopModel goods1 = new ShopModel();
        goods1.setShop_name("休闲灯芯绒男士免烫西服");
        goods1.setShop_sale("125");
        goods1.setShop_id("1");
        goods1.setLogo("http://wenwen.soso.com/p/20110507/20110507180629-2048216044.jpg");
        ShopModel goods2 = new ShopModel();
        goods2.setShop_name("西装女套装");
        goods2.setShop_id("2");
        goods2.setShop_sale("185");
        goods2.setLogo("http://imgx.xiawu.com/xzimg/i4/i3/T1muGcFqBbXXXXXXXX_!!0-item_pic.jpg");
        ShopModel goods3 = new ShopModel();
        goods3.setShop_name("休闲女套装春秋装");
        goods3.setShop_id("3");
        goods3.setShop_sale("285");
        goods3.setLogo("http://img03.taobaocdn.com/bao/uploaded/i4/11946028003586766/T1RtB6FbtdXXXXXXXX_!!0-item_pic.jpg");
        ShopModel goods4 = new ShopModel();
        goods4.setShop_name("打底纱裙气质女装");
        goods4.setShop_id("4");
        goods4.setShop_sale("105");
        goods4.setLogo("http://imgx.xiawu.com/xzimg/i4/i4/15797025456469425/T1QEVuFk4XXXXXXXXX_!!0-item_pic.jpg");
        likeList.add(goods1);
        likeList.add(goods2);
        likeList.add(goods3);
        likeList.add(goods4);

    }
}
