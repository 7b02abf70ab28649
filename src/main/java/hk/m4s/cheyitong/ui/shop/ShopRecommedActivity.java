/*
 * Shows a banner image loaded from the goodsUrl extra and a grid of goods fetched for the goods_id
 * and locationId extras, opening GoodsEventActivity for a tapped item. findBaseView binds the
 * views and starts the goods request; the banner is loaded afterwards, once redcommedImg is bound.
 * The grid reads the static likeList, which each successful reply refills.
 */
package hk.m4s.cheyitong.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.MakingModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.ui.adapter.MakingGoodsAdapter;
import hk.m4s.cheyitong.views.InnerGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class ShopRecommedActivity extends UeBaseActivity {
    private InnerGridView innerGridView;
    private MakingGoodsAdapter carShopLikeAdapter;
    /**
     * Static, shared by all instances and kept after the activity closes.
     */
    public static List<MakingModel> likeList = new ArrayList<>();
    private Context context;
    private String locationId = "";
    private ImageView redcommedImg;
    private String goodsUrl = "";
    private String makingid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_shop_recommened);
        hiddenFooter();
        showGoBackBtn();
        setTitleText("商品");
        // The "goods_id" extra is sent as makingId in findMakingGoods.
        makingid = getIntent().getStringExtra("goods_id");
        goodsUrl = getIntent().getStringExtra("goodsUrl");
        locationId = getIntent().getStringExtra("locationId");
        context = this;
        findBaseView();
        // With no goodsUrl the banner keeps its layout image; otherwise Glide center-crops the
        // picture and shows default1 while loading or on failure.
        if (goodsUrl != null) {
            Glide.with(context).load(goodsUrl).apply(RequestOptions.centerCropTransform().placeholder(R.mipmap.default1).error(R.mipmap.default1)).into(redcommedImg);
        }
    }

    public void findBaseView() {
        redcommedImg = (ImageView) findViewById(R.id.redcommedImg);
        innerGridView = (InnerGridView) findViewById(R.id.vlist);
        innerGridView.setOnItemClickListener(clickItem);
        carShopLikeAdapter = new MakingGoodsAdapter(context, likeList);
        innerGridView.setAdapter(carShopLikeAdapter);
        findMakingGoods();
    }

    AdapterView.OnItemClickListener clickItem = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The grid has no offset rows, so the tap position indexes likeList directly; the
            // item's goods id is passed on as "goods_id".
            MakingModel bean = likeList.get(position);
            Intent intent = new Intent(ShopRecommedActivity.this, GoodsEventActivity.class);
            intent.putExtra("goods_id", bean.getGoodsid());
            startActivity(intent);
        }
    };

    public void showImage(TextView view, int drawable) {
        Drawable nav_up = getResources().getDrawable(drawable);
        // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        nav_up.setBounds(0, 0, nav_up.getIntrinsicWidth(), nav_up.getIntrinsicHeight());
        view.setCompoundDrawables(null, null, nav_up, null);// 设置右边
    }

    public void findMakingGoods() {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("device_type", Constant.device_type);
        hashMap.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        hashMap.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        hashMap.put("makingId", makingid);
        hashMap.put("locationId", locationId);
        // Errors are ignored and the grid keeps its previous contents.
        AccountSerive.findMakingGoods(context, hashMap, new ResponseCallback<MakingModel>() {
            @Override
            public void onError(Response response, int code, String message, Exception e) {


            }

            @Override
            public void onSuccess(MakingModel data) {
                // The list is cleared even when the reply or its list is null, so such a reply
                // leaves the grid empty.
                likeList.clear();
                if (data != null) {
                    data.getDeepimg();
                    if (data.getList() != null)
                        likeList.addAll(data.getList());
                }
                carShopLikeAdapter.notifyDataSetChanged();
            }
        });

    }

}
