/*
 * Shows the fuel coupons given to the user in a grid and tracks which one was tapped. onCreate
 * attaches GasListAdapter to the shared list, then findGasIncomeList fills that list from the
 * server. A tap stores its position in the adapter's flags field and redraws the grid.
 */
package hk.m4s.cheyitong.ui.gift;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.GasModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.ui.adapter.GasListAdapter;
import hk.m4s.cheyitong.views.InnerGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 赠送了加油卡
 */

public class PayOlidSucessActivity extends UeBaseActivity {

    private InnerGridView oildGird;
    /**
     * Shared by reference with adpter, so it is only changed in place.
     */
    private List<GasModel.ListBean> list = new ArrayList<>();
    private GasListAdapter adpter;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_fuel_card_sucess);
        showGoBackBtn();
        hiddenFooter();
        context = this;
        oildGird = (InnerGridView) findViewById(R.id.oildGird);
        adpter = new GasListAdapter(context, list);
        oildGird.setAdapter(adpter);
        findGasIncomeList();
        oildGird.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GasModel.ListBean listBean = list.get(position);
                // Stores the tapped position in the adapter's public flags field, then redraws
                // every visible cell so the grid can reflect the new selection.
                adpter.flags = position;
                adpter.notifyDataSetChanged();
            }
        });

    }

    /**
     * 赠送的加油卡
     */
    public void findGasIncomeList() {
        // Sends the device type, token and user id, using empty strings when they are absent.
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        AccountSerive.findGasIncomeList(context, map, new ResponseCallback<GasModel>() {
            @Override
            public void onSuccess(GasModel gasModel) {
                if (gasModel != null) {
                    // The list is replaced only when both the model and its list are non-null;
                    // otherwise the earlier contents remain on screen.
                    if(gasModel.getList()!=null){
                        list.clear();
                        list.addAll(gasModel.getList());
                        adpter.notifyDataSetChanged();
                    }

                }
            }

            // Errors are ignored and leave the grid unchanged.
            @Override
            public void onError(Response response, int errCode, String msg, Exception e) {
            }
        });
    }

}
