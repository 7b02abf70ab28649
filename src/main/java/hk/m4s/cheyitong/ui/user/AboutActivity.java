/*
 * Shows a help-layout screen titled "关于我们"; the title bar keeps only its back button, and the add,
 * delete, new-message and footer elements are hidden.
 */
package hk.m4s.cheyitong.ui.user;

import android.os.Bundle;

import framework.common.baseui.UeBaseActivity;

import hk.m4s.cheyitong.R;

public class AboutActivity extends UeBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_help);
        hiddenAddBtn();
        hiddenFooter();
        hiddenNewMessage();
        hiddenDeleteBtn();
        showGoBackBtn();
        setTitleText("关于我们");
    }
}
