/*
 * Base activity that inflates a shared frame of header, body and footer and keeps handles on the
 * header widgets. It exposes small setters and getters so that subclasses can label, show or hide
 * those widgets. Subclasses place their own layout with baseSetContentView after super.onCreate,
 * because body is only looked up there. A broadcast receiver registered in onCreate and removed in
 * onDestroy finishes the page when the matching broadcast arrives.
 */
package framework.common.baseui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jph.takephoto.app.TakePhotoActivity;

import hk.m4s.cheyitong.R;

/**
 * 页面基类：标题栏（返回、城市、标题、右侧文字和按钮）+ 内容区 + 底栏，
 * 子类用 baseSetContentView 把自己的布局放进内容区。
 */
public class UeBaseActivity extends TakePhotoActivity implements View.OnClickListener {
    private View header;
    private View footer;
    private ViewGroup body;
    private TextView backBtn;
    private TextView cityText;
    private TextView titleText;
    private TextView rightText;
    private View newMessageBtn;
    private View shareBtn;
    private View oilBtn;
    private View addBtn;
    private View deleteBtn;
    // 退出登录时（AppSetActivity 发出 hk.m4s.cheyitong_finish）关闭打开着的页面
    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before every findViewById below, because all the handles come from this
        // layout.
        setContentView(R.layout.ue_base_layout);
        header = findViewById(R.id.ue_base_header);
        footer = findViewById(R.id.ue_base_footer);
        body = (ViewGroup) findViewById(R.id.ue_base_body);
        backBtn = (TextView) findViewById(R.id.ue_base_back);
        cityText = (TextView) findViewById(R.id.ue_base_city);
        titleText = (TextView) findViewById(R.id.ue_base_title);
        rightText = (TextView) findViewById(R.id.ue_base_right_text);
        newMessageBtn = findViewById(R.id.ue_base_new_message);
        shareBtn = findViewById(R.id.ue_base_share);
        oilBtn = findViewById(R.id.ue_base_oil);
        addBtn = findViewById(R.id.ue_base_add);
        deleteBtn = findViewById(R.id.ue_base_delete);
        // This registration is paired with unregisterReceiver in onDestroy, so the receiver lives
        // exactly as long as the activity.
        registerReceiver(finishReceiver, new IntentFilter("hk.m4s.cheyitong_finish"));
        // 子类常覆盖 onClick，返回键用自己的监听
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(finishReceiver);
        super.onDestroy();
    }

    /**
     * 点击的默认处理（子类覆盖它处理自己的按钮，布局里 android:onClick="onClick" 也走这里）
     */
    @Override
    public void onClick(View v) {
        // In onCreate the back button gets its own listener, so this branch runs only when the
        // back view is routed here some other way.
        if (v == backBtn) {
            finish();
        }
    }

    /**
     * 把页面布局放进内容区
     */
    public void baseSetContentView(int layoutResID) {
        // Clearing body first means a second call replaces the page content instead of stacking
        // two layouts.
        body.removeAllViews();
        // With attachToRoot set to true, the inflated views go straight into body and take their
        // layout params from it.
        LayoutInflater.from(this).inflate(layoutResID, body, true);
    }

    public void hiddenHeader() {
        header.setVisibility(View.GONE);
    }

    public void hiddenFooter() {
        footer.setVisibility(View.GONE);
    }

    public void showGoBackBtn() {
        backBtn.setVisibility(View.VISIBLE);
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }

    public void setCityText(String city) {
        cityText.setText(city);
        // The view is also made visible, so a caller needs only this one call to show the city.
        cityText.setVisibility(View.VISIBLE);
    }

    public void setRightText(String text) {
        rightText.setText(text);
        // The view is also made visible, so setting text is enough to show it.
        rightText.setVisibility(View.VISIBLE);
    }

    /**
     * Subclasses get the raw views from these getters so they can attach click listeners or change
     * visibility themselves.
     */
    public TextView getRightTextView() {
        return rightText;
    }

    public View getAddBtn() {
        return addBtn;
    }

    public View getOildBtn() {
        return oilBtn;
    }

    public View getShare() {
        return shareBtn;
    }

    public void hiddenAddBtn() {
        addBtn.setVisibility(View.GONE);
    }

    public void hiddenDeleteBtn() {
        deleteBtn.setVisibility(View.GONE);
    }

    public void hiddenNewMessage() {
        newMessageBtn.setVisibility(View.GONE);
    }
}
