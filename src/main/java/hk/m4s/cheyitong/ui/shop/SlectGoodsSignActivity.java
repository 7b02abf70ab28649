/*
 * A product option picker that opens as a full-width window: it shows the item's image, price,
 * chosen options and quantity, and then adds the item to the cart, opens order confirmation or
 * changes a cart line's options. onCreate reads the item from intent extras and calls
 * findGoodsByProperty, which fills the spec groups (list, shown through StyleGridsAdapter) and the
 * priced SKU rows (pricelist). update and defulat take one chosen option per group, join the
 * options into colors and look that string up in pricelist to set goodsPrice, goodsUrl and
 * goodSkuId. On confirm, onClick reads those fields and num, and the "gocar" extra picks the
 * action.
 */
package hk.m4s.cheyitong.ui.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import hk.m4s.cheyitong.ui.adapter.StyleGridsAdapter;
import hk.m4s.cheyitong.ui.event.MessageEvent;
import hk.m4s.cheyitong.utils.MoneyTool;
import hk.m4s.cheyitong.utils.ToastUtil;
import hk.m4s.cheyitong.views.InnerGridView;
import hk.m4s.cheyitong.views.listview.InnerListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Runs as an Activity whose window is resized in onCreate, so it lays out like a panel rather than
 * a full screen.
 */
public class SlectGoodsSignActivity extends Activity{
    private Context context;
    private InnerGridView color_gird,size_gird;
    private InnerListView showStyleList;
    /**
     * Quantity shown in num_text; it starts at 1 or at the goodsCount extra, and the reduce button
     * never lets it go below 1.
     */
    int num = 1;
    private TextView num_text,prices,shop_count,shop_select;
    private ImageView shop_logo;
    private StyleGridsAdapter gridsAdapter;
    /**
     * One slot per spec group, indexed like list. It stays null until the spec response arrives,
     * and update and defulat write into it, so they rely on that response.
     */
    private String[] style;
    /**
     * The same instance is handed to gridsAdapter, so addAll followed by notifyDataSetChanged is
     * enough to show the groups.
     */
    private  List<GoodsSignModel.SpecListBean> list = new ArrayList<>();
    /**
     * Priced SKU rows; each row's spec_json is compared with colors to find the price, image and
     * sku id.
     */
    private  List<GoodsSignModel.ListBean> pricelist = new ArrayList<>();
    // 1 加入购物车 2 立即购买 3 修改购物车规格
    private String goCar = "";
    // 颜色
    private String colors = "";
    // 尺码
    private String sizes = "";
    // 品牌
    private String brand = "";
    // 商品金额
    private String goodsPrice = "";
    // 商品数量
    private String goodsCount = "";
    // 商品图片
    private String goodsUrl = "";

    private String goodsName = "";

    private String cagId = "";

    private String type_one="";
    private String type_two="";

    private String type_id="";
    //店铺id
    private String shopId = "";
    private String goodsType;
    private String goods_id;
    // 商品规格id
    private String goodSkuId = "";
    //购物车id
    private String cartId = "";

