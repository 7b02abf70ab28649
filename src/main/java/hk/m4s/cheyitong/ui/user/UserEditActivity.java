/*
 * Shows and edits the signed-in user's profile by filling labels from a serialized UserinfoModel
 * in the launching Intent plus the phone number kept in shared preferences, then reacting to taps
 * on each row. Sex, birthday, region and avatar are edited on this screen and pushed at once
 * through updateUser, which sends every non-empty field the activity holds, so earlier choices are
 * resent with each later call. Name, nickname, email, car and phone open another activity for a
 * result, and onActivityResult only changes the matching label when it gets RESULT_OK with an
 * "edit" extra. Avatar images arrive in takeSuccess, cross the handler to the main thread, are
 * shown, uploaded to OSS, and the returned URL becomes logo. Changing the phone first needs
 * checkPass to accept the password typed into an alert dialog.
 */
package hk.m4s.cheyitong.ui.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.liangmutian.mypicker.DatePickerDialog;
import com.example.liangmutian.mypicker.DateUtil;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lljjcoder.style.citypickerview.CityPickerView;

import framework.common.Constant;
import framework.common.alertview.AlertView;
import framework.common.alertview.OnItemClickListener;
import framework.common.baseui.UeBaseActivity;
import framework.common.takephoto.CustomHelper;
import framework.common.zanetwork.core.ResponseCallback;
import framework.common.zanetwork.core.UploadCallback;
import framework.common.zanetwork.core.UploadHelper;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.JiangliModel;
import hk.m4s.cheyitong.model.UserinfoModel;
import hk.m4s.cheyitong.service.user.MyService;
import hk.m4s.cheyitong.ui.adapter.JiangliListAdapter;
import hk.m4s.cheyitong.utils.AppTools;
import hk.m4s.cheyitong.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * Acts as its own OnItemClickListener so the password alert's buttons land in onItemClick; the
 * avatar action sheet uses its own anonymous listener instead.
 */
public class UserEditActivity extends UeBaseActivity implements OnItemClickListener {
    /**
     * onActivityResult matches requestCode against these codes to pick which label receives the
     * returned "edit" text.
     */
    private static final int REQUEST_CODE_EDIT_NAME = 6;
    private static final int REQUEST_CODE_EDIT_NickNAME = 7;
    private static final int REQUEST_CODE_EDIT_PHONE = 5;
    private static final int REQUEST_CODE_EDIT_ADDRESS = 3;
    private static final int REQUEST_CODE_EDIT_EAMIL = 8;
    private static final int REQUEST_CODE_EDIT_CARINFO = 9;
    private Context mContext;

    private String phone;
    /**
     * URL of the uploaded avatar; it is not filled from the incoming profile and stays empty until
     * an OSS upload reports 200, and updateUser sends img only when it is non-empty.
     */
    private String logo = "";
    private String name = "";
    private String nickname = "";
    /**
     * Server code for sex, "1" or "2", set only by the sex panel's confirm button; while empty,
     * updateUser leaves it out of the request.
     */
    private String sex = "";
    /**
     * Date text in yyyy-MM-dd form from the date dialog; empty until a date is picked, so the
     * profile's birthday is displayed but not resent.
     */
    private String birthday = "";
    private ImageView user_head;
    private EditText etName;
    private RelativeLayout show_layout, show_photo_layout;
    private ListView jiangli_list;
    private TextView user_name;
    private TextView btn_photo;
    private TextView btn_lcaol_photo;
    private JiangliListAdapter jiangliListAdapter;
    private TextView user_birh;
    private TextView user_nick;
    private TextView user_sex;
    private RelativeLayout click_get_email, click_pro;
    private TextView userPro;
    private LinearLayout click_get_address;
    private TextView user_get_car_name, btn_cancle, btn_sure;
    private TextView user_get_email_name;
    private TextView user_phone;
    private RelativeLayout click_head, click_phone, click_sex, click_names;
    /**
     * carNum and carinfo are handed to SetCarInfoActivity as its starting values.
     */
    private String carNum = "";
    private String username;
    private String address;
    private String carinfo = "";
    /**
     * The two sex options shown in jiangli_list; btn_sure takes the entry whose state is "1" as
     * the chosen one.
     */
    private List<JiangliModel> jiangliList = new ArrayList<>();
    /**
     * Label of the confirmed sex option; btn_cancle clears it, otherwise it carries over between
     * confirms.
     */
    private String jiangliName = "";
    private InvokeParam invokeParam;
    /**
     * Capture mode picked in the photo panel: 0 none, 1 after btn_photo, 2 after btn_lcaol_photo;
     * btn_sure1 turns 1 into CustomHelper mode 0 and 2 into mode 1, and does nothing on 0.
     */
    private int takePhotos = 0;
    private ArrayList<TImage> imgList;
    private AlertView mAlertViewExt;//窗口拓展例子
    private InputMethodManager imm;
    private Dialog dateDialog;
    /**
     * Region names and ids shared by findBaseView for initial values, the city picker for defaults
     * and selection, and updateUser, which sends the ids. District name and ids start empty so the
     * concatenation and non-empty checks work without null; province and city names start null.
     */
    protected String mCurrentProviceName;
    protected String mCurrentCityName;
    protected String mCurrentDistrictName = "";
    protected String mProvinceId = "";
    protected String mCurrentCityID = "";
    protected String mCurrentDistrictID = "";

