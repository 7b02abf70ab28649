/*
 * Shows one product's detail screen: the goods_id and optional goods_type extras drive
 * getGoodsEvent, which fills the price, tag, coupon, banner and web-detail views and then calls
 * getcommentList for the review summary. onResume refreshes the cart badge through
 * findShopingByUser, which rewrites the static Constant.shopModelList that onActivityResult and
 * addNum also read. The tab strip and the scroll listener from initListeners keep the scroll
 * position and the selected tab in step. Buttons that need an account send the user to
 * LoginActivity while the stored token is empty. onCreate must run findBaseView before
 * initListeners, since both use the bound views.
 */
package hk.m4s.cheyitong.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.itheima.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.UeHttpUrl;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.NetWorkUtil;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.GoodModel;
import hk.m4s.cheyitong.model.GoodsCarModel;
import hk.m4s.cheyitong.model.enTableModel;
import hk.m4s.cheyitong.model.enValueModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.ui.adapter.EnGoodsAdapter;
import hk.m4s.cheyitong.ui.adapter.EnGridViewAdapter;
import hk.m4s.cheyitong.ui.adapter.EnTableAdapter;
import hk.m4s.cheyitong.ui.adapter.TagGirdAdapter;
import hk.m4s.cheyitong.ui.anount.LoginActivity;
import hk.m4s.cheyitong.ui.event.MessageEvent;
import hk.m4s.cheyitong.ui.event.TakeCouponEvent;
import hk.m4s.cheyitong.ui.webview.WebViewActivity;
import hk.m4s.cheyitong.utils.AppManager;
import hk.m4s.cheyitong.utils.MoneyTool;
import hk.m4s.cheyitong.views.AutoSplitTextView;
import hk.m4s.cheyitong.views.BottomtoTopCouponDialog;
import hk.m4s.cheyitong.views.GradationScrollView;
import hk.m4s.cheyitong.views.InnerGridView;
import hk.m4s.cheyitong.views.listview.VListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*商品详情*/
public class GoodsEventActivity extends UeBaseActivity implements OnBannerListener {

    private LinearLayout titleBar;
    /**
     * Banner height in pixels, read once in onGlobalLayout; the scroll listener uses it as the
     * point where bar1 gives way to bar2.
     */
    private int height;
    private GradationScrollView car_scrollview;
    private RelativeLayout bar1, bar2, show_detail;
    private ImageView failed_img;
    private Banner banner;
    private TextView selct_buy, push_on, shop_name, goods_price, users_name,
            goods_times, goods_style, goods_info, shopDetails, coupon1,
            coupon2, weblink, enNum, goods_old_price, pEnNum, goodsEnNum, goods_num;
    private TextView score_num;
    private InnerGridView yinxiang, picsGridView, tagGird;
    private RoundedImageView user_img;
    /**
     * Image paths from splitting the model's comma-separated images string; null until a detail
     * response with images arrives, and passed whole to ImageLookActivity on banner click.
     */
    private String[] imageUrl;
    private LinearLayout bottom_layout, enL, enLayout, couponLayout, bottom_layouts;
    private ProgressBar pb;
    private TagGirdAdapter tagGirdAdapter;
    private List<GoodModel.TagListBean> tagList = new ArrayList<>();
    private Context context;
    private String goods_id;
    private LinearLayout showOlidTips;
    private WebView webView;
    private EnGridViewAdapter gvAdapter;
    /**
     * Normalized in findBaseView to "1" when the intent carried any goods_type extra and "0"
     * otherwise; sent as "type" in the detail request and forwarded as "goodsType".
     */
    private String goods_type;
    private EnGoodsAdapter enGoodsAdapter;
    private String shopName = "";
    private String goodsCount = "";
    /**
     * First banner image path, forwarded as the thumbnail extra to the cart and sign-selection
     * screens.
     */
    private String goodsUrl = "";
    private String goodsName = "";
    private String shopId = "";
    private String skuId = "";
    private TextView showGoodsCarRed, showGoodsCarRed1;
    /**
     * Paging values sent with every comment request; clickItem resets pageNumber to 1 before a
     * refetch.
     */
    private int pageSize = 20;
    private int pageNumber = 1;
    /**
     * Comment filter sent as "tabsKey"; set by clickItem, where a keycode of "-1" becomes "".
     */
    private String key = "";
    /**
     * Detail page address from the model; kept so a tap on failed_img can reload it.
     */
    private String detailUrl = "";
    AutoSplitTextView goodsScoreD;

