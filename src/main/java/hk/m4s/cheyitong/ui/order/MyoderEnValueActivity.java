/*
 * Lists the user's shops that still have goods waiting for a review. findBaseView binds an empty
 * list to MyEnValueOderAdapter with both pull gestures off. Every onResume sends the state code to
 * MyService.findOrderListByUsers. On success the list is cleared and refilled with shops that
 * still hold unreviewed goods, and show_img is visible only when the final list is empty.
 */
package hk.m4s.cheyitong.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.MyOrderModels;
import hk.m4s.cheyitong.service.user.MyService;
import hk.m4s.cheyitong.ui.adapter.MyEnValueOderAdapter;
import hk.m4s.cheyitong.views.listview.VListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Response;

/**
 * 我评价
 */
public class MyoderEnValueActivity extends UeBaseActivity implements VListView.IXListViewListener {
    /**
     * Shown when the final list is empty and hidden as soon as it holds a shop.
     */
    private LinearLayout show_img;
    private VListView vlist;
    private MyEnValueOderAdapter myOderAdapter;
    private int pageNum = 1;
    private int pageSize = 10;
    private String state = "";
    /**
     * Cleared and refilled in place by each successful query, so the reference held by the adapter
     * stays valid.
     */
    private List<MyOrderModels.ShopBean> myjiangLiModelList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_my_order);
        hiddenFooter();
        showGoBackBtn();
        String title = getIntent().getStringExtra("title");
        state = getIntent().getStringExtra("state");
        setTitleText(title);
        findBaseView();
        vlist.setPullLoadEnable(false);

    }
    public void findBaseView() {
        show_img = (LinearLayout) findViewById(R.id.show_img);
        vlist = (VListView) this.findViewById(R.id.vlist);
        vlist.setXListViewListener(this);

        // With both pull gestures off, rows come from the query that onResume sends.
        vlist.setPullRefreshEnable(false);
        vlist.setPullLoadEnable(false);

        myOderAdapter = new MyEnValueOderAdapter(this, myjiangLiModelList);
        vlist.setAdapter(myOderAdapter);
        onLoad();
    }

    /**
     * 停止刷新和加载，更新刷新时间
     */
    private void onLoad() {
        vlist.stopRefresh();
        vlist.stopLoadMore();
        Date d = new Date(System.currentTimeMillis());
        SimpleDateFormat sFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String date = sFormat.format(d);
        vlist.setRefreshTime(date);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        vlist.setPullLoadEnable(false);
        pageNum = 1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first resume after onCreate and again each time the screen returns to the
        // front, so reviews made elsewhere show up here.
        findOrderListByUser();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        vlist.setPullRefreshEnable(false);
        pageNum++;
    }


    //查询订单信息
    public void findOrderListByUser() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        // The code is sent under the key "state" to findOrderListByUsers, while the classify
        // screen sends it as "status" to findOrderListByUser.
        map.put("state", state);
        MyService.findOrderListByUsers(this, map, new ResponseCallback<MyOrderModels>()
        {
            @Override
            public void onSuccess(MyOrderModels orderShopModel)
            {

                // Cleared first so that repeated resumes do not stack duplicate shops.
                myjiangLiModelList.clear();
                if (orderShopModel.getList()!=null&&orderShopModel.getList().size()>0)
                {
                    show_img.setVisibility(View.GONE);
                    for (MyOrderModels.ShopBean shopBean : orderShopModel.getList())
                    {
                        // 只保留未评价的商品
                        Iterator<MyOrderModels.ShopBean.GoodsBean> goodsIterator = shopBean.getList().iterator();
                        while (goodsIterator.hasNext()) {
                            if (goodsIterator.next().getIs_comment()!=-1) {
                                goodsIterator.remove();
                            }
                        }
                        // A shop is added only when it still has goods left, and only such shops
                        // count toward the size check below.
                        if (!shopBean.getList().isEmpty()) {
                            myjiangLiModelList.add(shopBean);
                        }
                    }
                }else
                {
                    show_img.setVisibility(View.VISIBLE);
                }

                // This check has the final say over the earlier visibility calls. If the response
                // holds three shops whose goods were all reviewed, the branch above hides show_img
                // and this check shows it again.
                if (myjiangLiModelList.size()>0)
                {
                    show_img.setVisibility(View.GONE);
                }else
                {
                    show_img.setVisibility(View.VISIBLE);
                }
                // Called after the list has been refilled, so the adapter redraws from the updated
                // list.
                myOderAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code,String msg, Exception e)
            {

            }
        });
    }


}