    private String shopName = "";
    private String skuId = "";
    /**
     * Set to 2 when colors matches a price row and to 1 when it doesn't.
     */
    int select=1;
    public int deFlag = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_goods_sign);
        context = this;
        Window dialogWindow = getWindow();
        // Full width and content height, so the window is only as tall as the picker.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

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
        // A price passed by the caller is shown at once, before any option is picked.
        if (goodsPrice!=null){
            prices.setVisibility(View.VISIBLE);
            prices.setText(MoneyTool.getLocalMoney(goodsPrice));
        }
        // 1是去购物车
        goCar = getIntent().getStringExtra("gocar");
        // Any exception from starting the image load is only logged, leaving the placeholder-free
        // view as it was.
        try {
            Glide.with(context)
                    .load(goodsUrl)
                    .apply(RequestOptions.centerCropTransform()
                            .placeholder(R.mipmap.default2)
                            .error(R.mipmap.default2))
                    .into(shop_logo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (goodsCount!=null){
            // parseInt needs a plain integer string such as "3"; any other non-null text throws
            // here.
            num = Integer.parseInt(goodsCount);
            num_text.setText(String.valueOf(num));
        }

        // A preset selection, e.g. "Red,XL", is shown as 已选:“Red,XL” and later split into style
        // slots once the specs load.
        if (getIntent().getStringExtra("goodsSize")!=null){
            shop_select.setVisibility(View.VISIBLE);
            colors = getIntent().getStringExtra("goodsSize");
            shop_select.setText("已选:“"+colors+"”  ");
        }

        // The success callback uses gridsAdapter, which is only assigned on the next line, so it
        // has to run after onCreate returns.
        findGoodsByProperty();
        gridsAdapter = new StyleGridsAdapter(SlectGoodsSignActivity.this,list);
        showStyleList.setAdapter(gridsAdapter);


    }

    /**
     * Dispatches by view id for the close, quantity and confirm buttons.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                this.finish();
                break;
            case R.id.num_add:
                num = num + 1;
                num_text.setText(String.valueOf(num));

                break;
            case R.id.num_reduce:
                // Example: at 1, pressing reduce gives 0, which is reset to 1 with a toast, and
                // the handler returns.
                num = num - 1;
                if (num < 1) {
                    num = 1;
                    ToastUtil.toast(context, "数量最少为1");
                    num_text.setText(String.valueOf(num));
                    return;
                }
                num_text.setText(String.valueOf(num));
                break;

            case R.id.selct_car:
                // update clears goodsPrice whenever the joined options match no SKU, so confirming
                // is blocked until a full matching combination is picked or a caller price was
                // never cleared.
                if (goodsPrice==null||goodsPrice.equals("")){
                    ToastUtil.toast(context,"未找到价格信息");
                    return;
                }
                // The cart branches return here and finish only in their success callbacks, so the
                // picker stays open when a request fails.
                if (goCar.equals("1")) {
                    //去充物车
                    getGoodsInsert();
                    return;

                }else if(goCar.equals("2")){
                    Intent orderSure;
                    // goodsType "0" opens OrderSuresActivity and any other value opens
                    // OrderSureActivity; goodsType must not be null.
                    if (goodsType.equals("0")){
                        orderSure = new Intent(SlectGoodsSignActivity.this, OrderSuresActivity.class);

                    }else {
                         orderSure = new Intent(SlectGoodsSignActivity.this, OrderSureActivity.class);
                    }
                     orderSure.putExtra("type","1");
                    // Packs the current selection into a one-item list for the order screen,
                    // alongside the same fields as separate extras.
                    GoodsModel model = new GoodsModel();
                    model.setShop_id(shopId);
                    model.setGoods_number(num+"");
                    model.setPrice(goodsPrice);
                    model.setImages(goodsUrl);
                    model.setGoods_name(goodsName);
                    model.setGoods_id(goods_id);
                    model.setProty(colors);
                    model.setName(shopName);
                    //规格id 我们项目中叫商品sku
                    model.setSkuId(goodSkuId);
                    model.setType_id(type_id);
                    model.setType_two(type_two);
                    model.setType_one(type_one);
                    List<GoodsModel> list = new ArrayList<>();
                    list.add(model);
                    orderSure.putExtra("goods_id", goods_id);
                    orderSure.putExtra("goodsCount", num + "");
                    orderSure.putExtra("goodsPrice",goodsPrice);
                    orderSure.putExtra("goodsUrl",goodsUrl);
                    orderSure.putExtra("goodsName",goodsName);
                    orderSure.putExtra("skuId",goodSkuId);
                    orderSure.putExtra("shopId",shopId);
                    orderSure.putExtra("cagId",cagId);
                    orderSure.putExtra("type_one",type_one);
                    orderSure.putExtra("type_two",type_two);
                    orderSure.putExtra("type_id",type_id);
                    // The list travels as a Serializable extra, so its GoodsModel elements must be
                    // serializable too.
                    orderSure.putExtra("goodsList", (Serializable) list);
                    startActivity(orderSure);

                }else if(goCar.equals("3")){
                  updateShop();
                  return;
                }
                // Runs right after the order screen is started or for any other value; the cart
                // branches do this in their callbacks. The caller refreshes its cart on RESULT_OK.
                setResult(RESULT_OK);
                this.finish();
                break;
        }
    }

    /**
     * Posts the device type, the stored userId and token, and goods_id. On success it appends the
     * price rows and spec groups to the existing lists, so calling it twice would duplicate them.
     */
    public void findGoodsByProperty(){
        Map<String, Object> params = new HashMap<>();
        params.put("device_type", Constant.device_type);
        params.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId,""));
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token,""));
        params.put("goods_id", goods_id);

        AccountSerive.findGoodsByProperty(context, params, new ResponseCallback<GoodsSignModel>() {
            @Override
            public void onSuccess(GoodsSignModel accountModel) {
                if (accountModel.getList()!=null){
                    pricelist.addAll(accountModel.getList());
                }
                if (accountModel.getSpecList()!=null){
                    list.addAll(accountModel.getSpecList());
                    // Sized after addAll, so there is one slot per group currently in list.
                    style = new String[list.size()];
                    if (colors != null && !colors.equals("")) {
                        // Hands the preset selection to the adapter before the grid is refreshed.
                        gridsAdapter.updateGird(colors);
                        // Example: colors "Red,XL" with two groups gives style ["Red","XL"]. The
                        // preset must not have more comma parts than there are groups, or the
                        // index runs past the array.
                        String[] split = colors.split(",");
                        for (int i = 0; i < split.length; i++) {
                            style[i] = split[i];
                        }
                    }
                    gridsAdapter.notifyDataSetChanged();

                }
            }

            // Failures are ignored, leaving both lists empty and style null.
            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }

    /**
     * falt -1 means the option at index was deselected: the slot becomes "" and colors and the
     * price are cleared. Any other falt stores text in the slot and rebuilds colors from every
     * non-null slot joined with commas. Example: ["Red", null] gives "Red," and then "Red". A
     * cleared slot is "" rather than null, so ["", "XL"] gives ",XL".
     */
    public  void  update(int index,String text,int falt){
        shop_select.setVisibility(View.VISIBLE);
        if (falt==-1){
            shop_select.setVisibility(View.GONE);
            // 已选，在已选中删除
            style[index] = "";
            // 赋值
            colors = "";
            goodsPrice = "";
        }else {
            style[index] = text;
            if (style == null) {
                shop_select.setVisibility(View.GONE);
                colors = "";
                goodsPrice = "";
            }else {
                shop_select.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < style.length; i++) {
                    if (style[i]!=null){
                        builder.append(style[i] +",");
                    }
                }

                // Drops the trailing comma that the loop leaves after the last part.
                colors = builder.toString().substring(0,builder.toString().length() - 1);
            }
            if (!colors.equals("")){
                shop_select.setText("已选:“"+colors+"”  ");
            }else {
                goodsPrice = "";

                shop_select.setText("");
            }
        }
        // Linear scan for a row whose spec_json equals colors exactly, so option order matters:
        // "Red,XL" does not match "XL,Red". Each non-matching row checked before the hit clears
        // the price, and the break stops at the first match. With no match, the price ends hidden
        // and empty.
        for (int i = 0;i<pricelist.size();i++){
            GoodsSignModel.ListBean lisBean = pricelist.get(i);
            if (colors.equals(lisBean.getSpec_json())){
                select = 2;
                prices.setVisibility(View.VISIBLE);
                prices.setText(MoneyTool.getLocalMoney(lisBean.getPrice()));
                // 商品金额
                goodsPrice = lisBean.getPrice();
                // 商品图片
                goodsUrl = lisBean.getImg();
                // 商品规格id
                goodSkuId = lisBean.getSkuId();
                // The image field may hold several comma-separated URLs; only the first is shown,
                // while goodsUrl keeps the whole string.
                String[] split = lisBean.getImg().split(",");
                if (split != null){
                    try {

                        Glide.with(context)
                                .load(split[0])
                                .apply(RequestOptions.centerCropTransform()
                                        .placeholder(R.mipmap.default2)
                                        .error(R.mipmap.default2))
                                .into(shop_logo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }else {
                prices.setVisibility(View.GONE);
                // 商品金额
                goodsPrice = "";
                prices.setText("");
                select=1;
            }
        }
    }
    /**
     * Repeats update's steps line for line; a change to one should be made to the other as well.
     */
    public  void  defulat(int index,String text,int falt){
        shop_select.setVisibility(View.VISIBLE);
        if (falt==-1){
            shop_select.setVisibility(View.GONE);

            style[index] = "";
            colors = "";
            goodsPrice = "";
        }else {
            style[index] = text;
            if (style == null) {
                shop_select.setVisibility(View.GONE);
                colors = "";
                goodsPrice = "";
            }else {
                shop_select.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < style.length; i++) {
                    if (style[i]!=null){
                        builder.append(style[i] +",");
                    }
                }

                colors = builder.toString().substring(0,builder.toString().length() - 1);
            }
            if (!colors.equals("")){
                shop_select.setText("已选:“"+colors+"”  ");
            }else {
                goodsPrice = "";
                shop_select.setText("");
            }
        }
        for (int i = 0;i<pricelist.size();i++){
            GoodsSignModel.ListBean lisBean = pricelist.get(i);

            // Same exact, order-sensitive match against spec_json as in update.
            if (colors.equals(lisBean.getSpec_json())){
                select = 2;
                prices.setVisibility(View.VISIBLE);
                prices.setText(MoneyTool.getLocalMoney(lisBean.getPrice()));
                // 把商品图价格
                goodsPrice = lisBean.getPrice();
                // 把商品图片赋值
                goodsUrl = lisBean.getImg();
                // 商品规格id
                goodSkuId = lisBean.getSkuId();
                String[] split = lisBean.getImg().split(",");
                if (split != null){
                    try {

                        Glide.with(context)
                                .load(split[0])
                                .apply(RequestOptions.centerCropTransform()
                                        .placeholder(R.mipmap.default2)
                                        .error(R.mipmap.default2))
                                .into(shop_logo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }else {
                prices.setVisibility(View.GONE);
                // 把价格赋值
                goodsPrice = "";
                prices.setText("");
                select=1;
            }
        }
    }

    /**
     * Adds the current selection (sku, price, quantity, joined options, image) to the cart with
     * the stored credentials.
     */
    public void getGoodsInsert(){
        Map<String, Object> params = new HashMap<>();
        params.put("device_type", Constant.device_type);
        params.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId,""));
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token,""));
        params.put("goodId", goods_id);
        params.put("goodsName", goodsName);
        params.put("shopId",shopId);
        params.put("goodSkuId", goodSkuId);
        params.put("price", goodsPrice);
        params.put("count", num);
        params.put("type", goodsType);
        params.put("img", goodsUrl);
        params.put("property", colors);

        AccountSerive.getGoodsInsert(context, params, new ResponseCallback<GoodsModel>() {
            @Override
            public void onSuccess(GoodsModel accountModel) {
                // Tells EventBus subscribers that the cart changed before this screen closes.
                EventBus.getDefault().post(new MessageEvent(1));
                // -1 is the value of Activity.RESULT_OK, so the caller sees the same result as in
                // the other branches.
                setResult(-1,new Intent());
                SlectGoodsSignActivity.this.finish();
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }

    /**
     * Changes an existing cart line identified by cartId. Only goodSkuId and count describe the
     * new choice; colors and the price are not sent.
     */
    public void updateShop(){
        Map<String, Object> params = new HashMap<>();
        params.put("device_type", Constant.device_type);
        params.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId,""));
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token,""));

        params.put("count",num);
        params.put("goodId",goods_id);
        params.put("cartId",cartId);
        params.put("goodSkuId",goodSkuId);
        params.put("shopId",shopId);
        AccountSerive.updateColorOrSize(context, params, new ResponseCallback<GoodsCarModel>() {
            @Override
            public void onSuccess(GoodsCarModel accountModel) {
                // Unlike adding to the cart, no EventBus message is posted here; the caller learns
                // of the change only through the result.
                ToastUtil.toast(context,"修改成功");
                setResult(RESULT_OK);
                SlectGoodsSignActivity.this.finish();
            }

            // Errors leave the picker open with nothing shown.
            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }


}
