/*
 * Lets a user file a return-and-refund request for one goods line of an order, with the order id
 * and goods-detail id arriving as intent extras. On creation it fetches the refund reasons into a
 * selectable list, and it fetches the refundable and award amounts into text views. Photos from
 * the take-photo callbacks are handed to a Handler, which uploads them and collects the resulting
 * URLs in imgs, the list behind the photo grid. Submitting needs a confirmed reason; it then posts
 * the reason, an optional note and the comma-joined photo URLs. On success it opens the return
 * list and closes this screen.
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
import hk.m4s.cheyitong.utils.MoneyTool;
import hk.m4s.cheyitong.utils.ToastUtil;
import hk.m4s.cheyitong.views.InnerGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * Implements OnItemClickListener so that the photo grid's taps, both add and delete, come to
 * onItemClick.
 */
public class TuiShopActivity extends UeBaseActivity implements AdapterView.OnItemClickListener {
    /**
     * IMAGE_CAPTURE and IMAGE_SELECT are compared with the chosen dialog row plus one, so they
     * must stay 1 and 2 to match the first two option labels.
     */
    public static final int IMAGE_CAPTURE = 1;
    public static final int IMAGE_SELECT = 2;
    private static final int SCALE = 5;
    private Context context;
    /**
     * Refund reasons loaded by cancelOrderReason; the same list backs jiangliListAdapter and is
     * scanned on confirm for the entry whose state is "1".
     */
    private List<JiangliModel.ListBean> jiangliList = new ArrayList<JiangliModel.ListBean>();
    private RelativeLayout show_layout;
    private TextView btn_cancle, user_price, user_dixianprice, user_mo_diprice,
            user_mo_price, btn_sure;
    private InnerGridView gv;
    private EditText add_en;
    private GridViewAdapter gvAdapter;
    private List<Bitmap> lists = new ArrayList<>();
    /**
     * Uploaded photo URLs in upload order; this list backs the grid adapter, its size caps
     * additions at 3, and its indices are the grid positions used for deletion.
     */
    private List<ImageModle> imgs = new ArrayList<>();
    private ArrayList<TImage> imgList;
    private String goodsDetails, orderId;//订单ID
    /**
     * The confirmed refund reason; an empty value means none is chosen, which blocks submission.
     */
    private String selectName = "";
    private ListView jiangli_list;
    private TextView user_repair;
    private ReturnMoneyAdapter jiangliListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_tui_shop);
        context = this;
        hiddenFooter();
        showGoBackBtn();
        setTitleText("申请退货退款");
        // Both ids are sent with the amount query and with the submission; a missing extra leaves
        // them null, and they go into the request maps as null.
        goodsDetails = getIntent().getStringExtra("goodsDetails");
        orderId =  getIntent().getStringExtra("orderId");
        // initView also starts the reason and amount requests, so it must run after the ids above
        // are read.
        initView();
    }

    public void initView() {
        show_layout = findViewById(R.id.show_layout);
        btn_cancle = findViewById(R.id.btn_cancle);
        gv = findViewById(R.id.noScrollgridview);
        add_en = findViewById(R.id.add_en);
        btn_sure = findViewById(R.id.btn_sure);
        user_price = findViewById(R.id.user_price);
        user_repair = findViewById(R.id.user_repair);
        user_mo_price = findViewById(R.id.user_mo_price);
        user_dixianprice = findViewById(R.id.user_dixianprice);
        user_mo_diprice = findViewById(R.id.user_mo_diprice);
        jiangli_list = findViewById(R.id.jiangli_list);
        // The adapter and the activity share the same imgs instance, so later setList calls redraw
        // from the current contents of that list.
        gvAdapter = new GridViewAdapter(this, imgs, "2");
        gv.setOnItemClickListener(this);
        gv.setAdapter(gvAdapter);
        gvAdapter.setList(imgs);
        cancelOrderReason();
        findGoodsReturnMoney();
        jiangliListAdapter = new ReturnMoneyAdapter(context,jiangliList);
        jiangli_list.setAdapter(jiangliListAdapter);
    }

    /**
     * Handles taps for the reason picker overlay (show_layout) and for submission.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.click_repair:
                show_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_sure:
                show_layout.setVisibility(View.GONE);
                // If several entries have state "1", the last one wins; if none does, selectName
                // keeps its earlier value.
                for (JiangliModel.ListBean listBean : jiangliList) {
                    if (listBean.getState().equals("1")) {
                        selectName = listBean.getText();
                    }
                }
                user_repair.setText(selectName);
                break;
            case R.id.btn_cancle:
                show_layout.setVisibility(View.GONE);
                // Cancelling clears the choice, so submission is blocked until a reason is
                // confirmed again, although user_repair keeps showing the old text.
                selectName = "";
                break;
            case R.id.home_send_order:
                if (selectName.equals("")) {
                    ToastUtil.toast(context, "请选择退款原因");
                    return;
                }
                ReturnInsert();
                break;
        }
    }

    /**
     * Fetches refund reasons using the device type plus the user id and token from shared
     * preferences. Results are appended rather than replacing the list, so each call adds to it.
     * Errors are ignored and the list stays as it was.
     */
    public void cancelOrderReason() {
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        AccountSerive.cancelOrderReason(context, map, new ResponseCallback<JiangliModel>() {
            @Override
            public void onSuccess(JiangliModel indexModel) {
                if (indexModel.getList() != null) {
                    jiangliList.addAll(indexModel.getList());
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
            public void onSuccess(ReturnMoneyModel indexModel) {
                // The two amounts are formatted for display by MoneyTool, while the two text
                // fields are shown exactly as returned.
                user_price.setText(MoneyTool.getLocalMoney(indexModel.getMoney()));
                user_dixianprice.setText(MoneyTool.getLocalMoney(indexModel.getAwardMoney()));
                user_mo_price.setText(indexModel.getMoneyText());
                user_mo_diprice.setText(indexModel.getAwardMoneyText());
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }

    /**
     * Sends the return request with type fixed at "2" and cause set to the confirmed reason;
     * onClick calls it only after checking that a reason exists.
     */
    public void ReturnInsert() {
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        map.put("orderId", orderId);
        map.put("goodsDetailsId", goodsDetails);
        map.put("type", "2");
        map.put("cause",selectName);
        // explains is left out of the map entirely when the note is empty, rather than sent as an
        // empty string.
        if (!add_en.getText().toString().equals("")){
            map.put("explains",add_en.getText().toString());
        }
        if (imgs.size() > 0) {//有图片时才拼接图片地址
            try {
                StringBuffer sbimage = new StringBuffer();
                // Each URL gets a trailing comma and the last comma is cut off below; for example,
                // URLs a and b give "a,b," which is trimmed to "a,b".
                for (int i = 0; i < imgs.size(); i++) {
                    sbimage.append(imgs.get(i).getUrl() + ",");
                }
                String sbimages = sbimage.substring(0, sbimage.length() - 1);
                map.put("img", sbimages);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        MyService.ReturnInsert(context, map, new ResponseCallback<ReturnMoneyModel>() {
            @Override
            public void onSuccess(ReturnMoneyModel indexModel) {
                // On success, opens the return list at state "5" and finishes this screen so that
                // Back does not return to the filled form.
                Intent intent = new Intent(TuiShopActivity.this,MyTuioderActivity.class);
                intent.putExtra("title","退换/退货");
                intent.putExtra("state","5");
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }

    /**
     * A tap on the cell whose position equals the photo count adds a photo; a tap on any earlier
     * cell offers to delete that photo.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        //如果position == 图片的数量，也就是当前点击的是最后一个item（添加图片），其他的就是删除图片
        if (position == getDataSize()) {
            if (imgs.size() == 3) {//已添加3张则提示
                ToastUtil.toast(context, "最大允许3张");
            } else {//如果没添加到3张跳到界面选择
                CustomerAlertDialog.showAlertDialog(this, false, "提示",
                        new String[]{"拍照", "从图库选择", "取消"}, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int position) {
                                // The dialog index is zero-based, so adding one maps row 0 to
                                // IMAGE_CAPTURE, row 1 to IMAGE_SELECT and row 2 to the cancel
                                // case.
                                switch (position + 1) {
                                    case IMAGE_CAPTURE: {//拍照
                                        // The second argument selects camera (0) or gallery (1) in
                                        // CustomHelper, matching the row chosen.
                                        CustomHelper.onClick(getTakePhoto(), 0);
                                        dialog.dismiss();
                                        break;
                                    }
                                    case IMAGE_SELECT: {//从图库中选择
                                        // titleNum is the remaining room; for example, holding 1
                                        // photo gives 2. The gallery opens only when titleNum is
                                        // positive, and the pick limit is set to one image per
                                        // visit.
                                        int titleNum = 3 - imgs.size();
                                        CustomHelper.limit = 1;
                                        if (titleNum > 0) {
                                            CustomHelper.onClick(getTakePhoto(), 1);
                                        }
                                        dialog.dismiss();
                                        break;
                                    }
                                    case 3: {//取消
                                        dialog.dismiss();
                                        break;
                                    }
                                }
                            }

                        });
            }
        } else {//已经添加了图片，点击时会删除图片
            CustomerAlertDialog.showAlertDialog(TuiShopActivity.this, "提示", "是否删除此图片？", "确定", "取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // position is the captured grid index, which equals the index in imgs
                            // because photos fill the leading cells.
                            imgs.remove(position);
                            gvAdapter.setList(imgs);
                            dialog.dismiss();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
        }
    }

    /**
     * 取消执行
     */
    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    /**
     * 选择失败
     *
     * @param result
     * @param msg
     */
    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    /**
     * 成功执行
     *
     * @param result
     */
    @Override
    public void takeSuccess(TResult result) {
        // The images travel in a Message to handler, so handleMessage runs on the looper the
        // handler was built with, which is the thread that constructed this activity.
        super.takeSuccess(result);
        Message msgs = new Message();
        msgs.obj = result.getImages();
        handler.sendMessage(msgs);
    }

    //获取图片数组长度
    private int getDataSize() {
        // Returns the photo count; the grid's add cell sits at this index.
        return imgs.size() == 0 ? 0 :
                imgs.size();
    }

    /**
     * 上传选择的相片
     */
    Handler handler = new Handler() {
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            // Only the first image of the result is uploaded, taken from its compressed path.
            imgList = (ArrayList<TImage>) msg.obj;
            if (imgList != null) {
                UploadHelper uploadHelper = new UploadHelper();
                uploadHelper.asyncPutObjectFromLocalFile(context, "https://oss-cn-beijing.aliyuncs.com", imgList.get(0).getCompressPath(),
                        new UploadCallback<Integer>() {
                            @Override
                            public void onRequestBefore() {
                                // A non-cancelable progress dialog covers the upload; each of the
                                // three outcome callbacks hides it.
                                UeDialog.showprogressDialog(context, "", "上传中...", false);
                            }

                            @Override
                            public void onFailure(PutObjectRequest putObjectRequest, String errorMsg, int reason) {
                                UeDialog.hideProgress();
                            }

                            @Override
                            public void onSuccess(PutObjectRequest putObjectRequest, Integer statusCode) {
                                UeDialog.hideProgress();
                                // Only status 200 adds a photo; any other code leaves imgs
                                // unchanged without a message.
                                if (statusCode == 200) {
                                    // The stored URL is built from the object key that the upload
                                    // request used.
                                    String path = UploadHelper.fileUrl("https://files.oss.example/", putObjectRequest.getObjectKey());
                                    ImageModle imageModles = new ImageModle();
                                    imageModles.setUrl(path);
                                    imgs.add(imageModles);
                                    if (imgs != null) {
                                        // Setting the adapter and list again redraws the grid with
                                        // the new photo, which moves the add cell one place to the
                                        // right.
                                        gv.setAdapter(gvAdapter);
                                        gvAdapter.setList(imgs);
                                    }
                                }
                            }

                            @Override
                            public void onError(PutObjectRequest putObjectRequest, int statusCode, Exception ossException) {
                                UeDialog.hideProgress();
                                ToastUtil.toast(context, "上传失败");
                            }
                        });
            }
        }
    };

}
