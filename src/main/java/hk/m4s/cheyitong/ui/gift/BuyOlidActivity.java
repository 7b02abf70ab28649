/*
 * Lists gas coupons offered for purchase. On create, findGasCouponList sends the stored token,
 * user id and city name through MyService. The reply is copied into the list that
 * OildCouponAdapter displays. The is_kt intent extra decides whether the showV panel is visible.
 */
package hk.m4s.cheyitong.ui.gift;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.OildCardModel;
import hk.m4s.cheyitong.service.user.MyService;
import hk.m4s.cheyitong.ui.adapter.OildCouponAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class BuyOlidActivity extends  UeBaseActivity {
    private ListView vlist;
    private Context mContext;
    OildCouponAdapter couponAdapter;
    /**
     * The adapter holds this same list object, so it is refilled with clear and addAll and then
     * notifyDataSetChanged.
     */
    private List<OildCardModel.ListBean> list=new ArrayList<>();

    private LinearLayout showV;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_buyolid);
        setTitleText("购买加油券");
        showGoBackBtn();
        hiddenFooter();
        mContext=this;
        vlist = (ListView) findViewById(R.id.vlist);
        showV=(LinearLayout)findViewById(R.id.showV);
        couponAdapter = new OildCouponAdapter(mContext,list);
        vlist.setAdapter(couponAdapter);
        // Only an is_kt of exactly "1" shows showV, and any other value hides it. The extra must
        // be present, since equals is called on it directly.
        if(getIntent().getStringExtra("is_kt").equals("1")){
            showV.setVisibility(View.VISIBLE);
        }else {
            showV.setVisibility(View.GONE);
        }
        findGasCouponList();
    }
    public void findGasCouponList(){
        Map<String,Object> map=new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("token",SharedPreferencesUtils.getSharedPreferences(Constant.token,""));
        map.put("userId",SharedPreferencesUtils.getSharedPreferences(Constant.userId,""));
        // cityName comes from the stored city preference and is an empty string when none has been
        // saved.
        map.put("cityName",SharedPreferencesUtils.getSharedPreferences(Constant.city,""));
        MyService.findGasCouponList(mContext, map, new ResponseCallback<OildCardModel>() {
            @Override
            public void onSuccess(OildCardModel oildCardModel) {
                // On a null model, a null list or an error, the list keeps what it already held,
                // which is empty on the first load.
                if(oildCardModel!=null){
                    if(oildCardModel.getList()!=null){
                        list.clear();
                        list.addAll(oildCardModel.getList());
                        couponAdapter.notifyDataSetChanged();
                    }
                }
            }
            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }
}
