/*
 * Lists gift goods page by page from giftGoodsList and splits them into two views: items with
 * is_top == 1 go to the hot list, and all others go to the grid. pageNum is shared state.
 * Pull-to-refresh resets it to 1 and calls getData("1"), which replaces both lists. Load-more
 * advances it and calls getData("2"), which appends to them. A failed load-more steps pageNum
 * back. Tapping an item in either view opens GoodsEventActivity for that goods id.
 */
package hk.m4s.cheyitong.ui.gift;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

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
import hk.m4s.cheyitong.ui.adapter.GiftHotAdapter;
import hk.m4s.cheyitong.ui.shop.GoodsEventActivity;
import hk.m4s.cheyitong.utils.ToastUtil;
import hk.m4s.cheyitong.views.InnerGridView;
import hk.m4s.cheyitong.views.listview.InnerListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class GiftActivity extends UeBaseActivity {
    private TextView giftT, hotTx, moreTx;
    private Context context;
    private InnerGridView moreGiftListView;
    private InnerListView hotListView;
    private List<GiftModel.ListBean> giftList = new ArrayList<>();
    private List<GiftModel.ListBean> hotList = new ArrayList<>();
    private GiftAdapter giftAdapter;
    private GiftHotAdapter giftHotAdapter;
    /**
     * The 1-based page the next request asks for. Load-more raises it before the request, and a
     * failed load-more lowers it again so the same page is asked for next time.
     */
    int pageNum = 1;
    int pageSize = 20;
    private SmartRefreshLayout refresh;
    /**
     * Total page count reported by the server. It is set only by refresh ("1") responses and read
     * by the load-more end check.
     */
    private int pageCount;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_gift);
        context = this;
        title = getIntent().getStringExtra("title");
        setTitleText(title);
        showGoBackBtn();
        hiddenFooter();
        refresh = (SmartRefreshLayout) findViewById(R.id.smartRefresh);
        giftT = (TextView) findViewById(R.id.giftT);
        hotTx = (TextView) findViewById(R.id.hotTx);
        moreTx = (TextView) findViewById(R.id.moreTx);
        moreGiftListView = (InnerGridView) findViewById(R.id.moreGiftListView);
        hotListView = (InnerListView) findViewById(R.id.hotListView);

        // The adapters are created once. After that both lists are only changed in place and
        // followed by notifyDataSetChanged, never replaced with new adapters.
        giftAdapter = new GiftAdapter(context, giftList);
        moreGiftListView.setAdapter(giftAdapter);

        giftHotAdapter = new GiftHotAdapter(context, hotList);
        hotListView.setAdapter(giftHotAdapter);

        // The first load is treated as a refresh: page 1, with both lists replaced.
        getData("1");

        refresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: after the first page pageNum is 1. Load-more sets it to 2 and requests
                // page 2. If that fails, onError sets it back to 1.
                pageNum = pageNum + 1;
                getData("2");
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                getData("1");
            }
        });
        hotListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes hotList because this listener belongs to the hot list view,
                // while the grid's listener indexes giftList.
                GiftModel.ListBean listBean = hotList.get(position);
                Intent intent = new Intent(GiftActivity.this, GoodsEventActivity.class);
                // goods_id is sent as a string through concatenation, and goods_type is always "1"
                // from this screen.
                intent.putExtra("goods_id", "" + listBean.getGoods_id());
                intent.putExtra("goods_type", "1");
                startActivity(intent);
            }
        });
        moreGiftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GiftModel.ListBean listBean = giftList.get(position);
                Intent intent = new Intent(GiftActivity.this, GoodsEventActivity.class);
                intent.putExtra("goods_id", "" + listBean.getGoods_id());
                intent.putExtra("goods_type", "1");
                startActivity(intent);
            }
        });

    }

    /**
     * refreshType "1" clears and reloads both lists, and "2" appends a page. Any other value
     * matches no case but still notifies both adapters.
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
                    switch (refreshType) {
                        case "1":
                            // The argument is a delay in milliseconds before the refresh header
                            // closes.
                            refresh.finishRefresh(2000);
                            giftList.clear();
                            hotList.clear();
                            pageCount = model.getPages();
                            // When the unused gift-card count is 0 the banner is hidden. Otherwise
                            // the same count is shown twice in the message, as cards held and as
                            // gifts that can be redeemed.
                            if (model.getGiftNoNum() == 0) {
                                giftT.setVisibility(View.GONE);
                            } else {
                                giftT.setVisibility(View.VISIBLE);
                                giftT.setText("您目前有" + model.getGiftNoNum() + "张礼品卡,可以免费兑换"
                                        + model.getGiftNoNum() + "个礼品");
                            }
                            if (model.getList() != null) {
                                // Every item is added to giftList first, and each is_top item is
                                // then removed from it and moved to hotList. The loop walks
                                // model.getList(), not giftList, so these removals do not disturb
                                // the iteration. Example: a page of A(top), B, C(top) leaves
                                // giftList = [B] and hotList = [A, C].
                                giftList.addAll(model.getList());
                                for (GiftModel.ListBean listBean : model.getList()) {
                                    if (listBean.getIs_top() == 1) {
                                        giftList.remove(listBean);
                                        hotList.add(listBean);
                                    }
                                }
                                // Header visibility is recomputed only when the list is non-null.
                                // A null list leaves both lists cleared but the headers as they
                                // were.
                                if (hotList.size() > 0) {
                                    hotTx.setVisibility(View.VISIBLE);
                                } else {
                                    hotTx.setVisibility(View.GONE);
                                }
                                if (giftList.size() > 0) {
                                    moreTx.setVisibility(View.VISIBLE);
                                } else {
                                    moreTx.setVisibility(View.GONE);
                                }
                            }
                            break;
                        case "2":
                            if (model.getList() != null) {
                                // Load-more applies the same split, so hot items from later pages
                                // are appended to the hot section. The headers are not updated on
                                // this path.
                                giftList.addAll(model.getList());
                                for (GiftModel.ListBean listBean : model.getList()) {
                                    if (listBean.getIs_top() == 1) {
                                        giftList.remove(listBean);
                                        hotList.add(listBean);
                                    }
                                }
                            }
                            // The check runs after the page has been requested. Example: with
                            // pageCount 3, asking for page 4 gives pageNum 4 > 3, so load-more
                            // closes at once and the "no more data" toast is shown. For page 3 the
                            // loader closes after 2000 ms.
                            if (pageNum > pageCount) {
                                refresh.finishLoadmore();
                                ToastUtil.toast(context, "没有更多数据啦");
                            } else {
                                refresh.finishLoadmore(2000);
                            }
                            break;
                    }

                    // Both adapters are notified whichever branch ran, because load-more can add
                    // items to either list.
                    giftHotAdapter.notifyDataSetChanged();
                    giftAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, String message, Exception e) {
                // Only load-more rolls pageNum back. A failed refresh just closes the refresh
                // header, and pageNum stays at 1.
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
