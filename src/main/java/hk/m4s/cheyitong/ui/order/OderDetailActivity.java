/*
 * Shows one after-sale return order. The intent's list item supplies the add time and id, and
 * MyService.findReturnOrderDetails then fetches the full record. onCreate binds the views and an
 * empty sale adapter in findBaseView, then calls findOrderDetails. Its success callback fills the
 * order number, a one-row goods list, the cause and explanation texts, up to three photos and the
 * sale record rows. The call order matters: the request reads the intent model, and the callback
 * writes into views bound earlier.
 */
package hk.m4s.cheyitong.ui.order;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.MyOrderTuiModel;
import hk.m4s.cheyitong.model.MyWaiteOrderModel;
import hk.m4s.cheyitong.model.ReturnOrderDetailModel;
import hk.m4s.cheyitong.service.user.MyService;
import hk.m4s.cheyitong.ui.adapter.ItemOrderAdapter;
import hk.m4s.cheyitong.ui.adapter.ItemSaleAdapter;
import hk.m4s.cheyitong.views.listview.InnerListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 售后详情
 */
public class OderDetailActivity extends UeBaseActivity {

    private Context context;
    /**
     * Read from the "model" serializable extra. Its getId() is sent as returnOrderId, and its add
     * time fills orderTime.
     */
    private MyOrderTuiModel.ListBean myOrderModel;
    TextView orderTime;
    TextView salTips;

    TextView order_shop_num;
    /**
     * Rebuilt on each successful response with exactly one entry mapped from the returned record,
     * so the goods list shows a single row.
     */
    private List<MyWaiteOrderModel> myjiangLiModelList;
    private ItemOrderAdapter adapter;
    InnerListView itemList;

    InnerListView saleList;

