// Stand-in for the city picker's CityPickerView (stubs/): a plain dialog with three lists (province, city, district) over a small bundled table.
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.util.List;

/**
 * Shows an AlertDialog with three lists; the library shows a bottom popup with three scrolling
 * wheels, styled through CityConfig.
 */
public class CityPickerView {
    private final List<ProvinceBean> provinces = CityData.provinces();
    private Context context;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;
    private ListView provinceList, cityList, districtList;

    /**
     * Only keeps the context; the library's init also loads its region data here.
     */
    public void init(Context context) {
        this.context = context;
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    /** Opens on the configured defaults (first entries when a name is not in the table); 确定 reports the three picks. */
    public void showCityPicker() {
        LinearLayout row = new LinearLayout(context);
        provinceList = addList(row);
        cityList = addList(row);
        districtList = addList(row);
        provinceList.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, provinces));
        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showCities(provinces.get(position), null, null);
            }
        });
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showDistricts((CityBean) parent.getItemAtPosition(position), null);
            }
        });
        ProvinceBean province = provinces.get(Math.max(0, indexOf(provinces, config.getDefaultProvinceName())));
        select(provinceList, provinces.indexOf(province));
        showCities(province, config.getDefaultCityName(), config.getDefaultDistrict());
        new AlertDialog.Builder(context)
                .setTitle("选择地区")
                .setView(row)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onSelected((ProvinceBean) checked(provinceList), (CityBean) checked(cityList),
                                    (DistrictBean) checked(districtList));
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                })
                .show();
    }

    private void showCities(ProvinceBean province, String cityName, String districtName) {
        List<CityBean> cities = province.getCityList();
        cityList.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, cities));
        int i = Math.max(0, indexOf(cities, cityName));
        select(cityList, i);
        showDistricts(cities.get(i), districtName);
    }

    private void showDistricts(CityBean city, String districtName) {
        List<DistrictBean> districts = city.getDistrictList();
        districtList.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, districts));
        select(districtList, Math.max(0, indexOf(districts, districtName)));
    }

    private ListView addList(LinearLayout row) {
        ListView list = new ListView(context);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        row.addView(list, new LinearLayout.LayoutParams(0, (int) (240 * context.getResources().getDisplayMetrics().density), 1));
        return list;
    }

    private static void select(ListView list, int position) {
        list.setItemChecked(position, true);
        list.setSelection(position);
    }

    private static Object checked(ListView list) {
        int p = list.getCheckedItemPosition();
        return p == ListView.INVALID_POSITION ? null : list.getItemAtPosition(p);
    }

    private static int indexOf(List<?> items, String name) {
        for (int i = 0; name != null && i < items.size(); i++) {
            if (items.get(i).toString().equals(name)) {
                return i;
            }
        }
        return -1;
    }
}
