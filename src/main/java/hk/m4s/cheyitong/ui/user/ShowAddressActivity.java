/*
 * Shows a paged list of the user's shipping addresses and sends a picked one back to the caller
 * through EventBus. onResume and pull-to-refresh set pageNum to 1 and call getData with "1", which
 * replaces the list. Load-more increments pageNum and calls getData with "2", which appends. Both
 * request callbacks go through onLoad to stop the list's indicators, and the size of each returned
 * page decides whether load-more stays enabled. The 管理 title button opens SelectAddressActivity,
 * and since onResume reloads, changes made there show on return.
 */
package hk.m4s.cheyitong.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.AddressModel;
import hk.m4s.cheyitong.model.AddressModelResult;
import hk.m4s.cheyitong.service.address.AddressService;
import hk.m4s.cheyitong.ui.adapter.ShowAddressListAdapter;
import hk.m4s.cheyitong.ui.event.AddressChageMessageEvent;
import hk.m4s.cheyitong.views.listview.VListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ShowAddressActivity extends UeBaseActivity implements VListView.IXListViewListener {

    private ImageButton backs;
    private Button add;
    private VListView shop_listView;
    private Context context;
    private TextView shop_adrress_check;
    private LinearLayout show_img;
    private TextView shop_et;
    private TextView shop_delete;
    private List<AddressModel> list = new ArrayList<>();
    private ShowAddressListAdapter adpter;
    private String checked = "1";
    private int pageNum = 1;
    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_shop_showaddress);
        hiddenFooter();
        hiddenNewMessage();
        showGoBackBtn();
        setTitleText("选择收货地址");
        setRightText("管理");
        context = this;
        getRightTextView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShowAddressActivity.this,
                        SelectAddressActivity.class);
                startActivity(intent);
            }
        });
        initView();
    }

    public void initView() {
        shop_listView = (VListView) findViewById(R.id.address_list);
        adpter = new ShowAddressListAdapter(this, list);
        shop_listView.setAdapter(adpter);
        // Load-more starts off; getData turns it on only after a full first page arrives.
        shop_listView.removeFooterView();
        shop_listView.setPullLoadEnable(false);
        shop_listView.setXListViewListener(this);
        shop_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is one ahead of the data index, so position 1 reads
                // list.get(0).
                AddressModel am = list.get(position - 1);
                // Only an address whose isDefault is "1" is accepted, and tapping any other row
                // does nothing; the chosen model is posted as an AddressChageMessageEvent before
                // the activity closes.
                if (am.getIsDefault().equals("1")) {
                    EventBus.getDefault().post(new AddressChageMessageEvent(am));
                    finish();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return, always restarting from page 1.
        pageNum = 1;
        getData("1");
    }

    public void getData(String state) {
        // Copied into a final local so the anonymous callback can tell which mode started the
        // request.
        final String refreshType = state;
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        // The caller must set pageNum first: 1 for a reload, or the already incremented page for
        // load-more.
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        AddressService.expressAddressList(context, map, new ResponseCallback<AddressModelResult>() {

            @Override
            public void onSuccess(AddressModelResult result) {
                // Indicators stop even when the result has no list; in that case the list and the
                // adapter stay untouched.
                onLoad();
                if (result.getList() != null) {
                    switch (refreshType) {
                        case "1":
                            list.clear();
                            list.addAll(result.getList());
                            // A page shorter than pageSize counts as the last one: with pageSize
                            // 10, a page of 7 rows hides the footer and disables load-more, while
                            // exactly 10 rows keeps it on.
                            if (result.getList().size() < pageSize) {
                                shop_listView.removeFooterView();
                                shop_listView.setPullLoadEnable(false);
                            } else {
                                shop_listView.showFooterView();
                                shop_listView.setPullLoadEnable(true);
                            }
                            break;
                        case "2":
                            // Append mode never re-enables load-more; a short page only turns it
                            // off.
                            list.addAll(result.getList());
                            if (result.getList().size() < pageSize) {
                                shop_listView.removeFooterView();
                                shop_listView.setPullLoadEnable(false);
                            }
                            break;
                    }
                    adpter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(okhttp3.Response response, int errorCode,
                                   String msg, Exception e) {
                onLoad();
                if (refreshType.equals("2")) {
                    // Undoes the increment from onLoadMore, so the next load-more asks for the
                    // same page again.
                    pageNum--;
                }
            }
        });
    }

    private void onLoad() {
        shop_listView.stopRefresh();
        shop_listView.stopLoadMore();
        // Stamps the current time, in yyyy-MM-dd HH:mm:ss form, as the list's last refresh time.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.CHINA);
        shop_listView.setRefreshTime(format.format(date));
    }

    @Override
    public void onRefresh() {
        shop_listView.setPullLoadEnable(true);
        pageNum = 1;
        getData("1");
    }

    @Override
    public void onLoadMore() {
        shop_listView.setPullRefreshEnable(true);
        pageNum++;
        getData("2");
    }

}
