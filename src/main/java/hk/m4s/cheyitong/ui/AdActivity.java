/*
 * Runs the startup ad screen. It shows a cached ad image if one was passed in, counts down four
 * seconds, and then decides where the app goes next. The countdown ending or a tap on the skip
 * button calls ifLogin, and mIsStopTimer stops onFinish from navigating after a tap or after
 * destruction. ifLogin either goes straight to jumpToMain or first renews the stored session with
 * tokenLogin. Every branch ends in jumpToMain, which opens the guide or the main screen and
 * finishes this activity.
 */
package hk.m4s.cheyitong.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import framework.common.Constant;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;
import framework.utils.TypeUtil;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.AccountModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.utils.Utils;
import hk.m4s.cheyitong.utils.AppTools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 启动页的广告界面
 *
 */

public class AdActivity extends AppCompatActivity {

    private ImageView vvSplash;
    private CountDownTimer mDownTimer;
    /**
     * Set by stopDownTimer; once true, onFinish only updates the text and does not navigate.
     */
    private boolean mIsStopTimer;
    private TextView timeText;
    private LinearLayout buttonAd;
    /**
     * Local file path of the ad image from the "adUrl" extra; it may be blank, in which case no
     * image is loaded.
     */
    private String adUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_ad);
        adUrl = getIntent().getStringExtra("adUrl");
        buttonAd = (LinearLayout) findViewById(R.id.buttonAd);
        vvSplash = (ImageView) findViewById(R.id.vvSplash);
        timeText = (TextView) findViewById(R.id.timeText);
        //初始化
        if (!TypeUtil.isBlank(adUrl)) {
            // If the file does not exist, no image is set and the layout's own content stays
            // visible.
            File file = new File(adUrl);
            if (file.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(adUrl);
                if (bitmap != null) {
                    vvSplash.setImageBitmap(bitmap);
                } else {
                    // A file that exists but does not decode is deleted so it is not tried on the
                    // next launch, and the bundled splash image is shown instead.
                    Utils.deleteFile(adUrl);
                    vvSplash.setBackgroundResource(R.mipmap.splash);
                }
            }
        }

        // The countdown lasts four seconds with a tick each second. onTick uses integer division,
        // so 2600 ms remaining shows as "跳过 2s".
        mDownTimer = new CountDownTimer(4 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeText.setText("跳过 " + millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                timeText.setText("跳过 0s");
                // This is skipped when the user already tapped skip or the activity is being
                // destroyed, so navigation happens only once.
                if (!mIsStopTimer) {
                    ifLogin();
                }
            }
        };
        mDownTimer.start();

        buttonAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping first sets mIsStopTimer, so a pending onFinish cannot call ifLogin a
                // second time.
                stopDownTimer();
                ifLogin();
            }
        });
    }

    private void stopDownTimer() {
        if (mDownTimer != null) {
            mDownTimer.cancel();
        }
        mIsStopTimer = true;
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so it cannot fire once this screen is gone.
        stopDownTimer();
        super.onDestroy();
    }

    //未看过引导页则跳到引导页,否则跳到主页
    private void jumpToMain() {
        // An empty "splash" preference means the guide screen has not been seen yet.
        if (TextUtils.isEmpty(SharedPreferencesUtils.getSharedPreferences("splash", ""))) {
            Intent intent = new Intent(AdActivity.this, SplashActivity.class);
            startActivity(intent);
            // Both branches finish this activity, so Back never returns to the ad.
            AdActivity.this.finish();
        } else {
            Intent intent = new Intent(AdActivity.this, MainActivity.class);
            startActivity(intent);
            AdActivity.this.finish();
        }
    }

    public void ifLogin() {
        // A missing or empty stored token skips the server call and goes straight to navigation.
        if (SharedPreferencesUtils.getSharedPreferences(Constant.token, "") == null ||
                SharedPreferencesUtils.getSharedPreferences(Constant.token, "").equals("")) {
            jumpToMain();
        } else {
            tokenLogin();

        }

    }

    public void tokenLogin() {
        Map<String, Object> map = new HashMap<>();
        // The session is checked again using the stored user id and token together with the device
        // type.
        map.put("device_type", Constant.device_type);
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));

        AccountSerive.tokenLogin(this, map, new ResponseCallback<AccountModel>() {
            @Override
            public void onSuccess(AccountModel t) {

                // Saves the phone number, token and user id returned by the server, replacing the
                // stored values before moving on.
                SharedPreferencesUtils.addgetSharedPreferences(Constant.phoneNum, t.getPhone());
                SharedPreferencesUtils.addgetSharedPreferences(Constant.token, t.getToken());
                SharedPreferencesUtils.addgetSharedPreferences(Constant.userId, t.getCarownerId());
                //评估令牌
                SharedPreferencesUtils.addgetSharedPreferences(Constant.evaluate_token, t.getEvaluate_token());
                // The "pwd" key stores the digest of getCount(), the pay password.
                SharedPreferencesUtils.addgetSharedPreferences("pwd", AppTools.payPasswordDigest(t.getCount()));

                jumpToMain();
            }

            @Override
            public void onError(Response response, int errorCode, String msg, Exception e) {


                // On any error the stored token and user id are cleared, so the next launch takes
                // the no-token branch; navigation continues either way.
                SharedPreferencesUtils.addgetSharedPreferences(Constant.token,"");
                SharedPreferencesUtils.addgetSharedPreferences(Constant.userId,"");
                jumpToMain();
            }
        });

    }

    private void logins(String n, String p) {
        jumpToMain();
    }

    /**
     * Decodes a bitmap from a file path. It returns null when the file cannot be opened, and the
     * finally block closes the stream on every path.
     */
    public static Bitmap getLoacalBitmap(String url) {
        InputStream fis = null;
        try {

            fis = new FileInputStream(url);
            return BitmapFactory.decodeStream(fis);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
