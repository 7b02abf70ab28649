package hk.m4s.cheyitong.views;

import android.content.Context;
import android.view.View;

import hk.m4s.cheyitong.R;

/**
 * 拼团下单页的支付方式框：微信、支付宝按钮在页面上，这里只有银联与取消。
 */
public class BottomtoAssTopDialog extends BottomtoTopDialog {

    public BottomtoAssTopDialog(Context context, View.OnClickListener onClickListener) {
        super(context, onClickListener);
        findViewById(R.id.btn_wx).setVisibility(View.GONE);
        findViewById(R.id.btn_zf).setVisibility(View.GONE);
    }
}
