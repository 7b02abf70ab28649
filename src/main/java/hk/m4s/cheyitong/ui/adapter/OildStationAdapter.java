/*
 * Lists fuel stations with a coupon title built from the formatted nominal value, a monthly sales
 * line, and an icon that starts driving navigation to the station. A click on the icon checks
 * installed map apps by package name in a fixed order. It launches the first app found with the
 * station's coordinates and company name. With none of them installed, a toast asks the user to
 * install a map app. The icon's tag holds the row position, so the listener, set again on each
 * bind, can find the current item.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import framework.common.Constant;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.LatModelOilResult;
import hk.m4s.cheyitong.utils.AppTools;
import hk.m4s.cheyitong.utils.MoneyTool;
import hk.m4s.cheyitong.utils.ToastUtil;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class OildStationAdapter extends BaseAdapter {
	public List<LatModelOilResult.ListBean> list = new ArrayList<>();
	Context context;
	LayoutInflater inflater;

	public OildStationAdapter(Context context,
							  List<LatModelOilResult.ListBean> l) {
		this.context = context;
		this.list = l;
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.list_item_oild_station,
						parent, false);
				holder.oildName = convertView.findViewById(R.id.oildName);
				holder.oildSale = convertView.findViewById(R.id.oildSale);
				holder.oildKm = convertView.findViewById(R.id.oildKm);
				holder.oildStation = convertView.findViewById(R.id.oildStation);
				holder.oildAddress = convertView.findViewById(R.id.oildAddress);
				holder.peoIcon = convertView.findViewById(R.id.peoIcon);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

		// The tag is refreshed on every bind so a recycled icon navigates to the station it now
		// shows.
		holder.peoIcon.setTag(position);
			final LatModelOilResult.ListBean model = list.get(position);

			// The nominal value goes through the money formatter and is placed between fixed
			// prefix and suffix text.
			holder.oildName.setText("车赢门"+ MoneyTool.getLocalMoney(model.getNominal_value())+"加油券");
			// The sales line is set only when payment time is present, otherwise it is
			// cleared.
			if(model.getPayment_time()!=null){
				holder.oildSale.setText("月销:"+model.getPayment_time()+"单");
			} else {
				holder.oildSale.setText("");
			}


			holder.peoIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					int p=(int)view.getTag();

					LatModelOilResult.ListBean m = list.get(p);
					//按已安装的地图应用依次尝试导航

					if (AppTools.isAvilible(context, "com.baidu.BaiduMap")){//传入指定应用包名
						// First choice builds an intent URI with the station's latitude and
						// longitude plus company name as destination, driving mode, the saved city
						// as region and the company name as source. A malformed URI is only
						// logged, so the user sees nothing.
						try {
							Intent intent = Intent.getIntent("intent://map/direction?" +
									"destination=latlng:"+m.getLat()+","+m.getLng()+"|name:"+m.getCompany_name()+         //终点
									"&mode=driving&" +          //导航路线方式
									"region="+ SharedPreferencesUtils.getSharedPreferences(Constant.city,"")+"&" +
									"src="+m.getCompany_name()+"#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
							context.startActivity(intent); //启动调用
						} catch (URISyntaxException e) {
							Log.e("intent", e.getMessage());
						}
					}else if(AppTools.isAvilible(context, "com.autonavi.minimap")){//传入指定应用包名
						// Second choice passes name and coordinates as query parameters and reads
						// the model captured at bind time. This matches the tagged item because
						// the listener is replaced on each bind.
						try {
							Intent intent = Intent.getIntent("androidamap://navi?sourceApplication="+model.getCompany_name()+"&poiname="+model.getCompany_name()+"&lat="+model.getLat()+"&lon="+model.getLng()+"&dev=0");
							context.startActivity(intent);
						} catch (URISyntaxException e) {
							e.printStackTrace();
						}
					}else if(AppTools.isAvilible(context, "com.google.android.apps.maps")){
						// Third choice builds a navigation URI from the coordinates. setPackage
						// limits the view intent to that app, and any failure is printed.
						try {
							//根据坐标点导航
							Uri gmmIntentUri2 = Uri.parse("google.navigation:q="+model.getLat()+","+model.getLng()+", + Sydney +Australia");
							Intent mapIntent2 = new Intent(Intent.ACTION_VIEW, gmmIntentUri2);
							mapIntent2.setPackage("com.google.android.apps.maps");
							context.startActivity(mapIntent2);
						}catch(Exception e){
							e.printStackTrace();
						}
					}else{
						// Reached only when none of the three packages is installed.
						ToastUtil.toast(context,"请先安装地图应用");
					}

				}
			});

			return convertView;
		}

	public static class ViewHolder {
		TextView oildName;
		TextView oildSale;
		TextView oildKm;
		TextView oildStation;
		TextView oildAddress;
		ImageView peoIcon;
	}
}
