/*
 * Shows the user's gift-card summary: the nickname and round-cropped avatar from saved
 * preferences, and the unused and used counts passed in as string extras. Below it is a paged grid
 * of gift goods from giftGoodsList. Paging follows the same shared-pageNum pattern as the gift
 * list screen: refresh resets to page 1 and replaces the grid, and load-more advances the page,
 * appends, and steps back on failure. Tapping an item opens GoodsEventActivity for its goods id.
 */
package hk.m4s.cheyitong.ui.gift;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.GiftModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.ui.adapter.GiftAdapter;
import hk.m4s.cheyitong.ui.shop.GoodsEventActivity;
import hk.m4s.cheyitong.utils.ToastUtil;
import hk.m4s.cheyitong.views.InnerGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class GiftCardDetaileActivity extends UeBaseActivity {
    private InnerGridView cardListView;
    private Context context;
    private List<GiftModel.ListBean> giftList = new ArrayList<>();
    private GiftAdapter giftAdapter;
    /**
     * Both counts arrive as strings and are shown as-is, with "0" shown when an extra is missing.
     */
    private String giftNoNum;
    private String giftNum;
    private TextView weiNum, usedNum, user_name;
    private SmartRefreshLayout refresh;
    int pageNum = 1;
    int pageSize = 20;
    private ImageView user_head;
    private int pageCount;
    private String nikName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_giftcard_detaile);
        context = this;
        setTitleText("礼品卡");
        showGoBackBtn();
        hiddenFooter();
        giftNoNum = getIntent().getStringExtra("giftNoNum");
        giftNum = getIntent().getStringExtra("giftNum");
        nikName = SharedPreferencesUtils.getSharedPreferences(Constant.nickName, "");
        refresh = (SmartRefreshLayout) findViewById(R.id.smartRefresh);
        cardListView = (InnerGridView) findViewById(R.id.moreGiftListView);
        user_head = (ImageView) findViewById(R.id.user_head);
        user_name = (TextView) findViewById(R.id.user_name);
        weiNum = (TextView) findViewById(R.id.weiNum);
        usedNum = (TextView) findViewById(R.id.usedNum);
        giftAdapter = new GiftAdapter(context, giftList);
        cardListView.setAdapter(giftAdapter);
        // A null or empty stored nickname is replaced by placeholder text.
        if (SharedPreferencesUtils.getSharedPreferences(Constant.nickName, "") == null ||
                SharedPreferencesUtils.getSharedPreferences(Constant.nickName, "").equals("")) {
            user_name.setText("未设置昵称");
        } else {
            user_name.setText(SharedPreferencesUtils.getSharedPreferences(Constant.nickName, ""));
        }
        // Any exception thrown while starting the avatar load is printed and swallowed, so the
        // rest of onCreate still runs. CircleCrop makes Glide crop the image to a circle.
        try {
            Glide.with(context).load(SharedPreferencesUtils.getSharedPreferences(Constant.face, ""))
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(user_head);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (giftNoNum != null) {
            weiNum.setText(giftNoNum);
        } else {
            weiNum.setText("0");
        }
        if (giftNum != null) {
            usedNum.setText(giftNum);
        } else {
            usedNum.setText("0");
        }
        cardListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every tap opens the goods page with goods_type "1", the same as the gift list
                // screen.
                GiftModel.ListBean listBean = giftList.get(position);
                Intent intent = new Intent(GiftCardDetaileActivity.this, GoodsEventActivity.class);
                intent.putExtra("goods_id", "" + listBean.getGoods_id());
                intent.putExtra("goods_type", "1");
                startActivity(intent);
            }
        });
        refresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: from page 1 this requests page 2. If that request fails, onError puts
                // pageNum back to 1.
                pageNum = pageNum + 1;
                getData("2");
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                getData("1");
            }
        });
        getData("1");
    }


    /**
     * refreshType "1" replaces the grid and "2" appends a page. Other values only update pageCount
     * and notify the adapter.
     */
    public void getData(final String refreshType) {
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        AccountSerive.giftGoodsList(context, map, new ResponseCallback<GiftModel>() {
            @Override
            public void onSuccess(GiftModel model) {
                if (model != null) {
                    // Unlike the gift list screen, pageCount is updated on every successful
                    // response, including load-more.
                    pageCount = model.getPages();
                    switch (refreshType) {
                        case "1":
                            // Clearing before adding makes a refresh replace the grid instead of
                            // growing it.
                            giftList.clear();
                            refresh.finishRefresh(2000);
                            if (model.getList() != null) {
                                giftList.addAll(model.getList());
                            }
                            break;
                        case "2":
                            if (model.getList() != null) {
                                giftList.addAll(model.getList());
                            }
                            // Example: with pageCount 2, the response for page 3 gives 3 > 2, so
                            // load-more closes at once with the "no more data" toast. For page 2
                            // it closes after 2000 ms.
                            if (pageNum > pageCount) {
                                refresh.finishLoadmore();
                                ToastUtil.toast(context, "没有更多数据啦");
                            } else {
                                refresh.finishLoadmore(2000);
                            }
                            break;
                    }
                    giftAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, String message, Exception e) {
                // Only load-more rolls pageNum back. A failed refresh just closes the header.
                if ("2".equals(refreshType)) {
                    pageNum = pageNum - 1;
                    refresh.finishLoadmore();
                } else {
                    refresh.finishRefresh();
                }
            }
        });
    }
}
