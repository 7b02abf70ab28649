/*
 * Shows return details: a status text passed in the titles intent extra, and a timeline of express
 * tracking entries fetched once on creation. findBaseView must run before findExpress because the
 * request's callback fills the list that findBaseView binds to timeLineAdapter.
 */
package hk.m4s.cheyitong.ui.order;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.JiangliModel;
import hk.m4s.cheyitong.model.MyOrderModel;
import hk.m4s.cheyitong.model.SmSModel;
import hk.m4s.cheyitong.service.user.MyService;
import hk.m4s.cheyitong.ui.adapter.TimeLineAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class UserReturnGoodsActivity extends UeBaseActivity {
    private Context context;
    private MyOrderModel myOrderModel;
    private List<JiangliModel> jiangliList = new ArrayList<JiangliModel>();
    private String jiangliName = "";
    private TextView order_shop_name, order_shop_num,order_state;
    /**
     * Backs timeLineAdapter and is filled only by findExpress.
     */
    private List<SmSModel.ExpressBean> list = new ArrayList<SmSModel.ExpressBean>();
    private ListView timelist;
    private TimeLineAdapter timeLineAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_user_returngoods_handle);
        hiddenFooter();
        setTitleText("退货详情");
        context = this;
        showGoBackBtn();
        findBaseView();
        findExpress();
    }

    public void findBaseView() {
        order_shop_name = findViewById(R.id.order_shop_name);
        order_shop_num = findViewById(R.id.order_shop_num);
        order_state = findViewById(R.id.order_state);
        // A missing titles extra leaves the status text empty.
        order_state.setText(getIntent().getStringExtra("titles"));
        timelist = findViewById(R.id.timelist);
        timeLineAdapter = new TimeLineAdapter(this,list);
        timelist.setAdapter(timeLineAdapter);
    }

    /**
     * The request carries only the device type plus the user id and token from shared preferences.
     * Entries are appended without clearing, and errors leave the timeline as it was.
     */
    public void findExpress() {
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        MyService.findExpress(context, map, new ResponseCallback<SmSModel>() {
            @Override
            public void onSuccess(SmSModel indexModel) {
                // Both the model and its express list are checked for null before appending, so a
                // response without entries simply shows an empty timeline.
                if (indexModel != null && indexModel.getExpress() != null) {
                    list.addAll(indexModel.getExpress());
                    timeLineAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }
}
