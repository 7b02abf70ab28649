/*
 * Shows a shop home screen: a fragment whose views are looked up through the host activity, then
 * filled from one index request made through AccountSerive.index. onActivityCreated runs initView,
 * which binds the views, attaches the grid adapters and click handlers, and calls getIndex when
 * the network is up. A pull-to-refresh calls getIndex again after a 3 second delay. The success
 * callback refills the ad banner, a paged category grid, a market block of one to five tiles, two
 * goods grids and a rotating activity ticker. The goods ids it stores in fields are read later by
 * onClick, so a tile opens nothing until a load has set them.
 */
package hk.m4s.cheyitong.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.loader.ImageLoader;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import framework.common.Constant;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.NetWorkUtil;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.UeApp;
import hk.m4s.cheyitong.model.ShopModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.ui.adapter.CarShopLikeAdapter;
import hk.m4s.cheyitong.ui.adapter.GoodsAdapter;
import hk.m4s.cheyitong.ui.adapter.ShopGridViewAdapter;
import hk.m4s.cheyitong.ui.anount.LoginActivity;
import hk.m4s.cheyitong.ui.assemble.AssembleAc;
import hk.m4s.cheyitong.ui.coupon.MyCounonActivity;
import hk.m4s.cheyitong.ui.gift.GiftActivity;
import hk.m4s.cheyitong.ui.gift.GoOildActivity;
import hk.m4s.cheyitong.ui.shop.AdShopActivity;
import hk.m4s.cheyitong.ui.shop.GoodsCarActivity;
import hk.m4s.cheyitong.ui.shop.GoodsEventActivity;
import hk.m4s.cheyitong.ui.shop.ShopActivity;
import hk.m4s.cheyitong.ui.shop.ShopBrandActivity;
import hk.m4s.cheyitong.ui.shop.ShopRecommedActivity;
import hk.m4s.cheyitong.ui.webview.WebViewActivity;
import hk.m4s.cheyitong.utils.ToastUtil;
import hk.m4s.cheyitong.views.GradationScrollView;
import hk.m4s.cheyitong.views.InnerGridView;
import hk.m4s.cheyitong.views.ViewPagerForScrollView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Response;

/**
 * Acts as the click listener for every fixed widget registered in findBaseView, and routes each
 * one through the switch in onClick.
 */
public class CarShopFragment extends Fragment implements View.OnClickListener {
    private Context context;
    private SmartRefreshLayout refresh;
    private MZBannerView mMZBanner;
    private TextView okCancle, okGo, showred;
    private ViewFlipper tips_message;
    /**
     * Holds one InnerGridView page per pageSize category entries. getIndex rebuilds these pages
     * and their adapter on each successful load.
     */
    private ViewPagerForScrollView mPager; //用来显示多个网格布局
    /**
     * Set in getIndex as ceil(tipsList.size() / pageSize). For example, 23 categories with
     * pageSize 10 give 3 pages.
     */
    private int pageCount;//总共的页数
    private List<View> mPagerList;//网格集合
    /**
     * Used both to build each page's ShopGridViewAdapter and to turn a position within a page into
     * a tipsList index, so the two uses must share this value.
     */
    private int pageSize = 10;//每页显示的最大的数量
    /**
     * Reset to 0 when a pull-to-refresh fires, before the reload.
     */
    private int curIndex = 0;//当前显示的是第几页
    private LayoutInflater inflater;
    public static List<?> images = new ArrayList<>();
    private InnerGridView car_shop_like, car_guess_like;
    /**
     * The static lists below back the grid adapters and are also passed to other activities as
     * Serializable extras. getIndex refills them in place with clear and addAll instead of
     * replacing them, because the adapters were built with these same list objects. Being static,
     * their contents outlive this fragment instance.
     */
    public static List<ShopModel.ListGoodsTypeBean> tipsList = new ArrayList<>();
    public static List<ShopModel.ListGoodsBean> likeList = new ArrayList<>();
    public static List<ShopModel.ListRecommendBean> guessList = new ArrayList<>();
    public static List<ShopModel.ListactivityBean> activityList = new ArrayList<>();
    private RelativeLayout search_backgroud;
    private GradationScrollView car_scrollview;
    private ImageView shop_middle_left_img, shop_middle_right_img1, shop_middle_right_img2, shop_middle_img;
    /**
     * The banner height measured after the first layout. The scroll listener compares the scroll
     * offset against it.
     */
    private int height;
    private GradationScrollView scrollView;
    private LinearLayout guessLayout, likeLayout;
    private CarShopLikeAdapter carShopLikeAdapter;
    private GoodsAdapter goodsAdapter;
    private ImageView threeImg2, threrrImg, threeImg3, fourImg, four2Img, four3Img, four4Img, five1Img, five2Img, five3Img, five4Img, six1Img, six2Img, six3Img, six4Img, six5Img;
    private ImageView shopping_car, perColose, showCouponIcon;
    private LinearLayout click1, click2, click3, four1, four2, four3, four4, five1, six1, six2;
    /**
     * Goods ids, deep image urls and location ids for up to five market tiles, written by
     * getIndex's market block and read by onClick. They stay null until a load with a matching
     * layout sets them. A null or empty id makes the tile show a "no data" toast instead of
     * opening a page.
     */
    private String goods_id1, goods_id2, goods_id3, goods_id4, goodsid5, goodsUrl, goodsUr2, goodsUr3, goodsUr4, goodsUr5, locationId1, locationId2, locationId3, locationId4, locationId5;
    private LinearLayout acOnclik, showPersonBg, clickOne, oneM, twoM, threrrM, fourM, fiveM, sixM;
    private ImageView activityImg;
    /**
     * Backs the banner. Its order matches the pages passed to setPages, so a banner click position
     * indexes straight into it.
     */
    private List<ShopModel.ListAdGoodsBean> adList = new ArrayList<>();
    /**
     * The activity titles in the same order as activityList. setView lays them out two per ticker
     * item.
     */
    private List<String> activityInfos = new ArrayList<>();
    List<View> views = new ArrayList<View>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment machinery, so the layout is not
        // added twice to the container.
        View view = inflater.inflate(R.layout.car_shop_fragment_layout, container, false);

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // View setup is deferred to this point because findBaseView looks views up through
        // getActivity(). That works only once this fragment's layout is part of the activity's
        // hierarchy.
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    /**
     * The context must be set before findBaseView, because the adapters, toasts and Glide calls
     * there use it. findBaseView must run before initListeners, because that method reads
     * mMZBanner, search_backgroud and car_scrollview.
     */
    private void initView() {
        context = getActivity();
        inflater = LayoutInflater.from(context);
        findBaseView();
        initListeners();
    }

