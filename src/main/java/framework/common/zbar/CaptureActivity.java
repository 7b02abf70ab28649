/*
 * Scans a QR code with the lib_zxing capture fragment, reads an invitation code and a garage id
 * from the decoded text, and asks the account service for gift goods for that garage. On success
 * it opens PaySureActivity with the binding flag, annotation message, gift list, garage id and
 * invitation code. The invitation code is kept in a field between the scan callback and the
 * request callback.
 */
package framework.common.zbar;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import framework.common.Constant;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.GiftModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.ui.cheyitong.PaySureActivity;
import hk.m4s.cheyitong.utils.StatusBarCompat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class CaptureActivity extends FragmentActivity {
	private Context context;
	private ImageView back;
	private CaptureFragment captureFragment;

	/**
	 * Set from the scan before getData runs, then read in the request's success callback to pass
	 * on to PaySureActivity.
	 */
	private String invitationCode;
	
	private ProgressDialog progress;
	/**
	 * Never changed, so the request always asks for page 1 with a page size of 20.
	 */
	int pageNum = 1;
	int pageSize = 20;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarCompat.compat(this, Color.RED);
		setContentView(R.layout.activity_qr_scan);
		context = this;
		back= (ImageView)this.findViewById(R.id.back);

		captureFragment = new CaptureFragment();
		// Makes the fragment use my_camera as its camera layout; this is set before the
		// transaction so the arguments are in place when the fragment is created.
		CodeUtils.setFragmentArgs(captureFragment,R.layout.my_camera);
		// Decode results arrive in analyzeCallback below.
		captureFragment.setAnalyzeCallback(analyzeCallback);
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();

		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
		@Override
		public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
			// Expected content: "<key>=<invitationCode>&<key>=<garageId>"
			String[] getString1 = result.split("[&]");
			// Any split or index failure is caught, so a code not in the expected form shows a
			// message and closes the scanner.
			try {
				if (result != null && getString1.length > 0) {
					// Example: "a=X&b=Y" splits into "a=X" and "b=Y", giving invitation code X and
					// garage id Y; only index 1 of each pair is read, so the key names are not
					// checked.
					String[] codes = getString1[0].split("=");
					String [] store = getString1[1].split("=");
					invitationCode = codes[1];

					getData(store[1]);

				}
			} catch (Exception e) {
				Toast.makeText(context, "解析二维码失败", Toast.LENGTH_LONG).show();
			}

			// Runs whether parsing succeeded or failed, so every successful decode closes the
			// scanner.
			finish();
		}

		@Override
		public void onAnalyzeFailed() {
			// Unlike the success path, this does not finish, so the scanner stays open for another
			// try.
			Toast.makeText(context, "解析二维码失败", Toast.LENGTH_LONG).show();
		}
	};

	public void getData(final String garageId) {
		Map<String, Object> map = new HashMap<>();
		map.put("device_type", Constant.device_type);
		map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
		map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
		map.put("garage_id", garageId);
		map.put("pageNum", pageNum);
		map.put("pageSize", pageSize);

		AccountSerive.giftGoodsList(context, map, new ResponseCallback<GiftModel>() {

			@Override
			public void onSuccess(GiftModel bean) {
				// Copies into an ArrayList so the list can go into the intent as a Serializable
				// extra; a null list from the server becomes an empty one.
				List<GiftModel.ListBean> giftList = new ArrayList<GiftModel.ListBean>();
				if(bean.getList()!=null){
					giftList.addAll(bean.getList());
				}
				startActivity(new Intent(CaptureActivity.this, PaySureActivity.class)
						.putExtra("isBinding",bean.getIs_banding())
						.putExtra("annotationMsg",bean.getAnnotationMsg())
						.putExtra("giftList", (Serializable)giftList).putExtra("garageId",garageId)
						.putExtra("invitationCode",invitationCode)
						);
				finish();
			}

			@Override
			public void onError(Response response, int code, String msg, Exception e) {
			}
		});
	}
}
