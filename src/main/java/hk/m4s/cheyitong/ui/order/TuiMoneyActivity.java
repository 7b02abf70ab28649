/*
 * Builds a refund application for one item of an order. The order id and item id arrive as intent
 * extras. On creation it requests the refund reasons and the refundable amounts. The user picks a
 * reason in a panel and may attach up to three photos. Each photo is uploaded to object storage
 * first, and only its resulting URL is kept. Submitting sends the reason, the optional explanation
 * and the comma-joined image URLs. Selection goes through jiangliList, where state "1" marks the
 * chosen reason, then through selectName; uploaded images go through imgs.
 */
package hk.m4s.cheyitong.ui.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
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

public class TuiMoneyActivity extends UeBaseActivity implements AdapterView.OnItemClickListener {

	private Context context;
	private ReturnMoneyAdapter jiangliListAdapter;
	private List<Bitmap> lists = new ArrayList<>();
	private RelativeLayout show_layout;
	private TextView btn_cancle, btn_sure, user_repair,user_dixianprice, user_price, user_mo_price, user_mo_diprice;
	private ListView jiangli_list;
	private List<JiangliModel.ListBean> jiangliList = new ArrayList<>();
	/**
	 * selectName stays empty until a reason is confirmed, and submission is refused while it is
	 * empty.
	 */
	private String selectName = "", orderId, goodsDetailsId;
	private EditText add_en;
	private GridViewAdapter gvAdapter;
	private InnerGridView gv;
	/**
	 * Holds only images whose upload succeeded. Its size drives the three-image cap and the
	 * add-cell position in the grid.
	 */
	private List<ImageModle> imgs = new ArrayList<>();
	public static final int IMAGE_CAPTURE = 1;

	public static final int IMAGE_SELECT = 2;

	private static final int SCALE = 5;