    @TargetApi(23)
    private void findBaseView() {
        // Every lookup goes through the activity's view tree rather than this fragment's root, so
        // an id that is also used elsewhere in the activity could resolve to a different view.
        refresh = getActivity().findViewById(R.id.smartRefresh);
        mMZBanner = getActivity().findViewById(R.id.banner);
        tips_message = getActivity().findViewById(R.id.tips_message);
        mPager = getActivity().findViewById(R.id.car_shop_grid);
        car_shop_like = getActivity().findViewById(R.id.car_shop_like);
        car_guess_like = getActivity().findViewById(R.id.car_guess_like);
        search_backgroud = getActivity().findViewById(R.id.search_backgroud);
        car_scrollview = getActivity().findViewById(R.id.car_scrollview);
        shop_middle_left_img = getActivity().findViewById(R.id.shop_middle_left_img);
        shop_middle_right_img1 = getActivity().findViewById(R.id.shop_middle_right_img1);
        // Uses the same id as car_scrollview, so both fields refer to one view.
        scrollView = getActivity().findViewById(R.id.car_scrollview);
        guessLayout = getActivity().findViewById(R.id.guessLayout);
        likeLayout = getActivity().findViewById(R.id.likeLayout);
        threrrImg = getActivity().findViewById(R.id.threrrImg);
        threeImg2 = getActivity().findViewById(R.id.threeImg2);
        threeImg3 = getActivity().findViewById(R.id.threeImg3);
        fourImg = getActivity().findViewById(R.id.fourImg);
        four2Img = getActivity().findViewById(R.id.four2Img);
        four3Img = getActivity().findViewById(R.id.four3Img);
        four4Img = getActivity().findViewById(R.id.four4Img);
        five1Img = getActivity().findViewById(R.id.five1Img);
        five2Img = getActivity().findViewById(R.id.five2Img);
        five3Img = getActivity().findViewById(R.id.five3Img);
        five4Img = getActivity().findViewById(R.id.five4Img);
        six1Img = getActivity().findViewById(R.id.six1Img);
        six2Img = getActivity().findViewById(R.id.six2Img);
        six3Img = getActivity().findViewById(R.id.six3Img);
        six4Img = getActivity().findViewById(R.id.six4Img);
        six5Img = getActivity().findViewById(R.id.six5Img);
        shopping_car = getActivity().findViewById(R.id.shopping_car);
        perColose = getActivity().findViewById(R.id.perColose);
        acOnclik = getActivity().findViewById(R.id.acOnclik);
        fiveM = getActivity().findViewById(R.id.fiveM);
        sixM = getActivity().findViewById(R.id.sixM);
        five1 = getActivity().findViewById(R.id.five1);
        six1 = getActivity().findViewById(R.id.six1);
        six2 = getActivity().findViewById(R.id.six2);
        showCouponIcon = getActivity().findViewById(R.id.showCouponIcon);
        shop_middle_img = getActivity().findViewById(R.id.shop_middle_img);
        showPersonBg = getActivity().findViewById(R.id.showPersonBg);
        clickOne = getActivity().findViewById(R.id.clickOne);
        click1 = getActivity().findViewById(R.id.click1);
        click2 = getActivity().findViewById(R.id.click2);
        threrrM = getActivity().findViewById(R.id.threrrM);
        fourM = getActivity().findViewById(R.id.fourM);
        click3 = getActivity().findViewById(R.id.click3);
        four1 = getActivity().findViewById(R.id.four1);
        four2 = getActivity().findViewById(R.id.four2);
        four3 = getActivity().findViewById(R.id.four3);
        four4 = getActivity().findViewById(R.id.four4);
        oneM = getActivity().findViewById(R.id.oneM);
        twoM = getActivity().findViewById(R.id.twoM);
        okCancle = getActivity().findViewById(R.id.okCancle);
        // The field named showred is bound to the carNum view.
        showred = getActivity().findViewById(R.id.carNum);
        okGo = getActivity().findViewById(R.id.okGo);
        // Each view registered here sends its click to onClick. A view that has no case in the
        // switch does nothing when tapped.
        search_backgroud.setOnClickListener(this);
        showCouponIcon.setOnClickListener(this);
        shopping_car.setOnClickListener(this);
        click1.setOnClickListener(this);
        clickOne.setOnClickListener(this);
        click2.setOnClickListener(this);
        click3.setOnClickListener(this);
        threeImg2.setOnClickListener(this);
        threeImg3.setOnClickListener(this);
        okGo.setOnClickListener(this);
        okCancle.setOnClickListener(this);
        acOnclik.setOnClickListener(this);
        perColose.setOnClickListener(this);
        four1.setOnClickListener(this);
        four2.setOnClickListener(this);
        four3.setOnClickListener(this);
        four4.setOnClickListener(this);
        six1.setOnClickListener(this);
        six2.setOnClickListener(this);
        six3Img.setOnClickListener(this);
        six4Img.setOnClickListener(this);
        six5Img.setOnClickListener(this);
        five1.setOnClickListener(this);
        five2Img.setOnClickListener(this);
        five3Img.setOnClickListener(this);
        five4Img.setOnClickListener(this);
        // The adapters start with whatever the static lists already hold, which is nothing on a
        // first launch. They update when getIndex refills the lists and calls
        // notifyDataSetChanged.
        carShopLikeAdapter = new CarShopLikeAdapter(context, likeList);
        car_shop_like.setAdapter(carShopLikeAdapter);
        goodsAdapter = new GoodsAdapter(context, guessList);
        car_guess_like.setAdapter(goodsAdapter);
        // clickItems reads likeList and clickItemss reads guessList, matching the lists each
        // grid's adapter was built with.
        car_shop_like.setOnItemClickListener(clickItems);
        car_guess_like.setOnItemClickListener(clickItemss);
        mMZBanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                Intent intent;
                // The position indexes adList, which holds the same beans, in the same order, that
                // were handed to setPages.
                ShopModel.ListAdGoodsBean bean = adList.get(position);
                // Ad types 1 and 2 both open the web view with the ad url and name. Any other type
                // opens AdShopActivity keyed by the ad's goods id.
                if (bean.getAd_type() == 1) {
                    intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", bean.getAd_url());
                    intent.putExtra("show", "2");
                    intent.putExtra("title", bean.getAd_name());
                } else if (bean.getAd_type() == 2) {
                    intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", bean.getAd_url());
                    intent.putExtra("show", "2");
                    intent.putExtra("title", bean.getAd_name());
                } else {
                    intent = new Intent(getActivity(), AdShopActivity.class);
                    intent.putExtra("goodsIdS", bean.getGoods_id());
                    intent.putExtra("title", bean.getAd_name());
                }
                startActivity(intent);
            }
        });
        mMZBanner.setIndicatorVisible(true);
        // The Timer task runs on a Timer thread, not on the UI thread. It repeats the same network
        // check as the first load, then calls getIndex, whose callback calls finishRefresh to end
        // the pull indicator.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {

                // reload after a 3 second delay
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        curIndex = 0;
                        // With no network, a toast asks the user to retry later and no request is
                        // sent. In that case nothing here calls finishRefresh.
                        if (!NetWorkUtil.isNetworkAvaliable(UeApp.getAppContext())) {
                            ToastUtil.toast(context, "网络状态不好,请稍后重试");
                        } else {
                            getIndex();
                        }
                    }
                }, 3000);

            }
        });
        // The first load happens as soon as the views are bound. With no network the screen keeps
        // whatever the static lists already held.
        if (!NetWorkUtil.isNetworkAvaliable(UeApp.getAppContext())) {
            ToastUtil.toast(context, "网络状态不好,请稍后重试");
        } else {
            getIndex();
        }
    }

    /**
     * Rebuilds the ticker from activityInfos, two titles per item, so n titles give ceil(n / 2)
     * items. For example, 5 titles give the items (0,1), (2,3) and (4), and the last item hides
     * its second row.
     */
    private void setView() {
        if (activityInfos != null) {
            // Clearing first keeps a reload from appending a second copy of every item.
            tips_message.removeAllViews();
            for (int i = 0; i < activityInfos.size(); i = i + 2) {
                final LinearLayout mainListView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_view, null);
                TextView name_activity = mainListView.findViewById(R.id.tv_quee);
                TextView name2_activity = mainListView.findViewById(R.id.tv_2);
                TextView bar = mainListView.findViewById(R.id.bar);
                TextView barRe = mainListView.findViewById(R.id.barRe);
                LinearLayout barL2 = mainListView.findViewById(R.id.barL2);
                // Each item loads the iconfont typeface from assets for its bar and barRe glyphs.
                Typeface fromAsset = Typeface.createFromAsset(context.getAssets(), "iconfont.ttf");
                bar.setTypeface(fromAsset);
                barRe.setTypeface(fromAsset);
                // The "more" view on every item opens the same ActiActivity, passing the full
                // activityList rather than the entry shown.
                mainListView.findViewById(R.id.moreView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), ActiActivity.class);
                        intent.putExtra("activityList", (Serializable) activityList);
                        startActivity(intent);
                    }
                });
                name_activity.setText(activityInfos.get(i).toString());
                // The second row appears only when a title exists at i + 1. This covers the odd
                // count in the last item.
                if (activityInfos.size() > i + 1) {
                    barL2.setVisibility(View.VISIBLE);
                    mainListView.findViewById(R.id.tv_2).setVisibility(View.VISIBLE);
                    name2_activity.setText(activityInfos.get(i + 1).toString());
                } else {
                    barL2.setVisibility(View.GONE);
                    mainListView.findViewById(R.id.tv_2).setVisibility(View.GONE);
                }
                tips_message.addView(mainListView);

            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the banner's automatic paging while the fragment is paused. Only getIndex's
        // success callback starts it again.
        mMZBanner.pause();
    }

    /**
     * Maps a category bean to a screen by its state: 1 opens the shop list with the full tipsList,
     * and 2 opens the bean's type_url in the web view. States 3, 4 and any other value build no
     * intent, so nothing starts and no cid is added.
     */
    AdapterView.OnItemClickListener clickItem = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = null;
            ShopModel.ListGoodsTypeBean bean = tipsList.get(position);
            if (bean.getState() == 1) {
                intent = new Intent(getActivity(), ShopActivity.class);
                intent.putExtra("tipsList", (Serializable) tipsList);
            } else if (bean.getState() == 2) {
                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", bean.getType_url());
                intent.putExtra("show", "2");
                intent.putExtra("title", "详情");
            } else if (bean.getState() == 3) {
            } else if (bean.getState() == 4) {
            }
            if (intent != null) {
                intent.putExtra("cid", bean.getCid());
                startActivity(intent);
            }
        }
    };
    /**
     * Opens goods details for the tapped entry in the like grid. The position is used directly as
     * an index into likeList.
     */
    AdapterView.OnItemClickListener clickItems = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ShopModel.ListGoodsBean bean = likeList.get(position);
            Intent intent = new Intent(getActivity(), GoodsEventActivity.class);
            intent.putExtra("goods_id", bean.getGoods_id());
            startActivity(intent);
        }
    };
    /**
     * The same as clickItems, but for the guess grid and guessList.
     */
    AdapterView.OnItemClickListener clickItemss = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            ShopModel.ListRecommendBean bean = guessList.get(position);
            Intent intent = new Intent(getActivity(), GoodsEventActivity.class);
            intent.putExtra("goods_id", bean.getGoods_id());
            startActivity(intent);
        }
    };

    @Override
    public void onClick(View v) {
        Intent intent;
        // Coupons, the cart and click3 check the stored token first, and send the user to login
        // when it is empty.
        switch (v.getId()) {
            case R.id.search_backgroud:
                intent = new Intent(getActivity(), ShopActivity.class);
                intent.putExtra("tipsList", (Serializable) tipsList);
                startActivity(intent);
                break;
            case R.id.showCouponIcon:
                if (TextUtils.isEmpty(SharedPreferencesUtils.getSharedPreferences(Constant.token, ""))) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), MyCounonActivity.class));
                }
                break;
            case R.id.shopping_car:
                if (TextUtils.isEmpty(SharedPreferencesUtils.getSharedPreferences(Constant.token, ""))) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), GoodsCarActivity.class));
                }
                break;
            // click1, clickOne, four1 and five1 all open market slot 1. click2, threeImg2, four2
            // and five2Img open slot 2. threeImg3, four3 and five3Img open slot 3. four4 and
            // five4Img open slot 4.
            case R.id.click1:
                //商品详情点击
                if (goods_id1 != null && !goods_id1.equals("")) {
                    intent = new Intent(getActivity(), ShopRecommedActivity.class);
                    intent.putExtra("goods_id", goods_id1);
                    intent.putExtra("goodsUrl", goodsUrl);
                    intent.putExtra("locationId", locationId1);
                    startActivity(intent);
                } else {
                    ToastUtil.toast(context, "暂无数据");
                }
                break;
            case R.id.clickOne:
                //商品详情点击
                if (goods_id1 != null && !goods_id1.equals("")) {
                    intent = new Intent(getActivity(), ShopRecommedActivity.class);
                    intent.putExtra("goods_id", goods_id1);
                    intent.putExtra("goodsUrl", goodsUrl);
                    intent.putExtra("locationId", locationId1);
                    startActivity(intent);
                } else {
                    ToastUtil.toast(context, "暂无数据");
                }
                break;
            case R.id.click2:
                //商品详情点击
                if (goods_id2 != null && !goods_id2.equals("")) {
                    intent = new Intent(getActivity(), ShopRecommedActivity.class);
                    intent.putExtra("goods_id", goods_id2);
                    intent.putExtra("goodsUrl", goodsUr2);
                    intent.putExtra("locationId", locationId2);
                    startActivity(intent);
                } else {
                    ToastUtil.toast(context, "暂无数据");
                }
                break;
            // The only tile action that requires login. It opens the assemble screen for slot 1
            // rather than the recommend screen.
            case R.id.click3:
                if (TextUtils.isEmpty(SharedPreferencesUtils.getSharedPreferences(Constant.token, ""))) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    if (goods_id1 != null && !goods_id1.equals("")) {
                        intent = new Intent(getActivity(), AssembleAc.class);
                        intent.putExtra("goods_id", goods_id1);
                        intent.putExtra("goodsUrl", goodsUrl);
                        intent.putExtra("locationId", locationId1);
                        startActivity(intent);
                    } else {
                        ToastUtil.toast(context, "暂无数据");
                    }
                }
                break;
            case R.id.threeImg2:
                if (goods_id2 != null && !goods_id2.equals("")) {
                    intent = new Intent(getActivity(), ShopRecommedActivity.class);
                    intent.putExtra("goods_id", goods_id2);
                    intent.putExtra("goodsUrl", goodsUr2);
                    intent.putExtra("locationId", locationId2);
                    startActivity(intent);
                } else {
                    ToastUtil.toast(context, "暂无数据");
                }
                break;
            case R.id.threeImg3:
                if (goods_id3 != null && !goods_id3.equals("")) {
                    intent = new Intent(getActivity(), ShopRecommedActivity.class);
                    intent.putExtra("goods_id", goods_id3);
                    intent.putExtra("goodsUrl", goodsUr3);
                    intent.putExtra("locationId", locationId3);
                    startActivity(intent);
                } else {
                    ToastUtil.toast(context, "暂无数据");
                }
                break;
            // okGo, okCancle and perColose all store "2" under Constant.first, clear "count" and
            // hide the showPersonBg overlay. Only okGo then opens the coupon list.
            case R.id.okGo:
                SharedPreferencesUtils.addgetSharedPreferences(Constant.first, "2");
                showPersonBg.setVisibility(View.GONE);
                SharedPreferencesUtils.addgetSharedPreferences("count", "");
                startActivity(new Intent(getActivity(), MyCounonActivity.class));
                break;
            case R.id.okCancle:
                SharedPreferencesUtils.addgetSharedPreferences(Constant.first, "2");
                showPersonBg.setVisibility(View.GONE);
                SharedPreferencesUtils.addgetSharedPreferences("count", "");
                break;
            case R.id.acOnclik:
                intent = new Intent(getActivity(), ActiActivity.class);
                intent.putExtra("activityList", (Serializable) activityList);
                startActivity(intent);
                break;
            case R.id.perColose:
                SharedPreferencesUtils.addgetSharedPreferences(Constant.first, "2");
                showPersonBg.setVisibility(View.GONE);
                SharedPreferencesUtils.addgetSharedPreferences("count", "");
                break;
            case R.id.four1:
                if (goods_id1 != null && !goods_id1.equals("")) {
                    intent = new Intent(getActivity(), ShopRecommedActivity.class);
                    intent.putExtra("goods_id", goods_id1);
                    intent.putExtra("goodsUrl", goodsUrl);
                    intent.putExtra("locationId", locationId1);
                    startActivity(intent);
                } else {
                    ToastUtil.toast(context, "暂无数据");
                }
                break;
            case R.id.four2:
                if (goods_id2 != null && !goods_id2.equals("")) {
                    intent = new Intent(getActivity(), ShopRecommedActivity.class);
                    intent.putExtra("goods_id", goods_id2);
                    intent.putExtra("goodsUrl", goodsUr2);
                    intent.putExtra("locationId", locationId2);
                    startActivity(intent);
                } else {
                    ToastUtil.toast(context, "暂无数据");
                }
                break;
            case R.id.four3:
                if (goods_id3 != null && !goods_id3.equals("")) {
                    intent = new Intent(getActivity(), ShopRecommedActivity.class);
                    intent.putExtra("goods_id", goods_id3);
                    intent.putExtra("goodsUrl", goodsUr3);
                    intent.putExtra("locationId", locationId3);
                    startActivity(intent);
                } else {
                    ToastUtil.toast(context, "暂无数据");
                }
                break;
            case R.id.four4:
                if (goods_id4 != null && !goods_id4.equals("")) {
                    intent = new Intent(getActivity(), ShopRecommedActivity.class);
                    intent.putExtra("goods_id", goods_id4);
                    intent.putExtra("goodsUrl", goodsUr4);
                    intent.putExtra("locationId", locationId4);
                    startActivity(intent);
                } else {
                    ToastUtil.toast(context, "暂无数据");
                }
                break;
            case R.id.five1:
                if (goods_id1 != null && !goods_id1.equals("")) {
                    intent = new Intent(getActivity(), ShopRecommedActivity.class);
                    intent.putExtra("goods_id", goods_id1);
                    intent.putExtra("goodsUrl", goodsUrl);
                    intent.putExtra("locationId", locationId1);
                    startActivity(intent);
                } else {
                    ToastUtil.toast(context, "暂无数据");
                }
                break;
            case R.id.five2Img:
                if (goods_id2 != null && !goods_id2.equals("")) {
                    intent = new Intent(getActivity(), ShopRecommedActivity.class);
                    intent.putExtra("goods_id", goods_id2);
                    intent.putExtra("goodsUrl", goodsUr2);
                    intent.putExtra("locationId", locationId2);
                    startActivity(intent);
                } else {
                    ToastUtil.toast(context, "暂无数据");
                }
                break;
            case R.id.five3Img:
                if (goods_id3 != null && !goods_id3.equals("")) {
                    intent = new Intent(getActivity(), ShopRecommedActivity.class);
                    intent.putExtra("goods_id", goods_id3);
                    intent.putExtra("goodsUrl", goodsUr3);
                    intent.putExtra("locationId", locationId3);
                    startActivity(intent);
                } else {
                    ToastUtil.toast(context, "暂无数据");
                }
                break;
            case R.id.five4Img:
                if (goods_id4 != null && !goods_id4.equals("")) {
                    intent = new Intent(getActivity(), ShopRecommedActivity.class);
                    intent.putExtra("goods_id", goods_id4);
                    intent.putExtra("goodsUrl", goodsUr4);
                    intent.putExtra("locationId", locationId4);
                    startActivity(intent);
                } else {
                    ToastUtil.toast(context, "暂无数据");
                }
                break;
        }
    }

    /**
     * Sends device_type, userId and token. The last two come from shared preferences and are empty
     * strings when nothing is stored. The callback updates each section only when the response
     * holds that section's list. Failure or a missing list leaves that section as the previous
     * load left it.
     */
    public void getIndex() {
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        AccountSerive.index(context, map, new ResponseCallback<ShopModel>() {
            @Override
            public void onSuccess(final ShopModel userinfoModel) {
                // The refresh indicator is finished before any parsing, so it stops even when a
                // section below throws.
                refresh.finishRefresh();
                if (userinfoModel.getListAdGoods() != null) {
                    adList.clear();
                    adList.addAll(userinfoModel.getListAdGoods());
                    // The banner receives the adList object itself, which keeps banner positions
                    // and adList indices in step for the click listener.
                    mMZBanner.setPages(adList, new MZHolderCreator<BannerViewHolder>() {
                        @Override
                        public BannerViewHolder createViewHolder() {
                            return new BannerViewHolder();
                        }
                    });
                    mMZBanner.start();
                }
                if (userinfoModel.getListGoodsType() != null) {
                    tipsList.clear();
                    tipsList.addAll(userinfoModel.getListGoodsType());
                    // Multiplying by 1.0 forces floating division so ceil can round up. For
                    // example, 10 categories give exactly 1 page, and 11 give 2 pages.
                    pageCount = (int) Math.ceil(tipsList.size() * 1.0 / pageSize);
                    // A fresh page list and, below, a fresh ViewPagerAdapter are made on every
                    // load, so pages from an earlier load are never reused.
                    mPagerList = new ArrayList<>();
                    for (int i = 0; i < pageCount; i++) {
                        //每个页面都是inflate出一个新实例
                        final InnerGridView gridView = (InnerGridView) inflater.inflate(R.layout.gridview, mPager, false);
                        // Each page's adapter gets the full tipsList plus its page index and
                        // pageSize, and picks its own slice from those.
                        gridView.setAdapter(new ShopGridViewAdapter(getActivity(), tipsList, i, pageSize));
                        mPagerList.add(gridView);
                        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {//这个position是当前页面看到的position，不是整个数据的position
                                // A tap can only reach the page being shown, so the pager's
                                // current item turns the local position into a global one. For
                                // example, position 3 on page index 1 gives 3 + 1 * 10 = 13.
                                position += mPager.getCurrentItem() * pageSize;
                                //点击事件的处理,点击某一项时实现页面的跳转
                                ShopModel.ListGoodsTypeBean bean = tipsList.get(position);
                                Intent intent = null;
                                // State 1 opens the shop list for the tapped category with
                                // stateType "1". State 2 opens the category url in the web view.
                                // State 4 opens the brand page with the cid.
                                if (bean.getState() == 1) {
                                    intent = new Intent(getActivity(), ShopActivity.class);
                                    intent.putExtra("typeName", bean.getName());
                                    intent.putExtra("cid", bean.getCid());
                                    intent.putExtra("stateType", "1");
                                    intent.putExtra("tipsList", (Serializable) tipsList);
                                    startActivity(intent);
                                } else if (bean.getState() == 2) {
                                    intent = new Intent(getActivity(), WebViewActivity.class);
                                    intent.putExtra("url", bean.getType_url());
                                    intent.putExtra("show", "2");
                                    intent.putExtra("title", bean.getName());
                                    startActivity(intent);
                                } else if (bean.getState() == 3) {
                                    // For state 3, fix_function picks a fixed screen: "2" opens
                                    // gifts, and "3" opens the fuel screen with the Jyk_text and
                                    // Msjy_text of the response this grid was built from. Any
                                    // other value opens nothing.
                                    if (bean.getFix_function().equals("2")) {
                                        intent = new Intent(getActivity(), GiftActivity.class);
                                        intent.putExtra("title", bean.getName());
                                        startActivity(intent);
                                    } else if (bean.getFix_function().equals("3")) {
                                        intent = new Intent(getActivity(), GoOildActivity.class);
                                        intent.putExtra("brandName", bean.getName());
                                        intent.putExtra("Jyk_text", userinfoModel.getJyk_text());
                                        intent.putExtra("Msjy_text", userinfoModel.getMsjy_text());
                                        startActivity(intent);
                                    }
                                } else if (bean.getState() == 4) {
                                    intent = new Intent(getActivity(), ShopBrandActivity.class);
                                    intent.putExtra("cid", bean.getCid());
                                    intent.putExtra("brandName", bean.getName());
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                    mPager.setAdapter(new ViewPagerAdapter(mPagerList));
                }
                if (userinfoModel.getListMarke() != null && userinfoModel.getListMarke().size() > 0) {
                    // The first entry's ad_location picks one of six block layouts, and exactly
                    // one of oneM to sixM is left visible. Layouts "1" to "6" read 1, 2, 3, 4, 4
                    // and 5 entries. Layouts "2" to "6" fill their slots only when that many
                    // entries arrived. A location outside "1" to "6" leaves the visibility,
                    // ids and images from the previous load unchanged.
                    if (userinfoModel.getListMarke().get(0).getAd_location().equals("1")) {
                        oneM.setVisibility(View.VISIBLE);
                        twoM.setVisibility(View.GONE);
                        threrrM.setVisibility(View.GONE);
                        fourM.setVisibility(View.GONE);
                        fiveM.setVisibility(View.GONE);
                        sixM.setVisibility(View.GONE);
                        goods_id1 = userinfoModel.getListMarke().get(0).getM_id();
                        goodsUrl = userinfoModel.getListMarke().get(0).getDeepimg();
                        locationId1 = userinfoModel.getListMarke().get(0).getLocationId();
                        // The first tile in every layout uses default1 as its placeholder and
                        // error image. The other tiles use default2.
                        Glide.with(context)
                                .load(userinfoModel.getListMarke().get(0).getImg())
                                .apply(RequestOptions.centerCropTransform().placeholder(R.mipmap.default1).error(R.mipmap.default1))
                                .into(shop_middle_img);
                    } else if (userinfoModel.getListMarke().get(0).getAd_location().equals("2")) {
                        oneM.setVisibility(View.GONE);
                        twoM.setVisibility(View.VISIBLE);
                        threrrM.setVisibility(View.GONE);
                        fourM.setVisibility(View.GONE);
                        fiveM.setVisibility(View.GONE);
                        sixM.setVisibility(View.GONE);
                        // With a single entry, layout "2" is shown but its two images and slot ids
                        // are left as an earlier load set them.
                        if (userinfoModel.getListMarke().size() > 1) {
                            goods_id1 = userinfoModel.getListMarke().get(0).getM_id();
                            goods_id2 = userinfoModel.getListMarke().get(1).getM_id();
                            locationId1 = userinfoModel.getListMarke().get(0).getLocationId();
                            locationId2 = userinfoModel.getListMarke().get(1).getLocationId();
                            goodsUrl = userinfoModel.getListMarke().get(0).getDeepimg();
                            goodsUr2 = userinfoModel.getListMarke().get(1).getDeepimg();
                            Glide.with(context)
                                    .load(userinfoModel.getListMarke().get(0).getImg())
                                    .apply(RequestOptions.centerCropTransform().placeholder(R.mipmap.default1).error(R.mipmap.default1))
                                    .into(shop_middle_left_img);
                            Glide.with(context)
                                    .load(userinfoModel.getListMarke().get(1).getImg())
                                    .apply(RequestOptions.centerCropTransform().placeholder(R.mipmap.default2).error(R.mipmap.default2))
                                    .into(shop_middle_right_img1);
                        }
                    } else if (userinfoModel.getListMarke().get(0).getAd_location().equals("3")) {
                        oneM.setVisibility(View.GONE);
                        twoM.setVisibility(View.GONE);
                        threrrM.setVisibility(View.VISIBLE);
                        fourM.setVisibility(View.GONE);
                        fiveM.setVisibility(View.GONE);
                        sixM.setVisibility(View.GONE);
                        if (userinfoModel.getListMarke().size() > 2) {
                            goods_id1 = userinfoModel.getListMarke().get(0).getM_id();
                            goods_id2 = userinfoModel.getListMarke().get(1).getM_id();
                            goods_id3 = userinfoModel.getListMarke().get(2).getM_id();
                            locationId1 = userinfoModel.getListMarke().get(0).getLocationId();
                            locationId2 = userinfoModel.getListMarke().get(1).getLocationId();
                            locationId3 = userinfoModel.getListMarke().get(2).getLocationId();
                            goodsUrl = userinfoModel.getListMarke().get(0).getDeepimg();
                            goodsUr2 = userinfoModel.getListMarke().get(1).getDeepimg();
                            goodsUr3 = userinfoModel.getListMarke().get(2).getDeepimg();
                            Glide.with(context)
                                    .load(userinfoModel.getListMarke().get(0).getImg())
                                    .apply(RequestOptions.centerCropTransform().placeholder(R.mipmap.default1).error(R.mipmap.default1))
                                    .into(threrrImg);
                            Glide.with(context)
                                    .load(userinfoModel.getListMarke().get(1).getImg())
                                    .apply(RequestOptions.centerCropTransform().placeholder(R.mipmap.default2).error(R.mipmap.default2))
                                    .into(threeImg2);
                            Glide.with(context)
                                    .load(userinfoModel.getListMarke().get(2).getImg())
                                    .apply(RequestOptions.centerCropTransform().placeholder(R.mipmap.default2).error(R.mipmap.default2))
                                    .into(threeImg3);
                        }
                    } else if (userinfoModel.getListMarke().get(0).getAd_location().equals("4")) {
                        oneM.setVisibility(View.GONE);
                        twoM.setVisibility(View.GONE);
                        threrrM.setVisibility(View.GONE);
                        fourM.setVisibility(View.VISIBLE);
                        fiveM.setVisibility(View.GONE);
                        sixM.setVisibility(View.GONE);
                        if (userinfoModel.getListMarke().size() > 3) {
                            goods_id1 = userinfoModel.getListMarke().get(0).getM_id();
                            goods_id2 = userinfoModel.getListMarke().get(1).getM_id();
                            goods_id3 = userinfoModel.getListMarke().get(2).getM_id();
                            goods_id4 = userinfoModel.getListMarke().get(3).getM_id();
                            locationId1 = userinfoModel.getListMarke().get(0).getLocationId();
                            locationId2 = userinfoModel.getListMarke().get(1).getLocationId();
                            locationId3 = userinfoModel.getListMarke().get(2).getLocationId();
                            locationId4 = userinfoModel.getListMarke().get(3).getLocationId();
                            goodsUrl = userinfoModel.getListMarke().get(0).getDeepimg();
                            goodsUr2 = userinfoModel.getListMarke().get(1).getDeepimg();
                            goodsUr3 = userinfoModel.getListMarke().get(2).getDeepimg();
                            goodsUr4 = userinfoModel.getListMarke().get(3).getDeepimg();
                            Glide.with(context)
                                    .load(userinfoModel.getListMarke().get(0).getImg())
                                    .apply(RequestOptions.centerCropTransform().placeholder(R.mipmap.default1).error(R.mipmap.default1))
                                    .into(fourImg);
                            Glide.with(context)
                                    .load(userinfoModel.getListMarke().get(1).getImg())
                                    .apply(RequestOptions.centerCropTransform().placeholder(R.mipmap.default2).error(R.mipmap.default2))
                                    .into(four2Img);
                            Glide.with(context)
                                    .load(userinfoModel.getListMarke().get(2).getImg())
                                    .apply(RequestOptions.centerCropTransform().placeholder(R.mipmap.default2).error(R.mipmap.default2))
                                    .into(four3Img);
                            Glide.with(context)
                                    .load(userinfoModel.getListMarke().get(3).getImg())
                                    .apply(RequestOptions.centerCropTransform().placeholder(R.mipmap.default2).error(R.mipmap.default2))
                                    .into(four4Img);
                        }
                    } else if (userinfoModel.getListMarke().get(0).getAd_location().equals("5")) {
                        oneM.setVisibility(View.GONE);
                        twoM.setVisibility(View.GONE);
                        threrrM.setVisibility(View.GONE);
                        fourM.setVisibility(View.GONE);
                        fiveM.setVisibility(View.VISIBLE);
                        sixM.setVisibility(View.GONE);
                        // Layout "5" needs the same four entries as layout "4", and fills slots 1
                        // to 4 the same way, into the five*Img views.
                        if (userinfoModel.getListMarke().size() > 3) {
                            goods_id1 = userinfoModel.getListMarke().get(0).getM_id();
                            goods_id2 = userinfoModel.getListMarke().get(1).getM_id();
                            goods_id3 = userinfoModel.getListMarke().get(2).getM_id();
                            goods_id4 = userinfoModel.getListMarke().get(3).getM_id();
                            locationId1 = userinfoModel.getListMarke().get(0).getLocationId();
                            locationId2 = userinfoModel.getListMarke().get(1).getLocationId();
                            locationId3 = userinfoModel.getListMarke().get(2).getLocationId();
                            locationId4 = userinfoModel.getListMarke().get(3).getLocationId();
                            goodsUrl = userinfoModel.getListMarke().get(0).getDeepimg();
                            goodsUr2 = userinfoModel.getListMarke().get(1).getDeepimg();
                            goodsUr3 = userinfoModel.getListMarke().get(2).getDeepimg();
                            goodsUr4 = userinfoModel.getListMarke().get(3).getDeepimg();
                            Glide.with(context)
                                    .load(userinfoModel.getListMarke().get(0).getImg())
                                    .apply(RequestOptions.centerCropTransform().placeholder(R.mipmap.default1).error(R.mipmap.default1))
                                    .into(five1Img);
                            Glide.with(context)
                                    .load(userinfoModel.getListMarke().get(1).getImg())
                                    .apply(RequestOptions.centerCropTransform().placeholder(R.mipmap.default2).error(R.mipmap.default2))
                                    .into(five2Img);
                            Glide.with(context)
                                    .load(userinfoModel.getListMarke().get(2).getImg())
                                    .apply(RequestOptions.centerCropTransform().placeholder(R.mipmap.default2).error(R.mipmap.default2))
                                    .into(five3Img);
                            Glide.with(context)
                                    .load(userinfoModel.getListMarke().get(3).getImg())
                                    .apply(RequestOptions.centerCropTransform().placeholder(R.mipmap.default2).error(R.mipmap.default2))
                                    .into(five4Img);
                        }
                    } else if (userinfoModel.getListMarke().get(0).getAd_location().equals("6")) {
                        oneM.setVisibility(View.GONE);
                        twoM.setVisibility(View.GONE);
                        threrrM.setVisibility(View.GONE);
                        fourM.setVisibility(View.GONE);
                        fiveM.setVisibility(View.GONE);
                        sixM.setVisibility(View.VISIBLE);
                        if (userinfoModel.getListMarke().size() > 4) {
                            goods_id1 = userinfoModel.getListMarke().get(0).getM_id();
                            goods_id2 = userinfoModel.getListMarke().get(1).getM_id();
                            goods_id3 = userinfoModel.getListMarke().get(2).getM_id();
                            goods_id4 = userinfoModel.getListMarke().get(3).getM_id();
                            // Only layout "6" writes slot 5's id, url and location.
                            goodsid5 = userinfoModel.getListMarke().get(4).getM_id();
                            locationId1 = userinfoModel.getListMarke().get(0).getLocationId();
                            locationId2 = userinfoModel.getListMarke().get(1).getLocationId();
                            locationId3 = userinfoModel.getListMarke().get(2).getLocationId();
                            locationId4 = userinfoModel.getListMarke().get(3).getLocationId();
                            locationId5 = userinfoModel.getListMarke().get(4).getLocationId();
                            goodsUrl = userinfoModel.getListMarke().get(0).getDeepimg();
                            goodsUr2 = userinfoModel.getListMarke().get(1).getDeepimg();
                            goodsUr3 = userinfoModel.getListMarke().get(2).getDeepimg();
                            goodsUr4 = userinfoModel.getListMarke().get(3).getDeepimg();
                            goodsUr5 = userinfoModel.getListMarke().get(4).getDeepimg();
                            Glide.with(context)
                                    .load(userinfoModel.getListMarke().get(0).getImg())
                                    .apply(RequestOptions.centerCropTransform().placeholder(R.mipmap.default1).error(R.mipmap.default1))
                                    .into(six1Img);
                            Glide.with(context)
                                    .load(userinfoModel.getListMarke().get(1).getImg())
                                    .apply(RequestOptions.centerCropTransform().placeholder(R.mipmap.default2).error(R.mipmap.default2))
                                    .into(six2Img);
                            Glide.with(context)
                                    .load(userinfoModel.getListMarke().get(2).getImg())
                                    .apply(RequestOptions.centerCropTransform().placeholder(R.mipmap.default2).error(R.mipmap.default2))
                                    .into(six3Img);
                            Glide.with(context)
                                    .load(userinfoModel.getListMarke().get(3).getImg())
                                    .apply(RequestOptions.centerCropTransform().placeholder(R.mipmap.default2).error(R.mipmap.default2))
                                    .into(six4Img);
                            Glide.with(context)
                                    .load(userinfoModel.getListMarke().get(4).getImg())
                                    .apply(RequestOptions.centerCropTransform().placeholder(R.mipmap.default2).error(R.mipmap.default2))
                                    .into(six5Img);
                        }
                    }
                }
                // A list that is present replaces guessList completely, and its size alone decides
                // whether the section shows. A null list hides the section but leaves guessList
                // unchanged.
                if (userinfoModel.getListRecommend() != null) {
                    guessList.clear();
                    if (userinfoModel.getListRecommend().size() > 0) {
                        guessLayout.setVisibility(View.VISIBLE);
                    } else {
                        guessLayout.setVisibility(View.GONE);
                    }
                    guessList.addAll(userinfoModel.getListRecommend());
                    goodsAdapter.notifyDataSetChanged();
                } else {
                    guessLayout.setVisibility(View.GONE);
                }
                if (userinfoModel.getListGoods() != null) {
                    likeList.clear();
                    if (userinfoModel.getListGoods().size() > 0) {
                        likeLayout.setVisibility(View.VISIBLE);
                    } else {
                        likeLayout.setVisibility(View.GONE);
                    }
                    // Adding an empty list would change nothing, so this check only skips a no-op.
                    // The section is still hidden just above.
                    if (userinfoModel.getListGoods().size() > 0) {
                        likeList.addAll(userinfoModel.getListGoods());
                    }
                    carShopLikeAdapter.notifyDataSetChanged();
                } else {
                    likeLayout.setVisibility(View.GONE);
                }
                // Titles are rebuilt in activityList order before setView runs, because setView
                // reads only activityInfos. A null list leaves both lists and the ticker as they
                // were.
                if (userinfoModel.getListactivity() != null) {
                    activityList.clear();
                    activityInfos.clear();
                    activityList.addAll(userinfoModel.getListactivity());
                    for (ShopModel.ListactivityBean listactivityBean : activityList) {
                        activityInfos.add(listactivityBean.getTitle());
                    }
                    setView();
                }
            }

            // On failure whatever the previous successful load showed stays on screen; only the
            // pull-to-refresh indicator is stopped.
            @Override
            public void onError(Response response, int errorCode, String msg, Exception e) {
                // Ends the pull indicator started by a refresh. The sections are not touched.
                refresh.finishRefresh();
            }
        });
    }

    /**
     * The banner library calls createView once for each page view, then onBind with that page's
     * bean. Because mImageView is set in createView, one holder serves one page view. Being
     * static, the holder keeps no reference to the fragment.
     */
    public static class BannerViewHolder implements MZViewHolder<ShopModel.ListAdGoodsBean> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, ShopModel.ListAdGoodsBean data) {

            try {
                // Any exception thrown while starting the Glide load is printed, and that page is
                // left without an image.
                Glide.with(context).load(data.getImage()).apply(RequestOptions.centerCropTransform()).into(mImageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The banner height is read in a global layout callback, because before the first layout pass
     * the view reports a height of 0.
     */
    private void initListeners() {
        mMZBanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                search_backgroud.getViewTreeObserver().removeGlobalOnLayoutListener(
                        this);
                // Captured once. A later change in the banner's size is not reflected in height.
                height = mMZBanner.getHeight();
                car_scrollview.setScrollViewListener(
                        new GradationScrollView.ScrollViewListener() {
                            @Override
                            public void onScrollChanged(GradationScrollView scrollView,
                                                        int x, int y, int oldx, int oldy) {
                                // switch the search bar background once scrolled past the top
                                if (y <= 0) {
                                    search_backgroud.setBackgroundResource(R.drawable.selector_jianbian_black);
                                } else if (y > 0 && y <= height) {
                                    search_backgroud.setBackgroundResource(R.drawable.selector_jianbian);
                                } else {

                                    search_backgroud.setBackgroundResource(R.drawable.selector_jianbian);
                                }
                            }
                        });
            }
        });
    }

    /**
     * Loads a banner image for the youth banner loader. The path must be a ListAdGoodsBean, since
     * it is cast without a check, and a null bean loads nothing.
     */
    public class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            ShopModel.ListAdGoodsBean bean = (ShopModel.ListAdGoodsBean) path;
            if (bean != null) {
                Glide.with(context).load(bean.getImage()).apply(RequestOptions.centerCropTransform().placeholder(R.mipmap.default2).error(R.mipmap.default2)).into(imageView);
            }
        }
    }

    /**
     * Serves pre-built page views to the ViewPager. Each view is its own key, so isViewFromObject
     * compares by identity.
     */
    public class ViewPagerAdapter extends PagerAdapter {

        private List<View> mViewList;

        public ViewPagerAdapter(List<View> viewList) {//构造方法，参数是我们的页卡，这样比较方便。
            mViewList = viewList;
        }

        @Override
        public int getCount() {//获得size
            // A null list counts as zero pages.
            if (mViewList == null) {
                return 0;
            } else {
                return mViewList.size();
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {//判断是否由对象生成界面
            return view == object;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {//销毁一个页卡(即ViewPager的一个item)
            // Removes the view from the pager but keeps it in mViewList, so instantiateItem can
            // add the same view back when the user pages to it again.
            container.removeView(mViewList.get(position));
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {//对ViewPager页号为position的item进行初始化，将View添加至ViewPager
            // Adds the stored view for this position and returns that view as the key.
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }
    }
}
