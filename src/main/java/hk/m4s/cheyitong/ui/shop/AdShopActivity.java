/*
 * Shows a list of goods fetched from the shop-list service for the goods ids passed in the
 * launching intent, and opens a goods detail screen when a row is tapped. onCreate sets the title
 * from the intent and stores the "tipsList" extra, then findBaseView binds the ListView to an
 * adapter over the static likeList and calls getShop. On success the callback refills likeList and
 * notifies the adapter. The click handler reads the same list by position, so rows and beans stay
 * aligned.
 */
package hk.m4s.cheyitong.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.ShopGoodsListModel;
import hk.m4s.cheyitong.model.ShopModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.ui.adapter.NoticeGoodsAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 商品列表页面
 */
public class AdShopActivity extends UeBaseActivity {

    /**
     * Static, so one value is shared by every instance of this activity; it is replaced from the
     * "tipsList" extra each time onCreate runs.
     */
    public static List<ShopModel.ListGoodsTypeBean> tipsList;
    /**
     * Static backing list for goodsAdapter and the click handler. getShop clears it before adding
     * a new page, so rows from an earlier instance are gone after a successful load.
     */
    public static List<ShopGoodsListModel.ListBean> likeList = new ArrayList<>();
    private Context context;
    private NoticeGoodsAdapter goodsAdapter;

    /**
     * Paging and filter values that getShop sends. An empty brandId, minp or maxp means that
     * filter is left out of the request.
     */
    private int pageSize = 20;
    private int pageNum = 1;
    private String typeId = "";
    private String type = "0";
    private String minp = "";
    private String maxp = "";
    private String brandId = "";
    private String brandName = "";
    private String goodsIdS = "";


    private LinearLayout showOlidTips;
    private int totalPage;
    private ListView vListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        baseSetContentView(R.layout.activity_adshop);

        hiddenFooter();
        showGoBackBtn();

        String title = getIntent().getStringExtra("title");

        setTitleText(title);

        context = this;


        tipsList = (List<ShopModel.ListGoodsTypeBean>) getIntent().getSerializableExtra("tipsList");
        findBaseView();
    }

    public void findBaseView() {


        vListView = (ListView) findViewById(R.id.vlist);
        showOlidTips = (LinearLayout) findViewById(R.id.showOlidTips);


        vListView.setOnItemClickListener(clickItem);


        // Must be read before getShop runs, because the request sends it as goodsIdS.
        goodsIdS = getIntent().getStringExtra("goodsIdS");

        goodsAdapter = new NoticeGoodsAdapter(context, likeList);

        vListView.setAdapter(goodsAdapter);

        getShop("1");

    }


    AdapterView.OnItemClickListener clickItem = new AdapterView.OnItemClickListener() {


        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // The position maps straight into likeList because the adapter was built over that
            // same list.
            ShopGoodsListModel.ListBean bean = likeList.get(position);
            Intent intent = new Intent(AdShopActivity.this, GoodsEventActivity.class);
            intent.putExtra("goods_id", bean.getGoods_id());
            startActivity(intent);
        }


    };


    /**
     * Puts the drawable to the right of the text. setBounds to the intrinsic size is needed
     * because setCompoundDrawables draws nothing for a drawable without bounds.
     */
    public void showImage(TextView view, int img) {

        Drawable drawable = getResources().
                getDrawable(img);

        drawable.setBounds(0,
                0,
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());

        view.setCompoundDrawables(null, null, drawable, null);


    }


    public void getShop(String reffshType) {

        Map<String, Object> maps = new HashMap<>();
        maps.put("device_type", Constant.device_type);
        // A missing user id or token is sent as an empty string rather than left out.
        maps.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        maps.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));

        maps.put("pageNum", pageNum);
        maps.put("pageSize", pageSize);
        maps.put("goodsIdS", goodsIdS);
        maps.put("typeId", typeId);
        maps.put("type", type);

        if (!brandId.equals("")) {
            maps.put("brandId", brandId);
        }

        // prices are sent in cents
        if (!minp.equals("")) {
            maps.put("minp", Integer.parseInt(minp) * 100);
        }
        if (!maxp.equals("")) {
            maps.put("maxp", Integer.parseInt(maxp) * 100);
        }


        AccountSerive.getShopList(context, maps, new ResponseCallback<ShopGoodsListModel>() {
            @Override
            public void onSuccess(ShopGoodsListModel modelResult) {


                // A null list keeps the current rows and only shows the empty-state layout.
                if (modelResult.getList() != null) {
                    totalPage = modelResult.getPages();

                    likeList.clear();

                    if (modelResult.getList() != null) {
                        showOlidTips.setVisibility(View.GONE);
                        likeList.addAll(modelResult.getList());
                    } else {
                        showOlidTips.setVisibility(View.VISIBLE);
                    }


                    // Must follow the change to likeList so the ListView redraws from the new
                    // contents.
                    goodsAdapter.notifyDataSetChanged();

                } else {
                    showOlidTips.setVisibility(View.VISIBLE);
                }


            }

            // Failures are ignored, so the list and the empty-state layout keep what they showed
            // before.
            @Override
            public void onError(Response response, int statusCode, String msg, Exception e) {

            }
        });

    }


}