	private ArrayList<TImage> imgList;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.activity_tui_money);
		hiddenFooter();
		showGoBackBtn();
		context = this;
		setTitleText("申请退款");
		orderId = getIntent().getStringExtra("orderId");
		// The extra named "goodsDetails" is sent to the server as goodsDetailsId in both the
		// amount request and the submission.
		goodsDetailsId = getIntent().getStringExtra("goodsDetails");
		initView();
	}

	public void initView() {
		show_layout = (RelativeLayout) findViewById(R.id.show_layout);
		add_en = (EditText)findViewById(R.id.add_en);
		gv = (InnerGridView) findViewById(R.id.noScrollgridview);
		btn_cancle = (TextView) findViewById(R.id.btn_cancle);
		btn_sure = (TextView) findViewById(R.id.btn_sure);
		user_price = (TextView) findViewById(R.id.user_price);
		user_mo_price = (TextView) findViewById(R.id.user_mo_price);
		user_dixianprice = (TextView) findViewById(R.id.user_dixianprice);
		user_mo_diprice = (TextView) findViewById(R.id.user_mo_diprice);
		user_repair = (TextView) findViewById(R.id.user_repair);
		jiangli_list = (ListView) findViewById(R.id.jiangli_list);
		// The grid adapter is built over imgs, so later setList calls with the same list refresh
		// what the grid shows.
		gvAdapter = new GridViewAdapter(this, imgs,"2");
		gv.setOnItemClickListener(this);
		gv.setAdapter(gvAdapter);
		gvAdapter.setList(imgs);

		// Both requests start before the reason adapter exists. Their callbacks fill jiangliList
		// and the amount views.
		cancelOrderReason();
		findGoodsReturnMoney();
		// The adapter wraps the same jiangliList object that the reason callback appends to, so
		// notifyDataSetChanged shows the new reasons in place.
		jiangliListAdapter = new ReturnMoneyAdapter(context, jiangliList);
		jiangli_list.setAdapter(jiangliListAdapter);
	}

	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.click_repair:
				show_layout.setVisibility(View.VISIBLE);
				break;
			case R.id.btn_cancle:
				show_layout.setVisibility(View.GONE);
				selectName="";
				break;
			case R.id.btn_sure:
				show_layout.setVisibility(View.GONE);
				// If several reasons have state "1", the last one wins. If none has, selectName
				// keeps its earlier value.
				for (JiangliModel.ListBean jiangli: jiangliList){
					if (jiangli.getState().equals("1")){
						selectName=jiangli.getText();
					}
				}
				user_repair.setText(selectName);

				break;
			case R.id.home_send_order:
				if (selectName.equals("")){
					ToastUtil.toast(context,"请选择退款原因");
					return;
				}
				ReturnInsert();
				break;
		}
	}

	public void findGoodsReturnMoney() {
		Map<String, Object> map = new HashMap<>();
		map.put("device_type", Constant.device_type);
		map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
		map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
		map.put("orderId", orderId);
		map.put("goodsDetailsId", goodsDetailsId);
		MyService.findGoodsReturnMoney(context, map, new ResponseCallback<ReturnMoneyModel>() {
			@Override
			public void onSuccess(ReturnMoneyModel response) {
				// Amounts are formatted through MoneyTool, while the two label texts are shown
				// exactly as received.
				user_price.setText(MoneyTool.getLocalMoney(response.getMoney()));
				user_dixianprice.setText(MoneyTool.getLocalMoney(response.getAwardMoney()));
				user_mo_price.setText(response.getMoneyText());
				user_mo_diprice.setText(response.getAwardMoneyText());
			}

			@Override
			public void onError(Response errorMsg, int code, String msg, Exception e) {
			}
		});
	}

	public void cancelOrderReason() {
		Map<String, Object> hashMap = new HashMap<>();
		hashMap.put("device_type", Constant.device_type);
		hashMap.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
		hashMap.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
		AccountSerive.cancelOrderReason(context, hashMap, new ResponseCallback<JiangliModel>() {
			@Override
			public void onSuccess(JiangliModel response) {
				// A null list leaves the reasons unchanged. Results are appended rather than
				// replacing the list, so a repeated call would show duplicates.
				if (response.getList() != null) {
					jiangliList.addAll(response.getList());
					jiangliListAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onError(Response errorMsg, int code, String msg, Exception e) {
			}
		});
	}

	public void ReturnInsert() {
		Map<String, Object> map = new HashMap<>();
		map.put("device_type", Constant.device_type);
		map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
		map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
		map.put("orderId", orderId);
		// type is always "1" for this screen, and cause carries the confirmed reason text.
		map.put("type", "1");
		map.put("goodsDetailsId", goodsDetailsId);
		map.put("cause", selectName);
		// explains is sent only when the text box is not empty.
		if (!add_en.getText().toString().equals("")){
			map.put("explains", add_en.getText().toString());

		}
		if (imgs.size()>0){
			try {
				// Each URL is appended with a trailing comma, and the last character is then cut.
				// For example, URLs a and b become "a,b".
				StringBuffer buffer = new StringBuffer();
				for(int i=0;i<imgs.size();i++){
					buffer.append(imgs.get(i).getUrl()+",");
				}
				String str = buffer.substring(0,buffer.length()-1);
				map.put("img",str);
			}catch (Exception e){
				e.printStackTrace();
			}
		}
		MyService.ReturnInsert(context, map, new ResponseCallback<ReturnMoneyModel>() {
			@Override
			public void onSuccess(ReturnMoneyModel response) {
				// A successful submission closes the screen.
				finish();
			}

			@Override
			public void onError(Response errorMsg, int code, String msg, Exception e) {
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		// A tap at a position equal to the image count, one past the last image, is an add
		// request. Any smaller position is treated as deleting that image.
		if (position == getDataSize()) {
			// With three images already kept, adding is refused with a toast.
			if (imgs.size() == 3) {
				ToastUtil.toast(context, "最大允许3张");
			} else {
				CustomerAlertDialog.showAlertDialog(this, false, "提示", new String[]{"拍照", "从图库选择", "取消"},
						new DialogInterface.OnClickListener() {
							@Override

							public void onClick(DialogInterface dialog, int which) {
								// Dialog indices 0, 1 and 2 map to cases 1 (camera), 2 (gallery)
								// and 3 (cancel).
								switch (which + 1) {
									case 1:
										CustomHelper.onClick(getTakePhoto(), 0);
										dialog.dismiss();
										break;
									case 2:
										// limit is the number of free slots, floored at zero. For
										// example, one image gives 3 - 1 = 2. The picker is still
										// told to return one image per pick, and it opens only
										// when limit is above zero.
										int limit = (3 - imgs.size() < 0 ? 0 : 3 - imgs.size());
										CustomHelper.limit = 1;
										if (limit > 0) {
											CustomHelper.onClick(getTakePhoto(), 1);
										}
										dialog.dismiss();
										break;
									case 3:
										dialog.dismiss();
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
					// position indexes imgs directly, so the grid's image cells must be in the
					// same order as the list.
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
		return imgs.size() == 0 ? 0 : imgs.size();
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only the first image's compressed file is uploaded, even if the picker returned more
			// than one.
			imgList = (ArrayList<TImage>) msg.obj;
			if (imgList!=null) {
				UploadHelper uploadHelper = new UploadHelper();
				uploadHelper.asyncPutObjectFromLocalFile(context, "https://oss-cn-beijing.aliyuncs.com", imgList.get(0).getCompressPath(), new UploadCallback<Integer>() {
					@Override
					public void onRequestBefore() {
						// The progress dialog opens before the request, and every callback path
						// closes it.
						UeDialog.showprogressDialog(context,"","上传中...",false);
					}

					@Override
					public void onSuccess(PutObjectRequest m, Integer data) {
						UeDialog.hideProgress();
						// Only status 200 adds the image. Its URL is the file host (UploadHelper.fileUrl) plus
						// the object key.
						if (data == 200) {
							String url = UploadHelper.fileUrl("https://app-bucket.example/", m.getObjectKey());
							ImageModle imageModle = new ImageModle();
							imageModle.setUrl(url);
							imgs.add(imageModle);
							if (imgs!=null) {
								// Resetting the adapter and its list makes the grid redraw with
								// the new image and move the add cell forward.
								gv.setAdapter(gvAdapter);
								gvAdapter.setList(imgs);
							}



						}
					}

					@Override
					public void onFailure(PutObjectRequest m, String msg, int requestId) {
						UeDialog.hideProgress();
					}

					@Override
					public void onError(PutObjectRequest m, int requestId, Exception e) {
						UeDialog.hideProgress();
						ToastUtil.toast(context, "上传失败");
					}
				});
			}
		}

	};

	@Override
	public void takeSuccess(TResult result) {
		super.takeSuccess(result);
		// Picked or captured images are passed on as the message object, which handleMessage casts
		// back to a list of TImage.
		Message msg =new Message();
		msg.obj= result.getImages();
		handler.sendMessage(msg);

	}

	@Override
	public void takeCancel() {
		super.takeCancel();
	}


	@Override
	public void takeFail(TResult result, String msg) {
		super.takeFail(result, msg);
	}

}
