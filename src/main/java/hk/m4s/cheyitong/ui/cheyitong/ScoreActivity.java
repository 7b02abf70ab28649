/*
 * Shows the user's voucher-coin balance, the total awards and a paged list of award records.
 * findBaseView sets up the pinned-section list over the static likeList and loads the first page
 * with getData(0). The total in each response decides whether load-more is enabled. onLoadMore
 * then requests the next page with what=1, whose records are appended to the list. If a load-more
 * page fails, pageNum is rolled back so the next attempt asks for the same page.
 */
package hk.m4s.cheyitong.ui.cheyitong;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.AwardModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.ui.adapter.BillAdapter;
import hk.m4s.cheyitong.ui.adapter.GoodsLikesAdapter;
import hk.m4s.cheyitong.views.ListViewPlus;
import hk.m4s.cheyitong.views.PinnedSectionListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 代金币明细
 */
public class ScoreActivity extends UeBaseActivity implements ListViewPlus.ListViewPlusListener {

    private String orderId;
    private Context context;
    private List<String> mData;
    private LinearLayout show_img;
    private TextView scoreYu, scoreTotal;
    private BillAdapter billAdapter;

    private GoodsLikesAdapter goodsAdapter;
    private PinnedSectionListView mListPinSection;
    /**
     * Static, so it is shared by every instance of this screen; a first-page load clears it before
     * filling it.
     */
    public static List<AwardModel.ListBean> likeList = new ArrayList<>();
    /**
     * Record count reported by the server; it is compared with likeList's size to decide whether
     * more pages exist.
     */
    int total;
    private String url, title;

    /**
     * Page size is fixed at 20; pageNum is 1-based.
     */
    int pageNum = 1, pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_scoremoney);
        hiddenFooter();
        setTitleText("代金币");
        context = ScoreActivity.this;
        showGoBackBtn();
        findBaseView();
    }


    public void findBaseView() {
        scoreYu = (TextView) findViewById(R.id.scoreYu);
        scoreTotal = (TextView) findViewById(R.id.scoreTotal);
        show_img = (LinearLayout) findViewById(R.id.show_img);
        mListPinSection = (PinnedSectionListView) findViewById(R.id.refresh_alarm_install_current);
        // Load-more starts disabled and is enabled only after a response shows more records than
        // are loaded.
        mListPinSection.setLoadEnable(false);
        mListPinSection.setListViewPlusListener(this);
        billAdapter = new BillAdapter(this, likeList);
        mListPinSection.setAdapter(billAdapter);
        mListPinSection.setRefreshEnable(false);

        // 0 means a first-page load that replaces the list; any other value appends.
        getData(0);
    }

    //获取用户的代金币信息

    public void getData(int what) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("device_type", Constant.device_type);
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        params.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        AccountSerive.findUserAwardList(context, params, new ResponseCallback<AwardModel>() {
            @Override
            public void onSuccess(AwardModel sectionLists) {
                if (sectionLists != null) {
                    // A zero total is ignored, so the previous count is kept.
                    if (sectionLists.getTotal()!=0) {
                        total = sectionLists.getTotal();
                    }
                    if (sectionLists.getRemaining_sum()!=0) {
                        // Balance and total are shown divided by 100; a zero value leaves the text
                        // as laid out.
                        scoreYu.setText(""+sectionLists.getRemaining_sum()/100);
                    }
                    if (sectionLists.getAward_sum()!=0) {
                        scoreTotal.setText("总获奖励 :"+sectionLists.getAward_sum()/100);
                    }

                    if (sectionLists.getList() != null) {
                        // The empty placeholder appears only when the first page comes back empty.
                        show_img.setVisibility(what == 0 && sectionLists.getList().isEmpty() ? View.VISIBLE : View.GONE);
                        if (what == 0) {
                            pageNum = 1;
                            likeList.clear();
                            likeList.addAll(sectionLists.getList());

                        } else {
                            likeList.addAll(sectionLists.getList());
                        }
                        // For example, with total 45: page 1 gives 20 < 45 and page 2 gives 40 <
                        // 45, so load-more stays on; page 3 gives 45, so it is turned off.
                        if (likeList.size() < total) {
                            mListPinSection.setLoadEnable(true);
                        } else {
                            mListPinSection.setLoadEnable(false);
                        }
                        billAdapter.notifyDataSetChanged();
                    } else {
                        show_img.setVisibility(View.VISIBLE);
                    }
                } else {
                    show_img.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void onError(Response response, int code,
                                String msg, Exception e) {
                // Only a failed load-more undoes the increment made in onLoadMore.
                if (what != 0) {
                    pageNum--;
                    mListPinSection.stopLoadMore();
                }
            }

        });
    }

    /**
     * Does nothing; pull-to-refresh is switched off in findBaseView.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Increments before the request; onError decrements it again if the page fails.
        pageNum++;
        getData(1);
    }

}
