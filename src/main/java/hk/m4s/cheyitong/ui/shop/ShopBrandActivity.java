/*
 * Shows a grid of brands for the category passed as "cid" and, on a tap, opens ShopActivity
 * filtered by that brand's id and name, which ShopActivity then shows as a removable chip. A
 * single request is made when the screen opens, for page 1 of 20 items, with no paging or refresh.
 */
package hk.m4s.cheyitong.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.GridModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.ui.adapter.BrandGoodsAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class ShopBrandActivity extends UeBaseActivity {
    private GridView vListView;
    private LinearLayout showOlidTips;
    private BrandGoodsAdapter goodsAdapter;
    private Context context;
    private int pageSize = 20;
    private int pageNum = 1;
    /**
     * Static, so it is shared by every instance and kept after the activity closes; each
     * successful reply clears it first.
     */
    public static List<GridModel> likeList = new ArrayList<>();
    private String typeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_brand);
        // The title is set only when a brandName extra is present.
        if (getIntent().getStringExtra("brandName") != null) {
            setTitleText(getIntent().getStringExtra("brandName"));
        }
        hiddenFooter();
        showGoBackBtn();
        context = this;
        // Null when the caller gave no "cid"; it is sent as is.
        typeId = getIntent().getStringExtra("cid");
        findBaseView();
    }

    public void findBaseView() {
        vListView = (GridView) findViewById(R.id.brand);
        showOlidTips = (LinearLayout) findViewById(R.id.show_img);
        vListView.setOnItemClickListener(clickItem);
        goodsAdapter = new BrandGoodsAdapter(context, likeList);
        vListView.setAdapter(goodsAdapter);
        getShop();
    }

    AdapterView.OnItemClickListener clickItem = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The grid has no offset rows, so the position indexes likeList directly, unlike the
            // list in ShopActivity.
            GridModel bean = likeList.get(position);
            Intent bt = new Intent(ShopBrandActivity.this, ShopActivity.class);
            bt.putExtra("brandId", bean.getBid());
            bt.putExtra("brandName", bean.getBrand_name());
            startActivity(bt);
        }
    };


    public void getShop() {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("device_type", Constant.device_type);
        hashMap.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        hashMap.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        hashMap.put("pageNum", pageNum);
        hashMap.put("pageSize", pageSize);
        hashMap.put("typeId", typeId);
        // On error nothing changes: the grid keeps whatever likeList already held and the empty
        // tip is not shown.
        AccountSerive.findGoodsBrand(context, hashMap, new ResponseCallback<GridModel>() {
            @Override
            public void onError(Response response, int code, String message, Exception e) {


            }

            @Override
            public void onSuccess(GridModel data) {
                // Replaces the grid contents; a missing or empty list shows the empty tip.
                if (data.getList() != null) {
                    likeList.clear();
                    if (data.getList() != null) {
                        if (data.getList().size() > 0) {
                            showOlidTips.setVisibility(View.GONE);
                        } else {
                            showOlidTips.setVisibility(View.VISIBLE);
                        }
                        likeList.addAll(data.getList());

                    } else {
                        showOlidTips.setVisibility(View.VISIBLE);
                    }
                    goodsAdapter.notifyDataSetChanged();
                } else {
                    showOlidTips.setVisibility(View.VISIBLE);
                }
            }
        });

    }


}
