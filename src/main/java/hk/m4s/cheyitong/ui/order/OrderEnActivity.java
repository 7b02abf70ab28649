/*
 * Lets the user review an ordered product with a star grade, free text, optional tags, an
 * anonymity toggle and up to nine uploaded photos, then submits the review and closes the screen.
 * findbaseView reads the product details from the intent extras, shows them, wires the listeners
 * and starts getTabs to load the tag list. Photos returned to takeSuccess go through the handler,
 * which uploads the first image and adds its public URL to imgs. imgs is shared by the grid
 * adapter, the add and delete logic and putEn. onClick checks that text was entered and calls
 * putEn, which gathers the rating, state, key, tag selections and imgs into one request.
 */
package hk.m4s.cheyitong.ui.order;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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
import hk.m4s.cheyitong.model.MyWaiteOrderModel;
import hk.m4s.cheyitong.model.TableModel;
import hk.m4s.cheyitong.model.enValueModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.ui.adapter.EnAdaper;
import hk.m4s.cheyitong.ui.adapter.GridViewAdapter;
import hk.m4s.cheyitong.utils.CustomerAlertDialog;
import hk.m4s.cheyitong.utils.MoneyTool;
import hk.m4s.cheyitong.utils.ToastUtil;
import hk.m4s.cheyitong.views.InnerGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the submit button and the anonymity label, and as the item
 * listener for the photo grid; the tag grid uses the separate clickItem listener.
 */
