/*
 * Shows one item of an exchange request and collects how the user ships it back: an express
 * company picked from a server list, and a tracking number. The item comes from the serialized
 * "model" extra, which must be present because findBaseView reads it without a check.
 * findAllExpress fills jiangliList, which the company adapter displays. click_pay_type opens the
 * company panel, and btn_cancle or btn_sure closes it; btn_sure also copies the chosen company
 * into jiangliName. pay_ok_btn validates both inputs and calls updatereturnorder, which finishes
 * the activity on success.
 */
package hk.m4s.cheyitong.ui.order;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.MyOrderTuiModel;
import hk.m4s.cheyitong.model.SmSCompnyModel;
import hk.m4s.cheyitong.service.user.MyService;
import hk.m4s.cheyitong.ui.adapter.SmSCompanyliListAdapter;
import hk.m4s.cheyitong.utils.MoneyTool;
import hk.m4s.cheyitong.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/*
 * 换货处理
 * */
public class HuanGoodsHandleActivity extends UeBaseActivity implements View.OnClickListener {
    private Button pay_btn;
    private ImageView order_shop_img;
    private TextView order_shop_name, order_shop_size, order_shop_price, order_shop_num, order_shop_time;
    /**
     * show_layout is the company-picker panel. While it is visible the submit button is hidden,
     * and the other way round.
     */
    private RelativeLayout click_pay_type, click_jiangli_type, show_layout;
    private TextView pay_order_name, btn_cancle, btn_sure;
    private EditText pay_order_num;
    private ListView jiangli_list;
    private SmSCompanyliListAdapter jiangliListAdapter;
    /**
     * Company list shared with jiangliListAdapter. It is filled in place, so the adapter sees new
     * entries after notifyDataSetChanged.
     */
    private List<SmSCompnyModel.ExpressBean> jiangliList = new ArrayList<SmSCompnyModel.ExpressBean>();
    /**
     * Holds the confirmed company name, which is sent as "expressage". An empty value means no
     * company has been chosen yet.
     */
    private String jiangliName = "";
    private MyOrderTuiModel.ListBean myOrderModel;
    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_order_huangoods_handle);
        hiddenFooter();
        setTitleText("换货详情");
        context=this;
        myOrderModel=(MyOrderTuiModel.ListBean) getIntent().getSerializableExtra("model");
        showGoBackBtn();
        findBaseView();
    }
    public void findBaseView() {
        pay_btn = (Button) findViewById(R.id.pay_ok_btn);
        click_pay_type = (RelativeLayout) findViewById(R.id.click_pay_type);
        show_layout = (RelativeLayout) findViewById(R.id.show_layout);
        pay_order_name = (TextView) findViewById(R.id.pay_order_name);
        btn_cancle = (TextView) findViewById(R.id.btn_cancle);
        order_shop_num=(TextView) findViewById(R.id.order_shop_num);
        order_shop_size=(TextView) findViewById(R.id.order_shop_size);
        order_shop_price=(TextView) findViewById(R.id.order_shop_price);
        order_shop_name=(TextView) findViewById(R.id.order_shop_name);
        order_shop_time=(TextView) findViewById(R.id.order_shop_time);
        pay_order_num=(EditText) findViewById(R.id.pay_order_num);
        btn_sure=(TextView) findViewById(R.id.btn_sure);
        order_shop_img= (ImageView) findViewById(R.id.order_shop_img);
        jiangli_list= (ListView) findViewById(R.id.jiangli_list);
        pay_btn.setOnClickListener(this);
        click_pay_type.setOnClickListener(this);
        btn_cancle.setOnClickListener(this);
        btn_sure.setOnClickListener(this);
        // Name, price, spec and count are each set only when non-null, so a missing field keeps
        // the layout's own text. The count gets an "x" prefix, so 2 shows as "x2".
        if(myOrderModel.getGood_name()!=null){
            order_shop_name.setText(myOrderModel.getGood_name());
        }
        if(myOrderModel.getGood_price()!=null){
            order_shop_price.setText(MoneyTool.getLocalMoney(myOrderModel.getGood_price()));
        }
        if(myOrderModel.getGood_spec()!=null){
            order_shop_size.setText(myOrderModel.getGood_spec());
        }
        if(myOrderModel.getGood_num()!=null){
            order_shop_num.setText("x"+myOrderModel.getGood_num());
        }
        order_shop_time.setText(myOrderModel.getAdd_time());
        try {
            Glide.with(context).load(myOrderModel.getGood_img())
                    .apply(RequestOptions.centerCropTransform()
                            .placeholder(R.mipmap.upload_photo)
                            .error(R.mipmap.upload_photo))
                    .into(order_shop_img);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Bound to the still-empty list. findAllExpress is called last, so its callback always
        // notifies an adapter that already exists.
        jiangliListAdapter = new SmSCompanyliListAdapter(context, jiangliList);
        jiangli_list.setAdapter(jiangliListAdapter);

        findAllExpress();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_ok_btn:
                // A company must have been confirmed through btn_sure before the tracking number
                // is even checked.
                if(jiangliName.equals("")){
                    ToastUtil.toast(context, "请选择快递公司");
                    return ;
                }
                // The tracking number is trimmed for this check, so input of only spaces is rejected.
                if(pay_order_num.getText().toString().trim().equals("")){
                    ToastUtil.toast(context, "请填写快递单号");
                    return ;
                }
                updatereturnorder();
                break;
            case R.id.click_pay_type:
                show_layout.setVisibility(View.VISIBLE);
                pay_btn.setVisibility(View.GONE);
                break;
            case R.id.btn_cancle:
                show_layout.setVisibility(View.GONE);
                pay_btn.setVisibility(View.VISIBLE);
                // Cancelling clears the choice but leaves pay_order_name showing the old text.
                // Submitting after a cancel therefore asks for a company again until one is
                // confirmed.
                jiangliName="";
                break;
            case R.id.btn_sure:
                pay_btn.setVisibility(View.VISIBLE);
                show_layout.setVisibility(View.GONE);
                // The last company whose state is "1" wins. If none has that state, jiangliName
                // keeps its previous value, which may be empty after a cancel. Every state must be
                // non-null, because equals is called on it.
                for (SmSCompnyModel.ExpressBean bean:jiangliList) {
                    if(bean.getState().equals("1")){
                        jiangliName = bean.getName();
                    }
                }
                pay_order_name.setText(jiangliName);
                break;
        }
    }

    /**
     * 快递公司列表
     */
    public void findAllExpress() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("device_type", Constant.device_type);
        params.put("token", SharedPreferencesUtils
                .getSharedPreferences(Constant.token, ""));
        params.put("userId", SharedPreferencesUtils
                .getSharedPreferences(Constant.userId, ""));
        MyService.findAllExpress(context, params,
                new ResponseCallback<SmSCompnyModel>() {
                    @Override
                    public void onSuccess(SmSCompnyModel models) {
                        // Companies are appended, not replaced. A null response or a null list
                        // leaves the list unchanged, and errors are ignored.
                        if (models != null) {
                            if(models.getExpress()!=null){
                                jiangliList.addAll(models.getExpress());
                                jiangliListAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Response response, int code, String msg,
                                        Exception e) {

                    }
                });
    }

    public void updatereturnorder() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("device_type", Constant.device_type);
        params.put("token", SharedPreferencesUtils
                .getSharedPreferences(Constant.token, ""));
        params.put("userId", SharedPreferencesUtils
                .getSharedPreferences(Constant.userId, ""));
        // Sends the exchange record's id, the tracking number exactly as typed, and the company
        // name. The trim applied only to the emptiness check, so any spaces are sent as well.
        params.put("returnid", myOrderModel.getId());
        params.put("expressage_number", pay_order_num.getText().toString());
        params.put("expressage", jiangliName);
        MyService.updatereturnorder(context, params,
                new ResponseCallback<SmSCompnyModel>() {
                    @Override
                    public void onSuccess(SmSCompnyModel models) {
                        // Only success closes the screen. On error the entered company and number
                        // stay on screen.
                        finish();
                    }

                    @Override
                    public void onError(Response response, int code, String msg,
                                        Exception e) {

                    }
                });
    }

}
