/*
 * Shows the reviews for one goods item, with a grid of review tags above a pull-to-refresh list.
 * onCreate reads goods_id and a starting tag key from the intent, binds both adapters to their
 * backing lists, then loads the tags and the first review page. Tapping a tag stores its key,
 * marks it as selected and reloads page one. Pulling down also reloads page one, and pulling up
 * appends the next page. pageNumber is the shared page cursor that each of these paths sets before
 * calling getcommentList, which sends it along with the current key.
 */
package hk.m4s.cheyitong.ui.shop;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.enTableModel;
import hk.m4s.cheyitong.model.enValueModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.ui.adapter.EnGoodsAdapter;
import hk.m4s.cheyitong.ui.adapter.EnTableAdapter;
import hk.m4s.cheyitong.views.InnerGridView;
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
 * 商品评价页面
 */


public class EnActivity extends UeBaseActivity implements VListView.IXListViewListener {

    private VListView vlist;
    private EnGoodsAdapter enGoodsAdapter;
    /**
     * Backing list for enGoodsAdapter. It is only cleared or appended to, never replaced, so the
     * adapter always sees the current rows.
     */
    private List<enValueModel.ListBean> shopList = new ArrayList<>();
    private LinearLayout showOlidTips;
    private Context context;
    private int pageNumber = 1;
    private TextView enNum;
    private InnerGridView yinxiang;
    /**
     * Tag filter sent as tabsKey. It becomes an empty string when the "-1" tab is chosen.
     */
    private String key = "";
    private String goods_id;
    private int pageSize = 20;
    private EnTableAdapter enTableAdapter;
    /**
     * Backing list for the tag grid, filled only by getTableList.
     */
    private List<enTableModel.ListBean> tableList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        baseSetContentView(R.layout.activity_looken);
        showGoBackBtn();
        hiddenFooter();


        setTitleText("评价");

        context = this;

        goods_id = getIntent().getStringExtra("goods_id");
        key = getIntent().getStringExtra("key");

        showOlidTips = (LinearLayout) findViewById(R.id.showOlidTips);
        vlist = (VListView) findViewById(R.id.vlist);
        enNum = (TextView) findViewById(R.id.enNum);
        yinxiang = (InnerGridView) findViewById(R.id.yinxiang);


        vlist.setXListViewListener(this);


        enGoodsAdapter = new EnGoodsAdapter(context, shopList);
        vlist.setAdapter(enGoodsAdapter);


        enTableAdapter = new EnTableAdapter(context, tableList);
        yinxiang.setAdapter(enTableAdapter);
        yinxiang.setOnItemClickListener(clickItem);

        getTableList();