    /**
     * Created once and handed to saleAdapter in findBaseView. Responses refill it in place with
     * clear and addAll rather than assigning a new list.
     */
    private List<ReturnOrderDetailModel.ListBean> returnlistBeanList=new ArrayList<>();
    private ItemSaleAdapter saleAdapter;
    private ImageView img1;
    private ImageView img2;
    private ImageView img3;
    private TextView causeText;
    private TextView explainsText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_order_detail);
        hiddenFooter();
        setTitleText("售后详情");
        // Assigned before findBaseView because the sale adapter built there and the later Glide
        // loads are given this context.
        context = this;
        showGoBackBtn();
        // Must run before findOrderDetails, which reads myOrderModel and whose callback writes
        // into the views bound here.
        findBaseView();
        findOrderDetails();
    }


    public void findBaseView() {
        myOrderModel = (MyOrderTuiModel.ListBean) getIntent().getSerializableExtra("model");
        orderTime = (TextView)findViewById(R.id.orderTime);
        salTips = (TextView)findViewById(R.id.salTips);
        order_shop_num = (TextView)findViewById(R.id.orderNum);
        causeText = (TextView)findViewById(R.id.causeText);
        explainsText = (TextView)findViewById(R.id.explainsText);
        img1 = (ImageView)findViewById(R.id.img1);
        img2 = (ImageView)findViewById(R.id.img2);
        img3 = (ImageView)findViewById(R.id.img3);

        itemList = (InnerListView) findViewById(R.id.lookListView);
        saleList = (InnerListView) findViewById(R.id.saleList);
        // Only a non-null add time is written, so a missing one keeps the layout's text.
        if (myOrderModel.getAdd_time()!=null){
            orderTime.setText(myOrderModel.getAdd_time());
        }
        // The adapter starts with the empty list; rows appear only after findOrderDetails receives
        // entries.
        saleAdapter=new ItemSaleAdapter(context,returnlistBeanList);
        saleList.setAdapter(saleAdapter);

    }

    public void findOrderDetails() {
        // Token and userId come from shared preferences, with an empty-string default when nothing
        // is stored.
        Map<String, Object> map = new HashMap<String,Object>();
        map.put("device_type",Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token,""));
        map.put("userId",SharedPreferencesUtils.getSharedPreferences(Constant.userId,""));
        map.put("returnOrderId",myOrderModel.getId());
        MyService.findReturnOrderDetails(context, map, new ResponseCallback<ReturnOrderDetailModel>() {

            @Override
            public void onSuccess(ReturnOrderDetailModel model) {
                if (model != null) {
                    myjiangLiModelList=new ArrayList<MyWaiteOrderModel>();
                    // A null or empty id leaves orderNum unchanged.
                    if (model.getId()!=null && !model.getId().equals("")){
                        order_shop_num.setText(model.getId());
                    }
                    // Maps the returned record onto the goods row model: good_name to name,
                    // good_price to price, good_spec to size, good_num to buyNum and status to
                    // state.
                    MyWaiteOrderModel myWaiteOrderModel = new MyWaiteOrderModel();
                    myWaiteOrderModel.setTime(model.getAdd_time());
                    myWaiteOrderModel.setGoods_id(model.getGood_id());
                    myWaiteOrderModel.setName(model.getGood_name());
                    myWaiteOrderModel.setPrice(model.getGood_price());
                    myWaiteOrderModel.setSize(model.getGood_spec());
                    myWaiteOrderModel.setBuyNum(model.getGood_num());
                    myWaiteOrderModel.setState(model.getStatus());
                    myWaiteOrderModel.setImg(model.getGood_img());
                    myjiangLiModelList.add(myWaiteOrderModel);

                    // A new ItemOrderAdapter is created per response rather than updating an
                    // earlier one.
                    adapter = new ItemOrderAdapter(context, myjiangLiModelList);

                    itemList.setAdapter(adapter);
                    if(model.getExplains()!=null){
                        explainsText.setText(model.getExplains());
                    }
                    if (model.getCause() != null){
                        causeText.setText(model.getCause());
                    }
                    if (model.getImg() != null) {
                        // img holds comma-separated URLs, and the piece count picks how many of
                        // img1 to img3 become visible. For example, "u1,u2" splits into 2 parts,
                        // so u1 loads into img1, u2 into img2, and img3 keeps its layout
                        // visibility. Counts other than one to three match no branch.
                        String[] imgSplit = model.getImg().toString().split(",");
                        if (imgSplit.length==1) {
                            img1.setVisibility(View.VISIBLE);
                            try {
                                // Each load is center-cropped and shows default1 both while
                                // loading and on failure. The catch only logs exceptions thrown
                                // while the request is being set up.
                                Glide.with(context).load(imgSplit[0]).apply(RequestOptions.centerCropTransform().placeholder(R.mipmap.default1).error(R.mipmap.default1)).into(img1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (imgSplit.length==2) {
                            img1.setVisibility(View.VISIBLE);
                            img2.setVisibility(View.VISIBLE);
                            try {
                                Glide.with(context).load(imgSplit[0]).apply(RequestOptions.centerCropTransform().placeholder(R.mipmap.default1).error(R.mipmap.default1)).into(img1);
                                Glide.with(context).load(imgSplit[1]).apply(RequestOptions.centerCropTransform().placeholder(R.mipmap.default1).error(R.mipmap.default1)).into(img2);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (imgSplit.length==3) {
                            img1.setVisibility(View.VISIBLE);
                            img2.setVisibility(View.VISIBLE);
                            img3.setVisibility(View.VISIBLE);
                            try {
                                Glide.with(context).load(imgSplit[0]).apply(RequestOptions.centerCropTransform().placeholder(R.mipmap.default1).error(R.mipmap.default1)).into(img1);
                                Glide.with(context).load(imgSplit[1]).apply(RequestOptions.centerCropTransform().placeholder(R.mipmap.default1).error(R.mipmap.default1)).into(img2);
                                Glide.with(context).load(imgSplit[2]).apply(RequestOptions.centerCropTransform().placeholder(R.mipmap.default1).error(R.mipmap.default1)).into(img3);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                    if (model.getList()!=null){
                        if(model.getList().size()>0){
                            salTips.setVisibility(View.GONE);
                            // The tip is hidden, and the returned rows replace the earlier ones
                            // before notifyDataSetChanged redraws saleList.
                            returnlistBeanList.clear();
                            returnlistBeanList.addAll(model.getList());
                            saleAdapter.notifyDataSetChanged();
                        }
                    }else {
                        salTips.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }

}
