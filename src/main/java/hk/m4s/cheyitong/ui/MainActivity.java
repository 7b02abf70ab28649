package hk.m4s.cheyitong.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;

import framework.common.Constant;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.ui.event.CheMessageEvent;
import hk.m4s.cheyitong.ui.event.CheNoticeEvent;
import hk.m4s.cheyitong.ui.event.MessageChageEvent;
import hk.m4s.cheyitong.utils.LocationCallBack;
import hk.m4s.cheyitong.utils.LocationUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页：首页(CheYiFragment)、商城(CarShopFragment)、我的(MyFragment) 三个标签。
 * The three fragments are added once and then shown/hidden, because they look their views up
 * through getActivity().findViewById and must stay attached. Not registered with AppManager:
 * the pay-success screens call finishAllActivity() and must return here.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener, LocationCallBack {
    private static final int TAB_SHOP = 1;
    private final Fragment[] fragments = new Fragment[3];
    private LinearLayout tabs;
    private int current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tabs);
        tabs = findViewById(R.id.tabs);
        current = savedInstanceState == null ? 0 : savedInstanceState.getInt("tab");
        // After a recreation the fragment manager has restored the fragments; they are found by tag.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            tabs.getChildAt(i).setTag(i);
            tabs.getChildAt(i).setOnClickListener(this);
            fragments[i] = fm.findFragmentByTag("tab" + i);
            if (fragments[i] == null) {
                fragments[i] = i == 0 ? new CheYiFragment() : i == 1 ? new CarShopFragment() : new MyFragment();
                ft.add(R.id.fl_my_container, fragments[i], "tab" + i);
            }
        }
        ft.commit();
        showTab(current);
        EventBus.getDefault().register(this);
        // The home tab's map and business list read the saved Latitude/Longitude, so a fix is
        // taken here as the map screens do, instead of waiting for one of them to be opened.
        LocationUtils.getInstance().initLocation(this, this);
        LocationUtils.getInstance().startLocation();
    }

    @Override
    public void onClick(View v) {
        showTab((Integer) v.getTag());
    }

    /**
     * State loss is allowed because the events below can arrive while this screen is stopped.
     */
    private void showTab(int index) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                ft.show(fragments[i]);
            } else {
                ft.hide(fragments[i]);
            }
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.setSelected(i == index);
            tab.setTextColor(i == index ? 0xffe60012 : 0xff666666);
        }
        ft.commitAllowingStateLoss();
        current = index;
    }

    /**
     * 0 comes from the pay-success screens' "返回商城" and 1 from a coupon's "去使用": both lead to
     * the shop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTab(MessageChageEvent event) {
        if (event.getNum() == 0 || event.getNum() == 1) {
            showTab(TAB_SHOP);
        }
    }

    /**
     * A notice was read: the unread count changed, so the 我的 tab reloads the user info that
     * drives its message dot.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void noticeRead(CheNoticeEvent event) {
        if (fragments[2].getView() != null
                && !TextUtils.isEmpty(SharedPreferencesUtils.getSharedPreferences(Constant.token, ""))) {
            ((MyFragment) fragments[2]).getUserInfo();
        }
    }

    /**
     * Stored as RepaireMapActivity/OildMapActivity store it. One fix is enough; with a token the
     * home tab then reloads its businesses around the new position.
     */
    @Override
    public void AMapLocationListenerCallBack(AMapLocation location) {
        LocationUtils.getInstance().stopLocation();
        if (location == null || location.getErrorCode() != 0) {
            return;
        }
        SharedPreferencesUtils.addgetSharedPreferences(Constant.city, location.getCity());
        SharedPreferencesUtils.addgetSharedPreferences(Constant.pro, location.getProvince());
        SharedPreferencesUtils.addgetSharedPreferences("Longitude", location.getLongitude() + "");
        SharedPreferencesUtils.addgetSharedPreferences("Latitude", location.getLatitude() + "");
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getSharedPreferences(Constant.token, ""))) {
            EventBus.getDefault().post(new CheMessageEvent(1));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("tab", current);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        LocationUtils.getInstance().stopLocation();
        super.onDestroy();
    }
}
