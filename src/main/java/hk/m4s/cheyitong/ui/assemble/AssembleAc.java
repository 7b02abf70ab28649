/*
 * Shows the group-buying screen: an ad banner, a list of current group-buying offers and a grid of
 * goods in the current vote round. Each time the screen resumes, getVoteGoods requests all three
 * sections in one call. The success callback refills the shared lists, switches the empty-offer
 * tip and the vote section on or off, and then refreshes both adapters. Banner taps open the
 * tapped ad's url in WebViewActivity. The moreTake button opens AssembleWebViewActivity with the
 * share url kept from the latest response.
 */
package hk.m4s.cheyitong.ui.assemble;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.AssmbleModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.ui.adapter.AssmbleFutureListAdapter;
import hk.m4s.cheyitong.ui.adapter.AssmbleListAdapter;
import hk.m4s.cheyitong.ui.webview.WebViewActivity;
import hk.m4s.cheyitong.views.InnerGridView;
import hk.m4s.cheyitong.views.listview.InnerListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class AssembleAc extends UeBaseActivity {

    private InnerListView assembleListView;
    private AssmbleListAdapter assmbleListAdapter;
    private InnerGridView assembleFListView;
    /**
     * These three lists are the ones handed to the two adapters and the banner, so the callback
     * refills them with clear/addAll instead of assigning new lists.
     */
    private List<AssmbleModel.GroupBuyingListBean> list = new ArrayList<>();
    private List<AssmbleModel.VoteListBean.GoodsListBean> futureList = new ArrayList<>();
    private List<AssmbleModel.SysAdListBean> sysAdList = new ArrayList<>();

    private AssmbleFutureListAdapter adapter;
    private LinearLayout toupiaoLa,showOlidTips;
    private TextView voteText;
    private Context mContext;
    /**
     * number, shareTitle and shareUrl come from the vote section of the last successful response;
     * until then shareUrl stays "" and moreTake passes that empty url.
     */
    private String number;
    private MZBannerView mMZBanner;
    String shareTitle ="";
    String shareUrl ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_assemble);
        showGoBackBtn();
        setTitleText("我们约惠吧");
        hiddenFooter();
        mContext =this;
        assembleListView = (InnerListView)findViewById(R.id.assembleListView);
        assembleFListView = (InnerGridView)findViewById(R.id.assembleFListView);
        toupiaoLa = (LinearLayout)findViewById(R.id.toupiaoLa);
        showOlidTips = (LinearLayout)findViewById(R.id.showOlidTips);
        voteText = (TextView)findViewById(R.id.voteText);
        mMZBanner = (MZBannerView)findViewById(R.id.banner);
        assmbleListAdapter = new AssmbleListAdapter(mContext,list);
        assembleListView.setAdapter(assmbleListAdapter);
        adapter = new AssmbleFutureListAdapter(mContext,futureList);
        assembleFListView.setAdapter(adapter);
        mMZBanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                // position indexes sysAdList, which is refilled before setPages, so banner pages
                // and list entries line up.
                AssmbleModel.SysAdListBean item = sysAdList.get(position);
                Intent intent = new Intent(AssembleAc.this,WebViewActivity.class);
                intent.putExtra("url",item.getUrl());
                intent.putExtra("show","2");
                intent.putExtra("title","正约惠");
                startActivity(intent);
            }
        });
        mMZBanner.setIndicatorVisible(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means the screen refetches each time the user returns to it,
        // for example from the vote page.
        getVoteGoods();
    }

    /**
     * Sends device type, token and userId from shared preferences; the server's response drives
     * every section of the screen, and errors leave the previous content untouched.
     */
    public void getVoteGoods(){
        Map<String, Object> params = new HashMap<>();
        params.put("device_type", Constant.device_type);
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token,""));
        params.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId,""));
        AccountSerive.getVoteGoods(mContext,  params, new ResponseCallback<AssmbleModel>() {
            @Override
            public void onSuccess(AssmbleModel result) {
                if(result != null){
                    // Clearing first keeps repeated resumes from stacking duplicate rows. The ad
                    // list is only replaced when the response carries one, so a missing ad list
                    // leaves the old banner in place.
                    if(list != null){list.clear();}
                    if(futureList != null){futureList.clear();}
                    if(result.getSysAdList()!=null){
                        sysAdList.clear();
                        sysAdList.addAll(result.getSysAdList());
                        // setPages rebuilds the banner pages from sysAdList through
                        // BannerViewHolder, and start() then resumes automatic paging.
                        mMZBanner.setPages(sysAdList, new MZHolderCreator<BannerViewHolder>() {
                            @Override
                            public BannerViewHolder createViewHolder() {
                                return new BannerViewHolder();
                            }
                        });
                        mMZBanner.start();
                    }

                    if(result.getGroupBuyingList() != null){
                        list.addAll(result.getGroupBuyingList());
                        // The empty tip is shown when the offer list is null or has zero items and
                        // hidden when it has at least one.
                        if(result.getGroupBuyingList().size() >0){
                            showOlidTips.setVisibility(View.GONE);
                        }else{
                            showOlidTips.setVisibility(View.VISIBLE);
                        }
                    }else{
                        showOlidTips.setVisibility(View.VISIBLE);
                    }

                    if(result.getVoteList() != null){
                        number = result.getVoteList().getNumber();
                        shareTitle = result.getVoteList().getShare_title();
                        shareUrl = result.getVoteList().getShare_url();
                        // The round number becomes the section heading; for example, number "5"
                        // gives "社群约惠吧第5期".
                        voteText.setText("社群约惠吧第"+number+"期");
                        futureList.addAll(result.getVoteList().getGoodsList());
                        // The vote section is visible only when the round has at least one goods
                        // item; a missing vote section hides it as well.
                        if(result.getVoteList().getGoodsList().size()>0){
                            toupiaoLa.setVisibility(View.VISIBLE);
                        }else{
                            toupiaoLa.setVisibility(View.GONE);
                        }

                    }else{
                        toupiaoLa.setVisibility(View.GONE);
                    }
                    // Both adapters are notified only after every list has been rebuilt, so each
                    // view redraws once from the final data.
                    assmbleListAdapter.notifyDataSetChanged();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int errCode, String msg, Exception e) {

            }
        });
    }
    /**
     * moreTake sends shareUrl, as kept by the last load, together with a fixed share title.
     */
    public void onClick(View v){
        switch (v.getId()){
            case R.id.moreTake:
                Intent intent = new Intent(AssembleAc.this,AssembleWebViewActivity.class);
                intent.putExtra("shareTitle","我们约惠吧");
                intent.putExtra("url",shareUrl);
                startActivity(intent);
                break;


        }
    }

    /**
     * Creates one banner page: createView inflates banner_item and keeps its ImageView, and onBind
     * loads the ad's image into it with center crop. The class is static, so it holds no reference
     * to the activity.
     */
    public static class BannerViewHolder implements MZViewHolder<AssmbleModel.SysAdListBean> {
        private ImageView mImageView;
        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, AssmbleModel.SysAdListBean data) {
            //数据绑定
            try {
                // Any exception from starting the Glide load is caught and printed, so one bad
                // image does not break the banner.
                Glide.with(context)
                        .load(data.getImg())
                        .apply(RequestOptions.centerCropTransform())
                        .into(mImageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
