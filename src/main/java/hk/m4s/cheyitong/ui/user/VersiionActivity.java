/*
 * Sets up an about-us screen on the shared help layout, with the footer and new-message indicator
 * hidden, a back button and a fixed title. It looks up the content, version-info and version text
 * views but sets no text on them, so they show whatever the layout defines.
 */
package hk.m4s.cheyitong.ui.user;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import framework.common.baseui.UeBaseActivity;

import hk.m4s.cheyitong.R;

public class VersiionActivity extends UeBaseActivity {

    private TextView titles;
    private TextView version;
    private ProgressDialog pro;
    private Context context;
    private TextView text_content;
    private ImageButton back;
    private TextView text_info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_help);
        context = this;
        hiddenFooter();
        hiddenNewMessage();
        showGoBackBtn();
        setTitleText("关于我们");

        text_content = (TextView) findViewById(R.id.text_content);
        // R.id.text_version is held in text_info, not in the field named version.
        text_info = (TextView) findViewById(R.id.text_version);
        version = (TextView) findViewById(R.id.version);

    }
}
