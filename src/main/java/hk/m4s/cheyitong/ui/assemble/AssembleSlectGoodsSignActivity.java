/*
 * Lets the user pick a spec combination and quantity for one goods item, then hands the choice
 * back. onCreate reads the goods details from intent extras, shows the given price, image, count
 * and any preselected spec, and calls findGoodsByProperty. That request fills the spec groups
 * shown by StyleGridAdapter and the priced SKU list, and it sizes the style array that update and
 * defulat write into. update/defulat rebuild the comma-joined spec string colors and look it up
 * among the SKUs to set price, image and goodSkuId. The selct_car click posts these as a
 * TakeAssmbleEvent and closes the screen; getGoodsInsert and updateShop send the same state to
 * cart endpoints.
 */
package hk.m4s.cheyitong.ui.assemble;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import framework.common.Constant;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.GoodsCarModel;
import hk.m4s.cheyitong.model.GoodsModel;
import hk.m4s.cheyitong.model.GoodsSignModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.ui.adapter.StyleGridAdapter;
import hk.m4s.cheyitong.ui.event.MessageEvent;
import hk.m4s.cheyitong.ui.event.TakeAssmbleEvent;
import hk.m4s.cheyitong.utils.MoneyTool;
import hk.m4s.cheyitong.utils.ToastUtil;
import hk.m4s.cheyitong.views.InnerGridView;
import hk.m4s.cheyitong.views.listview.InnerListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择商品规格
 */
