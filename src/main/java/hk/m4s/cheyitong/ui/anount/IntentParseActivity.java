/*
 * Turns an incoming link into a screen. The Intent's data URI goes to JumpUtils.parseIntent, and
 * the resulting Intent is launched in a new task before this activity finishes itself. When
 * MainActivity is not yet running, the target is started with its declared parent activities
 * stacked beneath it, so Back leads through them.
 */
package hk.m4s.cheyitong.ui.anount;

import android.app.TaskStackBuilder;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import hk.m4s.cheyitong.ui.MainActivity;
import hk.m4s.cheyitong.utils.JumpUtils;
import hk.m4s.cheyitong.utils.ViewUtils;

public class IntentParseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent= getIntent();
        if (intent != null) {
            try {
                // A missing data URI throws on toString and is caught below. The activity then
                // finishes, just as it does for a link that parses to null.
                Intent intent1 = JumpUtils.parseIntent(this, intent.getData().toString(), null);
                if (intent1 == null) {
                    this.finish();
                } else {
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if(ViewUtils.isLaunchedActivity(this,MainActivity.class)){
                        startActivity(intent1);
                    }else{
                        TaskStackBuilder.create(this).addParentStack(intent1.getComponent()).addNextIntent(intent1).startActivities();
                    }
                    this.finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.finish();
            }
        }
    }
}
