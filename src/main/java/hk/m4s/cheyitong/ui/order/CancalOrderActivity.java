/*
 * Shows the goods of an order being cancelled, lets the user confirm a cancellation reason from a
 * list the server supplies, and then posts the cancellation. onCreate inflates a footer view and
 * calls findbaseView. findbaseView reads the "type" extra and builds the goods rows in one of two
 * ways: from a serialized shop order when type is "1", or from an order id plus a serialized goods
 * list otherwise. It then requests the reasons. The reason adapter, the confirm handler in onClick
 * and the request callback all share jiangliList. jiangliName carries the confirmed reason from
 * onClick into updateOrderStatus.
 */
package hk.m4s.cheyitong.ui.order;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.AppTools;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.JiangliModel;
import hk.m4s.cheyitong.model.MyOrderModel;
import hk.m4s.cheyitong.model.MyOrderModels;
import hk.m4s.cheyitong.model.MyWaiteOrderModel;
import hk.m4s.cheyitong.model.OrderDetailModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.ui.adapter.CancleAdapter;
import hk.m4s.cheyitong.ui.adapter.CancleOrderListAdapter;
import hk.m4s.cheyitong.ui.shop.LookUnprocessedOrderActivity;
import hk.m4s.cheyitong.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/*
 * 取消订单
 * */
public class CancalOrderActivity extends UeBaseActivity {

