/*
 * Settings screen whose rows open the change-password screen, the about and service-agreement web
 * pages and the InvatePhoneActivity screen. Two other rows raise AlertViews: a clear-cache action
 * sheet and an exit confirmation. Both alerts report back to onItemClick, so the select field
 * records which one is open. onClick sets select before showing an alert, and onItemClick reads it
 * to decide whether to clear data or sign out.
 */
package hk.m4s.cheyitong.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import framework.common.Constant;
import framework.common.alertview.AlertView;
import framework.common.alertview.OnItemClickListener;
import framework.common.baseui.UeBaseActivity;
import framework.common.widgets.dialogs.UeDialog;
import framework.common.zanetwork.UeHttpUrl;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.PushModel;
import hk.m4s.cheyitong.ui.adapter.PushListAdapter;
import hk.m4s.cheyitong.ui.webview.WebViewActivity;
import hk.m4s.cheyitong.utils.DataCleanManager;
import hk.m4s.cheyitong.utils.ToastUtil;
import hk.m4s.cheyitong.views.listview.InnerListView;

import java.util.ArrayList;
import java.util.List;

public class AppSetActivity extends UeBaseActivity implements View.OnClickListener, OnItemClickListener {

    private RelativeLayout click_count;
    private LinearLayout click_clear;
    private RelativeLayout click_exit;
    private RelativeLayout click_about;
    private RelativeLayout click_help;
    private RelativeLayout click_take_pass;
    private InnerListView push_listview;

    private List<PushModel> pushModelList = new ArrayList<>();
    private PushListAdapter pushListAdapter;
    /**
     * 0 means the clear-cache sheet is showing and 1 the exit alert. It must be set before the
     * alert is shown, because both alerts share one callback.
     */
    private int select = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_app_set);
        hiddenFooter();
        hiddenNewMessage();
        showGoBackBtn();
        setTitleText("设置");
        findBaseView();
    }

    public void findBaseView() {
        click_count = (RelativeLayout) findViewById(R.id.click_count);
        click_exit = (RelativeLayout) findViewById(R.id.click_exit);
        click_clear = (LinearLayout) findViewById(R.id.click_clear);
        click_about = (RelativeLayout) findViewById(R.id.click_about);
        click_help = (RelativeLayout) findViewById(R.id.click_help);
        click_take_pass = (RelativeLayout) findViewById(R.id.click_take_pass);

        click_exit.setOnClickListener(this);
        click_clear.setOnClickListener(this);
        click_count.setOnClickListener(this);
        click_about.setOnClickListener(this);
        click_help.setOnClickListener(this);
        click_take_pass.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.click_count:
                // click_count opens UpdatePassWordActivity and click_take_pass opens
                // InvatePhoneActivity, both without extras.
                startActivity(new Intent(this, UpdatePassWordActivity.class));
                break;
            case R.id.click_exit:
                select = 1;
                new AlertView("提示", "是否要退出", "取消", new String[]{"确定"}, null, this, AlertView.Style.Alert, this).setCancelable(true).show();
                break;
            case R.id.click_clear:
                select = 0;

                try {
                    // Computes the cache size text for the sheet's title; if DataCleanManager
                    // throws, the stack trace is printed and no sheet appears.
                    String kbs = DataCleanManager.getTotalCacheSize(this);
                    new AlertView("确定清除缓存吗(" + kbs + ")?", null, "取消", null, new String[]{"清除缓存"}, this, AlertView.Style.ActionSheet, this).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.click_about:
                // The about and agreement rows both open WebViewActivity with a title, a URL from
                // UeHttpUrl and a show extra of "2"; only the title and URL differ.
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "关于我们");
                intent.putExtra("url", UeHttpUrl.about);
                intent.putExtra("show", "2");
                startActivity(intent);
                break;
            case R.id.click_help:
                Intent intent1 = new Intent(this, WebViewActivity.class);
                intent1.putExtra("title", "服务协议");
                intent1.putExtra("url", UeHttpUrl.yinsi);
                intent1.putExtra("show", "2");
                startActivity(intent1);
                break;
            case R.id.click_take_pass:
                startActivity(new Intent(this, InvatePhoneActivity.class));
                break;


        }
    }

    @Override
    public void onItemClick(Object o, int position) {
        if (position == -1) {
            // 点击取消时不做处理
        } else {
            // For the clear-cache sheet, any non-cancel position clears. The stored token is
            // blanked first, then the internal cache and shared preferences are cleaned, so
            // clearing the cache also drops the token.
            if (select == 0) {
                SharedPreferencesUtils.addgetSharedPreferences(Constant.token, "");
                DataCleanManager.cleanInternalCache(this);
                DataCleanManager.cleanSharedPreference(this);
                ToastUtil.toast(this, "清除缓存成功");
            } else {
                // The exit alert has a single "确定" item at position 0. Exit blanks the token and
                // broadcasts hk.m4s.cheyitong_finish so that screens listening for it can close.
                // It then finishes this screen.
                if (position == 0) {
                    // A progress dialog with the text "退出中..." is raised before the token is
                    // blanked and the broadcast is sent.
                    UeDialog.showprogressDialog(this, "", "退出中...", false);
                    SharedPreferencesUtils.addgetSharedPreferences(Constant.token, "");
                    sendBroadcast(new Intent("hk.m4s.cheyitong_finish"));
                    finish();
                }
            }
        }
    }
}
