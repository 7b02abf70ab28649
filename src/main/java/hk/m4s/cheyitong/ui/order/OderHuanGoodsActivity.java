/*
 * Displays the details of one order item received as the "model" extra, without any network
 * request. onCreate sets the exchange layout and title, then calls findBaseView. findBaseView
 * fills the name, price, spec and quantity, picks a state text from the model's state code and
 * loads the item image. A click on update_btn opens TuiShopActivity and finishes this screen.
 */
package hk.m4s.cheyitong.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import framework.common.baseui.UeBaseActivity;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.MyOrderModel;

/**
 * 售后详情
 */
public class OderHuanGoodsActivity extends UeBaseActivity {

    private Context context;
    /**
     * Read from the "model" serializable extra at the start of findBaseView, before any view is
     * filled.
     */
    private MyOrderModel myOrderModel;
    private TextView order_state;
    private TextView order_times;
    private TextView order_tips;
    TextView order_shop_state;
    TextView order_shop_name;
    TextView order_shop_price;
    TextView order_shop_size;
    TextView order_shop_num;
    TextView order_shop_fan;
    ImageView order_shop_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_order_huangoods);
        hiddenFooter();
        setTitleText("换货详情");
        // Assigned before findBaseView because the Glide load there uses it.
        context = this;
        showGoBackBtn();
        findBaseView();
    }


    public void findBaseView() {
        myOrderModel = (MyOrderModel) getIntent().getSerializableExtra("model");
        order_state = (TextView)findViewById(R.id.order_state);
        order_times = (TextView)findViewById(R.id.order_times);
        order_tips = (TextView)findViewById(R.id.order_tips);
        order_shop_state = (TextView)findViewById(R.id.order_shop_state);
        order_shop_name = (TextView)findViewById(R.id.order_shop_name);
        order_shop_price = (TextView)findViewById(R.id.order_shop_price);
        order_shop_size = (TextView)findViewById(R.id.order_shop_size);
        order_shop_num = (TextView)findViewById(R.id.order_shop_num);
        order_shop_fan = (TextView)findViewById(R.id.order_shop_fan);
        order_shop_img = (ImageView)findViewById(R.id.order_shop_img);
        order_shop_name.setText(myOrderModel.getName());
        // For example, price 25 and buyNum 2 show as "¥25" and "x2".
        order_shop_price.setText("¥" + myOrderModel.getPrice());
        order_shop_size.setText(myOrderModel.getSize());
        order_shop_num.setText("x" + myOrderModel.getBuyNum());
        // Only state codes "1" and "3" have texts. Any other code leaves order_shop_state with its
        // layout text.
        if (myOrderModel.getState().equals("1")) {
            order_shop_state.setText("等待付款");
        } else if (myOrderModel.getState().equals("3")) {
            order_shop_state.setText("已发货未收货");
        }
        try {
            // Loaded center-cropped, with upload_photo as both the placeholder and the error
            // image. The catch only logs failures raised while the request is being set up.
            Glide.with(context).load(myOrderModel.getImg()).apply(RequestOptions.centerCropTransform().placeholder(R.mipmap.upload_photo).error(R.mipmap.upload_photo)).into(order_shop_img);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No listener is registered in this class. Only a view with id update_btn acts; any other id
     * is ignored.
     */
    public void onClick(View v){
        if (v.getId() == R.id.update_btn) {
            startActivity(new Intent(OderHuanGoodsActivity.this,TuiShopActivity.class));
            finish();
        }
    }
}