        getcommentList("1");

    }


    // reffshType: "1" reloads the first page, "2" appends the next page
    public void getcommentList(final String reffshType) {

        Map<String, Object> maps = new HashMap<>();
        maps.put("device_type", Constant.device_type);
        // Uses Constant.evaluate_token rather than Constant.token for the review requests.
        maps.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.evaluate_token, ""));
        maps.put("commentObject", goods_id);
        maps.put("tabsKey", key);

        maps.put("pageNum", pageNumber);
        maps.put("pageSize", pageSize);


        AccountSerive.getcommentList(context, maps, new ResponseCallback<enValueModel>() {
            @Override
            public void onSuccess(enValueModel modelResult) {

                // Stops the pull spinners on every successful reply, even an empty one. The error
                // path stops them too.
                onLoad();


                if (modelResult != null) {


                    // The value from getGood is shown only when present; otherwise enNum keeps its
                    // earlier text.
                    if (modelResult.getGood() != null) {
                        enNum.setText(modelResult.getGood());
                    }

                    // A reffshType other than "1" or "2" only updates enNum and notifies the
                    // adapter.
                    switch (reffshType) {
                        case "1":

                            // Cleared before the null and size checks, so a missing or empty first
                            // page leaves the list blank with the empty-state layout showing.
                            shopList.clear();

                            if (modelResult.getList() != null) {

                                if (modelResult.getList().size() > 0) {


                                    showOlidTips.setVisibility(View.GONE);

                                    shopList.addAll(modelResult.getList());

                                    // A short first page means nothing follows. With pageSize 20,
                                    // 12 rows remove the footer and turn pull-up off, while 20
                                    // rows keep it on.
                                    if (modelResult.getList().size() < pageSize) {

                                        vlist.removeFooterView();
                                        vlist.setPullLoadEnable(false);

                                    } else {
                                        vlist.showFooterView();
                                        vlist.setPullLoadEnable(true);
                                    }

                                    enValueModel.ListBean bean = shopList.get(0);


                                } else {
                                    showOlidTips.setVisibility(View.VISIBLE);
                                }


                            } else {
                                showOlidTips.setVisibility(View.VISIBLE);
                            }
                            break;
                        case "2":
                            if (modelResult.getList() != null) {
                                // Rows are appended even from a short page; the check below then
                                // ends paging. For example, 7 rows on page 3 turns further loads
                                // off.
                                shopList.addAll(modelResult.getList());
                            }
                            if (modelResult.getList() == null || modelResult.getList().size() < pageSize) {

                                vlist.removeFooterView();
                                vlist.setPullLoadEnable(false);

                            }
                            break;
                    }

                    // Runs after both branches so the list redraws whichever way shopList changed.
                    enGoodsAdapter.notifyDataSetChanged();


                } else {
                    // A null reply shows the empty-state layout but keeps the existing rows.
                    showOlidTips.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onError(Response response, int statusCode, String msg, Exception e) {
                onLoad();
                // Only a failed append rolls the page back, so a failed reload leaves pageNumber
                // at 1.
                if ("2".equals(reffshType)) {
                    pageNumber--;
                }
            }
        });
    }


    /**
     * Both callbacks of getcommentList call this so neither spinner keeps running. It also records
     * the current time, formatted yyyy-MM-dd HH:mm:ss, as the last refresh.
     */
    private void onLoad() {
        vlist.stopRefresh();
        vlist.stopLoadMore();
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.CHINA);

        vlist.setRefreshTime(format.format(date));
    }

    @Override
    public void onRefresh() {

        // Turns pull-up back on, since a short page may have turned it off, before reloading from
        // page one.
        vlist.setPullLoadEnable(true);
        pageNumber = 1;
        getcommentList("1");

    }

    @Override
    public void onLoadMore() {

        // Keeps pull-down available while the next page loads.
        vlist.setPullRefreshEnable(true);
        // The page number rises before the request and is lowered again if the request fails.
        pageNumber++;
        getcommentList("2");

    }


    public void getTableList() {

        Map<String, Object> maps = new HashMap<>();
        maps.put("device_type", Constant.device_type);
        maps.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.evaluate_token, ""));
        maps.put("commentObject", goods_id);


        AccountSerive.getTableList(context, maps, new ResponseCallback<enTableModel>() {
            @Override
            public void onSuccess(enTableModel modelResult) {

                // A null list leaves the grid empty, without even the "-1" tab.
                tableList.clear();
                if (modelResult.getList() != null) {
                    // an "all" tab with key "-1" always comes first
                    if (modelResult.getList().size() > 0) {


                        enTableModel.ListBean bean = new enTableModel.ListBean();
                        bean.setKeycode("-1");
                        bean.setName("全部");

                        tableList.addAll(modelResult.getList());
                        tableList.add(0, bean);
                    } else {
                        enTableModel.ListBean bean = new enTableModel.ListBean();
                        bean.setKeycode("-1");
                        bean.setName("全部");
                        tableList.add(bean);
                    }
                }

                // flag holds the selected position (clicks set it to the tapped index), so 0
                // selects the first entry, which is the "-1" tab whenever the list is non-null.
                enTableAdapter.flag = 0;
                enTableAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Response response, int statusCode, String msg, Exception e) {

            }
        });
    }

    AdapterView.OnItemClickListener clickItem = new AdapterView.OnItemClickListener() {


        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Starts again from page one because the filter changes; getcommentList("1") then
            // clears the old rows.
            pageNumber = 1;


            enTableModel.ListBean bean = tableList.get(position);

            enTableAdapter.flag = position;
            // Redraws the grid so the new selection in flag shows.
            enTableAdapter.notifyDataSetChanged();


            // The "-1" tab maps to an empty key, and any other tab sends its own keycode as
            // tabsKey.
            if (bean.getKeycode().equals("-1")) {
                key = "";
            } else {
                key = bean.getKeycode();
            }

            getcommentList("1");


        }
    };


}
