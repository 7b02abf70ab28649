/*
 * Builds a short intro pager entirely in code. Each row of PAGES becomes a vertical page of text
 * views, the last page also gets a start button, and a ViewPager shows these prebuilt pages.
 * Pressing the button runs jumpToMain, which records the flags and replaces this screen with
 * MainActivity.
 */
package hk.m4s.cheyitong.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import framework.common.Constant;
import framework.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页：首次启动时的几页介绍，最后一页的按钮进入主页。
 * WelcomeActivity comes here while Constant.first is empty and AdActivity while "splash" is empty,
 * so both are written before leaving.
 */
public class SplashActivity extends Activity {
    /**
     * Each row is one page: element 0 is the large title and the rest are smaller lines. Adding a
     * row adds a page, and the button always goes on whichever row is last.
     */
    private static final String[][] PAGES = {
            {"首页", "附近的维修、加油商家，一键导航"},
            {"商城", "汽车用品，正品保障"},
            {"我的", "订单、优惠券、加油卡，一处管理"}};
    /**
     * Built once in onCreate and reused by the adapter, so the pager never creates page views
     * itself.
     */
    private List<View> pages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (int i = 0; i < PAGES.length; i++) {
            LinearLayout page = new LinearLayout(this);
            page.setOrientation(LinearLayout.VERTICAL);
            page.setGravity(Gravity.CENTER);
            page.setBackgroundColor(Color.WHITE);
            for (int j = 0; j < PAGES[i].length; j++) {
                TextView text = new TextView(this);
                text.setText(PAGES[i][j]);
                // Example: j = 0 gives a 28sp red title, and j = 1 gives 16sp grey body text.
                text.setTextSize(j == 0 ? 28 : 16);
                text.setTextColor(j == 0 ? 0xffe60012 : 0xff666666);
                text.setPadding(0, 20, 0, 20);
                page.addView(text);
            }
            // Only the last page gets the button (index 2 with three rows), so from here the main
            // screen is reached only after swiping to the end.
            if (i == PAGES.length - 1) {
                Button start = new Button(this);
                start.setText("立即体验");
                start.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpToMain();
                    }
                });
                page.addView(start);
            }
            pages.add(page);
        }
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Returns the view itself as the page key, so isViewFromObject can match it by
                // identity.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the prebuilt view when it leaves the pager, so it can be added again
                // later without already having a parent, which would throw.
                container.removeView((View) object);
            }
        });
        setContentView(pager);
    }

    /**
     * "splash" becomes "1". Constant.first is only filled when still empty: "1" (set at
     * registration) asks CarShopFragment for the new-user overlay, and "2" is its "already seen".
     */
    private void jumpToMain() {
        SharedPreferencesUtils.addgetSharedPreferences("splash", "1");
        if (TextUtils.isEmpty(SharedPreferencesUtils.getSharedPreferences(Constant.first, ""))) {
            SharedPreferencesUtils.addgetSharedPreferences(Constant.first, "2");
        }
        // finish() takes the intro off the back stack, so Back on the main screen does not return
        // here.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
