/*
 * Shows the delivery tracking timeline for one order. onCreate reads orderId and type from the
 * intent and findbaseView picks the request: type "0" calls findExpress, and any other value calls
 * returnExpress. Both send the stored token and user id and, on success, fill the carrier name,
 * tracking number and timeline list. They show the empty tip when the response has no entries. The
 * two requests differ only in the service method and in whether orderId is sent as orderCompanyId
 * or as id.
 */
package hk.m4s.cheyitong.ui.order;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.MyOrderTuiModel;
import hk.m4s.cheyitong.model.SmSModel;
import hk.m4s.cheyitong.service.user.MyService;
import hk.m4s.cheyitong.ui.adapter.TimeLineAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class OrderSmSActivity extends UeBaseActivity {
    private TextView order_shop_state, order_sms_name, order_sms_num, smsTips;
    private TimeLineAdapter timeLineAdapter;
    private List<SmSModel.ExpressBean> list = new ArrayList<>();
    private ImageView order_shop_img;
    private ListView timelist;
    private MyOrderTuiModel.ListBean myOrderModel;
    private Context context;
    /**
     * orderId is sent as orderCompanyId by findExpress and as id by returnExpress; type is sent
     * unchanged in both requests.
     */
    private String orderId = "", type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_sms_order);
        hiddenFooter();
        showGoBackBtn();
        context = OrderSmSActivity.this;
        setTitleText("物流跟单记录");
        orderId = getIntent().getStringExtra("orderId");
        type = getIntent().getStringExtra("type");
        findbaseView();
    }


    public void findbaseView() {
        order_sms_name = (TextView) findViewById(R.id.order_sms_name);
        order_sms_num = (TextView) findViewById(R.id.order_sms_num);
        smsTips = (TextView) findViewById(R.id.smsTips);
        timelist = (ListView) findViewById(R.id.timelist);
        // The adapter wraps list itself, so appending to list and calling notifyDataSetChanged is
        // enough to show new entries.
        timeLineAdapter = new TimeLineAdapter(OrderSmSActivity.this, list);
        timelist.setAdapter(timeLineAdapter);
        // Exactly "0" selects the order lookup; every other value goes to the return lookup.
        if (type.equals("0")) {
            findExpress();
        } else {
            returnExpress();
        }

    }

    public void findExpress() {
        Map<String, Object> prama = new HashMap<>();
        prama.put("device_type", Constant.device_type);
        prama.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        prama.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        prama.put("orderCompanyId", orderId);
        prama.put("type", type);
        MyService.findExpress(context, prama, new ResponseCallback<SmSModel>() {
            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }

            @Override
            public void onSuccess(SmSModel model) {
                // A null model leaves the screen unchanged. A null entry list shows the tip
                // without header text, while an empty list fills the header and still shows the
                // tip.
                if (model != null) {
                    if (model.getExpress() != null) {
                        order_sms_name.setText("本数据来源于" + model.getLogisticsName() + "物流公司");
                        order_sms_num.setText(model.getExpressageNumber());
                        if (model.getExpress() != null && model.getExpress().size() > 0) {
                            smsTips.setVisibility(View.GONE);
                            // Entries are appended rather than replaced; list starts empty and
                            // each screen fetches once, so nothing is duplicated.
                            list.addAll(model.getExpress());
                            timeLineAdapter.notifyDataSetChanged();
                        } else {
                            smsTips.setVisibility(View.VISIBLE);
                        }
                    } else {
                        smsTips.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Mirrors findExpress step for step but calls the return endpoint and sends orderId under the
     * key "id".
     */
    public void returnExpress() {
        Map<String, Object> prama = new HashMap<>();
        prama.put("device_type", Constant.device_type);
        prama.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        prama.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        prama.put("id", orderId);
        prama.put("type", type);
        MyService.returnExpress(context, prama, new ResponseCallback<SmSModel>() {
            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }

            @Override
            public void onSuccess(SmSModel model) {
                if (model != null) {
                    if (model.getExpress() != null) {
                        order_sms_name.setText("本数据来源于" + model.getLogisticsName() + "物流公司");
                        order_sms_num.setText(model.getExpressageNumber());
                        if (model.getExpress() != null && model.getExpress().size() > 0) {
                            smsTips.setVisibility(View.GONE);
                            list.addAll(model.getExpress());
                            timeLineAdapter.notifyDataSetChanged();
                        } else {
                            smsTips.setVisibility(View.VISIBLE);
                        }
                    } else {
                        smsTips.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }


}
