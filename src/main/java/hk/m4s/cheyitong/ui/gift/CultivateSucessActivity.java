/*
 * Shows a grid of gas items fetched from the server for the card whose id arrives in the "cardId"
 * extra. onCreate wires the grid's tap handler and then calls findGasIncomeList, whose success
 * callback fills the shared list and creates the adapter. A tap marks that position as selected in
 * the adapter and opens the refuel screen with the same card id. It then asks AppManager to finish
 * every activity it tracks, including this one.
 */
package hk.m4s.cheyitong.ui.gift;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.AppManager;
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

public class CultivateSucessActivity extends UeBaseActivity {
    private InnerGridView oildGird;
    private Context context;
    private List<GasModel.ListBean> list = new ArrayList<>();
    private String cardId;
    private GasListAdapter adpter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_cultivate_sucess);
        showGoBackBtn();
        hiddenFooter();
        context = this;
        oildGird = (InnerGridView) findViewById(R.id.pay_money_gird);
        // getStringExtra gives null when the extra is absent. The value is used twice: as the
        // request's cardId and as the "id" extra on the refuel screen.
        cardId = getIntent().getStringExtra("cardId");
        // Registering here is what lets the finishAllActivity call in the tap handler close this
        // screen too.
        AppManager.getAppManager().addActivity(this);
        oildGird.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GasModel.ListBean listBean = list.get(position);
                // flags records the tapped position, and notifyDataSetChanged makes the grid
                // redraw with that position marked.
                adpter.flags = position;
                adpter.notifyDataSetChanged();
                Intent inteNt = new Intent(CultivateSucessActivity.this, ReplenishmentOfFuelCardActivity.class);
                // Only the card id is passed on, under the key "id"; nothing from the tapped item
                // is added to the intent.
                inteNt.putExtra("id", cardId);
                startActivity(inteNt);
                AppManager.getAppManager().finishAllActivity();
            }
        });
        findGasIncomeList();
    }


    /**
     * Sends the device type, the stored token and userId (empty string when not yet stored) and
     * the current cardId, so cardId must be read from the intent before this runs.
     */
    public void findGasIncomeList() {
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        map.put("cardId", cardId);
        AccountSerive.findGasIncomeList(context, map, new ResponseCallback<GasModel>() {
            @Override
            public void onSuccess(GasModel model) {
                if (model != null && model.getList() != null) {
                    // On success the list is replaced rather than appended to, and a new adapter
                    // is built over it. A null model or null list leaves the grid as it was.
                    list.clear();
                    list.addAll(model.getList());
                    adpter = new GasListAdapter(context, list);
                    oildGird.setAdapter(adpter);
                }
            }

            // A failed request shows nothing and leaves the grid unchanged.
            @Override
            public void onError(Response response, int code, String message, Exception e) {

            }
        });
    }
}
