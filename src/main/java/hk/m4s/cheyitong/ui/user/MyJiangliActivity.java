/*
 * Lists the user's award records page by page in a pinned-section list. onCreate builds the view
 * through findBaseView, which binds a BillAdapter to the static likeList and asks for the first
 * page with getData(0). Each successful response either replaces the list (what 0) or extends it,
 * toggles the empty-state view show_img, and turns load-more on only while fewer rows are held
 * than the server's total. onLoadMore advances pageNum before calling getData(1), and a failed
 * load-more steps pageNum back so the same page is asked for again next time.
 */
package hk.m4s.cheyitong.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.AwardModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.ui.adapter.BillAdapter;
import hk.m4s.cheyitong.views.ListViewPlus;
import hk.m4s.cheyitong.views.PinnedSectionListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class MyJiangliActivity extends UeBaseActivity implements ListViewPlus.ListViewPlusListener {
    private LinearLayout show_img;
    private Context mContext;
    private List<String> mData;
    /**
     * Static, so its contents outlive this activity instance; the adapter holds this same list
     * object, which is why getData(0) clears and refills it in place rather than assigning a new
     * list.
     */
    public static List<AwardModel.ListBean> likeList = new ArrayList<>();
    private BillAdapter billAdapter;
    int pageNum = 1, pageSize = 20;

    private PinnedSectionListView mListPinSection;
    int total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_my_jiangli);
        hiddenFooter();
        showGoBackBtn();
        mContext = this;
        setTitleText("代金币");
        findBaseView();
    }


    public void findBaseView() {
        show_img = (LinearLayout) findViewById(R.id.show_img);

        mListPinSection = (PinnedSectionListView) findViewById(R.id.refresh_alarm_install_current);
        // Load-more stays off until the first response shows there are more rows than are already
        // held.
        mListPinSection.setLoadEnable(false);
        mListPinSection.setListViewPlusListener(this);
        billAdapter = new BillAdapter(this, likeList);
        mListPinSection.setAdapter(billAdapter);
        mListPinSection.setRefreshEnable(false);

        getData(0);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void getData(final int what) {
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", framework.common.Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(framework.common.Constant.token, ""));
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(framework.common.Constant.userId, ""));
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        AccountSerive.findUserAwardList(mContext, map, new ResponseCallback<AwardModel>() {
            @Override
            public void onSuccess(AwardModel awardModel) {
                if (awardModel != null) {
                    if (awardModel.getList() != null) {
                        // A reported total of zero leaves the previously stored total in place.
                        if (awardModel.getTotal() != 0) {
                            total = awardModel.getTotal();
                        }
                        if (awardModel.getList().size() > 0) {
                            show_img.setVisibility(View.GONE);
                        } else {
                            show_img.setVisibility(View.VISIBLE);
                        }
                        if (what == 0) {
                            pageNum = 1;
                            likeList.clear();
                            likeList.addAll(awardModel.getList());
                        } else {
                            // pageNum was already advanced in onLoadMore
                            likeList.addAll(awardModel.getList());
                        }
                        // With total 45 and pageSize 20, the 20 rows after page 1 and the 40 after
                        // page 2 keep load-more on, and the 45 after page 3 turn it off. If total
                        // was never set it is still 0, so load-more stays off.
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

            // Failures change neither the list nor the empty-state view; a failed load-more gives
            // its page back.
            @Override
            public void onError(Response response, int code, String msg, Exception e) {
                if (what != 0) {
                    pageNum--;
                }
            }
        });

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Incremented before the request so getData(1) sends the next page number; onError undoes
        // it if that request fails.
        pageNum++;
        getData(1);
    }
}
