/*
 * Loads the car styles for the "pid" passed in the intent and lets the user confirm one of them.
 * onCreate shows a progress dialog and posts the request. The OkHttp callback runs off the main
 * thread, so it hands the raw body to the handler, which parses it and fills the list through
 * UserCarType3Adapter. The adapter writes the tapped row's id, label and icon into this class's
 * static fields. Confirming with the right button copies the label into carTypeName and closes
 * this screen and both earlier ones.
 */
package hk.m4s.cheyitong.ui.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import framework.common.Constant;
import framework.common.zanetwork.UeHttpUrl;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserCarType3Activity extends Activity {

	public static String carTypeName = "";
	/**
	 * Label of the row last tapped in the adapter, in the form prefix + "/" + style name; cleared
	 * once it is confirmed.
	 */
	public static String carTypeNameTmp = "";
	public static String carTypeId = "";
	public static String logo;
	/**
	 * Image view of the highlighted row; null means no row on screen is selected, and then the
	 * right button only shows a toast and stays on this screen.
	 */
	public static ImageView ivIcon;
	public ProgressDialog progress;
	private OkHttpClient mOkHttpClient;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		progress = ProgressDialog.show(this, null, "正在读取，请稍候...");
		setContentView(R.layout.activity_user_car_type3);
		getCarStyle();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.back) {
			finish();
		} else if (id == R.id.right) {
			if (ivIcon == null) {
				ToastUtil.toast(this, "请选择车款");
				return;
			}
			carTypeName = carTypeNameTmp;
			carTypeNameTmp = "";
			finish();
			// Closes the earlier selection steps so the user leaves the whole flow at once; each
			// is null-checked because either may never have been created.
			if (UserCarType2Activity.instance != null) {
				UserCarType2Activity.instance.finish();
			}
			if (UserCarType1Activity.instance != null) {
				UserCarType1Activity.instance.finish();
			}
		}
	}
	
	private void getCarStyle() {
		mOkHttpClient = new OkHttpClient();
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("pid", getIntent().getStringExtra("pid"));
			FormBody requestBody = new FormBody.Builder()
					.add("device_type", Constant.device_type)
					.add("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""))
					.add("jsonText", jsonObject.toString())
					.build();
			final Request request = new Request.Builder()
					.url(UeHttpUrl.CAR_STYLE_URL)
					.post(requestBody)
					.build();
			mOkHttpClient.newCall(request).enqueue(new Callback() {
				@Override
				public void onFailure(Call call, IOException e) {
					// Failure is reported on a background thread, so dismissing the dialog, the
					// toast and finish are posted to the handler's thread.
					handle.post(new Runnable() {
						@Override
						public void run() {
							progress.dismiss();
							ToastUtil.toast(UserCarType3Activity.this, "网络状态不好,请稍后重试");
							finish();
						}
					});
				}
				@Override
				public void onResponse(Call call, Response response) throws IOException {
					progress.dismiss();
					String data = response.body().string();
					Message msg = new Message();
					msg.obj = data;
					handle.sendMessage(msg);
				}
			});
		} catch (Exception e) {
		}
	}
	
	/**
	 * Expects a JSON reply with code "0" and data.carstyle_list, each entry carrying id,
	 * carstype_name and carstype_year; any other code shows the server's info text and closes the
	 * screen.
	 */
	Handler handle = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			try {
				String result = (String)msg.obj;
				JSONObject jsonObject = new JSONObject(result);
				if (jsonObject.getString("code").equals("0")) {
					JSONObject jsonData = jsonObject.getJSONObject("data");
					JSONArray jsonArray = jsonData.getJSONArray("carstyle_list");
					ListView listView = (ListView)findViewById(R.id.listview);
					ArrayList<UserCarType3> styles = new ArrayList<>();
					// Entries keep server order, and the adapter starts a year header wherever the
					// year differs from the previous entry, so this order decides the grouping.
					for (int i = 0; i < jsonArray.length(); ++i) {
						UserCarType3 carType3 = new UserCarType3();
						JSONObject object = jsonArray.getJSONObject(i);
						carType3.id = object.getString("id");
						carType3.name = object.getString("carstype_name");
						carType3.year = object.getString("carstype_year");
						styles.add(carType3);
					}
					listView.setAdapter(new UserCarType3Adapter(UserCarType3Activity.this, styles));
				} else {
					ToastUtil.toast(UserCarType3Activity.this, jsonObject.getString("info"));
					finish();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}
	});
}
