/*
 * Lets the user file an exchange request for one goods item of an order. Reasons are loaded into
 * jiangli_list, and the user also gives an optional description and up to three photos; everything
 * is posted with type "3". The order id and goods-details id come from the launching Intent.
 * Photos flow from the TakePhoto callbacks through handler, which uploads one image and appends
 * its url to imgs. The grid adapter, the delete dialog and ReturnInsert all share that same list.
 * A reason must be confirmed in the popup before submission is accepted, and a successful submit
 * opens MyTuioderActivity and closes this screen.
 */
package hk.m4s.cheyitong.ui.order;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.takephoto.CustomHelper;
import framework.common.widgets.dialogs.UeDialog;
import framework.common.zanetwork.core.ResponseCallback;
import framework.common.zanetwork.core.UploadCallback;
import framework.common.zanetwork.core.UploadHelper;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.ImageModle;
import hk.m4s.cheyitong.model.JiangliModel;
import hk.m4s.cheyitong.model.ReturnMoneyModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.service.user.MyService;
import hk.m4s.cheyitong.ui.adapter.GridViewAdapter;
import hk.m4s.cheyitong.ui.adapter.ReturnMoneyAdapter;
import hk.m4s.cheyitong.utils.CustomerAlertDialog;
import hk.m4s.cheyitong.utils.ToastUtil;
import hk.m4s.cheyitong.views.InnerGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 功    能：申请售后
 */

