/*
 * Lists shop goods in a pull-to-refresh, paged list with sort tabs, keyword search, a category
 * popup and removable brand, category and price filter chips. The sort tabs, search, popup and
 * chips update fields such as type, typeId, brandId, keyWord, minp, maxp and pageNum, then call
 * getShop, which sends their current values in one request. The argument to getShop decides
 * whether the reply replaces the list ("1") or is appended to it ("2"). The brand and price
 * filters come back from ScreenActivity through onActivityResult. onCreate must read tipsList
 * before initPopWindow builds the popup from it, and findBaseView binds the views before the first
 * request.
 */
package hk.m4s.cheyitong.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.ActionItem;
import hk.m4s.cheyitong.model.ShopGoodsListModel;
import hk.m4s.cheyitong.model.ShopModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.ui.adapter.NoticeGoodsAdapter;
import hk.m4s.cheyitong.utils.TitlePopup;
import hk.m4s.cheyitong.views.listview.VListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Response;

public class ShopActivity extends UeBaseActivity implements View.OnClickListener, VListView.IXListViewListener {

    private TextView all, price, sales_volume, evaluate, screen, typeBtn, brandBtn, priceBtn;
    private ImageView show_back, goods_classify, searchShop;
    private VListView vListView;
    private LinearLayout showOlidTips;
    private NoticeGoodsAdapter goodsAdapter;
    private Context context;
    /**
     * Page count from the last successful reply; onLoadMore stops requesting once pageNum passes
     * it.
     */
    private int totalPage;
    /**
     * Items asked for per page; a first page shorter than this means there are no more pages.
     */
    private int pageSize = 20;
    private int pageNum = 1;
    /**
     * Static, so the same list backs every instance of this activity and outlives it; each
     * replace-mode reply clears it first.
     */
    public static List<ShopGoodsListModel.ListBean> likeList = new ArrayList<>();
    private String typeId = "";
    /**
     * Sort code sent as the "type" request field; the all tab sets "8" and the three sort tabs set
     * "1" to "6".
     */
    private String type = "8";
    /**
     * Toggle state for the price tab: 1 means the next tap sends type "1", 2 means it sends type
     * "2". The sales (3/4) and evaluate (5/6) states work the same way.
     */
    private int priceState = 1;
    private int salesState = 3;
    private int envalueState = 5;
    private String keyWord = "";
    /**
     * Price bound as returned by ScreenActivity; empty means no bound, otherwise getShop sends the
     * value multiplied by 100.
     */
    private String minp = "";
    private EditText device_id;
    private String maxp = "";
    private String brandId = "";
    private String brandName = "";
    private String typeName = "";
    /**
     * Read from the launching intent and sent unchanged with every request.
     */
    private String goodsIdS = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_shop);
        hiddenFooter();
        hiddenHeader();
        context = this;
        // The category list must be read here, before initPopWindow, because the popup builds one
        // entry per element.
        tipsList = (List<ShopModel.ListGoodsTypeBean>) getIntent().getSerializableExtra("tipsList");
        initPopWindow();
        findBaseView();
    }

    public void findBaseView() {
        show_back = (ImageView) findViewById(R.id.show_back);
        goods_classify = (ImageView) findViewById(R.id.goods_classify);
        searchShop = (ImageView) findViewById(R.id.searchShop);
        vListView = (VListView) findViewById(R.id.vlist);
        showOlidTips = (LinearLayout) findViewById(R.id.showOlidTips);
        device_id = (EditText) findViewById(R.id.device_id);
        all = (TextView) findViewById(R.id.all);
        price = (TextView) findViewById(R.id.price);
        sales_volume = (TextView) findViewById(R.id.sales_volume);
        evaluate = (TextView) findViewById(R.id.evaluate);
        screen = (TextView) findViewById(R.id.screen);
        priceBtn = (TextView) findViewById(R.id.priceBtn);
        brandBtn = (TextView) findViewById(R.id.brandBtn);
        typeBtn = (TextView) findViewById(R.id.typeBtn);
        priceBtn.setOnClickListener(this);
        brandBtn.setOnClickListener(this);
        typeBtn.setOnClickListener(this);
        searchShop.setOnClickListener(this);
        show_back.setOnClickListener(this);
        goods_classify.setOnClickListener(this);
        all.setOnClickListener(this);
        price.setOnClickListener(this);
        sales_volume.setOnClickListener(this);
        evaluate.setOnClickListener(this);
        screen.setOnClickListener(this);
        vListView.setOnItemClickListener(clickItem);
        vListView.setXListViewListener(this);
        // These extras may be null when not given; getShop sends an empty typeId for a null one
        // and omits brandId when it is null or empty.
        typeId = getIntent().getStringExtra("cid");
        goodsIdS = getIntent().getStringExtra("goodsIdS");
        brandId = getIntent().getStringExtra("brandId");
        brandName = getIntent().getStringExtra("brandName");
        typeName = getIntent().getStringExtra("typeName");
        // Shows a chip for a brand or category preset by the caller; tapping the chip clears that
        // filter.
        if (brandName != null && !brandName.equals("")) {
            brandBtn.setText(brandName);
            brandBtn.setVisibility(View.VISIBLE);
        }
        if (typeName != null && !typeName.equals("")) {
            typeBtn.setText(typeName);
            typeBtn.setVisibility(View.VISIBLE);
        }

        goodsAdapter = new NoticeGoodsAdapter(context, likeList);
        vListView.setAdapter(goodsAdapter);
        // Stops both list indicators and stamps the refresh time before the first page is
        // requested.
        onLoad();
        getShop("1");
    }

    AdapterView.OnItemClickListener clickItem = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Row positions run one ahead of likeList, so position 1 opens likeList element 0.
            ShopGoodsListModel.ListBean bean = likeList.get(position - 1);
            Intent intent = new Intent(ShopActivity.this, GoodsEventActivity.class);
            intent.putExtra("goods_id", bean.getGoods_id());
            startActivity(intent);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goods_classify:
                if (titlePopup != null)
                    titlePopup.show(v);
                break;
            // The all tab returns to the default sort code "8", drops the category filter and
            // reloads page 1; brand, price and keyword filters stay.
            case R.id.all:
                all.setTextColor(Color.parseColor("#fe9c00"));
                price.setTextColor(Color.parseColor("#777777"));
                sales_volume.setTextColor(Color.parseColor("#777777"));
                evaluate.setTextColor(Color.parseColor("#777777"));
                screen.setTextColor(Color.parseColor("#777777"));
                type = "8";
                typeId = "";
                typeBtn.setVisibility(View.GONE);
                pageNum = 1;
                getShop("1");
                break;
            case R.id.price:
                all.setTextColor(Color.parseColor("#777777"));
                price.setTextColor(Color.parseColor("#fe9c00"));
                sales_volume.setTextColor(Color.parseColor("#777777"));
                evaluate.setTextColor(Color.parseColor("#777777"));
                screen.setTextColor(Color.parseColor("#777777"));
                pageNum = 1;
                // First tap sends "1" with a down arrow, the next sends "2" with an up arrow,
                // alternating after that; the other two tabs get up arrows. Their own toggle
                // states are not reset, so switching back to a tab resumes its alternation.
                if (priceState == 1) {
                    priceState = 2;
                    type = "1";
                    showImage(price, R.mipmap.sort_down);
                    showImage(sales_volume, R.mipmap.sort_upper);
                    showImage(evaluate, R.mipmap.sort_upper);
                } else {
                    priceState = 1;
                    type = "2";
                    showImage(price, R.mipmap.sort_upper);
                    showImage(sales_volume, R.mipmap.sort_upper);
                    showImage(evaluate, R.mipmap.sort_upper);
                }
                getShop("1");
                break;
            case R.id.sales_volume:
                all.setTextColor(Color.parseColor("#777777"));
                price.setTextColor(Color.parseColor("#777777"));
                sales_volume.setTextColor(Color.parseColor("#fe9c00"));
                evaluate.setTextColor(Color.parseColor("#777777"));
                screen.setTextColor(Color.parseColor("#777777"));
                pageNum = 1;
                // Alternates type "3" and "4" the same way as the price tab.
                if (salesState == 3) {
                    salesState = 4;
                    type = "3";
                    showImage(sales_volume, R.mipmap.sort_down);
                    showImage(price, R.mipmap.sort_upper);
                    showImage(evaluate, R.mipmap.sort_upper);
                } else {
                    salesState = 3;
                    type = "4";
                    showImage(sales_volume, R.mipmap.sort_upper);
                    showImage(price, R.mipmap.sort_upper);
                    showImage(evaluate, R.mipmap.sort_upper);
                }
                getShop("1");
                break;
            case R.id.evaluate:
                all.setTextColor(Color.parseColor("#777777"));
                price.setTextColor(Color.parseColor("#777777"));
                sales_volume.setTextColor(Color.parseColor("#777777"));
                evaluate.setTextColor(Color.parseColor("#fe9c00"));
                screen.setTextColor(Color.parseColor("#777777"));
                pageNum = 1;
                // Alternates type "5" and "6" the same way as the price tab.
                if (envalueState == 5) {
                    envalueState = 6;
                    type = "5";
                    showImage(evaluate, R.mipmap.sort_down);
                    showImage(sales_volume, R.mipmap.sort_upper);
                    showImage(price, R.mipmap.sort_upper);
                } else {
                    type = "6";
                    envalueState = 5;
                    showImage(evaluate, R.mipmap.sort_upper);
                    showImage(sales_volume, R.mipmap.sort_upper);
                    showImage(price, R.mipmap.sort_upper);
                }
                getShop("1");
                break;
            case R.id.screen:
                all.setTextColor(Color.parseColor("#777777"));
                price.setTextColor(Color.parseColor("#777777"));
                sales_volume.setTextColor(Color.parseColor("#777777"));
                evaluate.setTextColor(Color.parseColor("#777777"));
                screen.setTextColor(Color.parseColor("#fe9c00"));
                showImage(evaluate, R.mipmap.sort_upper);
                showImage(sales_volume, R.mipmap.sort_upper);
                showImage(price, R.mipmap.sort_upper);
                // Opens the filter screen with the current category, brand name and price bounds;
                // the list is not reloaded here but in onActivityResult when request code 10086
                // returns.
                this.startActivityForResult(new Intent(this, ScreenActivity.class).putExtra("typeId", typeId).putExtra("brandName", brandName).putExtra("minp", minp).putExtra("maxp", maxp), 10086);
                break;
            case R.id.searchShop:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard before reading the search text; an empty keyword leaves
                // keyWord out of the request.
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                keyWord = device_id.getText().toString();
                pageNum = 1;
                getShop("1");
                break;
            case R.id.show_back:
                finish();
                break;
            case R.id.priceBtn:
                // Each chip clears its own filter, hides itself and reloads from page 1.
                minp = "";
                maxp = "";
                priceBtn.setVisibility(View.GONE);
                pageNum = 1;
                getShop("1");
                break;
            case R.id.brandBtn:
                brandId = "";
                brandName = "";
                // When the activity was started with a "stateType" extra, clearing the brand also
                // clears the category.
                if (getIntent().getStringExtra("stateType") != null) {
                    typeId = "";
                }
                brandBtn.setVisibility(View.GONE);
                pageNum = 1;
                getShop("1");
                break;
            case R.id.typeBtn:
                typeId = "";
                typeBtn.setVisibility(View.GONE);
                pageNum = 1;
                getShop("1");
                break;
            default:
                break;
        }
    }

    TitlePopup titlePopup;

    /**
     * Adds one popup action per tipsList entry in list order, so a popup position indexes tipsList
     * directly.
     */
    private void initPopWindow() {
        titlePopup = new TitlePopup(this, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        titlePopup.setItemOnClickListener(onitemClicks);
        if (tipsList != null) {
            for (ShopModel.ListGoodsTypeBean bean : tipsList) {
                titlePopup.addAction(new ActionItem(this, bean.getName()));
            }
        }
    }

    private TitlePopup.OnItemOnClickListener onitemClicks = new TitlePopup.OnItemOnClickListener() {
        @Override
        public void onItemClick(ActionItem item, int position) {
            // Picking a category sets typeId to its cid, shows its name on the category chip and
            // reloads page 1.
            ShopModel.ListGoodsTypeBean bean = tipsList.get(position);
            typeId = bean.getCid();
            typeBtn.setVisibility(View.VISIBLE);
            typeBtn.setText(bean.getName());
            pageNum = 1;
            getShop("1");
        }
    };

    /**
     * Static and set from the launching intent in onCreate; the popup listener reads it by
     * position.
     */
    public static List<ShopModel.ListGoodsTypeBean> tipsList;

    /**
     * Puts the drawable at the right end of the text; used for the sort arrows.
     */
    public void showImage(TextView view, int drawable) {
        Drawable nav_up = getResources().getDrawable(drawable);
        // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        nav_up.setBounds(0, 0, nav_up.getIntrinsicWidth(), nav_up.getIntrinsicHeight());
        view.setCompoundDrawables(null, null, nav_up, null);// 设置右边
    }


    /**
     * The argument only selects how the reply is applied; the sort code sent is the field
     * this.type. User id and token come from shared preferences, defaulting to empty.
     */
    public void getShop(String type) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("device_type", Constant.device_type);
        hashMap.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        hashMap.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        hashMap.put("pageNum", pageNum);
        hashMap.put("pageSize", pageSize);
        hashMap.put("goodsIdS", goodsIdS);
        if (typeId != null)
            hashMap.put("typeId", typeId);
        else
            hashMap.put("typeId", "");
        if (!keyWord.equals(""))
            hashMap.put("keyWord", keyWord);
        hashMap.put("type", this.type);
        if (brandId != null && !brandId.equals(""))
            hashMap.put("brandId", brandId);
        // For example, a minp of "50" is sent as 5000.
        if (!minp.equals(""))
            hashMap.put("minp", Integer.parseInt(minp) * 100);
        if (!maxp.equals(""))
            hashMap.put("maxp", Integer.parseInt(maxp) * 100);
        AccountSerive.getShopList(context, hashMap, new ResponseCallback<ShopGoodsListModel>() {
            @Override
            public void onError(Response response, int code, String message, Exception e) {
                onLoad();
                // When an append request fails, pageNum is stepped back so the next load-more asks
                // for the same page again.
                if ("2".equals(type)) {
                    pageNum--;
                }
            }

            @Override
            public void onSuccess(ShopGoodsListModel data) {
                onLoad();
                // A reply without a list leaves likeList untouched and only shows the empty tip.
                if (data.getList() != null) {
                    totalPage = data.getPages();
                    switch (type) {
                        case "1":
                            // Replace mode clears the list, shows the empty tip when no items
                            // arrived, and decides paging from the item count: with pageSize 20, a
                            // page of 15 removes the footer and turns off load-more, while a full
                            // 20 keeps them on.
                            likeList.clear();
                            if (data.getList() != null) {
                                if (data.getList().size() > 0) {
                                    showOlidTips.setVisibility(View.GONE);
                                } else {
                                    showOlidTips.setVisibility(View.VISIBLE);
                                }
                                likeList.addAll(data.getList());
                                if (data.getList().size() < pageSize) {
                                    vListView.removeFooterView();
                                    vListView.setPullLoadEnable(false);
                                } else {
                                    vListView.showFooterView();
                                    vListView.setPullLoadEnable(true);
                                }
                            } else {
                                showOlidTips.setVisibility(View.VISIBLE);
                            }
                            break;
                        case "2":
                            // Append mode adds the page to the end and leaves footer state to
                            // onLoadMore.
                            likeList.addAll(data.getList());
                            break;
                        default:
                            break;
                    }
                    goodsAdapter.notifyDataSetChanged();
                } else {
                    showOlidTips.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Called at start and after every reply, success or error, so both spinners stop; the refresh
     * label shows the current time as yyyy-MM-dd HH:mm:ss.
     */
    private void onLoad() {
        vListView.stopRefresh();
        vListView.stopLoadMore();
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String timeString = simpleDateFormat.format(date);
        vListView.setRefreshTime(timeString);
    }

    @Override
    public void onRefresh() {
        // Re-enables load-more, which a short first page or passing the last page may have turned
        // off.
        vListView.setPullLoadEnable(true);
        pageNum = 1;
        getShop("1");
    }

    @Override
    public void onLoadMore() {
        vListView.setPullRefreshEnable(true);
        // pageNum is raised before the check: with totalPage 3 and pageNum 3 it becomes 4, no
        // request is sent and load-more is turned off. It stays at 4 until a refresh or filter
        // change resets it to 1.
        pageNum++;
        if (pageNum <= totalPage) {
            getShop("2");
        } else {
            vListView.removeFooterView();
            vListView.setPullLoadEnable(false);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as leaving the filter screen with back, change
        // nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 10086:
                if (data != null) {
                    // Replaces the brand and price filters with what the filter screen returned;
                    // empty strings mean no filter.
                    brandId = data.getStringExtra("brandId");
                    minp = data.getStringExtra("minp");
                    maxp = data.getStringExtra("maxp");
                    brandName = data.getStringExtra("brandName");
                    if (brandName != null && !brandName.equals("")) {
                        brandBtn.setText(brandName);
                        brandBtn.setVisibility(View.VISIBLE);
                    } else {
                        brandBtn.setVisibility(View.GONE);
                    }
                    // The price chip shows "min-max" when both bounds are set and is hidden when
                    // neither is.
                    if (!minp.equals("") && !maxp.equals("")) {
                        priceBtn.setVisibility(View.VISIBLE);
                        priceBtn.setText(minp + "-" + maxp);
                    } else if (minp.equals("") && !maxp.equals("")) {
                        priceBtn.setVisibility(View.VISIBLE);
                        priceBtn.setText("0 -" + maxp);
                    } else if (!minp.equals("") && maxp.equals("")) {
                        priceBtn.setVisibility(View.VISIBLE);
                        priceBtn.setText("0 -" + minp);
                    } else {
                        priceBtn.setVisibility(View.GONE);
                    }
                    pageNum = 1;
                    getShop("1");
                }
                break;
        }
    }

}
