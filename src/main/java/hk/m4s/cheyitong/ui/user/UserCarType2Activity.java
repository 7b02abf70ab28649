/*
 * Shows the second-level car type list, which it reads from UserCarType1Activity.carType2s and
 * renders with UserCarType2Adapter; that list must be filled before this screen opens. The static
 * instance lets a later screen close this one once the final choice is confirmed.
 */
package hk.m4s.cheyitong.ui.user;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.ui.adapter.UserCarType2Adapter;

public class UserCarType2Activity extends Activity{

	public static String carTypeTmp = "";//车型二级的选择
	public static String carName = "";
	public static String carId = "";
	public static UserCarType2Activity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept so UserCarType3Activity can finish this screen after a style is confirmed.
		instance = this;
		setContentView(R.layout.activity_user_car_type2);
		UserCarType2Adapter adapter = new UserCarType2Adapter(this, UserCarType1Activity.carType2s);
		ListView listView = (ListView)findViewById(R.id.listview);
		listView.setAdapter(adapter);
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
		if (view.getId() == R.id.back) {
			finish();
		}
	}
}
