/*
 * Shows the detail screen of one group-buy product that users can vote on, keyed by a garage id
 * taken from the launching intent. onCreate binds the views and then requests the product info.
 * The success callback fills in the prices, banner images, a detail web page and a countdown to
 * the open end time, then requests the comment list using the product id the server returned.
 * EventBus events posted elsewhere update the cart badge and, after a spec is picked, the shown
 * price and chosen SKU, which the buy button needs before it continues. The spec and buy screens
 * first check for a stored login token, and onDestroy releases the timer and the EventBus
 * registration.
 */
package hk.m4s.cheyitong.ui.assemble;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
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
import hk.m4s.cheyitong.model.AssmbleEventModel;
import hk.m4s.cheyitong.model.GoodModel;
import hk.m4s.cheyitong.model.GoodsSignModel;
import hk.m4s.cheyitong.model.enTableModel;
import hk.m4s.cheyitong.model.enValueModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.ui.adapter.EnGoodsAdapter;
import hk.m4s.cheyitong.ui.adapter.EnGridViewAdapter;
import hk.m4s.cheyitong.ui.adapter.EnTableAdapter;
import hk.m4s.cheyitong.ui.adapter.TagGirdAdapter;
import hk.m4s.cheyitong.ui.anount.LoginActivity;
import hk.m4s.cheyitong.ui.event.MessageEvent;
import hk.m4s.cheyitong.ui.event.TakeAssmbleEvent;
import hk.m4s.cheyitong.ui.event.TakeCouponEvent;
import hk.m4s.cheyitong.ui.shop.EnActivity;
import hk.m4s.cheyitong.ui.shop.ImageLookActivity;
import hk.m4s.cheyitong.ui.webview.WebViewActivity;
import hk.m4s.cheyitong.utils.AppManager;
import hk.m4s.cheyitong.utils.MoneyTool;
import hk.m4s.cheyitong.utils.ShareUtil;
import hk.m4s.cheyitong.utils.ToastUtil;
import hk.m4s.cheyitong.views.BottomtoTopCouponDialog;
import hk.m4s.cheyitong.views.GradationScrollView;
import hk.m4s.cheyitong.views.InnerGridView;
import hk.m4s.cheyitong.views.listview.VListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AssembleEventActivity extends UeBaseActivity implements OnBannerListener {
    /**
     * Static list, replaced with the split image URLs each time a product loads, so every instance
     * of this screen sees whichever product loaded last.
     */
    public static List<?> images = new ArrayList<>();
    /**
     * Garage id from the intent; it is sent as vote_goods_garage_id and passed to the comment
     * screen. It differs from goodsId, which holds the product id returned by the server.
     */
    private String goods_id;
    private EnGoodsAdapter enGoodsAdapter;
    private TextView coupon1;
    private TextView coupon2;
    private TextView pEnNum; //用户评论数
    private TextView enNum; //评论数量
    private EnTableAdapter enTableAdapter;
    private String[] style;
    private String type_one;
    /**
     * Stays null until images arrive. The banner click passes the whole array to the image viewer.
     */
    private String[] imageUrl;
    private ScrollView show_shop;
    private GradationScrollView car_scrollview;
    private WebView webView;
    private InnerGridView tagGird;
    private InnerGridView picsGridView;
    private InnerGridView yinxiang;
    private TagGirdAdapter tagGirdAdapter;
    private int height;
    private LinearLayout bottom_layout;
    private LinearLayout bottom_layouts;
    private TextView shopDetails;
    private TextView selct_buy;
    private TextView goodsOldPrice;
    private TextView score_num;
    private TextView goods_price;
    private TextView goods_old_price;
    private TextView shop_name;
    private TextView users_name;
    private TextView goods_info;
    private TextView goods_times;
    private TextView goods_style;
    private String goods_type;
    private ProgressBar pb;
    private ImageView failed_img;
    TextView goodsScoreD;
    private TextView webLink;
    private TextView goodsAwardPrice;
    private TextView goodsJPrice;
    private TextView goodsJTips;

    private TextView goodsEnNum;
    private TextView push_on;
    private List<GoodModel.TagListBean> tagList = new ArrayList<>();
    private List<enValueModel.ListBean> shopList = new ArrayList<>();
    private List<enTableModel.ListBean> tableList = new ArrayList<>();
    private String shopName = "";

    private TextView showred;

    private TextView showred1;
    private LinearLayout bottomLayout;

    private String goodsCount = "";
    private String goodsUrl = "";

    private String goodsName = "";
    private String shopId = "";
    private String skuId = "";

    private TextView hourText;
    private TextView minuteText;

    private TextView seconText;
    private EnGridViewAdapter gvAdapter;

    private RoundedImageView user_img;

    /**
     * Paging values sent with every comment request; clickItem resets pageNumber to 1.
     */
    private int pageSize = 20;
    private int pageNumber = 1;
    /**
     * Review filter code picked in the tab grid, where "" means no filter (tab keycode "-1"); it
     * is handed to the comment screen by the goEnBtn branch.
     */
    private String key = "";
    /**
     * Created by each product load and cancelled in onDestroy, so ticks stop writing to views once
     * the screen is gone.
     */
    CountDownTimer timer;
    private Context context;
    /**
     * Kept so that tapping the failure image can reload the same page.
     */
    private String detailUrl = "";
    private Banner banner;
    private RelativeLayout show_detail;
    private int selectedIndex = 0;
    private int messageToIndex = 0;

    /**
     * "1" shows the server's group message under the price; any other value shows a fixed voting
     * hint instead.
     */
    private String showType = "1";
    private List<GoodsSignModel.SpecListBean> list = new ArrayList<>();
    private List<GoodsSignModel.ListBean> pricelist = new ArrayList<>();

    BottomtoTopCouponDialog bottomtoTopDialog;

    private String goCar = "";
    private String colors = "";
    /**
     * Last loaded product, passed whole to AssembleListAc when buying.
     */
    AssmbleEventModel model;
    private String sizes = "";
    /**
     * Amount taken off the picked spec price; it stays "" until the server sends open_price.
     */
    private String openPrice = "";
    /**
     * Starts as the server vote price, is replaced by the picked price minus openPrice, and is
     * cleared when the picked spec has no text.
     */
    private String goodsPrice = "";
    private VListView vlist;

    private String brand;
    private String cagId;

    private LinearLayout enLayout;


    int select = 1;
    /**
     * Empty until a TakeAssmbleEvent supplies a SKU; the buy branch refuses to go on while it is
     * empty.
     */
    private String goodSkuId = "";

    /**
     * Server product id, filled in by getGoodsEvent and needed by getcommentList and the spec
     * screen.
     */
    String goodsId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_assmble_goods_event);
        hiddenFooter();
        showGoBackBtn();
        setTitleText("商品详情");
        context = this;
        // goods_id must be read before findBaseView, because that method ends by sending it to the
        // server; a missing or empty extra leaves it null.
        Intent intent = getIntent();
        if (intent != null) {
            if (!TextUtils.isEmpty(intent.getStringExtra("goods_id"))) {
                goods_id = intent.getStringExtra("goods_id");
            }
        }
        AppManager.getAppManager().addActivity(this);
        findBaseView();
        // Registering here means events can only arrive after the views exist, so the subscribers
        // can write to them.
        EventBus.getDefault().register(this);
    }

    public void findBaseView() {
        bottomLayout = findViewById(R.id.bottomLayout);

        banner = findViewById(R.id.banner);
        show_detail = findViewById(R.id.show_detail);
        bottom_layouts = findViewById(R.id.bottom_layouts);
        bottom_layout = findViewById(R.id.bottom_layout);
        minuteText = findViewById(R.id.minuteText);
        seconText = findViewById(R.id.secondText);
        pEnNum = findViewById(R.id.pEnNum);
        goodsEnNum = findViewById(R.id.goodsEnNum);
        goodsJPrice = findViewById(R.id.goodsJPrice);
        goodsJTips = findViewById(R.id.goodsJTips);
        car_scrollview = findViewById(R.id.car_scrollview);
        endText = findViewById(R.id.endText);
        selct_buy = findViewById(R.id.selct_buy);
        shopDetails = findViewById(R.id.shopDetails);
        users_name = findViewById(R.id.users_name);
        user_img = findViewById(R.id.user_img);
        goods_times = findViewById(R.id.goods_times);
        goods_style = findViewById(R.id.goods_style);
        goods_info = findViewById(R.id.goods_info);
        hourText = findViewById(R.id.hourText);
        enLayout = findViewById(R.id.enL);
        goodsOldPrice = findViewById(R.id.goodsOldPrice);
        shop_name = findViewById(R.id.shop_name);
        goodsAwardPrice = findViewById(R.id.goodsAwardPrice);
        goodsScoreD = findViewById(R.id.goodsScoreD);
        webLink = findViewById(R.id.weblink);
        score_num = findViewById(R.id.score_num);
        goods_price = findViewById(R.id.goods_price);
        push_on = findViewById(R.id.push_on);
        pb = findViewById(R.id.pb);
        // The range matches the 0–100 progress values the chrome client reports; the bar hides at
        // 100.
        pb.setMax(100);
        failed_img = findViewById(R.id.failed_img);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        // The inner class named WebViewClient extends WebChromeClient, so this sets the progress
        // handler. The page client set later spells out android.webkit.WebViewClient to avoid the
        // name clash.
        webView.setWebChromeClient(new WebViewClient());
        // Auto play stays off; after banner.start() the load callback also calls stopAutoPlay.
        banner.isAutoPlay(false);
        banner.setDelayTime(3500);
        banner.setIndicatorGravity(6 | 1);
        banner.setImageLoader(new GlideImageLoader());
        banner.setOnBannerListener(this);
        // Called last because its callback writes to every view bound above.
        getGoodsEvent();
    }

    /**
     * Banner calls displayImage once per page, with path being one URL from the image list. A
     * fixed processing query is appended to that URL, and the same default image is used as
     * placeholder and on error.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //Glide 加载图片简单用法
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(context).load(path + "?x-oss-process=style/p_g_info").apply(RequestOptions.centerCropTransform()
                    .placeholder(R.mipmap.default2).error(R.mipmap.default2)).into(imageView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * timer is null when the product never loaded, hence the check.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns at once while either badge view is null. Otherwise, a cart of 0 items hides both
     * badges, 3 items shows "4", and more than 99 items shows "99".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addNum(MessageEvent messageEvent) {
        if (showred == null || showred1 == null) {
            return;
        }
        if (Constant.shopModelList.size() > 0) {
            int size = Constant.shopModelList.size();
            showred.setVisibility(View.VISIBLE);
            showred1.setVisibility(View.VISIBLE);
            if (size > 99) {
                showred.setText("99");
                showred1.setText("99");
            } else {
                showred.setText("" + (size + 1));
                showred1.setText("" + (size + 1));
            }
        } else {
            showred.setVisibility(View.GONE);
            showred1.setVisibility(View.GONE);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addNum(TakeAssmbleEvent event) {
        // An event with a null price is ignored entirely, leaving the SKU, the spec text and the
        // price as they were.
        if (event.getPrice() != null) {

            // The picked price must be an integer string, and so must openPrice once set. getGoodsEvent fills
            // openPrice only when open_price is present; until then it stays "" and counts as zero.
            int oldPrice = Integer.parseInt(event.getPrice());
            int newMinus = oldPrice - (TextUtils.isEmpty(openPrice) ? 0 : Integer.parseInt(openPrice));

            // Negative results are clamped. For example, a picked price of 120 with openPrice 20
            // shows 100, while openPrice 150 gives -30, which becomes 0.
            if (newMinus <= 0) {
                newMinus = 0;
            }
            goodsPrice = newMinus + "";

            goods_price.setText(MoneyTool.getLocalMoney(goodsPrice));
            // The SKU is stored even when the spec text is empty, so the buy branch can then go on
            // with goodsPrice "".
            goodSkuId = event.getSkuId();
            colors = event.getColorSize();
            if (!colors.equals("")) {
                goodsOldPrice.setText("规格:“" + colors + "”  ");

            } else {
                // Only goodsPrice is cleared; goods_price still shows the amount computed above.
                goodsPrice = "";
                goodsOldPrice.setText("");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void takeCoupon(TakeCouponEvent event) {
        if (event.getBean() != null) {
            event.getBean();
        }
    }

    /**
     * position is ignored; the viewer always gets the full image array.
     */
    @Override
    public void OnBannerClick(int position) {
        Intent intent = new Intent(this, ImageLookActivity.class);
        intent.putExtra("imgUrl", imageUrl);
        startActivity(intent);
    }


    /**
     * Dispatches on the clicked view id; any id not listed falls to default and does nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            // Retry after a load error or after no network was found at load time: hides the
            // failure image and reloads detailUrl.
            case R.id.failed_img:
                failed_img.setVisibility(View.GONE);
                webView.loadUrl(detailUrl);
                break;
            // Passes the garage id and the currently selected review filter key.
            case R.id.goEnBtn:
                Intent intent5 = new Intent(this, EnActivity.class);
                intent5.putExtra("goods_id", goods_id);
                intent5.putExtra("key", key);
                startActivity(intent5);

                break;
            // Shares using the product name as title and text, the server share link and the first
            // banner image; before the product loads these are "" or null.
            case R.id.selct_car:
                ShareUtil.showShare(context, goodsName, shareUrl, goodsName, goodsUrl);
                break;
            // A missing stored token sends the user to login first. Otherwise the spec screen gets
            // the server product id (goodsId) and opens with request code 10.
            case R.id.next_sign:
                if (TextUtils.isEmpty(SharedPreferencesUtils.getSharedPreferences(Constant.token, ""))) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    Intent intent = new Intent(this, AssembleSlectGoodsSignActivity.class);
                    intent.putExtra("gocar", "1");
                    intent.putExtra("goods_id", goodsId);
                    intent.putExtra("goodsType", goods_type);
                    intent.putExtra("goodsUrl", goodsUrl);
                    intent.putExtra("goodsName", goodsName);
                    intent.putExtra("goodsType", goods_type);
                    intent.putExtra("shopId", shopId);
                    startActivityForResult(intent, 10);
                }
                break;
            case R.id.selct_buy:
                if (TextUtils.isEmpty(SharedPreferencesUtils.getSharedPreferences(Constant.token, ""))) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    //判断规格是否选择了
                    if (goodSkuId.equals("")) {
                        ToastUtil.toast(context, "请选择规格");
                        return;
                    }

                    StringBuffer stb = new StringBuffer();
                    stb.append(type_one + ",");
                    // Opens with request code 101, carrying the whole model, the chosen SKU,
                    // award_rate and the price computed from the spec event.
                    Intent intent = new Intent(this, AssembleListAc.class);

                    intent.putExtra("model", model);
                    intent.putExtra("skuId", goodSkuId);
                    intent.putExtra("award_rate", award_rate);
                    intent.putExtra("goodsPrice", goodsPrice);
                    startActivityForResult(intent, 101);
                }
                break;
            // Sends a vote for this garage id; the result is only a toast.
            case R.id.wangtBuy:
                voteJoin();
                break;
            // Opens a fixed return-policy page from UeHttpUrl in the in-app web view.
            case R.id.weblink:
                Intent intent2 = new Intent(this, WebViewActivity.class);
                intent2.putExtra("show", "2");
                intent2.putExtra("title", "退换货须知");
                intent2.putExtra("url", UeHttpUrl.xiaofei);
                startActivity(intent2);

                break;
            default:
                break;
        }
    }

    /**
     * Filled in from the product response and used only by the share branch.
     */
    String shareUrl;

    /**
     * Sends the device type, the stored user id and token ("" when they are absent) and the garage
     * id; the callback then fills the whole screen.
     */
    public void getGoodsEvent() {
        Map<String, Object> params = new HashMap<>();
        params.put("device_type", Constant.device_type);
        params.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        params.put("vote_goods_garage_id", goods_id);

        AccountSerive.getGroupGoodsInfo(context, params, new ResponseCallback<AssmbleEventModel>() {
            @Override
            public void onSuccess(AssmbleEventModel model) {
                // A null model leaves the screen as the layout defines it.
                if (model != null) {
                    AssembleEventActivity.this.model = model;
                    // Set first, because getcommentList at the end of this callback sends it as
                    // the comment target.
                    goodsId = "" + model.getGoods_id();
                    shop_name.setText(model.getGoods_name());
                    goodsName = model.getGoods_name();
                    // The vote price is stored and shown only when open_price is present, so
                    // goodsPrice and openPrice are always set together here.
                    if (model.getOpen_price() != null) {
                        openPrice = model.getOpen_price();
                        goodsPrice = model.getVote_price();
                        goods_price.setText(MoneyTool.getLocalMoneySize(model.getVote_price()));
                    }
                    shareUrl = model.getShare_url();
                    // Stored only so the buy branch can forward it.
                    award_rate = model.getAward_rate();
                    if (model.getAward_num() != null) {
                        goodsAwardPrice.setText(model.getMax_use_msg());
                    }
                    goodsJPrice.setText("京东售价:" + MoneyTool.getLocalMoney(model.getGoods_jd_price()));
                    goodsJPrice.getPaint().setFlags(2);
                    goodsJTips.setText(model.getMax_msg());

                    if (showType.equals("1")) {

                        if (model.getGroup_msg() != null) {
                            goodsScoreD.setText(model.getGroup_msg());
                        }
                    } else {
                        goodsScoreD.setText("为自己喜欢的宝贝投上一票,有助于宝贝的开团成功率,您的宝贵一票将决定能不能开团成功.");
                    }

                    // Both times are numeric strings of milliseconds, and their difference is the
                    // countdown length. A non-numeric value throws inside this callback, and a
                    // non-positive difference makes CountDownTimer finish at once, marking the
                    // button ended.
                    long midl = Long.parseLong(model.getOpen_end_time()) - Long.parseLong(model.getNow_time());

                    timer = new CountDownTimer(midl, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {

                            long millisMidl = millisUntilFinished;

                            // Days are removed and not displayed. For example, 90,061,000 ms gives
                            // 1 day, and the remaining 3,661,000 ms gives 1 hour, 1 minute and 1
                            // second, shown as "1 时", "01 分", "01 秒". Hours are not zero padded.
                            long dayBoo = millisMidl / (1000 * 60 * 60 * 24); // 计算差多少天

                            if (dayBoo > 0) {
                                millisMidl = millisMidl - 1000 * 60 * 60 * 24 * dayBoo;
                            }

                            long timeHour = millisMidl / (1000 * 60 * 60);// 计算差多少小时
                            millisMidl = millisMidl - 1000 * 60 * 60 * timeHour;

                            long timeMinute = millisMidl / (1000 * 60);// 计算差多少分钟
                            millisMidl = millisMidl - 1000 * 60 * timeMinute;

                            long timeSend = millisMidl / 1000;//  Second

                            hourText.setText(timeHour + " 时");
                            if (timeMinute >= 10) {
                                minuteText.setText(timeMinute + " 分");
                            } else {
                                minuteText.setText("0" + timeMinute + " 分");
                            }
                            if (timeSend >= 10) {
                                seconText.setText(timeSend + " 秒");

                            } else {
                                seconText.setText("0" + timeSend + " 秒");
                            }
                        }

                        @Override
                        public void onFinish() {
                            selct_buy.setText("团购结束");
                            selct_buy.setBackgroundColor(Color.parseColor("#777777"));
                            selct_buy.setFocusable(false);
                            selct_buy.setClickable(false);
                        }
                    };
                    timer.start();

                    // Switches to the group-buy bottom bar and hides the other one.
                    bottom_layout.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.GONE);
                    // Images arrive as one comma-separated string. The first entry becomes
                    // goodsUrl, which is used for sharing and passed to the spec screen.
                    String images = model.getImages();
                    if (images != null) {
                        imageUrl = images.split(",");
                        goodsUrl = imageUrl[0];
                        List<String> list = Arrays.asList(imageUrl);
                        AssembleEventActivity.images = new ArrayList<>(list);
                        banner.setImages(AssembleEventActivity.images);
                        banner.start();
                        banner.stopAutoPlay();
                    }
                    detailUrl = model.getURL();
                    // With no network the page is not loaded and the failure image appears;
                    // tapping it retries the same URL.
                    if (NetWorkUtil.isNetworkAvaliable(context)) {
                        // Failed page loads also show the failure image, which serves as the retry
                        // button.
                        webView.setWebViewClient(new android.webkit.WebViewClient() {
                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                //返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
                                view.loadUrl(url);
                                return true;
                            }

                            @Override
                            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                                super.onReceivedError(view, errorCode, description, failingUrl);
                                failed_img.setVisibility(View.VISIBLE);
                            }
                        });
                        webView.loadUrl(detailUrl);
                    } else {
                        failed_img.setVisibility(View.VISIBLE);
                    }
                    // "1" replaces the comment list and fills the single review shown on this
                    // screen.
                    getcommentList("1");
                }
            }

            // Errors are ignored, so the screen keeps its layout defaults.
            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }

    private void startCountDown() {
        handler.sendEmptyMessage(0);
    }

    /**
     * Each message reposts message 0 one second later and does nothing else, so one startCountDown
     * call starts a loop that repeats every second.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            sendEmptyMessageDelayed(0, 1000);
        }
    };

    /**
     * Resets paging and marks the tapped tab in the adapter; keycode "-1" means no filter and
     * stores "". Nothing is fetched here: the key only travels to the comment screen.
     */
    AdapterView.OnItemClickListener clickItem = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            pageNumber = 1;
            enTableModel.ListBean listBean = tableList.get(position);
            enTableAdapter.flag = position;
            enTableAdapter.notifyDataSetChanged();
            if (listBean.getKeycode().equals("-1")) {
                key = "";
            } else {
                key = listBean.getKeycode();
            }
        }
    };
    private TextView endText;
    private String award_rate;

    /**
     * Both the cancel and the close buttons just dismiss the coupon dialog when one exists.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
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

    /**
     * Also sends the stored phone number. On success only a toast appears and the returned model
     * is not used; errors are silent.
     */
    public void voteJoin() {
        Map<String, Object> params = new HashMap<>();
        params.put("device_type", Constant.device_type);
        params.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        params.put("phone", SharedPreferencesUtils.getSharedPreferences(Constant.phoneNum, ""));
        params.put("vote_goods_garage_id", goods_id);

        AccountSerive.voteJoin(context, params, new ResponseCallback<AssmbleEventModel>() {
            @Override
            public void onSuccess(AssmbleEventModel model) {
                ToastUtil.toast(context, "投票成功");
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }

    /**
     * Authenticates with the separate evaluate token rather than the login token and sends goodsId
     * as the comment target, so it must run after the product response has set goodsId. tabsKey is
     * always "", so the selected filter key is not applied here.
     */
    public void getcommentList(String shower) {
        Map<String, Object> params = new HashMap<>();
        params.put("device_type", Constant.device_type);
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.evaluate_token, ""));
        params.put("commentObject", goodsId);
        params.put("tabsKey", "");
        params.put("pageNum", pageNumber);
        params.put("pageSize", pageSize);

        AccountSerive.getcommentList(context, params, new ResponseCallback<enValueModel>() {
            @Override
            public void onSuccess(enValueModel model) {
                if (model != null) {
                    pEnNum.setText("用户评价(" + model.getCount() + ")");
                    if (model.getGood() != null) {
                        goodsEnNum.setText("好评率 " + model.getGood());
                    }
                    // "1" clears the list and fills the header review from the first entry, while
                    // "2" appends the next page without clearing.
                    switch (shower) {
                        case "1":
                            shopList.clear();
                            if (model.getList() != null) {

                                if (model.getList().size() > 0) {

                                    shopList.addAll(model.getList());
                                    enValueModel.ListBean listBean = shopList.get(0);
                                    users_name.setText(listBean.getAnonymousname());
                                    goods_times.setText(listBean.getCommenttime());
                                    goods_info.setText(listBean.getContent());
                                    if (listBean.getRemarktext() != null) {
                                        goods_style.setText(listBean.getRemarktext());
                                    }
                                    // Guards the avatar load; a failure only prints the stack
                                    // trace and leaves the placeholder view.
                                    try {
                                        if (listBean.getPics() != null) {
                                            if (!listBean.getPics().equals("")) {
                                            }
                                        }
                                        if (listBean.getCommentuserlogo() != null) {
                                            Glide.with(context).load(listBean.getCommentuserlogo())
                                                    .apply(RequestOptions.centerCropTransform()
                                                            .placeholder(R.mipmap.upload_photo).error(R.mipmap.upload_photo)).into(user_img);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // An empty or missing list hides the whole review section, as
                                    // does a null model below.
                                    enLayout.setVisibility(View.GONE);
                                }
                            } else {
                                enLayout.setVisibility(View.GONE);
                            }
                            break;
                        case "2":
                            shopList.addAll(model.getList());
                            break;
                    }
                } else {
                    enLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }


    /**
     * Reports page loading progress to the bar and hides the bar when loading reaches 100.
     */
    private class WebViewClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            pb.setProgress(newProgress);
            if (newProgress == 100) {
                pb.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
