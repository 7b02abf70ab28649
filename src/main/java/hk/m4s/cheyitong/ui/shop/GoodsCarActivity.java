/*
 * Shows the user's shopping cart in two tabs, goods and gifts, each loaded from the server by
 * findShopingByUser with type "0" or "1". Each load splits the returned items into two groups.
 * Valid items go into Constant.shopModelList and into shopModelListAll, the list that both the
 * goods and gift adapters display. Invalid items go into clearShopModelList, which has its own
 * list view. checkAll, deleteGoods and updateGoods are public and take an item or list position.
 * After each change the code recounts the items whose select flag is "1" for the checkout button
 * and sums price times quantity for the total.
 */
package hk.m4s.cheyitong.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.GoodsCarModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.ui.adapter.ClrarGoodsCarAdapter;
import hk.m4s.cheyitong.ui.adapter.GoodsCarAdapter;
import hk.m4s.cheyitong.ui.adapter.GoodsGiftCarAdapter;
import hk.m4s.cheyitong.utils.AppManager;
import hk.m4s.cheyitong.utils.MoneyTool;
import hk.m4s.cheyitong.views.listview.InnerListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class GoodsCarActivity extends UeBaseActivity {

    private GoodsCarAdapter goodsCarAdapter;
    private ClrarGoodsCarAdapter clrarGoodsCarAdapter;
    private Context context;
    private LinearLayout giftGoods, shopGoods, goodsTips, bottom_layout, giftTips, clearDeleteLayout;
    private int pageNum = 1, pageSize = 10;
    private TextView selct_buy, selct_all, selct_price, clearDelete, clearNum;
    private InnerListView vlist, vlist1, giftListView;
    /**
     * 1 while the select-all icon shows everything selected and 0 otherwise; the select-all click
     * toggles it and checkAll recomputes it.
     */
    private int selectAll = 1;
    private TabLayout tabLayout;
    /**
     * Current tab, 1 for goods and 2 for gifts; it picks the type sent on reload and the adapter
     * that checkout reads from.
     */
    int select = 1;
    private GoodsGiftCarAdapter goodsGiftCarAdapter;//赠品购物车
    private List<GoodsCarModel.ListBean> clearShopModelList = new ArrayList<>();//失效宝贝列表
    private List<GoodsCarModel.ListBean> shopModelListAll = new ArrayList<>();//普通商品购物车
    private List<GoodsCarModel.ListBean> giftListAll = new ArrayList<>();//赠品购物车
    /**
     * Set to the size of Constant.shopModelList after each load or delete, so checkAll can compare
     * it with the caller's goodsCount.
     */
    private int checkNum;//有效宝贝数量

    @Override
    protected void onCreate(Bundle savedInstanceSCate) {
        super.onCreate(savedInstanceSCate);
        baseSetContentView(R.layout.activity_goods_car);
        hiddenFooter();
        showGoBackBtn();
        context = this;
        setTitleText("购物车");
        findBaseView();
        AppManager.getAppManager().addActivity(this);
    }

    /**
     * Must run before any reload, because the server callbacks use the views and adapters created
     * here.
     */
    public void findBaseView() {
        tabLayout = (TabLayout) findViewById(R.id.carTab);
        vlist = (InnerListView) findViewById(R.id.vlist);
        vlist1 = (InnerListView) findViewById(R.id.vlist1);
        giftListView = (InnerListView) findViewById(R.id.giftList);
        selct_buy = (TextView) findViewById(R.id.selct_buy);
        selct_all = (TextView) findViewById(R.id.selct_all);
        selct_price = (TextView) findViewById(R.id.selct_price);
        clearDelete = (TextView) findViewById(R.id.clearDelete);
        clearNum = (TextView) findViewById(R.id.clearNum);
        shopGoods = (LinearLayout) findViewById(R.id.shopGoods);
        giftGoods = (LinearLayout) findViewById(R.id.giftGoods);
        goodsTips = (LinearLayout) findViewById(R.id.goodsTips);
        giftTips = (LinearLayout) findViewById(R.id.giftTips);
        bottom_layout = (LinearLayout) findViewById(R.id.bottom_layout);
        clearDeleteLayout = (LinearLayout) findViewById(R.id.clearDeleteLayout);
        // The first tab is selected before the listener is attached, so no load starts here; the
        // first load comes from onResume.
        tabLayout.addTab(tabLayout.newTab().setText("商品"), true);
        tabLayout.addTab(tabLayout.newTab().setText("礼品"));
        // Switching tabs clears and refills the same lists with the other type, so the lists only
        // ever hold the items of the tab that is showing.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    select = 1;
                    shopGoods.setVisibility(View.VISIBLE);
                    giftGoods.setVisibility(View.GONE);
                    findShopingByUser("0");
                } else if (tab.getPosition() == 1) {
                    shopGoods.setVisibility(View.GONE);
                    giftGoods.setVisibility(View.VISIBLE);
                    select = 2;
                    findShopingByUser("1");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The goods and gift adapters are both built on shopModelListAll, so one reload fills
        // whichever tab is showing, and notifying both adapters keeps them in step.
        goodsCarAdapter = new GoodsCarAdapter(this, shopModelListAll);
        vlist.setAdapter(goodsCarAdapter);

        clrarGoodsCarAdapter = new ClrarGoodsCarAdapter(this, clearShopModelList);
        vlist1.setAdapter(clrarGoodsCarAdapter);
        goodsGiftCarAdapter = new GoodsGiftCarAdapter(this, shopModelListAll);
        giftListView.setAdapter(goodsGiftCarAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list of the showing tab on every resume, including after returning from the
        // edit screen.
        findShopingByUser(select == 2 ? "1" : "0");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void onClick(View v) {
        int vid = v.getId();
        switch (vid) {
            case R.id.selct_buy://提交
                // Checkout runs only when the last load left at least one valid item. It copies
                // the items flagged "1" from the showing tab's adapter into a new list passed as
                // an extra. Gift items go to OrderSureActivity and goods go to OrderSuresActivity,
                // both with type "2".
                if (Constant.shopModelList.size() > 0) {
                    List<GoodsCarModel.ListBean> shopList = new ArrayList<>();
                    if (select == 2) {
                        for (GoodsCarModel.ListBean list : goodsGiftCarAdapter.list) {
                            if (list.getSelect().equals("1")) {
                                shopList.add(list);
                            }
                        }
                        Intent intetn = new Intent(this, OrderSureActivity.class);
                        intetn.putExtra("type", "2");
                        intetn.putExtra("shopList", (Serializable) shopList);
                        startActivity(intetn);
                    } else {
                        for (GoodsCarModel.ListBean list : goodsCarAdapter.list) {
                            if (list.getSelect().equals("1")) {
                                shopList.add(list);
                            }
                        }
                        Intent intetn = new Intent(this, OrderSuresActivity.class);
                        intetn.putExtra("type", "2");
                        intetn.putExtra("shopList", (Serializable) shopList);
                        startActivity(intetn);
                    }
                }
                break;
            case R.id.selct_all:
                //全选
                if (Constant.shopModelList.size() > 0) {
                    // selectAll 1 means everything is selected, so this click clears all
                    // selections. The adapter keeps shopModelListAll, which holds the same objects
                    // as Constant.shopModelList, so their select flags change there too.
                    if (selectAll == 1) {
                        List<GoodsCarModel.ListBean> shopModelList1 = new ArrayList<>();
                        selectAll = 0;
                        Drawable left = getResources().getDrawable(R.mipmap.un_login);
                        // 这一步必须要做,否则不会显示.
                        left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
                        selct_all.setCompoundDrawables(left, null, null, null);
                        // The total is written directly instead of recomputed, since no item stays
                        // selected.
                        selct_price.setText("¥0.0");
                        for (int i = 0; i < Constant.shopModelList.size(); i++) {
                            GoodsCarModel.ListBean shopModel = Constant.shopModelList.get(i);
                            shopModel.setSelect("2");
                            shopModelList1.add(shopModel);
                        }
                        goodsCarAdapter.list = shopModelListAll;
                        goodsCarAdapter.notifyDataSetChanged();
                    } else {
                        List<GoodsCarModel.ListBean> shopModelList1 = new ArrayList<>();
                        selectAll = 1;
                        Drawable left = getResources().getDrawable(R.mipmap.anto_login);
                        // 这一步必须要做,否则不会显示.
                        left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
                        selct_all.setCompoundDrawables(left, null, null, null);
                        // Selecting all marks every valid item "1".
                        for (int i = 0; i < Constant.shopModelList.size(); i++) {
                            GoodsCarModel.ListBean shopModel = Constant.shopModelList.get(i);
                            shopModel.setSelect("1");
                            shopModelList1.add(shopModel);
                        }
                        goodsCarAdapter.list = shopModelListAll;
                        goodsCarAdapter.notifyDataSetChanged();

                        // With everything selected, the total is the sum of quantity times price
                        // over all priced items. For example, 2 × 12.5 plus 1 × 30 gives 55.0
                        // before MoneyTool formats it. good_num must parse as an int, otherwise
                        // parseInt throws.
                        Double money = 0d;
                        if (goodsCarAdapter != null && goodsCarAdapter.list != null) {
                            for (GoodsCarModel.ListBean shop : goodsCarAdapter.list) {
                                if (shop.getNewPrice() != null && !shop.getNewPrice().equals("")) {
                                    money += Integer.parseInt(shop.getGood_num()) * Double.parseDouble(shop.getNewPrice());
                                }
                            }
                            selct_price.setText(MoneyTool.getLocalMoney("" + money));
                        }
                    }
                    // Both branches end by recounting selected items for the checkout label, which
                    // gives either the full count or 0.
                    List<GoodsCarModel.ListBean> shopModellist = new ArrayList<>();
                    for (GoodsCarModel.ListBean shop : goodsCarAdapter.list) {
                        if (shop.getSelect().equals("1")) {
                            shopModellist.add(shop);
                        }
                    }
                    selct_buy.setText("去结算(" + shopModellist.size() + ")");
                }
                break;
            case R.id.clearDelete:
                //删除
                deleteClearGoods();
                break;
        }
    }

    //商品checkbox重新选择状态
    public void checkAll(int goodsCount, int position) {
        // The select-all icon is ticked only when goodsCount equals checkNum. For example, 3 of 3
        // ticks it, while 2 of 3 clears it and sets selectAll to 0, so the next select-all click
        // selects everything.
        if (checkNum == goodsCount) {//选择状态
            selectAll = 1;
            Drawable left = getResources().getDrawable(R.mipmap.anto_login);
            // 这一步必须要做,否则不会显示.
            left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
            selct_all.setCompoundDrawables(left, null, null, null);
        } else {
            selectAll = 0;
            Drawable left = getResources().getDrawable(R.mipmap.un_login);
            // 这一步必须要做,否则不会显示.
            left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
            selct_all.setCompoundDrawables(left, null, null, null);
        }
        // position must be a valid index into the adapter list, otherwise get throws.
        GoodsCarModel.ListBean list = goodsCarAdapter.list.get(position);
        // The total is rebuilt from scratch over all selected, priced items, but only when the
        // item at position has a price; a click on an unpriced item leaves the shown total
        // unchanged.
        if (list.getNewPrice() != null && !list.getNewPrice().equals("")) {
            Double money = 0d;
            if (selct_price.getText().toString() != null) {
                for (GoodsCarModel.ListBean shop : goodsCarAdapter.list) {
                    if (shop.getSelect().equals("1") && shop.getNewPrice() != null && !shop.getNewPrice().equals("")) {
                        money += Integer.parseInt(shop.getGood_num()) * Double.parseDouble(shop.getNewPrice());
                    }
                }
                selct_price.setText(MoneyTool.getLocalMoney("" + money));
            }
        }
        // The checkout count is recounted on every call, whether or not the total changed.
        List<GoodsCarModel.ListBean> shopModellist = new ArrayList<>();
        for (GoodsCarModel.ListBean shop : goodsCarAdapter.list) {
            if (shop.getSelect().equals("1")) {
                shopModellist.add(shop);
            }
        }
        selct_buy.setText("去结算(" + shopModellist.size() + ")");
    }

    /**
     * Recomputes the total and toggles the empty-cart tip, but leaves the checkout count to its
     * callers. An empty list shows ¥ 0.0 and keeps the tip as it was. A null list shows the tip
     * and keeps the old total.
     */
    public void update() {
        if (goodsCarAdapter == null) {
            return;
        }
        Double money = 0d;
        if (goodsCarAdapter != null && goodsCarAdapter.list != null) {
            if (goodsCarAdapter.list.size() > 0) {
                goodsTips.setVisibility(View.GONE);
                for (GoodsCarModel.ListBean shop : goodsCarAdapter.list) {
                    if (shop.getSelect().equals("1")) {
                        if (shop.getNewPrice() != null && !shop.getNewPrice().equals("")) {
                            money += Integer.parseInt(shop.getGood_num()) * Double.parseDouble(shop.getNewPrice());
                        }
                    }
                }
                selct_price.setText(MoneyTool.getLocalMoney("" + money));
            } else {
                selct_price.setText("¥ 0.0");
            }
        } else {
            goodsTips.setVisibility(View.VISIBLE);
            return;
        }
    }

    /**
     * Rounds half up to yushu decimal places by scaling, adding 0.5 and flooring. For example,
     * 1.26 with yushu 1 gives floor(12.6 + 0.5) / 10 = 1.3, and -1.25 goes up to -1.2.
     */
    public static Double roundDouble(double b, int yushu) {
        try {
            double f = Math.pow(10, yushu);
            b = Math.floor(b * f + 0.5) / f;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return b;
    }

    //删除宝贝
    public void deleteGoods(final GoodsCarModel.ListBean shoping) {
        // Sends one cart id to the delete service. The lists change only in onSuccess, and errors
        // are ignored, so on failure the item stays on screen.
        Map<String, Object> params = new HashMap<>();
        params.put("device_type", Constant.device_type);
        params.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        params.put("shoppingId", shoping.getId());
        AccountSerive.deleteShopingGoods(context, params, new ResponseCallback<GoodsCarModel>() {
            @Override
            public void onSuccess(GoodsCarModel basicsModels) {
                // Removes from the shared and adapter lists, then refreshes the title count, the
                // checkout count and the total in that order.
                Constant.shopModelList.remove(shoping);
                shopModelListAll.remove(shoping);
                // Here the title and checkNum use the remaining valid count, while a full reload
                // uses the server's num.
                checkNum = Constant.shopModelList.size();
                setTitleText("购物车(" + Constant.shopModelList.size() + ")");
                List<GoodsCarModel.ListBean> shopModellist = new ArrayList<>();
                for (GoodsCarModel.ListBean shop : Constant.shopModelList) {
                    if (shop.getSelect().equals("1")) {
                        shopModellist.add(shop);
                    }
                }
                selct_buy.setText("去结算(" + shopModellist.size() + ")");
                update();
                goodsCarAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }

        });

    }

    //删除失效宝贝
    public void deleteClearGoods() {
        // Sends all invalid ids in one request, joined by commas; ids 5 and 9 give "5,9" once the
        // trailing comma is cut. It needs clearShopModelList to be non-empty, which holds while
        // clearDeleteLayout is visible; with no items, substring(0, -1) throws.
        Map<String, Object> params = new HashMap<>();
        params.put("device_type", Constant.device_type);
        params.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        StringBuffer text = new StringBuffer();
        for (GoodsCarModel.ListBean shopingList : clearShopModelList) {
            text.append(shopingList.getId());
            text.append(",");
        }
        params.put("shoppingId", text.substring(0, text.length() - 1));
        AccountSerive.deleteShopingGoods(context, params, new ResponseCallback<GoodsCarModel>() {
            @Override
            public void onSuccess(GoodsCarModel basicsModels) {
                // Success only hides the invalid-items bar; the list itself is emptied by the next
                // reload.
                clearDeleteLayout.setVisibility(View.GONE);
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }

        });

    }

    //编辑宝贝信息
    public void updateGoods(GoodsCarModel.ListBean shoping) {
        // Opens the spec editor with the cart item's id, goods, sku, quantity and price. Request
        // code 10 lets onActivityResult reload the cart when the editor returns RESULT_OK.
        Intent intent = new Intent(this, SlectGoodsSignActivity.class);
        intent.putExtra("gocar", "3");
        intent.putExtra("goods_id", shoping.getGood_id());
        intent.putExtra("goodsCount", shoping.getGood_num() + "");
        intent.putExtra("goodsUrl", shoping.getimg());
        intent.putExtra("goodsName", shoping.getGoods_name());
        intent.putExtra("shopId", shoping.getShop_id());
        intent.putExtra("goodsPrice", shoping.getNewPrice());
        intent.putExtra("cartId", shoping.getId());
        intent.putExtra("goodSkuId", shoping.getGood_sku_id());
        intent.putExtra("goodsSize", shoping.getProperty());
        startActivityForResult(intent, 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK for request 10 reloads the cart. onResume reloads it anyway when this screen
        // comes back.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 10:
                findShopingByUser(select == 2 ? "1" : "0");
                break;
        }

    }


    //购物车查询
    public void findShopingByUser(String type) {
        // type is "0" for goods and "1" for gifts, matching the tabs.
        Map<String, Object> params = new HashMap<>();
        params.put("device_type", Constant.device_type);
        params.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        params.put("type", type);
        AccountSerive.findShopingByUser(context, params, new ResponseCallback<GoodsCarModel>() {
            @Override
            public void onSuccess(GoodsCarModel basicsModels) {
                // All three lists are cleared before filling, so nothing from the other tab or an
                // earlier load remains. On error nothing is cleared and the old items stay.
                shopModelListAll.clear();
                Constant.shopModelList.clear();
                clearShopModelList.clear();
                // A null response hides the checkout bar and shows the empty tip. A response with
                // a null list keeps the bar but shows the tip.
                if (basicsModels != null) {
                    bottom_layout.setVisibility(View.VISIBLE);
                    if (basicsModels.getList() != null) {
                        if (basicsModels.getList().size() > 0) {
                            goodsTips.setVisibility(View.GONE);
                        } else {
                            goodsTips.setVisibility(View.VISIBLE);
                        }
                        Constant.shopModelList.addAll(basicsModels.getList());
                        shopModelListAll.addAll(basicsModels.getList());
                    } else {
                        goodsTips.setVisibility(View.VISIBLE);
                    }
                } else {
                    bottom_layout.setVisibility(View.GONE);
                    goodsTips.setVisibility(View.VISIBLE);
                }
                // Items with if_delete "1" move to the invalid list and leave the valid list.
                // Items with no if_delete go to the invalid list but also stay valid, and any
                // other value stays valid only. For example, A("0"), B("1") and C(null) leave
                // valid [A, C] and invalid [B, C].
                if (Constant.shopModelList.size() > 0) {
                    for (GoodsCarModel.ListBean shop : shopModelListAll) {
                        if (shop.getIf_delete() != null) {
                            if (shop.getIf_delete().equals("1")) {
                                clearShopModelList.add(shop);
                                Constant.shopModelList.remove(shop);
                            }
                        } else {
                            clearShopModelList.add(shop);
                        }

                    }
                }

                // shopModelListAll is rebuilt from the filtered valid list here, because the loop
                // above iterates it and can't change it.
                shopModelListAll.clear();
                shopModelListAll.addAll(Constant.shopModelList);
                goodsCarAdapter.notifyDataSetChanged();
                goodsGiftCarAdapter.notifyDataSetChanged();
                checkNum = Constant.shopModelList.size();
                List<GoodsCarModel.ListBean> shopModellist = new ArrayList<>();
                for (GoodsCarModel.ListBean shop : Constant.shopModelList) {
                    if (shop.getSelect().equals("1")) {
                        shopModellist.add(shop);
                    }
                }
                // The invalid bar and its count, such as 失效宝贝2件, show only when at least one
                // invalid item exists.
                if (clearShopModelList.size() > 0) {
                    goodsTips.setVisibility(View.GONE);
                    clrarGoodsCarAdapter.notifyDataSetChanged();
                    clearDeleteLayout.setVisibility(View.VISIBLE);
                    clearNum.setText("失效宝贝" + clearShopModelList.size() + "件");
                } else {
                    clearDeleteLayout.setVisibility(View.GONE);
                }
                // The title uses the server's num field rather than the list size, or 0 when the
                // response is null.
                setTitleText("购物车(" + (basicsModels != null ? basicsModels.getNum() : 0) + ")");
                selct_buy.setText("去结算(" + shopModellist.size() + ")");
                update();
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }

        });

    }

}
