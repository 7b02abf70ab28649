/*
 * Lists the fuel stations for the city saved in preferences and offers a button that opens
 * BuyOlidActivity. onCreate calls agency with the stored city name, or an empty string when none
 * is saved. The callback copies the returned stations into latModelList and attaches a fresh
 * OildStationAdapter to the stationList view.
 */
package hk.m4s.cheyitong.ui.gift;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.LatModelOilResult;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.ui.adapter.OildStationAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 适用油站
 */
public class OildStationActivity extends UeBaseActivity {
private TextView mjTx;
    private OildStationAdapter oildStationAdapter;
    private Context context;
    List<LatModelOilResult.ListBean> latModelList = new ArrayList<>();
    /**
     * Sent unchanged as the "is_kt" extra to BuyOlidActivity; nothing in this class changes it
     * from "1".
     */
    private String is_kt = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_oildstation);
        hiddenFooter();
        setTitleText("适用加油站");
        context = this;
        showGoBackBtn();
        agency(SharedPreferencesUtils.getSharedPreferences(Constant.city,""));

    }


    /**
     * Requests the station list for cityName, along with the device type and token; the response
     * is handled asynchronously in the callback.
     */
    public void agency(String cityName) {
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token,""));
        map.put("cityName",cityName);
        AccountSerive.findGasList(this, map, new ResponseCallback<LatModelOilResult>() {
            @Override
            public void onSuccess(LatModelOilResult latModelOilResult) {
                latModelList.clear();
                latModelList.addAll(latModelOilResult.getList());
                // A new adapter is built and set on each success instead of notifying an existing
                // one, so the ListView is looked up here rather than in onCreate.
                oildStationAdapter = new OildStationAdapter(context, latModelList);
                ((ListView) findViewById(R.id.stationList)).setAdapter(oildStationAdapter);
            }

            // Failures leave the list as it was, which is empty on first load.
            @Override
            public void onError(Response response, int errCode, String msg, Exception e) {
            }
        });
    }

    /**
     * Public handler taking a View; nothing in this class registers it, and only the goOrder id
     * does anything.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goOrder:
                Intent intent = new Intent(OildStationActivity.this, BuyOlidActivity.class);
                intent.putExtra("is_kt", is_kt);
                startActivity(intent);
                break;

        }

    }


}