public class HuanShopActivity extends UeBaseActivity implements AdapterView.OnItemClickListener {
    private Context context;
    private InnerGridView gv;
    private EditText add_en;
    private TextView user_price, user_mo_price, user_dixianprice, user_mo_diprice, user_repair;
    private ListView jiangli_list;
    private String goodsDetails, orderId;
    private RelativeLayout show_layout;
    private TextView btn_cancle, btn_sure;
    /**
     * Reasons returned by cancelOrderReason; ReturnMoneyAdapter renders them, and the sure button
     * reads each entry's state to pick the chosen one.
     */
    private List<JiangliModel.ListBean> jiangliList = new ArrayList<>();
    private ReturnMoneyAdapter jiangliListAdapter;
    private GridViewAdapter gvAdapter;
    public static final int IMAGE_CAPTURE = 1;
    public static final int IMAGE_SELECT = 2;
    private List<Bitmap> lists = new ArrayList<>();
    /**
     * Uploaded photos, at most three, each holding only its url; shared by gvAdapter, the delete
     * path and ReturnInsert.
     */
    private List<ImageModle> imgs = new ArrayList();
    private static final int SCALE = 5;
    /**
     * Text of the confirmed reason; the empty string means none, and the submit case refuses to
     * send while it is empty.
     */
    private String selectName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_huan_shop);
        context = this;
        hiddenFooter();
        showGoBackBtn();
        setTitleText("换货");
        // Both extras go unchanged into the request maps as goodsDetailsId and orderId; a missing
        // extra puts null in the map.
        goodsDetails = getIntent().getStringExtra("goodsDetails");
        orderId = getIntent().getStringExtra("orderId");
        initView();
    }

    public void initView() {
        show_layout = (RelativeLayout) findViewById(R.id.show_layout);
        btn_cancle = (TextView) findViewById(R.id.btn_cancle);
        gv = (InnerGridView) this.findViewById(R.id.noScrollgridview);
        add_en = (EditText) findViewById(R.id.add_en);
        btn_sure = (TextView) findViewById(R.id.btn_sure);
        user_price = (TextView) findViewById(R.id.user_price);
        user_mo_price = (TextView) findViewById(R.id.user_mo_price);
        user_dixianprice = (TextView) findViewById(R.id.user_dixianprice);
        user_mo_diprice = (TextView) findViewById(R.id.user_mo_diprice);
        user_repair = (TextView) findViewById(R.id.user_repair);
        jiangli_list = (ListView) findViewById(R.id.jiangli_list);
        // The adapter receives imgs both here and through setList, so later changes to imgs show
        // after setList or a data refresh; "2" is passed as given.
        gvAdapter = new GridViewAdapter(this, imgs, "2");
        gv.setOnItemClickListener(this);
        gv.setAdapter(gvAdapter);
        gvAdapter.setList(imgs);
        // Starts the reason request; its success callback fills jiangliList and refreshes
        // jiangliListAdapter.
        cancelOrderReason();
        jiangliListAdapter = new ReturnMoneyAdapter(context, jiangliList);
        jiangli_list.setAdapter(jiangliListAdapter);

    }

    /**
     * Dispatches on the clicked view's id: submit, open the reason popup, cancel it, or confirm a
     * reason.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_send_order:
                // Submission is blocked until a reason has been confirmed; the cancel button
                // clears it again.
                if (selectName.equals("")) {
                    ToastUtil.toast(context, "请选择退款原因");
                } else {
                    ReturnInsert();
                }
                break;
            case R.id.click_repair:
                show_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_cancle:
                show_layout.setVisibility(View.GONE);
                selectName = "";
                break;
            case R.id.btn_sure:
                show_layout.setVisibility(View.GONE);
                // Scans every reason and keeps the text of the last one whose state is "1"; if
                // none has that state, selectName keeps its earlier value.
                for (JiangliModel.ListBean jiangliModel : jiangliList) {
                    if (jiangliModel.getState().equals("1")) {
                        selectName = jiangliModel.getText();
                    }
                }
                user_repair.setText(selectName);
                break;
        }
    }

    public void cancelOrderReason() {
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        // Every request here carries device_type plus userId and token read from shared
        // preferences, with "" when nothing is stored.
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        AccountSerive.cancelOrderReason(context, map, new ResponseCallback<JiangliModel>() {
            @Override
            public void onSuccess(JiangliModel data) {
                // A null list leaves jiangliList untouched; otherwise entries are appended, never
                // cleared, since initView requests them only once.
                if (data.getList() != null) {
                    jiangliList.addAll(data.getList());
                    jiangliListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }

    public void findGoodsReturnMoney() {
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        map.put("orderId", orderId);
        map.put("goodsDetailsId", goodsDetails);
        MyService.findReturnMoney(context, map, new ResponseCallback<ReturnMoneyModel>() {
            @Override
            public void onSuccess(ReturnMoneyModel data) {

            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }

    public void ReturnInsert() {
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        map.put("orderId", orderId);
        map.put("type", "3");
        map.put("goodsDetailsId", goodsDetails);
        map.put("cause", selectName);
        // explains is sent only for a non-empty description; cause carries the confirmed reason
        // text.
        if (!add_en.getText().toString().equals("")) {
            map.put("explains", add_en.getText().toString());
        }
        // Each url is followed by a comma and the last character is then dropped: urls a and b
        // give "a,b," and then "a,b". With no images the img key is left out.
        if (imgs.size() > 0) {
            try {
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < imgs.size(); i++) {
                    stringBuffer.append(imgs.get(i).getUrl() + ",");
                }
                String path = stringBuffer.substring(0, stringBuffer.length() - 1);
                map.put("img", path);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        MyService.ReturnInsert(context, map, new ResponseCallback<ReturnMoneyModel>() {
            @Override
            public void onSuccess(ReturnMoneyModel data) {
                // The after-sales list opens with state "5" and this form finishes, so going back
                // does not show it again; onError leaves the form as it is.
                Intent intent = new Intent(HuanShopActivity.this, MyTuioderActivity.class);
                intent.putExtra("title", "退换/退货");
                intent.putExtra("state", "5");
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
        // getDataSize always equals imgs.size(), so a click at that position, one past the last
        // image, is the add slot; lower positions are existing images and lead to deletion.
        if (position == getDataSize()) {
            // With three images already uploaded, no picker is offered.
            if (imgs.size() == 3) {
                ToastUtil.toast(context, "最大允许3张");
            } else {
                CustomerAlertDialog.showAlertDialog(HuanShopActivity.this, false, "提示", new String[]{"拍照", "从图库选择", "取消"},
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is 0-based; adding 1 maps the three dialog items to case 1
                                // camera, case 2 gallery and case 3 cancel.
                                switch (which + 1) {
                                    case 1:
                                        CustomHelper.onClick(getTakePhoto(), 0);
                                        dialog.dismiss();
                                        break;
                                    case 2:
                                        int expectCount = 3 - imgs.size();
                                        // Gallery picks are limited to one image, matching the
                                        // handler, which uploads only the first result.
                                        CustomHelper.limit = 1;
                                        if (expectCount > 0) {
                                            CustomHelper.onClick(getTakePhoto(), 1);
                                        }
                                        dialog.dismiss();
                                        break;
                                    case 3:
                                        dialog.dismiss();
                                        break;
                                }

                            }
                        });
            }

        } else {
            // Deletion needs confirmation. The imgs entry at position is removed and the grid
            // is refreshed from imgs.
            CustomerAlertDialog.showAlertDialog(HuanShopActivity.this, "提示", "是否删除此图片？", "确定", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int i) {
                    // position was captured when the grid was clicked; removing it shifts later
                    // images down by one.
                    imgs.remove(position);
                    gvAdapter.setList(imgs);
                    dialog.dismiss();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int i) {
                    dialog.dismiss();
                }
            });
        }
    }

    private int getDataSize() {
        return imgs.size() == 3 ? 3 : imgs.size();
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }


    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // The result is handed to handler, so the upload starts from handleMessage on the looper
        // the handler was created on, the activity's main thread.
        Message message = new Message();
        message.obj = result.getImages();
        handler.sendMessage(message);
    }

    private ArrayList<TImage> imgList;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only element 0 of the result is uploaded, using its compressed file path; a null
            // list does nothing.
            imgList = (ArrayList<TImage>) msg.obj;
            if (imgList != null) {//不为空
                UploadHelper helper = new UploadHelper();
                //区域：北京
                helper.asyncPutObjectFromLocalFile(context, "https://oss-cn-beijing.aliyuncs.com", imgList.get(0).getCompressPath(), new UploadCallback<Integer>() {
                    @Override
                    public void onRequestBefore() {
                        // The dialog is not cancelable. onFailure, onSuccess and onError hide it.
                        UeDialog.showprogressDialog(context, "", "上传中...", false);
                    }


                    @Override
                    public void onFailure(PutObjectRequest request, String errInfo, int errCode) {
                        UeDialog.hideProgress();//隐藏进度对话框
                    }

                    @Override
                    public void onSuccess(PutObjectRequest request, Integer errInfo) {
                        UeDialog.hideProgress();//隐藏进度对话框
                        // Only an upload result of 200 adds the image; any other value just hides
                        // the progress dialog with no message.
                        if (errInfo == 200) {
                            // The stored url is the file host (UploadHelper.fileUrl) plus the object key chosen by
                            // UploadHelper. ReturnInsert later joins these strings with commas.
                            String imgurl = UploadHelper.fileUrl("https://uploads.example/", request.getObjectKey());
                            ImageModle model = new ImageModle();
                            model.setUrl(imgurl);
                            imgs.add(model);
                            if (imgs != null) {
                                // Setting the adapter again and then calling setList redraws the
                                // grid with the new image.
                                gv.setAdapter(gvAdapter);
                                gvAdapter.setList(imgs);
                            }
                        }
                    }

                    @Override
                    public void onError(PutObjectRequest request, int code, Exception e) {
                        // Unlike onFailure, this outcome also tells the user the upload failed.
                        UeDialog.hideProgress();//隐藏进度对话框
                        ToastUtil.toast(context, "上传失败");
                    }
                });
            }
        }
    };

}