    /**
     * Feeds cancelList with the MyWaiteOrderModel rows that findbaseView builds from whichever
     * intent extras the type selects.
     */
    private CancleAdapter adapter;
    private CancleOrderListAdapter jiangliListAdapter;
    private ListView cancelList, jiangli_list;
    private TextView cancle_text, order_shop_name, order_shop_size, order_shop_price, order_shop_num;
    private LayoutInflater inflater;
    private View view;
    private Button cancle_order;
    private Context context;
    /**
     * Holds the cancellation reasons from the server. The reason adapter reads this same list, so
     * the list is filled in place and then followed by notifyDataSetChanged.
     */
    private List<JiangliModel.ListBean> jiangliList = new ArrayList<JiangliModel.ListBean>();
    /**
     * Holds the last confirmed reason text, which is sent as "text" when cancelling. It starts
     * empty.
     */
    private String jiangliName = "";
    private RelativeLayout show_layout;
    private ImageView order_shop_img;
    private MyOrderModel myOrderModel;
    MyOrderModels.ShopBean model;
    private List<MyWaiteOrderModel> myjiangLiModelList;
    /**
     * Holds the order id sent with the cancellation. It comes from the ShopBean's id for type "1",
     * and from the "orderId" extra otherwise.
     */
    String orderId;
    /**
     * Read from the intent in findbaseView. It decides which other extras are read and whether a
     * successful cancel also closes LookUnprocessedOrderActivity.
     */
    String type;
    private List<OrderDetailModel.GoodsInfoBean> modelList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_cancle_order);
        hiddenFooter();
        showGoBackBtn();
        context = this;
        setTitleText("取消订单");
        inflater = LayoutInflater.from(this);
        // Inflated with no parent, then added as the list footer. It holds cancle_text, so the
        // chosen reason shows below the goods rows.
        view = inflater.inflate(R.layout.footer_view, null);
        findbaseView();
    }

    public void findbaseView() {
        order_shop_name = (TextView) findViewById(R.id.order_shop_name);
        order_shop_price = (TextView) findViewById(R.id.order_shop_price);
        order_shop_size = (TextView) findViewById(R.id.order_shop_size);
        order_shop_num = (TextView) findViewById(R.id.order_shop_num);
        cancelList = (ListView) findViewById(R.id.cancelList);
        // The footer is added before any adapter is set on cancelList, which ListView requires on
        // older Android versions.
        cancelList.addFooterView(view);
        cancle_text = (TextView) view.findViewById(R.id.cancle_text);
        cancle_order = (Button) findViewById(R.id.cancle_ok);
        jiangli_list = (ListView) findViewById(R.id.jiangli_list);
        order_shop_img = (ImageView) findViewById(R.id.order_shop_img);
        show_layout = (RelativeLayout) findViewById(R.id.show_layout);
        type = getIntent().getStringExtra("type");
        // The "type" extra must be present, because equals is called on it. Any value other than
        // "1" takes the second branch, which needs both an "orderId" extra and a non-null "model"
        // list.
        if (type.equals("1")) {
            model = (MyOrderModels.ShopBean) getIntent().getSerializableExtra("model");
            orderId = model.getId();
            // With a null goods list no rows are built, and cancelList gets no adapter at all.
            if (model.getList() != null) {
                myjiangLiModelList = new ArrayList<MyWaiteOrderModel>();
                for (MyOrderModels.ShopBean.GoodsBean bean : model.getList()) {
                    // This local model shadows the field of the same name, and the field keeps the
                    // ShopBean. On this path only name, price, spec, count and image are copied
                    // into each row.
                    MyWaiteOrderModel model = new MyWaiteOrderModel();
                    model.setName(bean.getGood_name());
                    model.setPrice(bean.getGood_price());
                    model.setSize(bean.getGood_spec());
                    model.setBuyNum(bean.getGood_num());
                    model.setImg(bean.getGood_img());
                    myjiangLiModelList.add(model);
                }
                adapter = new CancleAdapter(context, myjiangLiModelList);
                cancelList.setAdapter(adapter);
            }
        }else {
            myjiangLiModelList = new ArrayList<MyWaiteOrderModel>();
            orderId = getIntent().getStringExtra("orderId");
            modelList = (List<OrderDetailModel.GoodsInfoBean>) getIntent().getSerializableExtra("model");
            for (OrderDetailModel.GoodsInfoBean bean : modelList) {
                MyWaiteOrderModel model = new MyWaiteOrderModel();
                // Unlike the type "1" path, rows here also carry the add time, the goods id and
                // the status. The add time is formatted by AppTools.getStrTime.
                model.setTime(AppTools.getStrTime(bean.getAddTime()));
                model.setGoods_id(bean.getGood_id());
                model.setName(bean.getGood_name());
                model.setPrice(bean.getGood_price());
                model.setSize(bean.getGood_spec());
                model.setBuyNum(bean.getGood_num());
                model.setState(bean.getStatus());
                model.setImg(bean.getGood_img());
                myjiangLiModelList.add(model);
            }
            adapter = new CancleAdapter(context, myjiangLiModelList);
            cancelList.setAdapter(adapter);
        }
        // The reason adapter is bound to the still-empty jiangliList here, and cancelOrderReason
        // fills that list later.
        jiangliListAdapter = new CancleOrderListAdapter(context, jiangliList);
        jiangli_list.setAdapter(jiangliListAdapter);
        try {
            Glide.with(context).load(myOrderModel.getImg())
                    .apply(RequestOptions.centerCropTransform()
                            .placeholder(R.mipmap.upload_photo)
                            .error(R.mipmap.upload_photo))
                    .into(order_shop_img);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reasons are requested once per creation, after the reason adapter exists, so the success
        // callback always has an adapter to notify.
        cancelOrderReason();
    }

    /**
     * Dispatches by view id. clcik_order opens the reason panel and hides the cancel button,
     * btn_cancle and btn_sure close the panel again, and cancle_ok submits.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancle:
                show_layout.setVisibility(View.GONE);
                cancle_order.setVisibility(View.VISIBLE);
                // jiangliName goes back to the reason that cancle_text last showed.
                jiangliName = cancle_text.getText().toString();
                break;
            case R.id.btn_sure:
                show_layout.setVisibility(View.GONE);
                cancle_order.setVisibility(View.VISIBLE);
                // If several reasons have state "1", the last one wins. If none do, jiangliName
                // keeps its previous value.
                for (JiangliModel.ListBean bean : jiangliList) {
                    if ("1".equals(bean.getState())) {
                        jiangliName = bean.getText();
                    }
                }
                cancle_text.setText(jiangliName);
                break;
            case R.id.cancle_ok:
                // A reason must be showing in the footer before the request is sent. The check
                // reads cancle_text, which btn_sure is the only code in this class to write.
                if (cancle_text.getText().equals("")) {
                    ToastUtil.toast(context, "请选择取消理由");
                    return;
                }
                updateOrderStatus();
                break;
            case R.id.clcik_order:
                show_layout.setVisibility(View.VISIBLE);
                cancle_order.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 取消订单原因
     */
    public void cancelOrderReason() {
        // Sends only the device type, the user id and the token; the user id and token are read
        // from shared preferences.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("device_type", Constant.device_type);
        params.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        AccountSerive.cancelOrderReason(context, params, new ResponseCallback<JiangliModel>() {
            @Override
            public void onSuccess(JiangliModel models) {
                // Reasons are appended, not replaced, so one call per creation yields one copy of
                // the list. A null list leaves the panel empty, and errors are ignored, so a
                // failure leaves it empty as well.
                if (models.getList() != null) {
                    jiangliList.addAll(models.getList());
                    jiangliListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {
            }
        });
    }

    /**
     * 取消订单
     */
    public void updateOrderStatus() {
        // Sends the order id, the confirmed reason and the fixed status "5", together with the
        // user's credentials.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("device_type", Constant.device_type);
        params.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        params.put("orderId", orderId);
        params.put("text", jiangliName);
        params.put("status", "5");
        AccountSerive.cancelOrder(context, params, new ResponseCallback<JiangliModel>() {
            @Override
            public void onSuccess(JiangliModel models) {
                // With type "2" the order detail it was opened from closes too. The activity
                // finishes on success in every case.
                if(type.equals("2")){
                    if(!LookUnprocessedOrderActivity.instance.isFinishing()){
                        LookUnprocessedOrderActivity.instance.finish();
                    }
                }
                finish();
            }

            // Failures are silent: the activity stays open and no message is shown.
            @Override
            public void onError(Response response, int code, String msg, Exception e) {
            }
        });
    }
}
