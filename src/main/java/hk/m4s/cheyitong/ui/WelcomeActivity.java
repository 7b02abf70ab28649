/*
 * Launch screen that picks the next screen. onCreate goes full screen, initializes the MLink SDK
 * and registers link routes. If the activity was opened with a URI, it hands the URI to the router
 * and closes; otherwise it runs ifLogin one second later. ifLogin sends first launches to
 * SplashActivity and offline starts to MainActivity. Online starts fetch ad data from the server,
 * then either show a cached ad in AdActivity or start the ad download and check the stored token
 * before MainActivity. Each route starts one activity and finishes this one.
 */
package hk.m4s.cheyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import cn.magicwindow.MLinkAPIFactory;
import cn.magicwindow.MWConfiguration;
import cn.magicwindow.MagicWindowSDK;
import cn.magicwindow.mlink.MLinkCallback;
import cn.magicwindow.mlink.MLinkIntentBuilder;

import framework.common.Constant;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.NetWorkUtil;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.UeApp;
import hk.m4s.cheyitong.model.AccountModel;
import hk.m4s.cheyitong.service.ADIntentService;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.ui.assemble.AssembleEventActivity;
import hk.m4s.cheyitong.utils.AdPreference;
import hk.m4s.cheyitong.utils.StatusBarCompats;
import hk.m4s.cheyitong.utils.Utils;
import hk.m4s.cheyitong.utils.AppTools;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class WelcomeActivity extends AppCompatActivity {

    private final int SDK_PERMISSION_REQUEST = 127;

    private String permissionInfo;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; calling requestWindowFeature
        // after content has been added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome);
        StatusBarCompats.compat(this, 0xFFFF0000);
        MWConfiguration config = new MWConfiguration(WelcomeActivity.this);
        // The SDK is configured (logging on, share platform 0) and initialized before the routes
        // are registered and any link is routed below.
        config.setLogEnable(true)
                .setSharePlatform(0);
        MagicWindowSDK.initSDK(config);

        register(WelcomeActivity.this);

        //通过外部链接启动时交给MLink路由处理
        if(getIntent().getData() != null){
            // A non-null data URI means the screen was opened from a link. The router dispatches
            // it to the matching registered callback, and finish ends this screen without ever
            // running ifLogin.
            MLinkAPIFactory.createAPI(this).router(WelcomeActivity.this ,getIntent().getData());
            finish();
        }else {
            // A Handler created without a Looper binds to the main looper, because the activity is
            // created there. ifLogin therefore runs on the UI thread about 1000 ms later, unless
            // the screen is destroyed first.
            handler.postDelayed(new Runnable() {
                public void run() {
                    ifLogin();
                }
            }, 1000);//1秒后继续启动流程
        }


    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message, so the delayed ifLogin cannot
        // start another activity after this screen is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void ifLogin() {
        // An empty value under Constant.first means first launch, so SplashActivity is shown. A
        // non-empty value with no network goes straight to MainActivity, and only a start with a
        // network connection contacts the server.
        if (!SharedPreferencesUtils.getSharedPreferences(Constant.first, "").equals("")) {
            if (!NetWorkUtil.isNetworkAvaliable(UeApp.getAppContext())) {
                jumpToLoginActivity();
            } else {
                getGGImg();
            }
        } else {
            jumpToSplashActivity();
        }
    }

    /**
     * 跳转到splash页
     */
    private void jumpToSplashActivity() {
        Intent intent1 = new Intent(this, SplashActivity.class);
        startActivity(intent1);
        finish();
    }

    /**
     * 跳转到广告页
     */
    private void jumpAdActivity() {
        Intent intent = new Intent(this, AdActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 无网络时跳转到主页
     */
    private void jumpToLoginActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    private void jumpToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 令牌登录
     */
    public void tokenLogin() {
        // Sends the stored userId and token to the server. Both outcomes end in MainActivity; only
        // the stored preferences differ.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("device_type", Constant.device_type);
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        AccountSerive.tokenLogin(this, map, new ResponseCallback<AccountModel>() {
            @Override
            public void onSuccess(AccountModel accountModel) {
                // On success the server's values replace the stored phone, token, userId (taken
                // from carownerId) and evaluate token, so later requests use the refreshed
                // credentials.
                SharedPreferencesUtils.addgetSharedPreferences(Constant.phoneNum, accountModel.getPhone());
                SharedPreferencesUtils.addgetSharedPreferences(Constant.token, accountModel.getToken());
                SharedPreferencesUtils.addgetSharedPreferences(Constant.userId, accountModel.getCarownerId());
                SharedPreferencesUtils.addgetSharedPreferences(Constant.evaluate_token, accountModel.getEvaluate_token());
                // Stored under the key "pwd" as AppTools.payPasswordDigest of the account's count
                // value.
                SharedPreferencesUtils.addgetSharedPreferences("pwd", AppTools.payPasswordDigest(accountModel.getCount()));
                jumpToMain();
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {
                // Clearing token and userId makes the token checks in getGGImg and adWork fail on
                // the next launch, which then goes to MainActivity without another token login.
                SharedPreferencesUtils.addgetSharedPreferences(Constant.token, "");
                SharedPreferencesUtils.addgetSharedPreferences(Constant.userId, "");
                jumpToMain();
            }
        });
    }


    private void logins(final String account, final String pwd) {
        jumpToMain();
    }

    public void getGGImg() {
        // Asks the server for startup ad data using the stored credentials. A null or empty ggImg
        // means no ad: with a stored token the token login runs, otherwise MainActivity opens. A
        // non-empty ggImg goes to adWork.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("device_type", Constant.device_type);
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        AccountSerive.getGGImg(this, map, new ResponseCallback<AccountModel>() {
            @Override
            public void onSuccess(AccountModel adImgModel) {
                if (adImgModel.getGgImg() == null || adImgModel.getGgImg().equals("")) {
                    if (SharedPreferencesUtils.getSharedPreferences(Constant.token, "") != null && !SharedPreferencesUtils.getSharedPreferences(Constant.token, "").equals("")) {
                        tokenLogin();
                    } else {
                        jumpToMain();
                    }
                } else {
                    adWork(adImgModel);
                }
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {
                // A failed ad request is handled like a missing ad; the stored credentials are kept.
                if (SharedPreferencesUtils.getSharedPreferences(Constant.token, "") != null && !SharedPreferencesUtils.getSharedPreferences(Constant.token, "").equals("")) {
                    tokenLogin();
                } else {
                    jumpToMain();
                }
            }
        });
    }


    private void adWork(AccountModel adImgModel) {
        String adPath = SharedPreferencesUtils.getSharedPreferences(adImgModel.getGgName(), "");
        // The cached path is external storage plus /MFAd/ plus the image name that
        // Utils.getImgName takes from the startup ad page held by AdPreference, not from the
        // response just received.
        adPath = Environment.getExternalStorageDirectory() + "/MFAd/" + Utils.getImgName(AdPreference.getInstance().getStartupAdPage().getGgImg());
        File f = new File(adPath);
        // decodeFile returns null for a missing or undecodable file, so a partly written download
        // counts as no ad and the else branch runs.
        Bitmap bitmap = BitmapFactory.decodeFile(adPath);
        if (f.exists() && bitmap != null) {
            Intent intent = new Intent(this, AdActivity.class);
            intent.putExtra("adUrl", adPath);
            startActivity(intent);
            finish();
        } else {
            // The unusable file is removed, and ADIntentService gets the response's image URL and
            // name to download. This launch does not wait for the service and goes on to the token
            // check.
            Utils.deleteFile(adPath);
            // 启动IntentService
            Intent intent = new Intent(this, ADIntentService.class);
            intent.putExtra("downUrl", adImgModel.getGgImg());
            intent.putExtra("name", adImgModel.getGgName());
            startService(intent);
            if (SharedPreferencesUtils.getSharedPreferences(Constant.token, "") != null && !SharedPreferencesUtils.getSharedPreferences(Constant.token, "").equals("")) {
                tokenLogin();
            } else {
                jumpToMain();
            }
        }
    }

    /**
     * 注册MLink跳转
     */
    private static void register(final Context context) {
        // 注册默认链接
        MLinkAPIFactory.createAPI(context).registerDefault(new MLinkCallback() {
            @Override
            public void execute(Map<String, String> params, Uri content, Context context) {
                // Default route for links that match no registered key; it builds an intent for
                // MainActivity through MLinkIntentBuilder.
                MLinkIntentBuilder.buildIntent(context, MainActivity.class);
            }
        });
        // 注册跳转拼团活动页的链接
        MLinkAPIFactory.createAPI(context).register("N1WHABCFX3C7E3GPKY3T3TFQO14S8TXY", new MLinkCallback() {
            @Override
            public void execute(Map<String, String> params, Uri content, Context context) {

                // The link's goodsId parameter becomes the goods_id extra. FLAG_ACTIVITY_NEW_TASK
                // lets the start work when the callback's context is not an Activity. CLEAR_TOP
                // closes the activities above an existing AssembleEventActivity in the task.
                Intent intent = new Intent(context, AssembleEventActivity.class);
                intent.putExtra("goods_id", params.get("goodsId"));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }
}
