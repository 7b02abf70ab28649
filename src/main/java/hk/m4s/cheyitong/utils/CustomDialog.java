package hk.m4s.cheyitong.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * Dialog-style screen showing the user's QR code, encoded from the "qrcode" extra (MyFragment /
 * MyActivity pass the value from the user info, "" before it has loaded). A tap closes it.
 */
public class CustomDialog extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String qrcode = getIntent().getStringExtra("qrcode");
        int size = getResources().getDisplayMetrics().widthPixels * 2 / 3;
        Bitmap image = CodeUtils.createImage(qrcode, size, size, null);
        if (image == null) {
            ToastUtil.toast(this, "暂无二维码");
            finish();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(30, 30, 30, 30);
        ImageView code = new ImageView(this);
        code.setImageBitmap(image);
        root.addView(code, new LinearLayout.LayoutParams(size, size));
        TextView tips = new TextView(this);
        tips.setText("我的二维码");
        tips.setPadding(0, 20, 0, 0);
        root.addView(tips);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(root);
    }
}
