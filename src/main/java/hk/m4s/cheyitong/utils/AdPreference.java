package hk.m4s.cheyitong.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import hk.m4s.cheyitong.UeApp;
import hk.m4s.cheyitong.model.AccountModel;

/**
 * 启动广告信息的本地保存（Gson JSON 存在单独的 SharedPreferences 中）。
 */
public class AdPreference {
    private static final String KEY_STARTUP_AD = "startup_ad";
    private static AdPreference instance;
    private final SharedPreferences preferences;

    private AdPreference(Context context) {
        preferences = context.getSharedPreferences("ad_preference", Context.MODE_PRIVATE);
    }

    public static synchronized AdPreference getInstance() {
        if (instance == null) {
            instance = new AdPreference(UeApp.getAppContext());
        }
        return instance;
    }

    public void saveStartupAdPage(AccountModel model) {
        preferences.edit().putString(KEY_STARTUP_AD, new Gson().toJson(model)).commit();
    }

    /**
     * 未保存过时返回空的 AccountModel（图片地址为 null）。
     */
    public AccountModel getStartupAdPage() {
        String json = preferences.getString(KEY_STARTUP_AD, null);
        AccountModel model = json == null ? null : new Gson().fromJson(json, AccountModel.class);
        return model == null ? new AccountModel() : model;
    }

    public void clear() {
        preferences.edit().remove(KEY_STARTUP_AD).commit();
    }
}
