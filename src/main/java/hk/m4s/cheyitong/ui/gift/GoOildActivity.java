/*
 * Shows a list of fuel-service entries fetched from the server and sends a tap on each entry to a
 * screen chosen by the entry's type. onCreate binds the ListView to an adapter that shares the
 * list field, then calls getData. The callback in getData clears and refills that same list and
 * then notifies the adapter. Types 1 and 2 lead to screens that need a stored login token and fall
 * back to LoginActivity when the token is empty; any other type opens without a check.
 */
package hk.m4s.cheyitong.ui.gift;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.OildListModel;
import hk.m4s.cheyitong.service.news.NewsService;
import hk.m4s.cheyitong.ui.adapter.OildListAdapter;
import hk.m4s.cheyitong.ui.anount.LoginActivity;
import hk.m4s.cheyitong.ui.cheyitong.OildCardActivity;
import hk.m4s.cheyitong.ui.cheyitong.OildMapShareActivity;
import hk.m4s.cheyitong.ui.user.OildMapActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 优享加油
 */

public class GoOildActivity extends UeBaseActivity {
    private ListView oildList;
    /**
     * Backing list shared by reference with oildListAdapter, so it must be changed in place with
     * clear and addAll rather than reassigned, or the adapter keeps showing the old list.
     */
    private List<OildListModel.OilListBean> list = new ArrayList<>();
    private OildListAdapter oildListAdapter;
    private Context context;
    /**
     * Empty-state view, made visible when the response carries no oil list.
     */
    private LinearLayout show_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_good_olid);
        setTitleText("优享加油");
        hiddenFooter();
        showGoBackBtn();
        context = this;
        show_img = (LinearLayout) findViewById(R.id.show_img);
        oildList = (ListView) findViewById(R.id.oildList);
        oildListAdapter = new OildListAdapter(context, list);
        oildList.setAdapter(oildListAdapter);
        // Data is requested only here; onResume does not reload, so returning to this screen shows
        // the earlier result.
        getData();

        oildList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same list the adapter renders, so it matches the tapped
                // row.
                OildListModel.OilListBean oilListBean = list.get(position);
                // Type 1 opens OildCardActivity and type 2 opens OildMapActivity, both gated on a
                // non-empty token; any other type opens OildMapShareActivity with no login check.
                if (oilListBean.getType() == 1) {
                    // A missing token reads as the default empty string and counts as logged out.
                    if (TextUtils.isEmpty(SharedPreferencesUtils.getSharedPreferences(Constant.token, ""))) {
                        Intent intent = new Intent(GoOildActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(GoOildActivity.this, OildCardActivity.class);
                        startActivity(intent);
                    }
                }
                else if (oilListBean.getType() == 2) {
                    if (TextUtils.isEmpty(SharedPreferencesUtils.getSharedPreferences(Constant.token, ""))) {
                        Intent intent = new Intent(GoOildActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(GoOildActivity.this, OildMapActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(GoOildActivity.this, OildMapShareActivity.class);
                    startActivity(intent);
                }

            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Sends the device type, token and user id (empty strings when absent) to NewsService.list;
     * the callback then replaces the list contents.
     */
    public void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        NewsService.list(context, map, new ResponseCallback<OildListModel>() {
            @Override
            public void onSuccess(OildListModel oildListModel) {
                // Clearing first means a response with a null model or a null oil list leaves the
                // screen empty rather than showing stale rows.
                list.clear();
                if (oildListModel != null) {
                    if (oildListModel.getOilList() != null) {
                        show_img.setVisibility(View.GONE);
                        list.addAll(oildListModel.getOilList());
                    } else {
                        show_img.setVisibility(View.VISIBLE);
                    }
                } else {
                    show_img.setVisibility(View.VISIBLE);
                }
                // Runs in every success branch so the ListView redraws after the clear.
                oildListAdapter.notifyDataSetChanged();
            }

            // Errors leave both the list and the empty-state view as they were.
            @Override
            public void onError(Response response, int errCode, String msg, Exception e) {
            }
        });
    }
}
