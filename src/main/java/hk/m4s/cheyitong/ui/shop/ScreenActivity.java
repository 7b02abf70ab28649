/*
 * Filter screen for a goods category that lets the user pick a brand and a price range. It reads
 * the category id, the previously chosen brand name and the price bounds from the launching
 * intent, prefills the price fields, and loads the category's brands into a grid through
 * AccountSerive.findGoodsBrand. Tapping a brand records its id and name and marks it as selected
 * in the adapter. Confirming returns brandName, brandId, minp and maxp with RESULT_OK; cancelling
 * finishes without setting a result, so the caller receives RESULT_CANCELED.
 */
package hk.m4s.cheyitong.ui.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.EditText;

import framework.common.Constant;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.GridModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.ui.adapter.GridsAdapter;
import hk.m4s.cheyitong.views.InnerGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 商品分类 筛选
 */
public class ScreenActivity extends Activity {
    private Context context;
    private List<GridModel> list = new ArrayList<GridModel>();
    private InnerGridView innerGridView;
    private EditText start_price, end_price;
    private GridsAdapter gridsAdapter;
    /**
     * The intent extras in onCreate overwrite typeId, brandName, minp and maxp, possibly with
     * null. brandId is never read from the intent, so it stays "" until a brand is tapped.
     */
    private String typeId = "", brandId = "", brandName = "", minp = "", maxp = "";//品牌分类所传参数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen);
        // Forces the window to fill the full screen width and height instead of wrapping its
        // content.
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        context = this;
        innerGridView = (InnerGridView) findViewById(R.id.grid);
        start_price = (EditText) findViewById(R.id.start_price);
        end_price = (EditText) findViewById(R.id.end_price);
        typeId = getIntent().getStringExtra("typeId");//商品模块的分类子类ID
        brandName = getIntent().getStringExtra("brandName");
        minp = getIntent().getStringExtra("minp");
        maxp = getIntent().getStringExtra("maxp");
        if (minp != null) {
            start_price.setText(minp);
        }
        if (maxp != null) {
            end_price.setText(maxp);
        }
        innerGridView.setOnItemClickListener(clickItem);
        // The adapter wraps list itself, so later calls to clear or addAll on list, followed by
        // notifyDataSetChanged, refresh the grid.
        gridsAdapter = new GridsAdapter(context, list);
        innerGridView.setAdapter(gridsAdapter);
        findGoodsBrand();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.selct_canle:
                finish();
                break;

            case R.id.selct_ok:
                // A blank or whitespace-only field returns ""; otherwise the untrimmed text is
                // returned, so " 50" stays " 50".
                if (start_price.getText().toString().trim().equals("")) {
                    minp = "";
                } else {
                    minp = start_price.getText().toString();
                }
                if (end_price.getText().toString().trim().equals("")) {
                    maxp = "";
                } else {
                    maxp = end_price.getText().toString();
                }
                // If no brand was tapped, brandId is "" while brandName still holds whatever value
                // the intent passed in.
                setResult(RESULT_OK, new Intent().putExtra("brandName", brandName).putExtra("brandId", brandId).putExtra("minp", minp).putExtra("maxp", maxp));
                finish();
                break;
        }
    }

    AdapterView.OnItemClickListener clickItem = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view,
                                int postion, long id) {
            GridModel model = list.get(postion);
            // flag tells the adapter which position to draw as selected, and notifyDataSetChanged
            // below redraws the grid with it.
            gridsAdapter.flag = postion;
            brandId = model.getBid();
            brandName = model.getBrand_name();
            gridsAdapter.notifyDataSetChanged();
        }
    };

    public void findGoodsBrand() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("device_type", Constant.device_type);
        params.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        // typeId is null here if the launching intent had no "typeId" extra.
        params.put("typeId", typeId);
        AccountSerive.findGoodsBrand(context, params,
                new ResponseCallback<GridModel>() {
                    @Override
                    public void onSuccess(GridModel result) {
                        // The list is cleared before the null check, so a reply without a list
                        // empties the data, but the adapter is only notified when a list is
                        // present.
                        list.clear();
                        if (result.getList() != null) {
                            list.addAll(result.getList());
                            gridsAdapter.notifyDataSetChanged();
                        }
                    }

                    // On failure nothing changes, so the grid keeps whatever it last displayed.
                    @Override
                    public void onError(Response response, int code, String msg,
                                        Exception e) {

                    }
                });

    }


}
