/*
 * Shows the counts of system and business notices passed in the intent. A positive count is shown
 * as a number on the message_yes background, and any other value shows "无" on message_no. Tapping
 * the system row opens UserNoticeActivity with the title 系统消息 and closes this screen.
 */
package hk.m4s.cheyitong.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import framework.common.baseui.UeBaseActivity;

import hk.m4s.cheyitong.R;

/**
 * app消息
 */
public class NoticeActivity extends UeBaseActivity implements View.OnClickListener {
    private RelativeLayout click_xitong,click_yewu;
    private TextView xitong_num,yewu_num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_notice);
        hiddenFooter();
        showGoBackBtn();
        setTitleText("消息中心");
        findBaseView();
    }

    public void findBaseView() {
        click_xitong = (RelativeLayout) findViewById(R.id.click_xitong);
        click_yewu = (RelativeLayout) findViewById(R.id.click_yewu);

        xitong_num = (TextView) findViewById(R.id.xitong_num);
        yewu_num = (TextView) findViewById(R.id.yewu_num);

        click_xitong.setOnClickListener(this);
        click_yewu.setOnClickListener(this);

        // Both extras must be decimal integer strings; a missing or non-numeric value makes
        // Integer.parseInt throw NumberFormatException.
        String sysNotice = getIntent().getStringExtra("sysNotice");
        String businessNotice = getIntent().getStringExtra("businessNotice");
        // For example "3" shows "3" on message_yes, while "0" shows "无" on message_no.
        if (Integer.parseInt(sysNotice)>0){
            xitong_num.setBackgroundResource(R.mipmap.message_yes);
            xitong_num.setText(sysNotice);
        }else {
            xitong_num.setBackgroundResource(R.mipmap.message_no);
            xitong_num.setText("无");
        }

        if (Integer.parseInt(businessNotice)>0){
            yewu_num.setBackgroundResource(R.mipmap.message_yes);
            yewu_num.setText(businessNotice);
        }else {
            yewu_num.setBackgroundResource(R.mipmap.message_no);
            yewu_num.setText("无");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.click_xitong:
                Intent intent = new Intent(this,UserNoticeActivity.class);
                intent.putExtra("title","系统消息");
                startActivity(intent);
                // Finishing here means going back from the notice list skips this screen.
                finish();
                break;

        }
    }
}