    private TextView goodsOldPrice;
    /**
     * 评论
     */
    private VListView vlist;
    /**
     * 头部标签
     */
    private TabLayout tabLayout;
    private int selectedIndex = 0;
    private int messageToIndex = 0;
    private EnTableAdapter enTableAdapter;
    private List<enTableModel.ListBean> tableList = new ArrayList<>();
    /**
     * Loaded comments: fresh "1" clears and refills it, fresh "2" appends to it.
     */
    private List<enValueModel.ListBean> shopList = new ArrayList<>();
    /**
     * Holds the filtered cart size after each findShopingByUser response.
     */
    int i = 0;
    /**
     * Static, so the banner source list is shared by every instance of this activity and is
     * replaced on each detail load.
     */
    public static List<?> images = new ArrayList<>();
    private String type_one;
    private String type_two;
    private String type_id;
    private ScrollView show_shop;
    /**
     * Null until a detail response with a non-null coupon list builds it, so the takeCoupon click
     * checks for null first.
     */
    BottomtoTopCouponDialog bottomtoTopDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.baseSetContentView(R.layout.activity_goods_event);
        hiddenFooter();
        hiddenHeader();
        setTitleText("商品详情");
        this.context = this;
        // Extras are read before findBaseView, because findBaseView ends by sending goods_id and
        // goods_type in the detail request.
        goods_id = getIntent().getStringExtra("goods_id");
        goods_type = getIntent().getStringExtra("goods_type");
        AppManager.getAppManager().addActivity(this);
        findBaseView();
        // Registration enables the @Subscribe handlers below; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Runs after findBaseView because it attaches its layout listener to the bound banner and
        // reads the positions of other bound views.
        initListeners();
    }

    /**
     * Binds the views, configures the web view, tabs and banner, normalizes goods_type, and
     * finally starts the detail request.
     */
    public void findBaseView() {
        tabLayout = findViewById(R.id.tab);
        banner = (Banner) findViewById(R.id.banner);
        goods_info = (TextView) findViewById(R.id.goods_info);
        selct_buy = (TextView) findViewById(R.id.selct_buy);
        goods_price = (TextView) findViewById(R.id.goods_price);
        shop_name = (TextView) findViewById(R.id.shop_name);
        bottom_layout = (LinearLayout) findViewById(R.id.bottom_layout);
        bottom_layouts = (LinearLayout) findViewById(R.id.bottom_layouts);

        couponLayout = (LinearLayout) findViewById(R.id.couponLayout);
        goods_times = (TextView) findViewById(R.id.goods_times);
        goods_style = (TextView) findViewById(R.id.goods_style);
        users_name = (TextView) findViewById(R.id.users_name);
        enL = (LinearLayout) findViewById(R.id.enL);
        /**优惠卷*/
        coupon1 = (TextView) findViewById(R.id.coupon1);
        /**优惠卷*/
        coupon2 = (TextView) findViewById(R.id.coupon2);
        showGoodsCarRed = (TextView) findViewById(R.id.showGoodsCarRed);
        showGoodsCarRed1 = (TextView) findViewById(R.id.showGoodsCarRed1);
        show_detail = (RelativeLayout) findViewById(R.id.show_detail);
        titleBar = (LinearLayout) findViewById(R.id.titleBar);
        user_img = (RoundedImageView) findViewById(R.id.user_img);
        car_scrollview = (GradationScrollView) findViewById(R.id.car_scrollview);
        bar1 = (RelativeLayout) findViewById(R.id.bar1);
        bar2 = (RelativeLayout) findViewById(R.id.bar2);
        picsGridView = (InnerGridView) findViewById(R.id.pics);
        tagGird = (InnerGridView) findViewById(R.id.tagGird);
        enLayout = (LinearLayout) findViewById(R.id.enLayout);
        goodsOldPrice = findViewById(R.id.goodsOldPrice);
        pEnNum = (TextView) findViewById(R.id.pEnNum);
        shopDetails = (TextView) findViewById(R.id.shopDetails);
        goodsScoreD = (AutoSplitTextView) findViewById(R.id.goodsScoreD);

        score_num = (TextView) findViewById(R.id.score_num);
        weblink = (TextView) findViewById(R.id.weblink);
        enNum = findViewById(R.id.enNum);
        goodsEnNum = findViewById(R.id.goodsEnNum);
        push_on = (TextView) findViewById(R.id.push_on);
        goods_old_price = (TextView) findViewById(R.id.goods_old_price);
        goods_num = (TextView) findViewById(R.id.goods_num);
        pb = (ProgressBar) findViewById(R.id.pb);
        pb.setMax(100);
        picsGridView.setFocusable(false);
        failed_img = findViewById(R.id.failed_img);
        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);//设置支持js
        webView.getSettings().setSupportZoom(false);//支持缩放，默认为true。
        webView.getSettings().setBuiltInZoomControls(false);//是否显示缩放按钮，默认false
        // WebViewClient here is the inner class below, a WebChromeClient that drives the progress
        // bar, not the platform WebViewClient.
        webView.setWebChromeClient(new WebViewClient());

        // Passing true selects the first tab; positions 0, 1 and 2 map to the top of the page,
        // enLayout and show_detail in onTabSelected.
        tabLayout.addTab(tabLayout.newTab().setText("商品"), true);
        tabLayout.addTab(tabLayout.newTab().setText("评价"));
        tabLayout.addTab(tabLayout.newTab().setText("详情"));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    // The product tab returns to the very top of the scroll view.
                    car_scrollview.scrollTo(0, 0);
                } else if (tab.getPosition() == 1) {
                    int[] location = new int[2];
                    int[] origin = new int[2];
                    enLayout.getLocationOnScreen(location);
                    car_scrollview.getLocationOnScreen(origin);
                    // Tabs 1 and 2 scroll vertically to the section's position within the scroll
                    // content, taken from its on-screen offset to the scroll view plus the
                    // current scroll.
                    car_scrollview.scrollTo(0, location[1] - origin[1] + car_scrollview.getScrollY());
                } else {
                    // Same offset calculation as tab 1, but aimed at the show_detail section.
                    int[] location = new int[2];
                    int[] origin = new int[2];
                    show_detail.getLocationOnScreen(location);
                    car_scrollview.getLocationOnScreen(origin);
                    car_scrollview.scrollTo(0, location[1] - origin[1] + car_scrollview.getScrollY());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        banner.isAutoPlay(false);
        //设置轮播时间
        banner.setDelayTime(3500);
        banner.setIndicatorGravity(7);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置点击事件
        banner.setOnBannerListener(this);


        // Any non-null extra, whatever its value, switches to exchange mode: goods_type becomes
        // "1", coupons are hidden and the button reads as redeem; otherwise goods_type is "0" and
        // buying with coupons is shown.
        if (goods_type != null) {
            goods_type = "1";
            couponLayout.setVisibility(View.GONE);
            selct_buy.setText("立即兑换");
        } else {
            goods_type = "0";
            couponLayout.setVisibility(View.VISIBLE);
            selct_buy.setText("立即购买");
        }
        // Called last so that every view is bound and goods_type is normalized before the request
        // is built.
        getGoodsEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart badge is refreshed each time the screen comes back, but only when a login token
        // is stored; otherwise the badges keep whatever state they had.
        if (!TextUtils.isEmpty((String) SharedPreferencesUtils
                .getSharedPreferences(Constant.token, ""))) {
            findShopingByUser();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus no longer delivers events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void OnBannerClick(int position) {
        // Opens the image viewer with the whole imageUrl array; the clicked position is not passed
        // along.
        Intent iv = new Intent(this, ImageLookActivity.class);
        iv.putExtra("imgUrl", imageUrl);
        startActivity(iv);
    }

    public void onClick(View view) {
        // Dispatches on the clicked view's id; every branch that needs an account first checks the
        // stored token and opens LoginActivity when it is empty.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.backImg:
                // Back first closes the enL panel if it is showing, and only finishes the activity
                // when the panel is already hidden.
                if (enL.getVisibility() == View.VISIBLE) {
                    enL.setVisibility(View.GONE);
                } else {
                    finish();
                }
                break;
            case R.id.backImgs:
                if (enL.getVisibility() == View.VISIBLE) {
                    enL.setVisibility(View.GONE);
                } else {
                    finish();
                }
                break;
            // car2 and car1 run the same code: open the cart with request code 10, so
            // onActivityResult refreshes the badge when the cart returns RESULT_OK.
            case R.id.car2:
                if (TextUtils.isEmpty((String) SharedPreferencesUtils.getSharedPreferences(Constant.token, ""))) {
                    intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                } else {

                    intent = new Intent(GoodsEventActivity.this, GoodsCarActivity.class);
                    intent.putExtra("gocar", "1");
                    intent.putExtra("goods_id", goods_id);
                    intent.putExtra("goodsUrl", goodsUrl);
                    intent.putExtra("goodsName", goodsName);
                    intent.putExtra("shopId", shopId);
                    startActivityForResult(intent, 10);
                }
                break;
            case R.id.car1:
                if (TextUtils.isEmpty((String) SharedPreferencesUtils.getSharedPreferences(Constant.token, ""))) {
                    intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                } else {

                    intent = new Intent(GoodsEventActivity.this, GoodsCarActivity.class);
                    intent.putExtra("gocar", "1");
                    intent.putExtra("goods_id", goods_id);
                    intent.putExtra("goodsUrl", goodsUrl);
                    intent.putExtra("goodsName", goodsName);
                    intent.putExtra("shopId", shopId);
                    startActivityForResult(intent, 10);
                }
                break;
            case R.id.selct_buy:
                if (TextUtils.isEmpty((String) SharedPreferencesUtils.getSharedPreferences(Constant.token, ""))) {
                    intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // Builds cagId from the three type fields joined by commas; for example "a",
                    // "b" and "c" give "a,b,c". A field that is still null appears as the text
                    // "null", because string concatenation renders null that way.
                    StringBuffer st = new StringBuffer();
                    st.append(type_one+",");
                    st.append(type_two+",");
                    st.append(type_id );
                    intent = new Intent(GoodsEventActivity.this, SlectGoodsSignActivity.class);
                    // The buy-now path sends gocar "2", while the selct_car branch sends "1" for
                    // the same sign-selection screen.
                    intent.putExtra("gocar", "2");
                    intent.putExtra("goods_id", goods_id);
                    intent.putExtra("goodsType", goods_type);
                    intent.putExtra("shopName", shopName);
                    intent.putExtra("goodsUrl", goodsUrl);
                    intent.putExtra("goodsName", goodsName);
                    intent.putExtra("skuId", skuId);
                    intent.putExtra("type_one", type_one);
                    intent.putExtra("type_two", type_two);
                    intent.putExtra("type_id", type_id);
                    intent.putExtra("shopId", shopId);
                    intent.putExtra("type_", shopId);
                    intent.putExtra("shopId", shopId);
                    intent.putExtra("cagId",st.toString());
                    startActivityForResult(intent, 101);
                }
                break;
            case R.id.weblink:
                // Both info links open WebViewActivity with show "2", a fixed title and a URL
                // constant from UeHttpUrl.
                intent = new Intent(GoodsEventActivity.this, WebViewActivity.class);
                intent.putExtra("show", "2");
                intent.putExtra("title", "退换货须知");
                intent.putExtra("url", UeHttpUrl.xiaofei);
                startActivity(intent);
                break;
            case R.id.push_on:
                intent = new Intent(GoodsEventActivity.this, WebViewActivity.class);
                intent.putExtra("show", "2");
                intent.putExtra("title", "正品验证");
                intent.putExtra("url", UeHttpUrl.zhengpin);
                startActivity(intent);
                break;
            case R.id.goEnBtn:
                intent = new Intent(GoodsEventActivity.this, EnActivity.class);
                intent.putExtra("goods_id", goods_id);
                intent.putExtra("key", key);
                startActivity(intent);
                break;
            case R.id.failed_img:
                // Hides the error image and retries the detail page; detailUrl stays empty until a
                // detail response has set it.
                failed_img.setVisibility(View.GONE);
                webView.loadUrl(detailUrl);
                break;
            case R.id.takeCoupon:
                if (TextUtils.isEmpty((String) SharedPreferencesUtils.getSharedPreferences(Constant.token, ""))) {
                    intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                } else if (bottomtoTopDialog != null) {
                    bottomtoTopDialog.show();
                }
                break;
            case R.id.selct_car:
                if (TextUtils.isEmpty((String) SharedPreferencesUtils.getSharedPreferences(Constant.token, ""))) {
                    intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                } else {

                    // Add-to-cart shares request code 10 with the cart buttons, so the badge is
                    // refreshed on a RESULT_OK return.
                    intent = new Intent(GoodsEventActivity.this, SlectGoodsSignActivity.class);
                    intent.putExtra("gocar", "1");
                    intent.putExtra("goods_id", goods_id);
                    intent.putExtra("goodsType", goods_type);
                    intent.putExtra("goodsUrl", goodsUrl);
                    intent.putExtra("goodsName", goodsName);
                    intent.putExtra("goodsType", goods_type);
                    intent.putExtra("shopId", shopId);
                    startActivityForResult(intent, 10);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the badge unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 10:
                // The badge count comes from the shared static cart list and is written to both
                // badge views; a list larger than 99 shows the text "99".
                if (Constant.shopModelList.size() > 0) {
                    int num = Constant.shopModelList.size();
                    showGoodsCarRed.setVisibility(View.VISIBLE);
                    showGoodsCarRed1.setVisibility(View.VISIBLE);
                    if(num > 99){
                        showGoodsCarRed.setText("99");
                        showGoodsCarRed1.setText("99");
                    }else{
                        showGoodsCarRed.setText(num + 1 + "");
                        showGoodsCarRed1.setText(num + 1 + "");
                    }
                } else {
                    showGoodsCarRed.setVisibility(View.GONE);
                    showGoodsCarRed1.setVisibility(View.GONE);
                }
                break;
        }
    }

    private class WebViewClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {//newProgress 载入的进度从 0～100
            // newProgress runs from 0 to 100; the bar is hidden once loading reaches 100.
            pb.setProgress(newProgress);
            if (newProgress == 100) {
                pb.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * 详情
     */
    public void getGoodsEvent() {
        // When the user is logged out, userId and token are sent as the "" defaults read from
        // preferences.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("device_type", Constant.device_type);
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("goods_id", goods_id);
        map.put("type", goods_type);
        AccountSerive.getGoodsEvent(context, map, new ResponseCallback<GoodModel>() {

            @Override
            public void onSuccess(GoodModel model) {
                // A null model skips all view updates, but the scroll to offset 20 below still
                // runs.
                if (model != null) {
                    shop_name.setText(model.getGoods_name());
                    goodsName = model.getGoods_name();
                    String evaluate_token = model.getEvaluate_token();
                    // Stored before getcommentList runs, because the comment request reads this
                    // evaluate_token back from preferences as its token.
                    SharedPreferencesUtils.addgetSharedPreferences(Constant.evaluate_token, evaluate_token);
                    getcommentList("1");
                    if (model.getPrice() != null) {
                        goods_price.setText(MoneyTool.getLocalMoney(model.getPrice()));
                    }
                    shopName = model.getName();
                    type_one = model.getType_one();
                    type_two = model.getType_two();
                    type_id = model.getType_id();
                    if (model.getVice_title() != null) {
                        shopDetails.setText(model.getVice_title());
                    }
                    if (model.getGoods_market_price() != null) {
                        goodsOldPrice.setText(MoneyTool.getLocalMoney(model.getGoods_market_price()));
                    }
                    goodsScoreD.setText(model.getAward_rule());
                    // Strikes through the market price so it reads as the old price beside the
                    // current one.
                    goodsOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    shopId = model.getShop_id();
                    // is_shelves "0" shows bottom_layouts in place of the bottom_layout buy bar;
                    // any other non-null value shows the buy bar; null leaves both as the layout
                    // set them.
                    if(model.getIs_shelves() !=null){
                        if(model.getIs_shelves().equals("0")){//未上架
                            bottom_layouts.setVisibility(View.VISIBLE);
                            bottom_layout.setVisibility(View.GONE);
                        }else{//上架中
                            bottom_layouts.setVisibility(View.GONE);
                            bottom_layout.setVisibility(View.VISIBLE);
                        }
                    }
                    // The tag grid gets a new adapter over the model's list each time a detail
                    // response arrives.
                    if (model.getTagList() != null) {
                        tagList.clear();
                        tagList = model.getTagList();
                        tagGirdAdapter = new TagGirdAdapter(context, tagList);
                        tagGird.setAdapter(tagGirdAdapter);
                    }

                    // A non-null list shows the coupon row and builds the dialog, even when the
                    // list is empty. Two or more coupons fill coupon1 and coupon2 with the first
                    // two titles, one coupon fills only coupon1, and zero hides both labels.
                    if (model.getCouponList() != null) {
                        couponLayout.setVisibility(View.VISIBLE);
                        bottomtoTopDialog = new BottomtoTopCouponDialog(context, onClickListener, model.getCouponList(), goods_id);
                        if (model.getCouponList().size() > 1) {
                            coupon1.setVisibility(View.VISIBLE);
                            coupon2.setVisibility(View.VISIBLE);
                            coupon1.setText(model.getCouponList().get(0).getTitle2());
                            coupon2.setText(model.getCouponList().get(1).getTitle2());
                        } else {
                            coupon2.setVisibility(View.GONE);
                            if (model.getCouponList().size() > 0) {
                                coupon1.setVisibility(View.VISIBLE);
                                coupon1.setText(model.getCouponList().get(0).getTitle2());
                            } else {
                                coupon1.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        couponLayout.setVisibility(View.GONE);
                    }
                    if (model.getGoods_jd_price() != null) {
                        goods_num.setText(MoneyTool.getLocalMoney(model.getGoods_jd_price()));
                    }
                    String images = model.getImages();
                    if (images != null) {
                        // For example, "a.jpg,b.jpg" gives imageUrl {"a.jpg","b.jpg"} and goodsUrl
                        // "a.jpg"; the array is copied into a new ArrayList that becomes the
                        // static banner source.
                        imageUrl = images.split(",");
                        goodsUrl = imageUrl[0];
                        List<String> asList = Arrays.asList(imageUrl);
                        List list = new ArrayList<>(asList);
                        GoodsEventActivity.images = list;
                        //放入图片
                        banner.setImages(GoodsEventActivity.images);
                        // The banner is started so it renders the images, then its autoplay is
                        // stopped at once, so it only changes pages when the user swipes.
                        banner.start();
                        banner.stopAutoPlay();
                    }
                    detailUrl = model.getURL();
                    // Without a network connection the detail page is not requested and the error
                    // image is shown at once.
                    if (NetWorkUtil.isNetworkAvaliable(context)) {
                        webView.setWebViewClient(new android.webkit.WebViewClient() {
                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                view.loadUrl(url);
                                return true;
                            }

                            @Override
                            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                                super.onReceivedError(view, errorCode, description, failingUrl);
                                // Any load error shows the error image, which the user can tap to
                                // retry detailUrl.
                                failed_img.setVisibility(View.VISIBLE);

                            }
                        });
                        webView.loadUrl(detailUrl);
                    } else {
                        failed_img.setVisibility(View.VISIBLE);
                    }
                }
                // Runs after every successful callback, including one with a null model.
                car_scrollview.scrollTo(0, 20);
            }

            // Request failures are ignored, so the views keep their layout defaults.
            @Override
            public void onError(okhttp3.Response response, int code, String message, Exception e) {

            }
        });

    }

    /**
     * 评论
     */
    public void getcommentList(final String fresh) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("device_type", Constant.device_type);
        // Uses the evaluate_token saved from the detail response, not the login token.
        map.put("token", (String) SharedPreferencesUtils.getSharedPreferences(Constant.evaluate_token, ""));
        map.put("commentObject", goods_id);
        map.put("tabsKey", key);
        map.put("pageNum", pageNumber);
        map.put("pageSize", pageSize);
        AccountSerive.getcommentList(context, map, new ResponseCallback<enValueModel>() {

            @Override
            public void onSuccess(enValueModel model) {
                if (model != null) {
                    // The header count and the good-rate label are updated before the fresh mode
                    // is handled, so both "1" and "2" refresh them.
                    pEnNum.setText("用户评价(" + model.getCount() + ")");
                    if (model.getGood() != null) {
                        goodsEnNum.setText("好评率 " + model.getGood());
                    }
                    // Mode "1" replaces the list and shows its first comment in the summary views,
                    // hiding enL when the list is null or empty; mode "2" only appends to the
                    // list.
                    switch (fresh) {
                        case "1":
                            shopList.clear();
                            if (model.getList() != null) {
                                if (model.getList().size() > 0) {
                                    shopList.addAll(model.getList());
                                    enValueModel.ListBean bean = shopList.get(0);
                                    users_name.setText(bean.getAnonymousname());
                                    goods_times.setText(bean.getCommenttime());
                                    goods_info.setText(bean.getContent());
                                    if (bean.getRemarktext() != null) {
                                        goods_style.setText(bean.getRemarktext());
                                    }
                                    // Picture and avatar setup is wrapped so that any exception
                                    // there is only printed and the text fields already filled
                                    // stay as they are.
                                    try {
                                        // The picture grid is shown only when the pics value is a
                                        // non-empty string; it is hidden otherwise.
                                        if (bean.getPics() != null && !bean.getPics().equals("")) {
                                            picsGridView.setVisibility(View.VISIBLE);
                                            gvAdapter = new EnGridViewAdapter(context, bean.getPics());
                                            picsGridView.setAdapter(gvAdapter);
                                        } else {
                                            picsGridView.setVisibility(View.GONE);
                                        }
                                        if (bean.getCommentuserlogo() != null) {
                                            Glide.with(context).load(bean.getCommentuserlogo()).apply(RequestOptions.centerCropTransform().placeholder(R.mipmap.upload_photo).error(R.mipmap.upload_photo)).into(user_img);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    enL.setVisibility(View.GONE);
                                }
                            } else {
                                enL.setVisibility(View.GONE);
                            }
                            break;
                        case "2":
                            shopList.addAll(model.getList());

                    }
                } else {
                    // A null model hides the comment panel.
                    enL.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(okhttp3.Response response, int code, String message, Exception e) {

            }
        });

    }

    /**
     * 添加数量
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addNum(MessageEvent event) {
        // Runs on the main thread for each MessageEvent and recomputes both badges from the shared
        // cart list, with the same rules as onActivityResult.
        if (Constant.shopModelList.size() > 0) {
            int num = Constant.shopModelList.size();
            showGoodsCarRed.setVisibility(View.VISIBLE);
            showGoodsCarRed1.setVisibility(View.VISIBLE);
            if(num > 99){
                showGoodsCarRed.setText("99");
                showGoodsCarRed1.setText("99");
            }else{
                showGoodsCarRed.setText(num + 1 + "");
                showGoodsCarRed1.setText(num + 1 + "");
            }

        } else {
            showGoodsCarRed.setVisibility(View.GONE);
            showGoodsCarRed1.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void takeCoupon(TakeCouponEvent event) {
        if (event.getBean() != null) {
            event.getBean();
        }
    }

    /**
     * 购物车列表
     */
    public void findShopingByUser() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("device_type", Constant.device_type);
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        map.put("token", (String) SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        AccountSerive.findShopingByUser(context, map, new ResponseCallback<GoodsCarModel>() {

            @Override
            public void onSuccess(GoodsCarModel model) {
                // The shared list is cleared first, so a null model or a null list leaves the cart
                // empty.
                Constant.shopModelList.clear();
                if (model != null) {
                    if (model != null) {
                        if (model.getList() != null) {
                            Constant.shopModelList.addAll(model.getList());
                        }
                    }
                }

                if (Constant.shopModelList.size() > 0) {
                    // Walks backwards so that removing an entry does not shift the entries still
                    // to be visited; for example, with three entries where only index 1 has
                    // if_delete "1", m=2 keeps it, m=1 removes it and m=0 keeps it, leaving two
                    // entries.
                    for (int m = Constant.shopModelList.size() - 1; m >= 0; m--) {
                        GoodsCarModel.ListBean shopCar = Constant.shopModelList.get(m);
                        if (shopCar.getIf_delete() != null) {
                            if (shopCar.getIf_delete().equals("1")) {
                                Constant.shopModelList.remove(shopCar);
                            }
                        }
                    }
                }
                // The badge uses the server's num, not the filtered list size: 120 shows "99" and
                // 5 shows "5", while 0 or a null model hides both badges.
                if (model != null && model.getNum() > 0) {
                    i = Constant.shopModelList.size();
                    showGoodsCarRed.setVisibility(View.VISIBLE);
                    showGoodsCarRed1.setVisibility(View.VISIBLE);
                    if(model.getNum() > 99){
                        showGoodsCarRed.setText("99");
                        showGoodsCarRed1.setText("99");
                    }else{
                        showGoodsCarRed.setText(model.getNum()+"");
                        showGoodsCarRed1.setText(model.getNum()+"");
                    }
                } else {
                    showGoodsCarRed.setVisibility(View.GONE);
                    showGoodsCarRed1.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(okhttp3.Response response, int code, String message, Exception e) {

            }
        });
    }

    /**
     * 优惠卷点击事件
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Passed to the coupon dialog's constructor; the cancel and close buttons both dismiss
            // it, and the null check covers any click before the dialog exists.
            int id = view.getId();
            switch (id) {
                case R.id.btn_cancel:
                    if (bottomtoTopDialog != null) {
                        bottomtoTopDialog.dismiss();
                    }
                    break;
                case R.id.close:
                    if (bottomtoTopDialog != null) {
                        bottomtoTopDialog.dismiss();
                    }
                    break;
            }
        }
    };

    AdapterView.OnItemClickListener clickItem = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Picking a filter restarts at page 1, marks the row through the adapter's flag and
            // refetches with fresh "1", so the list is replaced rather than appended to; positions
            // must match tableList.
            pageNumber = 1;
            enTableModel.ListBean bean = tableList.get(position);
            enTableAdapter.flag = position;
            enTableAdapter.notifyDataSetChanged();
            if (bean.getKeycode().equals("-1")) {
                key = "";
            } else {
                key = bean.getKeycode();
            }
            getcommentList("1");
        }
    };

    /**
     * 轮播图片加载器
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Every banner path has a fixed query suffix appended, using the path's string form,
            // and shows default2 both while loading and on error.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(context).load(path + "?x-oss-process=style/p_g_info").apply(RequestOptions.centerCropTransform().placeholder(R.mipmap.default2).error(R.mipmap.default2)).into(imageView);
        }
    }

    private void initListeners() {
        // Waits for layout so that the banner height and the on-screen positions of enLayout and
        // show_detail are real values; they are captured once, and the scroll listener compares
        // them with later scroll offsets.
        ViewTreeObserver vto2 = banner.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                titleBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                height = banner.getHeight();
                int location[] = new int[2];
                enLayout.getLocationOnScreen(location);
                int location1[] = new int[2];
                show_detail.getLocationOnScreen(location1);
                car_scrollview.setScrollViewListener(new GradationScrollView.ScrollViewListener() {
                    @Override
                    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
                        // At y <= 0 or up to the banner height, bar1 shows and tab 0 is selected;
                        // past the banner, bar2 shows and the tab follows the section positions
                        // captured above.
                        if (y <= 0) {
                            bar1.setVisibility(View.VISIBLE);
                            bar2.setVisibility(View.GONE);
                            tabLayout.setScrollPosition(0, 0, true);
                        } else if (y > 0 && y <= height) {
                            float scale = height;
                            bar2.setVisibility(View.GONE);
                            bar1.setVisibility(View.VISIBLE);
                            tabLayout.setScrollPosition(0, 0, true);
                        } else if (y > height) {
                            bar2.setVisibility(View.VISIBLE);
                            bar1.setVisibility(View.GONE);
                            //tab切换
                            if (y >= location[1] - 50 && y < location1[1]) {
                                tabLayout.setScrollPosition(0, 1, true);
                            } else if (y >= location1[1] - 400) {
                                tabLayout.setScrollPosition(0, 2, true);
                            }
                        }
                    }
                });
            }
        });
    }
}
