/*
 * Dialog-styled activity that shows an amount and a message passed in the intent ("money",
 * "garageMoneyMsg", optional "buttonText") and collects a remark. Confirming posts the remark as a
 * PayMessageEvent on the default EventBus and closes the activity, so only subscribers registered
 * at that moment receive it. Cancelling just closes.
 */
package hk.m4s.cheyitong.ui.cheyitong;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.ui.event.PayMessageEvent;

import org.greenrobot.eventbus.EventBus;

public class GiftDialogAc extends Activity {
    private TextView saleMoney,cancleBtn,payTips;
    private EditText reMarks;
    private String money,garageMoneyMsg,buttonText;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diolg);
        money=getIntent().getStringExtra("money");
        garageMoneyMsg=getIntent().getStringExtra("garageMoneyMsg");
        buttonText=getIntent().getStringExtra("buttonText");
        saleMoney=(TextView)findViewById(R.id.saleMoney);
        cancleBtn=(TextView)findViewById(R.id.cancleBtn);
        payTips=(TextView)findViewById(R.id.payTips);
        reMarks=(EditText)findViewById(R.id.reMarks);
        saleMoney.setText(money);
        payTips.setText(garageMoneyMsg);
        // Without "buttonText" the cancel button keeps the text set in its layout.
        if(buttonText!=null){
            cancleBtn.setText(buttonText);
        }


    }
    public void onClick(View view){
        switch (view.getId()){
            case R.id.cancleBtn:
                finish();
                break;
            case R.id.sureBtn:
                // An empty field posts an empty string, never null.
                String remarks=reMarks.getText().toString();
                EventBus.getDefault().post(new PayMessageEvent(remarks));
                finish();

                break;
        }
    }
}