    /**
     * Initialised with this activity in onCreate before findBaseView runs, so it is ready before
     * any click_pro tap.
     */
    CityPickerView mPicker = new CityPickerView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findBaseView, which looks up and fills views from
        // activity_user_edit.
        baseSetContentView(R.layout.activity_user_edit);
        mContext = this;
        hiddenFooter();
        hiddenNewMessage();
        showGoBackBtn();
        setTitleText("个人基本信息");
        mPicker.init(this);
        findBaseView();

    }

    @Override
    public void takeSuccess(TResult result) {
        // Called by the TakePhoto framework with the captured or picked images; the list is
        // wrapped in a Message so the handler does the display and upload.
        Message message = new Message();

        ArrayList<TImage> imgList = result.getImages();


        message.obj = imgList;


        handler.sendMessage(message);

    }

    /**
     * Created during activity construction with the no-argument constructor, so it is bound to the
     * main thread's Looper and handleMessage may touch views; only msg.obj is read.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only the first image is used; its compressed file path is both displayed and
            // uploaded.
            imgList = (ArrayList<TImage>) msg.obj;
            if (imgList != null) {
                try {
                    // Shows the local file at once, cropped to a circle, before the upload ends,
                    // so the avatar changes on screen even if the upload later fails.
                    Glide.with((Context) mContext)
                            .load(new File(imgList.get(0).getCompressPath()))
                            .apply(RequestOptions
                                    .bitmapTransform(new CircleCrop()))
                            .into(user_head);
                    // The upload result arrives in onSuccess; onFailure and onError do nothing, so
                    // a failed upload leaves logo unchanged and sends no profile update.
                    new UploadHelper().asyncPutObjectFromLocalFile(mContext, "https://oss-cn-beijing.aliyuncs.com", imgList.get(0).getCompressPath(), new UploadCallback<Integer>() {
                        @Override
                        public void onRequestBefore() {

                        }

                        @Override
                        public void onSuccess(PutObjectRequest request, Integer success) {
                            // Only status 200 counts; the public URL is built from the bucket base
                            // and the object key, and updateUser then sends it as img along with
                            // any other fields already set.
                            if (success == 200) {
                                logo = UploadHelper.fileUrl("https://avatar-bucket.example/", request.getObjectKey());
                                updateUser();
                            }
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, String msg, int resultStatus) {

                        }

                        @Override
                        public void onError(PutObjectRequest request, int statusCode, Exception e) {

                        }
                    });
                } catch (Exception e) {
                    // Reached when the image list is empty or starting the load or upload throws;
                    // the exception is only printed.
                    e.printStackTrace();
                }
            }

        }
    };

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {

    }

    /**
     * Binds views, builds the sex options, then copies the profile from the "userinfo" extra into
     * labels and region fields, each field only when non-null; getUserInfo() itself is not
     * null-checked once the model exists.
     */
    public void findBaseView() {
        imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
        click_head = (RelativeLayout) findViewById(R.id.click_head);
        click_phone = (RelativeLayout) findViewById(R.id.click_phone);
        click_sex = (RelativeLayout) findViewById(R.id.click_sex);
        click_names = (RelativeLayout) findViewById(R.id.click_names);
        show_photo_layout = (RelativeLayout) findViewById(R.id.show_photo_layout);
        user_head = (ImageView) findViewById(R.id.user_head);
        show_layout = (RelativeLayout) findViewById(R.id.show_layout);
        user_name = (TextView) findViewById(R.id.user_name);
        btn_photo = (TextView) findViewById(R.id.btn_photo);
        btn_lcaol_photo = (TextView) findViewById(R.id.btn_lcaol_photo);
        user_birh = (TextView) findViewById(R.id.user_birh);
        user_nick = (TextView) findViewById(R.id.user_nick);
        user_sex = (TextView) findViewById(R.id.user_sex);
        userPro = (TextView) findViewById(R.id.user_pro);
        user_get_car_name = (TextView) findViewById(R.id.user_get_car_name);
        user_phone = (TextView) findViewById(R.id.user_phone);
        btn_cancle = (TextView) findViewById(R.id.btn_cancle);
        btn_sure = (TextView) findViewById(R.id.btn_sure);
        jiangli_list = (ListView) findViewById(R.id.jiangli_list);
        UserinfoModel userinfoModel = (UserinfoModel) this.getIntent().getSerializableExtra("userinfo");
        // Option states "1" and "2" match the sex codes sent to the server.
        JiangliModel jiangliModel1 = new JiangliModel();
        jiangliModel1.setName("男");
        jiangliModel1.setState("1");
        JiangliModel jiangliModel2 = new JiangliModel();
        jiangliModel2.setName("女");
        jiangliModel2.setState("2");
        jiangliList.add(jiangliModel1);
        jiangliList.add(jiangliModel2);
        jiangliListAdapter = new JiangliListAdapter(mContext, jiangliList);
        jiangli_list.setAdapter(jiangliListAdapter);
        user_get_email_name = (TextView) findViewById(R.id.user_get_email_name);
        // With no "userinfo" extra, labels keep their layout text and region fields keep their
        // initial values.
        if (userinfoModel != null) {
            if (userinfoModel.getUserInfo().getNickName() != null) {
                user_nick.setText(userinfoModel.getUserInfo().getNickName());
            }
            if (userinfoModel.getUserInfo().getUserName() != null) {
                user_name.setText(userinfoModel.getUserInfo().getUserName().toString());
            }
            if (userinfoModel.getUserInfo().getSex() != null) {
                // Any non-null sex other than "1" shows the second label, so an unknown code still
                // displays "女".
                if (userinfoModel.getUserInfo().getSex().equals("1")) {
                    user_sex.setText("男");
                } else {
                    user_sex.setText("女");
                }
            }
            // Ids feed updateUser and the picker; the names read below feed the label and the
            // picker's defaults.
            if (userinfoModel.getUserInfo().getProvinceid() != null) {
                mProvinceId = userinfoModel.getUserInfo().getProvinceid();
            }
            if (userinfoModel.getUserInfo().getCityid() != null) {
                mCurrentCityID = userinfoModel.getUserInfo().getCityid();
            }

            if (userinfoModel.getUserInfo().getAreaid() != null) {
                mCurrentDistrictID = userinfoModel.getUserInfo().getAreaid();
            }
            if (userinfoModel.getUserInfo().getBirthday() != null) {
                user_birh.setText(userinfoModel.getUserInfo().getBirthday().toString());
            }
            if (userinfoModel.getUserInfo().getProvince() != null) {
                mCurrentProviceName = userinfoModel.getUserInfo().getProvince();
            }
            if (userinfoModel.getUserInfo().getCity() != null) {
                mCurrentCityName = userinfoModel.getUserInfo().getCity();
            }
            if (userinfoModel.getUserInfo().getArea() != null) {
                mCurrentDistrictName = userinfoModel.getUserInfo().getArea();
            }


            // Region text is shown only when both province and city names are non-empty; the
            // district may be empty, giving province plus city, and the names are joined without a
            // separator, unlike the picker's space-separated text.
            if (mCurrentProviceName != null && !mCurrentProviceName.equals("")) {
                if (mCurrentCityName != null && !mCurrentCityName.equals("")) {
                    userPro.setText(mCurrentProviceName + mCurrentCityName + mCurrentDistrictName);
                }
            }
            if (userinfoModel.getUserInfo().getCar_number() != null) {
                // carNum is kept for SetCarInfoActivity as well as shown.
                carNum = userinfoModel.getUserInfo().getCar_number().toString();
                user_get_car_name.setText(userinfoModel.getUserInfo().getCar_number().toString());
            }
            if (userinfoModel.getUserInfo().getCar_number() != null) {
                user_get_car_name.setText(userinfoModel.getUserInfo().getCar_number().toString());
            }
            if (userinfoModel.getUserInfo().getCar_type() != null) {
                // carinfo is not displayed; it is only passed to SetCarInfoActivity.
                carinfo = userinfoModel.getUserInfo().getCar_type().toString();
            }
            if (userinfoModel.getUserInfo().getEmail() != null) {
                user_get_email_name.setText(userinfoModel.getUserInfo().getEmail().toString());
            }

        }
        // The phone comes from shared preferences, not the profile; an empty stored value leaves
        // the layout text in place.
        if (SharedPreferencesUtils.getSharedPreferences(Constant.phoneNum, "") != null && !SharedPreferencesUtils.getSharedPreferences(Constant.phoneNum, "").equals("")) {
            user_phone.setText(SharedPreferencesUtils.getSharedPreferences(Constant.phoneNum, ""));
        }

        // The avatar is loaded from the profile URL only when it is non-empty; load errors are
        // printed and the default image stays.
        if (userinfoModel != null && userinfoModel.getUserInfo().getImg() != null) {
            if (!userinfoModel.getUserInfo().getImg().equals("")) {
                try {
                    Glide.with(mContext).load(userinfoModel.getUserInfo().getImg())
                            .apply(RequestOptions
                                    .bitmapTransform(new CircleCrop()))
                            .into(user_head);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Click dispatcher for the screen's rows and panel buttons, keyed by view id; ids without a
     * case are ignored.
     */
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.click_names:
                // type "1" tells SetNameActivity which field is edited and the current label is
                // its starting text; the reply only changes the label in onActivityResult, with no
                // call to updateUser.
                intent = new Intent(this, SetNameActivity.class).putExtra("type", "1").putExtra("name", user_name.getText().toString().trim());
                startActivityForResult(intent, REQUEST_CODE_EDIT_NAME);

                break;

            case R.id.click_nick:
                intent = new Intent(this, SetNameActivity.class).putExtra("type", "2").putExtra("name", user_nick.getText().toString().trim());
                startActivityForResult(intent, REQUEST_CODE_EDIT_NickNAME);

                break;
            case R.id.btn_photo:
                // Selecting a source only records the mode and highlights its button; capture
                // starts when btn_sure1 is tapped.
                takePhotos = 1;
                btn_lcaol_photo.setTextColor(Color.parseColor("#777777"));
                btn_photo.setTextColor(Color.parseColor("#fe5a00"));
                break;

            case R.id.btn_lcaol_photo:
                takePhotos = 2;
                btn_lcaol_photo.setTextColor(Color.parseColor("#fe5a00"));
                btn_photo.setTextColor(Color.parseColor("#777777"));
                break;
            case R.id.btn_cancle:
                // Hiding the sex panel also clears jiangliName, so the next confirm starts from an
                // empty label.
                show_layout.setVisibility(View.GONE);
                jiangliName = "";
                break;
            case R.id.btn_cancle1:
                // Resets the photo panel fully: mode back to 0 and both buttons to the neutral
                // colour.
                takePhotos = 0;
                show_photo_layout.setVisibility(View.GONE);
                btn_lcaol_photo.setTextColor(Color.parseColor("#777777"));
                btn_photo.setTextColor(Color.parseColor("#777777"));
                break;

            case R.id.btn_sure1:


                // The panel is hidden before capture starts, whatever the mode.
                show_photo_layout.setVisibility(View.GONE);
                if (takePhotos == 1) {

                    CustomHelper.onClick(getTakePhoto(), 0);
                } else if (takePhotos == 2) {
                    // limit is a static field on CustomHelper set to 1 just before mode 1; mode 0
                    // calls leave it as it was.
                    CustomHelper.limit = 1;
                    CustomHelper.onClick(getTakePhoto(), 1);
                }


                break;
            case R.id.btn_sure:
                show_layout.setVisibility(View.GONE);
                // Takes the last entry whose state is "1". With the initial list that is "男",
                // giving sex "1"; if no entry matches, jiangliName keeps its previous value, empty
                // after a cancel, and sex falls to "2".
                for (JiangliModel jiangliModel : jiangliList) {
                    if (jiangliModel.getState().equals("1")) {
                        jiangliName = jiangliModel.getName();
                    }
                }
                user_sex.setText(jiangliName);
                if (jiangliName.equals("男")) {
                    sex = "1";
                } else {
                    sex = "2";
                }
                // Sends the new sex together with any logo, birthday and region ids already held.
                updateUser();
                break;

            case R.id.click_birh:
                // The dialog always opens on 1990-01-01, not on the birthday shown in the label.
                showDateDialog(DateUtil.getDateForString("1990-01-01"));
                break;

            case R.id.click_sex:
                // Hides the photo panel first so only the sex panel is visible.
                show_photo_layout.setVisibility(View.GONE);
                show_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.click_phone:
                // A new alert is built on each tap with an input row; this activity is its
                // listener, so the confirm button reaches onItemClick, which checks the typed
                // password before the phone screen opens.
                mAlertViewExt = new AlertView(null, null, "取消", null, new String[]{"确定"}, this, AlertView.Style.Alert, this);
                ViewGroup extView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.alertext_form, null);
                etName = (EditText) extView.findViewById(R.id.etName);
                etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        boolean open = imm.isActive();//open若为true，则表示输入法打开
                        // Gives the dialog a bottom margin of 120 while the field has focus and
                        // the input method is active, and 0 otherwise, so the keyboard does not
                        // cover it.
                        mAlertViewExt.setMarginBottom(open && hasFocus ? 120 : 0);
                        System.out.println(open);
                    }
                });
                mAlertViewExt.addExtView(extView);
                mAlertViewExt.show();
                break;


            case R.id.click_get_car:

                // The current car type and number are passed in; the reply comes back under
                // REQUEST_CODE_EDIT_CARINFO and only updates the car label.
                intent = new Intent(this, SetCarInfoActivity.class).putExtra("carinfo", carinfo).putExtra("carNum", carNum);
                startActivityForResult(intent, REQUEST_CODE_EDIT_CARINFO);
                break;
            case R.id.click_get_email:
                // type "3" selects email editing in SetNameActivity; the reply only updates the
                // email label.
                intent = new Intent(this, SetNameActivity.class).putExtra("type", "3").putExtra("name", user_get_email_name.getText().toString().trim());
                startActivityForResult(intent, REQUEST_CODE_EDIT_EAMIL);
                break;
            case R.id.click_pro:
                // Each default follows the same order: the region held by this screen, then the
                // value saved in shared preferences, then a fixed fallback. Example: with no
                // profile region and nothing saved, the picker opens on 北京市, 北京市, 东城区.
                CityConfig cityConfig = new CityConfig.Builder().build();
                if (mCurrentProviceName != null && !mCurrentProviceName.equals("")) {
                    cityConfig.setDefaultProvinceName(mCurrentProviceName);
                } else if (SharedPreferencesUtils.getSharedPreferences(Constant.pro, "") != null && !SharedPreferencesUtils.getSharedPreferences(Constant.pro, "").equals("")) {
                    cityConfig.setDefaultProvinceName(SharedPreferencesUtils.getSharedPreferences(Constant.pro, ""));
                } else {
                    cityConfig.setDefaultProvinceName("北京市");
                }
                if (mCurrentCityName != null && !mCurrentCityName.equals("")) {
                    cityConfig.setDefaultCityName(mCurrentCityName);
                } else if (SharedPreferencesUtils.getSharedPreferences(Constant.city, "") != null && !SharedPreferencesUtils.getSharedPreferences(Constant.city, "").equals("")) {
                    cityConfig.setDefaultCityName(SharedPreferencesUtils.getSharedPreferences(Constant.city, ""));
                } else {
                    cityConfig.setDefaultCityName("北京市");
                }

                if (mCurrentDistrictName != null && !mCurrentDistrictName.equals("")) {
                    cityConfig.setDefaultDistrict(mCurrentDistrictName);
                } else if (SharedPreferencesUtils.getSharedPreferences("district", "") != null && !SharedPreferencesUtils.getSharedPreferences("district", "").equals("")) {
                    cityConfig.setDefaultDistrict(SharedPreferencesUtils.getSharedPreferences("district", ""));
                } else {
                    cityConfig.setDefaultDistrict("东城区");
                }

                mPicker.setConfig(cityConfig);
                // The listener is replaced on every open, so only the latest picker session writes
                // the region fields.
                mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
                    @Override
                    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                        //ProvinceBean 省份信息
                        if (province != null) {
                            // A null bean leaves the previous name and id in place, so a selection
                            // without a district keeps the old district.
                            mCurrentProviceName = province.getName();
                            mProvinceId = province.getId();
                        }
                        //CityBean 城市信息
                        if (city != null) {
                            mCurrentCityName = city.getName();
                            mCurrentCityID = city.getId();
                        }


                        //DistrictBean 区县信息
                        if (district != null) {
                            mCurrentDistrictName = district.getName();
                            mCurrentDistrictID = district.getId();
                        }

                        // Shows the names with spaces, then sends the ids at once through
                        // updateUser.
                        userPro.setText(mCurrentProviceName + " " + mCurrentCityName + " " + mCurrentDistrictName);
                        updateUser();
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling only shows a toast; region fields and label stay unchanged.
                        ToastUtils.showLongToast(UserEditActivity.this, "已取消");
                    }
                });
                //显示
                mPicker.showCityPicker();
                break;

            case R.id.click_head:
                show_layout.setVisibility(View.GONE);
                // Positions 0 and 1 map to CustomHelper modes 0 and 1, the same pair btn_sure1
                // uses for takePhotos 1 and 2; any other position does nothing.
                new AlertView("上传头像", null, "取消", null, new String[]{"拍照", "从相册中选择"}, this, AlertView.Style.ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == 0) {

                            CustomHelper.onClick(getTakePhoto(), 0);
                        } else if (position == 1) {
                            CustomHelper.limit = 1;
                            CustomHelper.onClick(getTakePhoto(), 1);
                        }
                    }
                }).show();
                break;

        }

    }

    @Override
    public void onItemClick(Object o, int position) {
        if (o == mAlertViewExt) {//判断是否是拓展窗口View，而且点击的不是取消按钮
            if (position != -1) {
                String phone = etName.getText().toString();
                // Empty input stops with a toast and nothing is sent; the dialog is not shown
                // again.
                if (phone.isEmpty()) {
                    ToastUtil.toast(this, "请输入密码");
                    return;
                }
                checkPass(phone);
            }

            // Clicks from any other AlertView fall through and are ignored.
            return;
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Results that carry data go to TakePhoto first, whatever their request code; the edit
            // screens' replies are then matched below.
            getTakePhoto().onActivityResult(requestCode, resultCode, data);
        }
        // Only RESULT_OK with data is handled; a cancelled or empty reply leaves every label
        // unchanged. The returned "edit" string replaces the label text without calling
        // updateUser.
        switch (resultCode) {
            case RESULT_OK:
                if (data != null) {
                    String result = data.getStringExtra("edit");
                    switch (requestCode) {
                        case REQUEST_CODE_EDIT_NAME:
                            user_name.setText(result);
                            break;
                        case REQUEST_CODE_EDIT_NickNAME:
                            user_nick.setText(result);
                            break;
                        case REQUEST_CODE_EDIT_PHONE:
                            user_phone.setText(result);
                            break;
                        case REQUEST_CODE_EDIT_EAMIL:
                            user_get_email_name.setText(result);
                            break;
                        case REQUEST_CODE_EDIT_CARINFO:
                            user_get_car_name.setText(result);
                            break;
                    }
                    break;
                }
        }
    }


    /**
     * Builds a partial update: device type, user id and token always, plus img, sex, birthday and
     * the three region ids only when non-empty. These fields live as long as the activity, so each
     * call resends earlier choices; for example, picking a birthday and then a region makes the
     * second request carry birthday, provinceid, cityid and areaid. Region ids loaded from the
     * profile are resent with every update.
     */
    public void updateUser() {
        Map<String, Object> params = null;
        params = new HashMap<String, Object>();
        params.put("device_type", Constant.device_type);
        params.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));


        if (logo != null && !logo.equals("")) {
            params.put("img", logo);
        }
        if (sex != null && !sex.equals("")) {
            params.put("sex", sex);
        }
        if (birthday != null && !birthday.equals("")) {
            params.put("birthday", birthday);
        }

        if (mProvinceId != null && !mProvinceId.equals("")) {
            params.put("provinceid", mProvinceId);
        }
        if (mCurrentCityID != null && !mCurrentCityID.equals("")) {
            params.put("cityid", mCurrentCityID);
        }
        if (mCurrentDistrictID != null && !mCurrentDistrictID.equals("")) {
            params.put("areaid", mCurrentDistrictID);
        }


        MyService.userByIdUpdate(mContext, params, new ResponseCallback<UserinfoModel>() {
            @Override
            public void onSuccess(UserinfoModel response) {
                // Caches the current logo value under Constant.face; the response body itself is
                // not read.
                SharedPreferencesUtils.addgetSharedPreferences(Constant.face, logo);
            }

            @Override
            public void onError(Response response, int errorType, String msg, Exception error) {
            }
        });
    }

    /**
     * Sends the typed text hashed with AppTools.md5 as passWord, with the stored userId and token;
     * only a successful reply opens SetPhoneActivity with id "5" and the current phone label,
     * whose result returns under REQUEST_CODE_EDIT_PHONE.
     */
    public void checkPass(String phone) {
        try {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("device_type", Constant.device_type);
            params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
            params.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
            params.put("passWord", AppTools.md5(phone));

            MyService.checkPass(mContext, params, new ResponseCallback<UserinfoModel>() {
                @Override
                public void onSuccess(UserinfoModel response) {
                    Intent intent = new Intent(UserEditActivity.this, SetPhoneActivity.class).putExtra("id", "5").putExtra("name", user_phone.getText().toString().trim());
                    UserEditActivity.this.startActivityForResult(intent, REQUEST_CODE_EDIT_PHONE);
                }

                @Override
                public void onError(Response response, int errorType, String msg, Exception error) {
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while hashing or building the request are printed and no request
            // is sent.
            e.printStackTrace();
        }
    }

    /**
     * yearMothDay is read at indexes 0, 1 and 2 as year, month and day, and each is passed minus
     * one, so 1990-01-01 gives 1989, 0 and 0. The latest selectable year, month and day come from
     * today's date.
     */
    private void showDateDialog(List<Integer> yearMothDay) {

        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] calendars) {

                // Pads month and day to two digits: {1990, 3, 7} becomes "1990-03-07", while
                // values above 9 stay as they are, so {2001, 12, 25} becomes "2001-12-25".
                String dateString = calendars[0] + "-" + (calendars[1] > 9 ? calendars[1] : ("0" + calendars[1])) + "-" + (calendars[2] > 9 ? calendars[2] : ("0" + calendars[2]));

                user_birh.setText(dateString);
                // birthday is read back from the label so the value sent equals the text shown,
                // then pushed with any other fields already set.
                birthday = user_birh.getText().toString();

                updateUser();

            }

            @Override
            public void onCancel() {

            }
        }).setSelectYear(yearMothDay.get(0) - 1).setSelectMonth(yearMothDay.get(1) - 1).setSelectDay(yearMothDay
                .get(2) - 1);
        builder.setMaxYear(DateUtil.getYear());
        builder.setMaxMonth(DateUtil.getDateForString(DateUtil.getToday()).get(1));
        builder.setMaxDay(DateUtil.getDateForString(DateUtil.getToday()).get(2));
        // The dialog is kept in dateDialog after it is shown.
        dateDialog = builder.create();
        dateDialog.show();
    }
}
