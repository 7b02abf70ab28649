/*
 * Keeps the application context in a static field that onCreate sets, so getAppContext returns
 * null until the Application has been created.
 */
package hk.m4s.cheyitong;

import android.app.Application;
import android.content.Context;

/**
 * 应用入口：保存全局 Context，供没有 Context 参数的工具类（网络、偏好设置）使用。
 */
public class UeApp extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getAppContext() {
        return context;
    }
}
