/*
 * Shows the user's orders for one status code, which arrives with a title in the launching Intent.
 * onCreate reads both extras, and findBaseView fills a local list of MyOrderModel entries chosen
 * by that code. It binds the list to MyCassifyOderAdapter and closes the list's refresh indicators
 * through onLoad. onCreate then sends an order query with the same code through MyService. A
 * tapped row opens LookOrderActivity with that row's model. Pull-to-refresh and load-more only
 * adjust the page counter and the list's pull states.
 */
package hk.m4s.cheyitong.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.MyOrderModel;
import hk.m4s.cheyitong.service.user.MyService;
import hk.m4s.cheyitong.ui.adapter.MyCassifyOderAdapter;
import hk.m4s.cheyitong.ui.shop.LookOrderActivity;
import hk.m4s.cheyitong.views.listview.VListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Response;

/**
 * 我的订单分类
 */
public class MyoderCassifyActivity extends UeBaseActivity implements VListView.IXListViewListener {
    private VListView vlist;
    private MyCassifyOderAdapter myOderAdapter;
    /**
     * Page counter: onRefresh sets it back to 1 and onLoadMore adds one, so two load-more calls
     * after a refresh give 3.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Replaced in onCreate by getStringExtra, which gives null when the "state" extra is missing;
     * findBaseView calls state.equals, so callers must always pass this extra.
     */
    private String state = "";
    /**
     * The adapter holds this same list and the click listener indexes it, so rows are added to
     * this instance rather than replacing it.
     */
    private List<MyOrderModel> myjiangLiModelList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_my_order);
        hiddenFooter();
        showGoBackBtn();
        String title = getIntent().getStringExtra("title");
        state = getIntent().getStringExtra("state");
        setTitleText(title);
        // Must come before the next line, because vlist is only assigned inside findBaseView and
        // would still be null here otherwise.
        findBaseView();
        vlist.setPullLoadEnable(false);
        // Runs after state is read, because the request sends state as its "status" value.
        findOrderListByUser();
    }
    public void findBaseView() {
        vlist = (VListView) this.findViewById(R.id.vlist);
        vlist.setXListViewListener(this);
        // clickItem is an instance field initialised at construction, so it already exists when it
        // is registered here.
        vlist.setOnItemClickListener(clickItem);
        // State codes "1" to "4" each add one entry whose own state matches the code. "5" adds
        // four entries with states "5", "6", "6" and "3". Any other code adds three entries with
        // states "1", "2" and "3".
        if (state.equals("1")) {
            MyOrderModel myOrderModel = new MyOrderModel();
            myOrderModel.setName("2017春秋季新款女装韩版修身显瘦时尚西服长袖中长款小西装外套潮");
            myOrderModel.setState("1");
            myOrderModel.setTime("2017-02-14");
            myOrderModel.setPrice("225");
            myOrderModel.setBuyNum("1");
            myOrderModel.setSize("黑色/M码");
            myOrderModel.setTotalNum("1");
            myOrderModel.setImg("https://gd3.alicdn.com/imgextra/i4/1630034624/TB2Tfhxfzm2.eBjSZFtXXX56VXa_!!1630034624.jpg_400x400.jpg");
            myOrderModel.setTotalPrice("225");
            myOrderModel.setFan("[中国石油油卡:50元]");
            myjiangLiModelList.add(myOrderModel);

        } else if (state.equals("2")) {
            MyOrderModel myOrderModel = new MyOrderModel();
            myOrderModel.setName("2017春秋季新款女装韩版修身显瘦时尚西服长袖中长款小西装外套潮");
            myOrderModel.setState("2");
            myOrderModel.setTime("2017-02-14");
            myOrderModel.setPrice("225");
            myOrderModel.setBuyNum("1");
            myOrderModel.setImg("https://gd3.alicdn.com/imgextra/i4/1630034624/TB2Tfhxfzm2.eBjSZFtXXX56VXa_!!1630034624.jpg_400x400.jpg");
            myOrderModel.setSize("黑色/M码");
            myOrderModel.setTotalNum("1");
            myOrderModel.setTotalPrice("225");
            myOrderModel.setFan("[中国石油油卡:50元]");
            myjiangLiModelList.add(myOrderModel);
        } else if (state.equals("3")) {
            MyOrderModel myOrderModel2 = new MyOrderModel();
            myOrderModel2.setName("超短款披肩小外套搭配连衣裙子的小衫翻领小西装七分袖一粒扣蕾丝");
            myOrderModel2.setState("3");
            myOrderModel2.setTime("2017-02-14");
            myOrderModel2.setPrice("225");
            myOrderModel2.setBuyNum("1");
            myOrderModel2.setSize("黑色/M码");
            myOrderModel2.setImg("https://gd1.alicdn.com/imgextra/i4/0/TB1a7LxJFXXXXX_XpXXXXXXXXXX_!!0-item_pic.jpg_400x400.jpg");
            myOrderModel2.setTotalNum("1");
            myOrderModel2.setTotalPrice("225");
            myOrderModel2.setFan("[中国石油油卡:50元]");
            myjiangLiModelList.add(myOrderModel2);
        } else if (state.equals("4")) {

            MyOrderModel myOrderModel = new MyOrderModel();
            myOrderModel.setName("2017春秋季新款女装韩版修身显瘦时尚西服长袖中长款小西装外套潮");
            myOrderModel.setState("4");
            myOrderModel.setTime("2017-02-14");
            myOrderModel.setPrice("225");
            myOrderModel.setBuyNum("1");
            myOrderModel.setSize("黑色/M码");
            myOrderModel.setTotalNum("1");
            myOrderModel.setImg("https://gd3.alicdn.com/imgextra/i4/1630034624/TB2Tfhxfzm2.eBjSZFtXXX56VXa_!!1630034624.jpg_400x400.jpg");
            myOrderModel.setTotalPrice("225");
            myOrderModel.setFan("[中国石油油卡:50元]");
            myjiangLiModelList.add(myOrderModel);

        } else if (state.equals("5")) {

            MyOrderModel myOrderModel = new MyOrderModel();
            myOrderModel.setName("2017春秋季新款女装韩版修身显瘦时尚西服长袖中长款小西装外套潮");
            myOrderModel.setState("5");
            myOrderModel.setTime("2017-02-14");
            myOrderModel.setPrice("225");
            myOrderModel.setBuyNum("1");
            myOrderModel.setSize("黑色/M码");
            myOrderModel.setImg("https://gd3.alicdn.com/imgextra/i4/1630034624/TB2Tfhxfzm2.eBjSZFtXXX56VXa_!!1630034624.jpg_400x400.jpg");
            myOrderModel.setTotalNum("1");
            myOrderModel.setTotalPrice("225");
            myOrderModel.setFan("[中国石油油卡:50元]");
            myjiangLiModelList.add(myOrderModel);

            // The two state "6" entries differ in pay state, "1" for this one and "2" for the
            // next, and the state "3" entry after them also carries pay state "1".
            MyOrderModel myOrderModel1 = new MyOrderModel();

            myOrderModel1.setName("李小璐同款");
            myOrderModel1.setState("6");
            myOrderModel1.setTime("2017-02-14");
            myOrderModel1.setPrice("225");
            myOrderModel1.setBuyNum("1");
            myOrderModel1.setImg("http://img4.duitang.com/uploads/blog/201307/04/20130704130554_cjRk8.jpeg");
            myOrderModel1.setSize("黑色/M码");
            myOrderModel1.setTotalNum("1");
            myOrderModel1.setPaySate("1");
            myOrderModel1.setTotalPrice("225");
            myOrderModel1.setFan("[中国石油油卡:50元]");
            myjiangLiModelList.add(myOrderModel1);

            MyOrderModel myOrderModel2 = new MyOrderModel();

            myOrderModel2.setName("连衣长纱裙");
            myOrderModel2.setState("6");
            myOrderModel2.setTime("2017-02-10");
            myOrderModel2.setPrice("165");
            myOrderModel2.setBuyNum("1");
            myOrderModel2.setPaySate("2");
            myOrderModel2.setImg("http://imgx.xiawu.com/xzimg/i4/i2/TB1_YNXFVXXXXXVXVXXXXXXXXXX_!!0-item_pic.jpg");
            myOrderModel2.setSize("白色/M码");
            myOrderModel2.setTotalNum("1");
            myOrderModel2.setTotalPrice("225");
            myOrderModel2.setFan("[中国石油油卡:50元]");
            myjiangLiModelList.add(myOrderModel2);

            MyOrderModel myOrderModel3 = new MyOrderModel();
            myOrderModel3.setName("超短款披肩小外套搭配连衣裙子的小衫翻领小西装七分袖一粒扣蕾丝");
            myOrderModel3.setState("3");
            myOrderModel3.setTime("2017-02-14");
            myOrderModel3.setPrice("225");
            myOrderModel3.setPaySate("1");
            myOrderModel3.setBuyNum("1");
            myOrderModel3.setSize("黑色/M码");
            myOrderModel3.setImg("https://gd1.alicdn.com/imgextra/i4/0/TB1a7LxJFXXXXX_XpXXXXXXXXXX_!!0-item_pic.jpg_400x400.jpg");
            myOrderModel3.setTotalNum("1");
            myOrderModel3.setTotalPrice("225");
            myOrderModel3.setFan("[中国石油油卡:50元]");
            myjiangLiModelList.add(myOrderModel3);


        } else {
            MyOrderModel myOrderModel = new MyOrderModel();
            myOrderModel.setName("2017春秋季新款女装韩版修身显瘦时尚西服长袖中长款小西装外套潮");
            myOrderModel.setState("1");
            myOrderModel.setTime("2017-02-14");
            myOrderModel.setPrice("225");
            myOrderModel.setBuyNum("1");
            myOrderModel.setSize("黑色/M码");
            myOrderModel.setImg("https://gd3.alicdn.com/imgextra/i4/1630034624/TB2Tfhxfzm2.eBjSZFtXXX56VXa_!!1630034624.jpg_400x400.jpg");
            myOrderModel.setTotalNum("1");
            myOrderModel.setTotalPrice("225");
            myOrderModel.setFan("[中国石油油卡:50元]");
            myjiangLiModelList.add(myOrderModel);


            MyOrderModel myOrderModel1 = new MyOrderModel();
            myOrderModel1.setName("2017春秋季新款女装韩版修身显瘦时尚西服长袖中长款小西装外套潮");
            myOrderModel1.setState("2");
            myOrderModel1.setTime("2017-02-14");
            myOrderModel1.setPrice("225");
            myOrderModel1.setBuyNum("1");
            myOrderModel1.setImg("https://gd3.alicdn.com/imgextra/i4/1630034624/TB2Tfhxfzm2.eBjSZFtXXX56VXa_!!1630034624.jpg_400x400.jpg");
            myOrderModel1.setSize("黑色/M码");
            myOrderModel1.setTotalNum("1");
            myOrderModel1.setTotalPrice("225");
            myOrderModel1.setFan("[中国石油油卡:50元]");
            myjiangLiModelList.add(myOrderModel1);

            MyOrderModel myOrderModel2 = new MyOrderModel();
            myOrderModel2.setName("超短款披肩小外套搭配连衣裙子的小衫翻领小西装七分袖一粒扣蕾丝");
            myOrderModel2.setState("3");
            myOrderModel2.setTime("2017-02-14");
            myOrderModel2.setPrice("225");
            myOrderModel2.setBuyNum("1");
            myOrderModel2.setImg("https://gd1.alicdn.com/imgextra/i4/0/TB1a7LxJFXXXXX_XpXXXXXXXXXX_!!0-item_pic.jpg_400x400.jpg");
            myOrderModel2.setSize("黑色/M码");
            myOrderModel2.setTotalNum("1");
            myOrderModel2.setTotalPrice("225");
            myOrderModel2.setFan("[中国石油油卡:50元]");
            myjiangLiModelList.add(myOrderModel2);
        }
        // Built only after the branch above has filled the list, so the first draw already shows
        // every entry.
        myOderAdapter = new MyCassifyOderAdapter(this, myjiangLiModelList);
        vlist.setAdapter(myOderAdapter);
        // No request is pending at this point; the call only resets the list's refresh and load
        // indicators and stamps the current time.
        onLoad();
    }

    /**
     * 停止刷新和加载，更新刷新时间
     */
    private void onLoad() {
        // Stops both indicators whichever one is running, so the same method can close a
        // pull-to-refresh or a load-more.
        vlist.stopRefresh();
        vlist.stopLoadMore();
        Date d = new Date(System.currentTimeMillis());
        // Produces 24-hour time with seconds, e.g. hour 15 prints as "15", not "03".
        SimpleDateFormat sFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String date = sFormat.format(d);
        vlist.setRefreshTime(date);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Load-more is switched off and the page goes back to 1. onLoad then closes the refresh
        // header at once, so the list rows stay as they are.
        vlist.setPullLoadEnable(false);
        pageNum = 1;
        onLoad();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // Pull-to-refresh is turned off while the page number moves forward, e.g. from 1 to 2.
        vlist.setPullRefreshEnable(false);
        pageNum++;
    }

    AdapterView.OnItemClickListener clickItem = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> adapter, View view,
                                int position, long id) {
            // The row position is taken as one more than the list index, so position 1 opens the
            // first order and position 3 the third.
            MyOrderModel myOrderModel = myjiangLiModelList.get(position - 1);
            Intent intent = new Intent(MyoderCassifyActivity.this, LookOrderActivity.class);
            // putExtra only accepts an object like this if MyOrderModel is Serializable or
            // Parcelable, and LookOrderActivity reads it back under the key "model".
            intent.putExtra("model",myOrderModel);
            MyoderCassifyActivity.this.startActivity(intent);
        }
    };



    //查询订单信息
    public void findOrderListByUser() {
        // The token and userId come from shared preferences and fall back to an empty string when
        // they are not stored; device_type is a fixed constant.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        map.put("status", state);
        MyService.findOrderListByUser(this, map, new ResponseCallback<MyOrderModel>()
        {
            @Override
            public void onSuccess(MyOrderModel orderShopModel)
            {

            }

            @Override
            public void onError(Response response, int code, String msg, Exception e)
            {

            }
        });
    }


}
