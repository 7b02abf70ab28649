/*
 * Edits the user's car model and licence plate and saves them with MyService.userByIdUpdate. The
 * plate is split into a first character shown in provice, which is picked from a grid of
 * R.array.carcodes entries, and the rest, which is typed into edit_name; saving joins the two
 * parts back into phoneNumVal. The model is picked in UserCarType1Activity and returns through the
 * static UserCarType3Activity.carTypeName, which onResume reads and then clears. On success the
 * joined plate goes back to the caller under "edit".
 */
package hk.m4s.cheyitong.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.UserinfoModel;
import hk.m4s.cheyitong.service.user.MyService;
import hk.m4s.cheyitong.ui.adapter.CarProvinceGridViewAdapter;
import hk.m4s.cheyitong.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class SetCarInfoActivity extends UeBaseActivity  {
    private Context context;
    private EditText edit_name;
    /**
     * Holds the joined plate built by the save handler; it is sent as car_number and also returned
     * to the caller.
     */
    private String phoneNumVal = "";
    private LinearLayout gir_layout;
    private GridView gridView;
    private TextView provice,car_type_name;
    String[] pro = new String[]{"北京市", "天津", "上海市", "重庆市", "河北省", "河南省", "云南省", "辽宁省",
            "黑龙江", "湖南省", "安徽省", "山东省", "新疆", "江苏省", "江省", "江西省", "湖北省",
            "广西", "甘肃省", "山西省", "内蒙古", "陕西省", "吉林省", "福建省", "贵州", "广东省", "四川省",
            "青海", "宁夏省", "西藏", "海南省"};
    String[] prosimple = new String[]{"京", "津", "沪", "渝", "冀", "豫", "云", "辽", "黑", "湘", "皖",
            "鲁", "新", "苏", "浙", "赣", "鄂", "桂", "甘", "晋", "蒙", "陕", "吉", "闽", "贵", "粤",
            "川", "青", "宁", "藏", "琼"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_reset_carinfo);
        context = this;
        hiddenFooter();
        hiddenNewMessage();
        setRightText("保存");
        showGoBackBtn();
        String carInfo=getIntent().getStringExtra("carinfo");
        edit_name = (EditText) findViewById(R.id.edit_name);
        provice = (TextView) findViewById(R.id.provice);
        car_type_name = (TextView) findViewById(R.id.car_type_name);
        gir_layout = (LinearLayout) findViewById(R.id.gir_layout);
        gridView = (GridView) findViewById(R.id.gridview);
        // The placeholder value for no car is replaced with the same prompt text that the save
        // handler rejects, so the user cannot save without choosing a model.
        if (carInfo.equals("暂无")) {
            car_type_name.setText("请选择车型");
        }else {
            car_type_name.setText(carInfo);

        }
        String carNum=getIntent().getStringExtra("carNum");
        // A stored plate is split at its first character: for a seven-character plate, index 0
        // goes to provice and the remaining six characters go to edit_name.
        if (carNum!=null&&!carNum.equals("")){
            provice.setText(carNum.substring(0, 1));
            edit_name.setText(carNum.substring(1));
        }


        setTitleText("车辆信息");
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty label and the prompt text both count as no model chosen.
                if (car_type_name.getText().toString().equals("") || car_type_name.getText().toString().equals("请选择车型")){
                    ToastUtil.toast(context,"请选择车型");
                    return;
                }
                if (edit_name.getText().toString().equals("")) {
                    ToastUtil.toast(context,"请填写车牌号");
                    return;
                }
                // Rejoins the prefix and the typed rest in the same order onCreate split them, so
                // a plate that is loaded and saved unchanged keeps its form.
                phoneNumVal = provice.getText().toString() + edit_name.getText().toString();
                updateUser();
            }
        });
        final String[] strs = getResources().getStringArray(R.array.carcodes);
        CarProvinceGridViewAdapter adpter = new CarProvinceGridViewAdapter(this, strs);
        gridView.setAdapter(adpter);
        //选择车牌号省会等
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a cell replaces the prefix and hides the grid again; tapping provice in
                // onClick shows it.
                provice.setText(strs[position]);
                gir_layout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the static value after reading it applies the picked model only once, so a
        // later resume does not overwrite a newer choice with an old one.
        if (!UserCarType3Activity.carTypeName.equals("")){
            car_type_name.setText(UserCarType3Activity.carTypeName);
            UserCarType3Activity.carTypeName = "";
        }
    }
    public void updateUser(){
        Map<String,Object> map =new HashMap<String,Object>();
        map.put("device_type", Constant.device_type);
        map.put("userId",SharedPreferencesUtils.getSharedPreferences(Constant.userId,""));
        map.put("token",SharedPreferencesUtils.getSharedPreferences(Constant.token,""));
        // Each field is added only when it is non-empty; the save handler has already required
        // both, so both are normally present.
        if (phoneNumVal!=null&&!phoneNumVal.equals("")){
            map.put("car_number",phoneNumVal);
        }
        if (!car_type_name.getText().toString().equals("")){
            map.put("car_type",car_type_name.getText().toString());
        }
        MyService.userByIdUpdate(context,map, new ResponseCallback<UserinfoModel>() {
            @Override
            public void onSuccess(UserinfoModel model) {
                // Only the plate is returned; the model name is not included in the result intent.
                setResult(RESULT_OK, new Intent().putExtra("edit", phoneNumVal));
                finish();
            }

            @Override
            public void onError(Response response, int errorCode, String msg, Exception e) {

            }
        });
    }

    /**
     * Tapping the car-model row opens the model picker with selectCarType "0", and tapping the
     * province label reveals the prefix grid.
     */
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.click_car:
                Intent intent=new Intent(this,UserCarType1Activity.class);
                intent.putExtra("selectCarType","0");
                startActivity(intent);
                break;
            case R.id.provice:
                gir_layout.setVisibility(View.VISIBLE);
                break;
        }
    }
}