public class OrderEnActivity extends UeBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private TextView home_send_order, fanwei_tips;
    private InnerGridView gv, enYin;
    private ArrayList<TImage> imgList;
    private List<TableModel> list = new ArrayList<>();
    TextView order_shop_name, order_shop_price, order_shop_size, order_shop_num;
    ImageView order_shop_img;
    private RatingBar rc_rate;
    private String img, goodsName, ids, goodsId, orderId, orderSize, evaluate_id, enPrice;
    private EnAdaper adaper;
    /**
     * Grade sent by putEn; it starts at 5 and changes only when the RatingBar reports a change, so
     * a bar the user never touches submits 5.
     */
    float rant = 5f;
    /**
     * key holds the keycode of the most recently tapped tag and is never reset, so once any tag
     * has been tapped putEn sends tabsFlag 1 even if every tag was later deselected; content is
     * filled from the text box just before putEn runs.
     */
    private String key = "", content = "";
    /**
     * 1 means anonymous and 0 means named; putEn sends this value as "anonymous" and uses it to
     * pick anonymousName, and it starts at 1.
     */
    private int state = 1;
    private GridViewAdapter gvAdapter;
    private Context context;
    private MyWaiteOrderModel myOrderModel;
    private List<Bitmap> lists = new ArrayList<>();
    /**
     * Uploaded photo URLs in display order; the same list feeds gvAdapter, sets the add-cell
     * position and the nine-photo cap in onItemClick, and becomes the pics array in putEn.
     */
    private List<ImageModle> imgs = new ArrayList<>();
    public static final int IMAGE_CAPTURE = 1;
    public static final int IMAGE_SELECT = 2;
    private static final int SCALE = 5;
    private EditText add_en;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_en_order);
        hiddenFooter();
        showGoBackBtn();
        context = OrderEnActivity.this;
        setTitleText("发表评价");
        findbaseView();
    }


    public void findbaseView() {
        rc_rate = (RatingBar) findViewById(R.id.rc_rate);
        home_send_order = (TextView) findViewById(R.id.home_send_order);
        order_shop_name = (TextView) findViewById(R.id.order_shop_name);
        order_shop_price = (TextView) findViewById(R.id.order_shop_price);
        order_shop_size = (TextView) findViewById(R.id.order_shop_size);
        order_shop_num = (TextView) findViewById(R.id.order_shop_num);
        order_shop_img = (ImageView) findViewById(R.id.order_shop_img);
        gv = (InnerGridView) findViewById(R.id.noScrollgridview);
        fanwei_tips = (TextView) findViewById(R.id.fanwei_tips);
        add_en = (EditText) findViewById(R.id.add_en);
        enYin = (InnerGridView) findViewById(R.id.enYin);
        // Any extra may be absent and read as null; only orderSize and enPrice are checked before
        // they are shown.
        img = getIntent().getStringExtra("img");
        goodsName = getIntent().getStringExtra("goodsName");
        ids = getIntent().getStringExtra("ids");
        goodsId = getIntent().getStringExtra("goodsId");
        orderId = getIntent().getStringExtra("orderId");
        orderSize = getIntent().getStringExtra("orderSize");
        evaluate_id = getIntent().getStringExtra("evaluate_id");
        enPrice = getIntent().getStringExtra("enPrice");
        // The adapter is built on the same list instance that getTabs refills and clickItem edits
        // in place, which is why notifyDataSetChanged is enough to redraw it.
        adaper = new EnAdaper(context, list);
        enYin.setAdapter(adaper);
        enYin.setOnItemClickListener(clickItem);
        fanwei_tips.setOnClickListener(this);
        home_send_order.setOnClickListener(this);
        rc_rate.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                rant = rating;
            }
        });
        order_shop_name.setText(goodsName);
        if (orderSize != null) {
            order_shop_size.setText(orderSize);
        }
        // An empty price string is skipped as well as null, so MoneyTool only ever receives a
        // non-empty value.
        if (enPrice != null && !enPrice.equals("")) {
            order_shop_price.setText(MoneyTool.getLocalMoney(enPrice));
        }

        // A Glide failure here is caught and printed, so the photo grid and tag loading below are
        // still set up.
        try {
            Glide.with(context)
                    .load(img)
                    .apply(RequestOptions.centerCropTransform().placeholder(R.mipmap.upload_photo)
                            .error(R.mipmap.upload_photo)).into(order_shop_img);
        } catch (Exception e) {
            e.printStackTrace();
        }
        gvAdapter = new GridViewAdapter(OrderEnActivity.this, imgs, "2");
        gv.setOnItemClickListener(OrderEnActivity.this);
        gv.setAdapter(gvAdapter);
        gvAdapter.setList(imgs);
        // Asynchronous; the tag grid stays empty until the response arrives, and stays empty if
        // the call fails.
        getTabs();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_send_order:
                // Only an exactly empty string blocks submission; text made only of spaces is
                // accepted and sent.
                if (add_en.getText().toString().equals("")) {
                    ToastUtil.toast(context, "请填写评价内容");
                } else {
                    content = add_en.getText().toString();
                    putEn();
                }
                break;
            case R.id.fanwei_tips:
                // Flips the anonymity flag and swaps the label's left icon to match; un_login goes
                // with named (0) and anto_login with anonymous (1).
                if (state == 1) {
                    state = 0;
                    showImg(R.mipmap.un_login, fanwei_tips);
                } else {
                    state = 1;
                    showImg(R.mipmap.anto_login, fanwei_tips);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the review request from the current screen state and posts it; the screen closes only
     * on success, and a failed call leaves it open with no message.
     */
    public void putEn() {
        Map<String, Object> prama = new HashMap<>();
        prama.put("device_type", Constant.device_type);

        prama.put("user", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        prama.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.evaluate_token, ""));
        prama.put("object", evaluate_id);
        prama.put("userLogo", SharedPreferencesUtils.getSharedPreferences(Constant.face, ""));
        // Sent as the int flag itself, 1 anonymous or 0 named.
        prama.put("anonymous", state);
        JSONObject extObject = new JSONObject();
        try {
            extObject.put("orderId", orderId);
            extObject.put("goodId", goodsId);
            prama.put("extObject", extObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Anonymous reviews get a fixed display name; named ones use the stored nickname, or a
        // fixed placeholder when that is null or empty.
        if (state == 1) {
            prama.put("anonymousName", "匿名评论");
        } else {
            if (SharedPreferencesUtils.getSharedPreferences(Constant.nickName, "") == null
                    || SharedPreferencesUtils.getSharedPreferences(Constant.nickName, "").equals("")) {
                prama.put("anonymousName", "未命名");
            } else {
                prama.put("anonymousName", SharedPreferencesUtils.getSharedPreferences(Constant.nickName, ""));
            }

        }
        // tabsFlag is -1 only if no tag was ever tapped. Otherwise the keys of tags whose select
        // is "2" are sent, so tags marked 2, 1, 2 give a two-key array, and no selected tag gives
        // "[]".
        if (key.equals("")) {
            prama.put("tabsFlag", "-1");
        } else {
            prama.put("tabsFlag", "1");
            int a = adaper.list.size();
            if (a > 0) {
                try {
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < adaper.list.size(); i++) {
                        TableModel tab = adaper.list.get(i);
                        // only selected tabs are sent
                        if (tab.getSelect().equals("2")) {
                            JSONObject json = new JSONObject();
                            json.put("key", tab.getKeycode());
                            jsonArray.put(json);
                        }
                    }
                    prama.put("tabs", jsonArray.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Float value from the RatingBar, for example 3.5 if half stars are allowed.
        prama.put("grade", rant);
        prama.put("content", content);
        // orderSize is sent unchanged and may be null when the extra was absent.
        prama.put("remarkText", orderSize);
        // pics is omitted entirely when no photo was uploaded; otherwise it is a JSON string of
        // objects of the form {"url": ...} in imgs order.
        if (imgs.size() > 0) {
            try {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < imgs.size(); i++) {
                    ImageModle bitModel = imgs.get(i);
                    JSONObject json = new JSONObject();
                    json.put("url", bitModel.getUrl());
                    jsonArray.put(json);
                }
                prama.put("pics", jsonArray.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // onError is empty, so network or server failures are silent.
        AccountSerive.putEn(context, prama, new ResponseCallback<enValueModel>() {
            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }

            @Override
            public void onSuccess(enValueModel model) {
                finish();
            }
        });
    }

    /**
     * Fetches the tag list with the evaluate token. On success it replaces the contents of list in
     * place, and only when the response carries a non-null list, so a null list keeps whatever was
     * shown before.
     */
    public void getTabs() {
        Map<String, Object> prama = new HashMap<>();
        prama.put("device_type", Constant.device_type);
        prama.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.evaluate_token, ""));
        AccountSerive.getTabs(context, prama, new ResponseCallback<TableModel>() {
            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }

            @Override
            public void onSuccess(TableModel model) {
                if (model.getList() != null) {
                    list.clear();
                    list.addAll(model.getList());
                    adaper.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Sets the given drawable as the TextView's left compound icon, clearing the other three
     * sides.
     */
    public void showImg(int id, TextView view) {
        Drawable drawable = context.getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());                    //这一步必须有，作用是让图片按原大小来显示
        view.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Toggles a tag between "1" and "2", where any value other than "1" becomes "1". It redraws
     * the grid and records the tapped keycode in key whichever way the toggle went.
     */
    AdapterView.OnItemClickListener clickItem = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            TableModel model = list.get(i);
            if (model.getSelect().equals("1")) {
                model.setSelect("2");
            } else {
                model.setSelect("1");
            }
            list.set(i, model);
            adaper.notifyDataSetChanged();
            key = model.getKeycode();
        }
    };


    /**
     * Created on the main thread, so the upload callbacks and UI updates run there. msg.obj is the
     * image list from takeSuccess, and only the compressed path of its first element is uploaded.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            imgList = (ArrayList<TImage>) msg.obj;
            if (imgList != null) {
                new UploadHelper().asyncPutObjectFromLocalFile(context, "https://oss-cn-beijing.aliyuncs.com", imgList.get(0).getCompressPath(), new UploadCallback<Integer>() {
                    @Override
                    public void onRequestBefore() {
                        UeDialog.showprogressDialog(context, "", "上传中...", false);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, String msg, int type) {
                        UeDialog.hideProgress();
                    }

                    @Override
                    public void onSuccess(PutObjectRequest request, Integer value) {
                        UeDialog.hideProgress();
                        // Only a 200 status counts as success. The object key is joined to the
                        // bucket base URL, the result is appended to imgs, and the grid is
                        // reattached and refreshed.
                        if (value == 200) {
                            String url = UploadHelper.fileUrl("https://oss-bucket.example/", request.getObjectKey());
                            ImageModle modle = new ImageModle();
                            modle.setUrl(url);
                            imgs.add(modle);
                            if (imgs != null) {
                                gv.setAdapter(gvAdapter);
                                gvAdapter.setList(imgs);
                            }
                        }
                    }

                    @Override
                    public void onError(PutObjectRequest request, int code, Exception e) {
                        UeDialog.hideProgress();
                        ToastUtil.toast(context, "上传失败");
                    }
                });
            }
        }

    };

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
        // Position equal to the photo count is the add cell, so with three photos taps at 0 to 2
        // ask to delete and a tap at 3 opens the picker. Once nine photos are held the picker is
        // refused with a toast.
        if (position == getDataSize()) {
            if (imgs.size() == 9) {
                ToastUtil.toast(context, "最大允许9张");
            } else {
                CustomerAlertDialog.showAlertDialog(this, false, "提示", new String[]{"拍照", "从图库选择", "取消"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        // Dialog indexes 0, 1 and 2 become 1, 2 and 3, meaning camera, gallery and
                        // cancel.
                        switch (arg1 + 1) {
                            case 1:
                                CustomHelper.onClick(getTakePhoto(), 0);
                                arg0.dismiss();
                                break;
                            case 2:
                                int number = 9 - imgs.size();
                                // Gallery picks are limited to one image, matching the handler,
                                // which uploads only the first image returned.
                                CustomHelper.limit = 1;
                                if (number > 0) {
                                    CustomHelper.onClick(getTakePhoto(), 1);
                                }
                                arg0.dismiss();
                                break;
                            case 3:
                                arg0.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        } else {
            CustomerAlertDialog.showAlertDialog(this, "提示", "是否删除此图片？", "确定", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Removes by the position captured when the dialog opened, so the grid must
                    // not change between the tap and the confirmation.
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

    private int getDataSize() {
        // Both branches give imgs.size(), so this is simply the photo count.
        return imgs.size() == 0 ? 0 : imgs.size();
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }


    /**
     * Hands the picked images to the handler instead of uploading here; the upload and the imgs
     * update happen in handleMessage.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        Message message = new Message();
        message.obj = result.getImages();
        handler.sendMessage(message);
    }
}