public class AssembleSlectGoodsSignActivity extends Activity {
    private Context context;
    private ImageView shop_logo;
    /**
     * Quantity shown in num_text; it starts at 1 or at the goodsCount extra and never goes below 1
     * through the minus button.
     */
    int num = 1;
    private TextView prices, shop_count, shop_select, num_text;
    private String cartId = "";
    private InnerGridView color_gird, size_gird;
    private String cagId, goodsType, type_one, type_two, type_id;
    private StyleGridAdapter gridsAdapter;
    /**
     * Holds one chosen value per spec group, indexed in spec-list order. It stays null until
     * findGoodsByProperty succeeds, so update and defulat must only be called after that.
     */
    private String[] style;
    private InnerListView showStyleList;
    /**
     * list holds the spec groups shown by gridsAdapter; pricelist holds the SKUs, each keyed by
     * its spec_json string.
     */
    private List<GoodsSignModel.SpecListBean> list = new ArrayList<>();
    private List<GoodsSignModel.ListBean> pricelist = new ArrayList<>();
    private String goCar = "", colors = "", sizes = "", goods_id, brand = "", goodsPrice = "", goodsCount = "",
            goodsUrl = "", goodsName = "", shopId = "",
            goodSkuId = "", shopName = "";
    private String skuId = "";
    /**
     * Set to 2 when the current colors matched a SKU and to 1 when the last SKU compared did not
     * match.
     */
    int select = 1;
    public int deFlag = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_goods_sign);
        context = this;
        // Full width with wrap-content height makes this activity's window only as tall as its
        // content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        num_text = findViewById(R.id.num_text);
        prices = findViewById(R.id.prices);
        showStyleList = findViewById(R.id.showStyleList);
        shop_logo = findViewById(R.id.shop_logo);
        shop_select = findViewById(R.id.shop_select);
        goodsType = getIntent().getStringExtra("goodsType");
        goods_id = getIntent().getStringExtra("goods_id");
        goodsCount = getIntent().getStringExtra("goodsCount");
        goodsUrl = getIntent().getStringExtra("goodsUrl");
        goodsName = getIntent().getStringExtra("goodsName");
        skuId = getIntent().getStringExtra("skuId");
        shopId = getIntent().getStringExtra("shopId");
        cartId = getIntent().getStringExtra("cartId");
        goodsPrice = getIntent().getStringExtra("goodsPrice");
        goodSkuId = getIntent().getStringExtra("goodSkuId");
        shopName = getIntent().getStringExtra("shopName");
        cagId = getIntent().getStringExtra("cagId");
        type_one = getIntent().getStringExtra("type_one");
        type_two = getIntent().getStringExtra("type_two");
        type_id = getIntent().getStringExtra("type_id");

        // A price is shown only when the caller passed one; otherwise prices keeps its layout
        // visibility until a SKU matches.
        if (goodsPrice != null) {
            prices.setVisibility(View.VISIBLE);
            prices.setText(MoneyTool.getLocalMoney(goodsPrice));
        }

        goCar = getIntent().getStringExtra("gocar");

        try {
            Glide.with(context).
                    load(goodsUrl).
                    apply(RequestOptions.centerCropTransform().placeholder(R.mipmap.default2).error(R.mipmap.default2)).into(shop_logo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (goodsCount != null) {
            // goodsCount must be integer text, because Integer.parseInt throws
            // NumberFormatException on anything else.
            num = Integer.parseInt(goodsCount);
            num_text.setText(String.valueOf(num));
        }

        // A goodsSize extra is a preselected spec string such as "Red,XL"; it seeds colors, and
        // findGoodsByProperty later splits it into style slots.
        if (getIntent().getStringExtra("goodsSize") != null) {
            shop_select.setVisibility(View.VISIBLE);
            colors = getIntent().getStringExtra("goodsSize");
            shop_select.setText("已选:“" + colors + "”  ");

        }

        findGoodsByProperty();
        // The adapter is built on list right after the request is sent; the callback fills that
        // same list and then notifies the adapter.
        gridsAdapter = new StyleGridAdapter(this, list);
        showStyleList.setAdapter(gridsAdapter);
    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.num_reduce:
                num--;
                // Stepping below 1 snaps back to 1 and shows a toast; the plus button has no upper
                // limit.
                if (num < 1) {
                    num = 1;
                    ToastUtil.toast(context, "数量最少为1");
                    num_text.setText(String.valueOf(num));
                } else {
                    num_text.setText(String.valueOf(num));
                }
                break;
            case R.id.num_add:
                num++;
                num_text.setText(String.valueOf(num));
                break;
            case R.id.close:
                finish();
                break;

            case R.id.selct_car:
                // The selection is handed back only when a price is known, which in practice means
                // a SKU matched or the caller's price is still in place. The event carries
                // goodSkuId, goodsPrice and colors.
                if (goodsPrice != null && !goodsPrice.equals("")) {
                    EventBus.getDefault().post(new TakeAssmbleEvent(goodSkuId,goodsPrice,colors));
                    finish();
                } else {
                    ToastUtil.toast(context, "未找到价格信息");
                }
                break;
        }
    }

    public void findGoodsByProperty() {
        Map<String, Object> params = new HashMap<>();
        params.put("device_type", Constant.device_type);
        params.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        params.put("goods_id", goods_id);
        AccountSerive.findGoodsByProperty(context, params, new ResponseCallback<GoodsSignModel>() {

            @Override
            public void onSuccess(GoodsSignModel result) {
                // SKUs and spec groups are appended, not replaced, so this request is expected to
                // run once per screen.
                if (result.getList() != null) {
                    pricelist.addAll(result.getList());
                }

                if (result.getSpecList() != null) {
                    list.addAll(result.getSpecList());
                    style = new String[list.size()];

                    // A preselected colors value is passed to the adapter via updateGird and
                    // copied into style slot by slot; for example, "Red,XL" gives style[0]="Red"
                    // and style[1]="XL".
                    if (colors != null && !colors.equals("")) {
                        gridsAdapter.updateGird(colors);
                        String ss[] = colors.split(",");
                        for (int i = 0; i < ss.length; i++) {
                            style[i] = ss[i];
                        }
                    }
                    gridsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int errCode, String msg, Exception e) {
            }
        });
    }


    /**
     * Records the value chosen for spec group pos, or clears that group when update is -1. It then
     * rebuilds colors by joining the non-null style entries with commas. For example, style
     * ["Red", null, "XL"] gives "Red,XL". Finally it looks colors up among the SKUs.
     */
    public void update(int pos, String style1, int update) {
        shop_select.setVisibility(View.VISIBLE);
        // Deselecting clears colors and the price outright, so the SKU search below cannot match
        // and selct_car will refuse.
        if (update == -1) {
            shop_select.setVisibility(View.GONE);
            style[pos] = "";
            colors = "";
            goodsPrice = ""; //选不到规格时 价格一定要置空
        } else {
            style[pos] = style1;
            if (style == null) {
                shop_select.setVisibility(View.GONE);
                colors = ""; //选不到规格时 规格一定要置空
                goodsPrice = "";
            } else {
                shop_select.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < style.length; i++) {
                    if (style[i] != null) {
                        sb.append(style[i] + ",");
                    }
                }
                // The trailing comma appended in the loop is dropped here.
                colors = sb.toString().substring(0, sb.toString().length() - 1);
            }

            if (!colors.equals("")) {
                shop_select.setText("已选:“" + colors + "”  ");
            } else {
                // A selection that joins to an empty string must also clear the price.
                goodsPrice = ""; //选不到规格时 价格一定要置空
                shop_select.setText("");
            }
        }


        // The first SKU whose spec_json equals colors supplies price, image and goodSkuId, and the
        // loop stops there. Each non-matching SKU checked before it hides the price and clears
        // goodsPrice. When pricelist is empty, nothing here runs and the price shown stays as it
        // was.
        for (int i = 0; i < pricelist.size(); i++) {
            GoodsSignModel.ListBean pricebean = pricelist.get(i);
            if (colors.equals(pricebean.getSpec_json())) {
                select = 2;
                prices.setVisibility(View.VISIBLE);
                prices.setText(MoneyTool.getLocalMoney(pricebean.getPrice()));
                goodsPrice = pricebean.getPrice();
                goodsUrl = pricebean.getImg();
                goodSkuId = pricebean.getSkuId();
                // The SKU image field may list several urls separated by commas; only the first is
                // shown, while goodsUrl keeps the full string.
                String ss[] = pricebean.getImg().split(",");
                if (ss != null) {
                    try {
                        Glide.with(context)
                                .load(ss[0])
                                .apply(RequestOptions.centerCropTransform().placeholder(R.mipmap.default2).error(R.mipmap.default2))
                                .into(shop_logo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            } else {
                prices.setVisibility(View.GONE);
                goodsPrice = "";
                prices.setText("");
                select = 1;
            }
        }
    }

    /**
     * Runs the same steps as update, with the same rule that style must already exist.
     */
    public void defulat(int pos, String style1, int update) {
        shop_select.setVisibility(View.VISIBLE);
        if (update == -1) {
            shop_select.setVisibility(View.GONE);
            style[pos] = "";
            colors = "";
            goodsPrice = ""; //选不到规格时 价格一定要置空
        } else {
            style[pos] = style1;
            if (style == null) {
                shop_select.setVisibility(View.GONE);
                colors = ""; //选不到规格时 规格一定要置空
                goodsPrice = "";
            } else {
                shop_select.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < style.length; i++) {
                    if (style[i] != null) {
                        sb.append(style[i] + ",");
                    }
                }
                colors = sb.toString().substring(0, sb.toString().length() - 1);
            }

            if (!colors.equals("")) {
                shop_select.setText("已选:“" + colors + "”  ");
            } else {
                goodsPrice = ""; //选不到规格时 价格一定要置空
                shop_select.setText("");
            }
        }


        for (int i = 0; i < pricelist.size(); i++) {
            GoodsSignModel.ListBean pricebean = pricelist.get(i);
            if (colors.equals(pricebean.getSpec_json())) {
                select = 2;
                prices.setVisibility(View.VISIBLE);
                prices.setText(MoneyTool.getLocalMoney(pricebean.getPrice()));
                goodsPrice = pricebean.getPrice();
                goodsUrl = pricebean.getImg();
                goodSkuId = pricebean.getSkuId();
                String ss[] = pricebean.getImg().split(",");
                if (ss != null) {
                    try {
                        Glide.with(context)
                                .load(ss[0])
                                .apply(RequestOptions.centerCropTransform().placeholder(R.mipmap.default2).error(R.mipmap.default2))
                                .into(shop_logo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            } else {
                prices.setVisibility(View.GONE);
                goodsPrice = "";
                prices.setText("");
                select = 1;
            }
        }

    }

    /**
     * Adds the current selection to the cart: SKU, price, quantity, type, image and the colors
     * string sent as property. On success it broadcasts MessageEvent(1) and sets RESULT_OK,
     * without finishing the screen.
     */
    public void getGoodsInsert() {
        Map<String, Object> params = new HashMap<>();
        params.put("device_type", Constant.device_type);
        params.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        params.put("goodId", goods_id);
        params.put("goodsName", goodsName);
        params.put("shopId", shopId);
        params.put("goodSkuId", goodSkuId);
        params.put("price", goodsPrice);
        params.put("count", num);
        params.put("type", goodsType);
        params.put("img", goodsUrl);
        params.put("property", colors);

        AccountSerive.getGoodsInsert(context, params, new ResponseCallback<GoodsModel>() {

            @Override
            public void onSuccess(GoodsModel result) {
                EventBus.getDefault().post(new MessageEvent(1));
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
            }

            @Override
            public void onError(Response response, int errCode, String msg, Exception e) {

            }
        });
    }


    /**
     * Changes an existing cart line, chosen by cartId, to the current quantity and SKU, and shows
     * a toast on success.
     */
    public void updateShop() {
        Map<String, Object> params = new HashMap<>();
        params.put("device_type", Constant.device_type);
        params.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        params.put("count", num);
        params.put("goodId", goods_id);
        params.put("cartId", cartId);
        params.put("goodSkuId", goodSkuId);
        params.put("shopId", shopId);

        AccountSerive.updateColorOrSize(context, params, new ResponseCallback<GoodsCarModel>() {

            @Override
            public void onSuccess(GoodsCarModel result) {
                ToastUtil.toast(context, "修改成功");
            }

            @Override
            public void onError(Response response, int errCode, String msg, Exception e) {

            }
        });
    }

}
