package hk.m4s.cheyitong.utils;

import android.app.Activity;

/**
 * Activity 栈管理；与 framework.utils.AppManager 共用同一个栈，逻辑都在那里。
 */
public class AppManager {
    private static final AppManager instance = new AppManager();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        framework.utils.AppManager.getAppManager().addActivity(activity);
    }

    /**
     * 结束最后加入栈的 Activity。
     */
    public void finishActivity() {
        framework.utils.AppManager.getAppManager().finishActivity();
    }

    public void finishAllActivity() {
        framework.utils.AppManager.getAppManager().finishAllActivity();
    }
}
